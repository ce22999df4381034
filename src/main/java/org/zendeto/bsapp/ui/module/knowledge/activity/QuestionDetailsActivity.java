/*
 * Shows one question with its text, date, author avatar, name and company, an image grid and a
 * child list of answers, taking the question from the launching intent or else loading it by id
 * through the presenter. setDetails fills the views and attaches an AnswerListFragment to the
 * comment container. A global layout listener decides after layout whether to show the unfold
 * control, and onUnfold expands the text and detaches that listener. The answer count starts at
 * zero and is replaced by totals from UpdateAnswerNumberEvent, received through EventBus, which is
 * registered in onResume and unregistered in onDestroy.
 */
package org.zendeto.bsapp.ui.module.knowledge.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.knowledge.IssueContactEntity;
import org.zendeto.bsapp.entity.knowledge.IssueEntity;
import org.zendeto.bsapp.entity.knowledge.IssueImageEntity;
import org.zendeto.bsapp.eventbus.knowledge.UpdateAnswerNumberEvent;
import org.zendeto.bsapp.network.PICImageLoader;
import org.zendeto.bsapp.ui.adapter.item.ImageItem;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity;
import org.zendeto.bsapp.ui.module.knowledge.fragment.AnswerListFragment;
import org.zendeto.bsapp.ui.module.knowledge.presenter.QuestionDetailsPresenter;
import org.zendeto.bsapp.ui.module.knowledge.view.IQuestionDetailsView;
import org.zendeto.bsapp.ui.widget.ninegridimageview.BosumNineGridAdapter;
import org.zendeto.bsapp.ui.widget.ninegridimageview.NineGridImageView;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ValidationUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuestionDetailsActivity extends
        BaseToolbarActivity<QuestionDetailsPresenter> implements IQuestionDetailsView {

    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_unfold)
    TextView tv_unfold;
    @BindView(R.id.gv_img)
    NineGridImageView mGvImg;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.btn_answer)
    Button btn_answer;
    @BindView(R.id.civ_avatar)
    ImageView civ_avatar;
    @BindView(R.id.tv_username)
    TextView tv_username;
    @BindView(R.id.tv_company)
    TextView tv_company;
    @BindView(R.id.tv_answer_num)
    TextView tv_answer_num;

    /**
     * Created in the constructor, attached in setDetails and removed in onUnfold; it reads the
     * bound views only when a layout pass runs, which is after binding.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener;
    /**
     * Question on screen; null until it comes from the intent or from setDetails, and onAnswer
     * does nothing while it is null.
     */
    private IssueEntity mIssueEntity;
    /**
     * Either the fragment already found in the comment container or the one setDetails added.
     */
    AnswerListFragment answerListFragment;

    public QuestionDetailsActivity(){
        // Shows the unfold control when the text, measured as a single line, is wider than two
        // line widths, or when it has an inner line break, since trim removes outer ones. For
        // example, a 500 px wide view with text measuring 1200 px gives 1200 > 1000, so the
        // control appears. This listener never hides the control again.
        mOnGlobalLayoutListener = () -> {
            TextPaint paint = tv_content.getPaint();
            // Matches the paint to the view's current text size so that measureText gives the
            // width the view draws.
            paint.setTextSize(tv_content.getTextSize());
            if ((int) paint.measureText(tv_content.getText().toString()) > tv_content.getWidth() * 2) {
                tv_unfold.setVisibility(View.VISIBLE);
            } else if (tv_content.getText().toString().trim().contains("\n")) {
                tv_unfold.setVisibility(View.VISIBLE);
            }
        };
    }

    @Override
    protected QuestionDetailsPresenter createPresenter() {
        return new QuestionDetailsPresenter(this);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle("明远问答");
        setLeftMenu(R.drawable.common_back, this::finish);
    }

    @Override
    protected void initViews() {
        // Both extras use fixed keys; when the entity is present, the presenter load is skipped.
        mIssueEntity = (IssueEntity) getIntent().getSerializableExtra("question_entity");
        String questionId = getIntent().getStringExtra("question_id");
        BosumNineGridAdapter adapter = new BosumNineGridAdapter();
        mGvImg.setAdapter(adapter);
        // 显示问题
        if (mIssueEntity == null) {
            // No entity was passed, so the presenter is asked to load it by id; setDetails is the
            // view method that takes a loaded entity.
            mPresenter.getDetails(questionId);
        } else {
            setDetails(mIssueEntity);
        }
        // Recorded with the id extra whether or not the entity came with the intent.
        mPresenter.addHistory(questionId);
    }

    @Override
    public void setDetails(IssueEntity entity) {
        // A null entity leaves every view as it was.
        if (entity == null) {
            return;
        }
        mIssueEntity = entity;
        tv_content.setText(entity.getIssueContent());
        tv_date.setText(entity.getCreateDate());

        IssueContactEntity issueContactEntity = entity.getContact();
        if (issueContactEntity != null) {
            PICImageLoader.displayImageAvatar(this, issueContactEntity.getIconURL(), civ_avatar);
            tv_username.setText(issueContactEntity.getName());
            tv_company.setText(issueContactEntity.getCompanyName());
        }
        // Placeholder count until an UpdateAnswerNumberEvent arrives.
        tv_answer_num.setText("回答 0");

        // 展开的监听
        tv_content.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
        // 设置图片
        setImages(entity);
        // 展示列表
        FragmentManager fm = getSupportFragmentManager();
        // If the container already holds an AnswerListFragment, for example after the activity is
        // recreated or when setDetails runs again, it is reused and no second fragment is added on
        // top.
        if (fm.findFragmentById(R.id.fl_comment) instanceof AnswerListFragment) {
            answerListFragment = (AnswerListFragment) fm.findFragmentById(R.id.fl_comment);
            return;
        }
        FragmentTransaction transaction = fm.beginTransaction();
        Bundle b = new Bundle();
        // The fragment receives the question under the same key the intent uses.
        b.putSerializable("question_entity", entity);
        answerListFragment = new AnswerListFragment();
        answerListFragment.setArguments(b);
        transaction.add(R.id.fl_comment, answerListFragment).commit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDateAnswerNum(UpdateAnswerNumberEvent event) {
        // Runs on the main thread per the subscription mode, so it can set the view directly; a
        // total of 3 replaces the zero placeholder with 3.
        tv_answer_num.setText(StringUtils.formatString("回答 %d", event.getTotal()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The isRegistered check avoids a second register call on each resume, which EventBus
        // rejects. Because unregistering waits for onDestroy, counts still arrive while the
        // activity is paused or stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 设置展示图片
     *
     * @param issueEntity 问题实体
     */
    private void setImages(IssueEntity issueEntity) {
        // With no images nothing is set, so the grid keeps whatever data it already had.
        if (ValidationUtil.isEmpty(issueEntity.getImageList())) {
            return;
        }
        List<ImageItem> imgList = new ArrayList<>();
        // One ImageItem per image URL, in the entity's order.
        for (IssueImageEntity imageEntity : issueEntity.getImageList()) {
            ImageItem mImageItem = new ImageItem();
            mImageItem.setImagePath(imageEntity.getImageUrl());
            imgList.add(mImageItem);
        }
        mGvImg.setImagesData(imgList);
    }

    @OnClick(R.id.tv_unfold)
    public void onUnfold() {
        // Expanding is one-way: the control is hidden, the image grid is shown and the line limit
        // is lifted.
        tv_unfold.setVisibility(View.GONE);
        mGvImg.setVisibility(View.VISIBLE);
        tv_content.setMaxLines(Integer.MAX_VALUE);
        // Removing the listener stops later layouts from showing the control again; the text is
        // then set again under the lifted limit.
        tv_content.getViewTreeObserver().removeOnGlobalLayoutListener(mOnGlobalLayoutListener);
        tv_content.setText(mIssueEntity.getIssueContent());
    }

    @OnClick(R.id.btn_answer)
    public void onAnswer() {
        // Does nothing until a question has been set, so no empty extra is sent.
        if (mIssueEntity != null) {
            Intent intent = new Intent(this, AddAnswerActivity.class);
            intent.putExtra("question_entity", mIssueEntity);
            startActivity(intent);
        }
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_question_details;
    }
}
