/*
 * Lets the user write a homework description and attach images for one course plan, then hands
 * both to UploadHomeworkPresenter to save. initViews reads the course name and plan id from the
 * launching Intent. It sets up a three-column image grid whose touch gestures go through
 * RvTouchCallBack and ItemTouchHelper, and it asks the presenter for existing homework when a plan
 * id is present. The presenter replies through setHomeworkDetail, which refills the description
 * and grid, and through uploadSuccessful, which returns RESULT_OK to the caller. Images picked
 * with PictureSelector arrive in onActivityResult and go into the same adapter that the save
 * button reads from.
 */
package org.zendeto.bsapp.ui.module.dicovery.activity;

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

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.discovery.UploadHomeworkEntity;
import org.zendeto.bsapp.ui.adapter.common.AlbumListAdapter;
import org.zendeto.bsapp.ui.adapter.item.ImageItem;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity;
import org.zendeto.bsapp.ui.module.dicovery.presenter.UploadHomeworkPresenter;
import org.zendeto.bsapp.ui.module.dicovery.view.IUploadHomeworkView;
import org.zendeto.bsapp.ui.widget.FixedEditText;
import org.zendeto.bsapp.util.AntiShakeUtils;
import org.zendeto.bsapp.util.Bimp;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.RvTouchCallBack;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ValidationUtil;

/**
 * 作业上传
 */

public class UploadHomeworkActivity extends BaseToolbarActivity<UploadHomeworkPresenter>
        implements IUploadHomeworkView {

    @BindView(R.id.tv_course_name)
    TextView mTvCourseName;

    @BindView(R.id.et_desc)
    FixedEditText mEtDesc;

    @BindView(R.id.rv_img)
    RecyclerView mRvImg;

    @BindView(R.id.btn_save)
    Button mBtnSave;

    /**
     * Plan id from the launching Intent. When it is null or empty, no detail is requested, but it
     * is still passed as is to processSave.
     */
    private String mCoursePlanId;
    /**
     * Single adapter shared by the detail loader, the picker result and the save click, so a save
     * sends whatever list the adapter holds at click time.
     */
    private AlbumListAdapter mAlbumListAdapter;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle(getString(R.string.upload_homework));
        setLeftMenu(R.drawable.common_back, new OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                finish();
            }
        });
    }

    @Override
    protected UploadHomeworkPresenter createPresenter() {
        return new UploadHomeworkPresenter(this);
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        String courseName = intent.getStringExtra("course_name");
        mCoursePlanId = intent.getStringExtra("course_plan_id");
        // The tag is set on the same button that onViewClicked later passes to
        // AntiShakeUtils.isInvalidClick.
        mBtnSave.setTag(R.id.last_click_time);
        mTvCourseName.setText("课程名字：" + courseName);
        mEtDesc.setEdtHint(getString(R.string.homework_desc),
                R.color.tip_yellow, getString(R.string.input_more_desc));
        // 设置RecycleView
        mRvImg.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter must exist before RvTouchCallBack is built, because the callback is
        // constructed with it.
        mAlbumListAdapter = new AlbumListAdapter(this);
        mRvImg.setAdapter(mAlbumListAdapter);
        RvTouchCallBack rvTouchCallBack = new RvTouchCallBack(mAlbumListAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(rvTouchCallBack);
        itemTouchHelper.attachToRecyclerView(mRvImg);

        // 获取作业详情
        if (!StringUtils.isEmpty(mCoursePlanId)) {
            // The reply comes later in setHomeworkDetail, which relies on mAlbumListAdapter having
            // been created above.
            mPresenter.getHomeworkDetail(mCoursePlanId);
        }

    }

    @OnClick(R.id.btn_save)
    public void onViewClicked() {
        // This check runs on top of the DebouncingOnClickListener that the binding installs on
        // btn_save; a click it rejects with the value 5000 sends nothing.
        if (AntiShakeUtils.isInvalidClick(mBtnSave, 5000)) {
            return;
        }
        String content = mEtDesc.getText().toString().trim();
        // Empty text skips the label check and is passed on as is. Text that contains the
        // homework_desc string is cut to the characters from index 5 onward.
        if (!StringUtils.isEmpty(content)) {
            if (content.contains(getString(R.string.homework_desc))) {
                content = content.substring(5);
            }
        }
        // Receives this Activity, the text, the plan id and the adapter's current image list;
        // success comes back through uploadSuccessful.
        mPresenter.processSave(this, content, mCoursePlanId,
                mAlbumListAdapter.getAlbumList());

    }

    @Override
    public void uploadSuccessful() {
        // RESULT_OK is set before finish so the starting Activity can tell that the homework was
        // saved.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Writes the loaded mark into the description behind the homework_desc label and turns each
     * URL into an ImageItem with only its image path set. When ValidationUtil reports the URL list
     * empty, the grid is left as it was.
     */
    @Override
    public void setHomeworkDetail(UploadHomeworkEntity uploadHomeworkEntity) {
        mEtDesc.setEdText(getString(R.string.homework_desc),
                R.color.tip_yellow, uploadHomeworkEntity.getMark());
        if (!ValidationUtil.isEmpty(uploadHomeworkEntity.getUrls())) {
            List<ImageItem> images = new ArrayList<>();
            for (String url : uploadHomeworkEntity.getUrls()) {
                ImageItem imageItem = new ImageItem();
                imageItem.setImagePath(url);
                images.add(imageItem);
            }
            mAlbumListAdapter.setData(images);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK replies to PictureConfig.CHOOSE_REQUEST are handled; every other result
        // just goes to the superclass.
        if (resultCode == RESULT_OK) {
            // 图片选择结果
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (!ValidationUtil.isEmpty(selectList)) {
                    ArrayList<ImageItem> pictures = new ArrayList<>();
                    for (LocalMedia media : selectList) {
                        ImageItem imageItem = new ImageItem();
                        // Each item is keyed by the compressed path, and its bitmap is read from
                        // that same path. The item is added before the bitmap load, so an
                        // IOException is only logged and the item stays in the list without a
                        // bitmap.
                        imageItem.setImgUri(media.getCompressPath());
                        pictures.add(imageItem);
                        try {
                            imageItem.setImgBitmap(
                                    Bimp.revitionImageSize(media.getCompressPath()));
                        } catch (IOException e) {
                            String message = e.getLocalizedMessage();
                            LogUtils.e(UploadHomeworkActivity.class, "上传作业图片error:"
                                    + message);
                            e.printStackTrace();
                        }
                    }
                    // The adapter gets only the items from this pick; it is given no list when
                    // ValidationUtil reports the selection empty.
                    mAlbumListAdapter.setData(pictures);
                }
            }
        }
    }


    @Override
    protected int setResLayoutId() {
        return R.layout.activity_upload_homework;
    }
}
