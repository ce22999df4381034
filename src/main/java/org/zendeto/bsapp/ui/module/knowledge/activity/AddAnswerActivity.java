/*
 * Lets the user answer one question, which arrives as an intent extra. Its text is shown above an
 * input with the keyboard raised, and picked images fill a three-column grid whose order can be
 * changed by long-press dragging. Submit checks the trimmed text, then hands the question id,
 * text, image adapter, button and this screen to the presenter, which does the sending. Images
 * reach the grid through onActivityResult when the picture selector returns.
 */
package org.zendeto.bsapp.ui.module.knowledge.activity;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.knowledge.IssueEntity;
import org.zendeto.bsapp.ui.adapter.common.AlbumListAdapter;
import org.zendeto.bsapp.ui.adapter.item.ImageItem;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity;
import org.zendeto.bsapp.ui.module.knowledge.presenter.AddAnswerPresenter;
import org.zendeto.bsapp.ui.module.knowledge.view.IAddAnswerView;
import org.zendeto.bsapp.ui.widget.NoEmojiEditText;
import org.zendeto.bsapp.util.CommonUtil;
import org.zendeto.bsapp.util.RvTouchCallBack;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ToastUtils;
import org.zendeto.bsapp.util.ValidationUtil;

public class AddAnswerActivity extends BaseToolbarActivity<AddAnswerPresenter> implements IAddAnswerView {

    @BindView(R.id.tv_question_content)
    TextView mTvQuestionContent;
    @BindView(R.id.et_content)
    NoEmojiEditText mEtContent;
    @BindView(R.id.rv_img)
    RecyclerView mRvImg;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;

    private AlbumListAdapter mAlbumListAdapter;
    private IssueEntity mIssueEntity;

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_add_answer;
    }

    @Override
    protected AddAnswerPresenter createPresenter() {
        return new AddAnswerPresenter(this);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle("回答");
        setLeftMenu(R.drawable.common_back, this::finish);
    }

    @Override
    protected void initViews() {
        // The "question_entity" extra is required: it is cast and read at once here, and its id is
        // needed again at submit.
        mIssueEntity = (IssueEntity) getIntent().getSerializableExtra("question_entity");
        mTvQuestionContent.setText(mIssueEntity.getIssueContent());
        mEtContent.setFocusable(true);
        mEtContent.requestFocus();
        mEtContent.setFocusableInTouchMode(true);
        CommonUtil.showSoftInput(this);

        // The one-argument setTag stores the value R.id.last_click_time itself as the button's
        // tag. The button is later passed to the presenter with the other submit inputs.
        mBtnSubmit.setTag(R.id.last_click_time);

        mRvImg.setLayoutManager(new GridLayoutManager(this, 3));
        mAlbumListAdapter = new AlbumListAdapter(this);
        mRvImg.setAdapter(mAlbumListAdapter);

        // item长按拖拽顺序
        ItemTouchHelper.Callback callback = new RvTouchCallBack(mAlbumListAdapter);
        // RvTouchCallBack is given the adapter that holds the images. Attaching the helper to
        // mRvImg is what turns on the long-press drag.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(mRvImg);
    }

    /**
     * 提交
     */
    @OnClick(R.id.btn_submit)
    public void onSubmit() {
        // Trimming first means input of only spaces, e.g. "   ", becomes "" and is rejected below
        // with a toast, with no presenter call.
        String content = mEtContent.getText().toString().trim();
        if (StringUtils.isEmpty(content)) {
            ToastUtils.showShortCenterToast("回答内容不能为空！");
            return;
        }

        // The adapter itself is passed rather than a copied list, so the presenter is given the
        // grid's images in whatever order dragging left them.
        mPresenter.submitAnswer(mIssueEntity.getIssueId(), content, mAlbumListAdapter, mBtnSubmit, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188: 图片选择请求码
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // Only a successful picker result is handled. Each selected LocalMedia contributes its
            // compressed path as an ImageItem, and an empty selection leaves the grid untouched.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (!ValidationUtil.isEmpty(selectList)) {
                ArrayList<ImageItem> imageItemArrayList = new ArrayList<>();
                for (LocalMedia localMedia : selectList) {
                    ImageItem imageItem = new ImageItem();
                    imageItem.setImgUri(localMedia.getCompressPath());
                    imageItemArrayList.add(imageItem);
                }
                mAlbumListAdapter.setData(imageItemArrayList);
            }
        }
    }

}
