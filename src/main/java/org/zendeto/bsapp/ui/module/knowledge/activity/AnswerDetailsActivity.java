/*
 * Shows one answer together with the question it belongs to, both taken from intent extras.
 * setDetails fills the question text, answer text, date, and the author's avatar, name and
 * company. It then hands the answer's image URLs to a nine-grid view. Tapping the question text
 * opens the question detail screen and closes this one. No presenter is used.
 */
package org.zendeto.bsapp.ui.module.knowledge.activity;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.knowledge.AnswerEntity;
import org.zendeto.bsapp.entity.knowledge.IssueContactEntity;
import org.zendeto.bsapp.entity.knowledge.IssueEntity;
import org.zendeto.bsapp.entity.knowledge.IssueImageEntity;
import org.zendeto.bsapp.network.PICImageLoader;
import org.zendeto.bsapp.ui.adapter.item.ImageItem;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.widget.ninegridimageview.BosumNineGridAdapter;
import org.zendeto.bsapp.ui.widget.ninegridimageview.NineGridImageView;
import org.zendeto.bsapp.util.ValidationUtil;

public class AnswerDetailsActivity extends BaseToolbarActivity {

    @BindView(R.id.tv_question_content)
    TextView tv_question_content;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.gv_img)
    NineGridImageView mGvImg;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.civ_avatar)
    ImageView civ_avatar;
    @BindView(R.id.tv_username)
    TextView tv_username;
    @BindView(R.id.tv_company)
    TextView tv_company;

    private AnswerEntity mAnswerEntity;
    private IssueEntity mQuestionEntity;

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_answer_details;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns null, since the screen only reads intent extras and starts no requests of its
        // own.
        return null;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle("回答详情");
        setLeftMenu(R.drawable.common_back, this::finish);
    }

    @Override
    protected void initViews() {
        // "answer_entity" may be absent, but "question_entity" is dereferenced in setDetails and
        // again in onAnswer.
        mAnswerEntity = (AnswerEntity) getIntent().getSerializableExtra("answer_entity");
        mQuestionEntity = (IssueEntity) getIntent().getSerializableExtra("question_entity");

        // The grid gets its adapter before setDetails can supply any images.
        BosumNineGridAdapter nineGridAdapter = new BosumNineGridAdapter();
        mGvImg.setAdapter(nineGridAdapter);

        setDetails(mAnswerEntity);
    }

    private void setDetails(AnswerEntity answerEntity) {
        // A missing answer leaves every view at its layout default.
        if (answerEntity == null) {
            return;
        }
        mAnswerEntity = answerEntity;
        tv_question_content.setText(mQuestionEntity.getIssueContent());
        tv_content.setText(mAnswerEntity.getAnswerContent());
        tv_date.setText(mAnswerEntity.getCreateDate());
        // The answer's contact is assumed non-null; its avatar, name and company fill the author
        // row.
        IssueContactEntity contact = mAnswerEntity.getContact();
        PICImageLoader.displayImageAvatar(this, contact.getIconURL(), civ_avatar);
        tv_username.setText(contact.getName());
        tv_company.setText(contact.getCompanyName());

        setImages(answerEntity);
    }

    private void setImages(AnswerEntity answerEntity) {
        // With no images the grid is given no data. Otherwise each URL becomes an ImageItem image
        // path, e.g. three image entities give a three-item list.
        if (!ValidationUtil.isEmpty(answerEntity.getImageList())) {
            List<ImageItem> imageItemList = new ArrayList<>();
            for (IssueImageEntity issueImageEntity : answerEntity.getImageList()) {
                ImageItem imageItem = new ImageItem();
                imageItem.setImagePath(issueImageEntity.getImageUrl());
                imageItemList.add(imageItem);
            }
            mGvImg.setImagesData(imageItemList);
        }
    }

    @OnClick(R.id.tv_question_content)
    public void onAnswer() {
        Intent intent = new Intent(this, QuestionDetailsActivity.class);
        // Both the entity and its id are passed. finish() then removes this screen, so pressing
        // back from the question does not return here.
        intent.putExtra("question_entity", mQuestionEntity);
        intent.putExtra("question_id", mQuestionEntity.getIssueId());
        startActivity(intent);
        finish();
    }
    
}
