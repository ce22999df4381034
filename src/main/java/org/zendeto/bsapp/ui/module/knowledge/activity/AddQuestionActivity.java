/*
 * Lets the user post a new question with optional images. The keyboard opens on the text field,
 * and picked images fill a three-column grid that can be reordered by long-press dragging. Submit
 * sends the trimmed text, the image adapter and the button to the presenter. Unlike the answer
 * screen it needs no intent extra; picked images arrive through onActivityResult.
 */
package org.zendeto.bsapp.ui.module.knowledge.activity;

import android.content.Intent;
import android.widget.Button;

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
import org.zendeto.bsapp.ui.adapter.common.AlbumListAdapter;
import org.zendeto.bsapp.ui.adapter.item.ImageItem;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity;
import org.zendeto.bsapp.ui.module.knowledge.presenter.AddQuestionPresenter;
import org.zendeto.bsapp.ui.module.knowledge.view.IAddQuestionView;
import org.zendeto.bsapp.ui.widget.NoEmojiEditText;
import org.zendeto.bsapp.util.CommonUtil;
import org.zendeto.bsapp.util.RvTouchCallBack;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ToastUtils;
import org.zendeto.bsapp.util.ValidationUtil;

public class AddQuestionActivity extends BaseToolbarActivity<AddQuestionPresenter> implements IAddQuestionView {

    @BindView(R.id.et_content)
    NoEmojiEditText mEtContent;
    @BindView(R.id.rv_img)
    RecyclerView mRvImg;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;

    private AlbumListAdapter mAlbumListAdapter;

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_add_question;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle("提问");
        setLeftMenu(R.drawable.common_back, this::finish);
    }

    @Override
    protected AddQuestionPresenter createPresenter() {
        return new AddQuestionPresenter(this);
    }

    @Override
    protected void initViews() {
        // Focus is requested on the question field before showSoftInput, so the keyboard opens
        // ready for typing.
        mEtContent.setFocusable(true);
        mEtContent.requestFocus();
        mEtContent.setFocusableInTouchMode(true);
        CommonUtil.showSoftInput(this);

        // The one-argument setTag stores the value R.id.last_click_time itself as the button's
        // tag. The button then goes to the presenter at submit.
        mBtnSubmit.setTag(R.id.last_click_time);

        mRvImg.setLayoutManager(new GridLayoutManager(this, 3));
        mAlbumListAdapter = new AlbumListAdapter(this);
        mRvImg.setAdapter(mAlbumListAdapter);

        // item长按拖拽顺序
        ItemTouchHelper.Callback callback = new RvTouchCallBack(mAlbumListAdapter);
        // The drag callback is given the adapter holding the images. Attaching the helper to
        // mRvImg is what enables long-press reordering.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(mRvImg);
    }

    /**
     * 提交
     */
    @OnClick(R.id.btn_submit)
    public void onSubmit() {
        // Trimming first means whitespace-only input such as "  " becomes "" and is stopped below
        // with a toast, so the presenter is never called.
        String content = mEtContent.getText().toString().trim();
        if (StringUtils.isEmpty(content)) {
            ToastUtils.showShortCenterToast("问题内容不能为空！");
            return;
        }

        // The adapter itself is passed, not a copied list, so the presenter is given the images in
        // their current dragged order.
        mPresenter.submitQuestion(content, mAlbumListAdapter, mBtnSubmit, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188: 图片选择请求码
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // Only a successful picker result is handled. Each selected item's compressed path
            // becomes one ImageItem, and an empty selection leaves the grid as it was.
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
