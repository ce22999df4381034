/*
 * Lets the user review the company photo grid and returns the resulting list of image keys or
 * paths to the caller. initViews turns the incoming "company_photo_list" strings into path-only
 * ImageItems on a three-column AlbumListAdapter. onActivityResult hands picker results to the same
 * adapter as items that carry only a local URI. onSave walks the adapter's list, resizes and
 * uploads the URI items through OSSUtil, and writes the returned keys back into their grid
 * positions. processUploadOssSuccessful then sends the list back under the same extra key and
 * finishes.
 */
package org.zendeto.bsapp.ui.module.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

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
import org.zendeto.bsapp.network.OSSUtil;
import org.zendeto.bsapp.ui.adapter.common.AlbumListAdapter;
import org.zendeto.bsapp.ui.adapter.item.ImageItem;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.util.Bimp;
import org.zendeto.bsapp.util.RvTouchCallBack;
import org.zendeto.bsapp.util.ToastUtils;
import org.zendeto.bsapp.util.ValidationUtil;

public class EditCompanyPhotoActivity extends BaseToolbarActivity {

    /**
     * Bound by EditCompanyPhotoActivity_ViewBinding.
     */
    @BindView(R.id.rv_img)
    RecyclerView mRvImg;

    /**
     * Shared by initViews, onActivityResult and onSave; its album list is the single source of
     * what gets saved.
     */
    private AlbumListAdapter mAlbumListAdapter;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle("公司照片");
        setLeftMenu(R.drawable.common_back, () -> finish());

    }

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_edit_company_photo;
    }

    @Override
    protected BasePresenter createPresenter() {
        // There is no presenter, so upload and result handling happen directly in this activity.
        return null;
    }

    @Override
    protected void initViews() {
        // Unchecked cast: the caller must put a serializable List of String under this key, and a
        // missing extra yields null here.
        List<String> companyPhotoList = (List<String>) getIntent().getSerializableExtra("company_photo_list");//公司照片
        mRvImg.setLayoutManager(new GridLayoutManager(this, 3));
        mAlbumListAdapter = new AlbumListAdapter(this);
        mRvImg.setAdapter(mAlbumListAdapter);
        // Existing photos are stored as paths, not URIs, so onSave keeps them as they are instead
        // of uploading them again.
        if (!ValidationUtil.isEmpty(companyPhotoList)) {
            List<ImageItem> photoList = new ArrayList<>();
            for (String imgUrl : companyPhotoList) {
                ImageItem imageItem = new ImageItem();
                imageItem.setImagePath(imgUrl);
                photoList.add(imageItem);
            }
            mAlbumListAdapter.setData(photoList);
        }
        // ItemTouchHelper routes touch gestures on the grid to RvTouchCallBack, which works on the
        // same adapter whose album list onSave reads.
        RvTouchCallBack rvTouchCallBack = new RvTouchCallBack(mAlbumListAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(rvTouchCallBack);
        itemTouchHelper.attachToRecyclerView(mRvImg);
    }

    @OnClick(R.id.btn_save)
    public void onSave() {
        // Items with an image URI are local picks that must be resized and uploaded. Items with
        // only a path are kept as they are. An item that throws stops the save with a toast.
        List<ImageItem> albumList = mAlbumListAdapter.getAlbumList();
        ArrayList<String> imgList = new ArrayList<>();
        // Loading starts before any branch; the failure branches below hide it again before
        // returning.
        showLoading(true);
        if (!ValidationUtil.isEmpty(albumList)) {
            ArrayList<Bitmap> uploadList = new ArrayList<>();
            for (ImageItem item : albumList) {
                try {
                    if (!ValidationUtil.isEmpty(item.getImgUri())) {
                        Bitmap bit = Bimp.revitionImageSize(item.getImgUri());
                        uploadList.add(bit);
                        // The null placeholder reserves this item's position for the key its
                        // upload will return.
                        imgList.add(null);
                    } else {
                        // An item with neither a URI nor a path adds nothing, so it drops out of
                        // the saved list.
                        if (!ValidationUtil.isEmpty(item.getImagePath())) {
                            imgList.add(item.getImagePath());
                        }
                    }
                } catch (Exception e) {
                    // A single image that fails to resize aborts the whole save; nothing has been
                    // uploaded at this point.
                    e.printStackTrace();
                    hideLoading();
                    ToastUtils.showShortCenterToast(getString(R.string.img_upload_failed));
                    return;
                }
            }
            if (!ValidationUtil.isEmpty(uploadList)) {
                // Uploaded keys fill the slots held for new photos, so the grid order is kept.
                // For a grid of [new A, old B], the result is [keyA, B].
                OSSUtil.uploadImgs(this, uploadList, new OSSUtil.OnImgsCompleteListener() {
                    @Override
                    public void imgsComplete(List<String> keyList, List<String> imgErrorList) {
                        // Any failed upload rejects the whole batch, even if keys came back for
                        // the other images.
                        if (!ValidationUtil.isEmpty(imgErrorList)) {
                            hideLoading();
                            ToastUtils.showShortCenterToast(getString(R.string.img_upload_failed));
                            return;
                        }
                        if (keyList.size() == uploadList.size()) {
                            // k walks keyList in upload order. uploadList and the null slots were
                            // filled in the same loop, so the nth null slot gets the nth key.
                            int k = 0;
                            for (int i = 0; i < imgList.size(); i++) {
                                if (imgList.get(i) == null) {
                                    imgList.set(i, keyList.get(k++));
                                }
                            }
                            processUploadOssSuccessful(imgList);
                        }
                    }
                });
            } else {
                // Every item was an existing path, so the list is returned without contacting OSS.
                processUploadOssSuccessful(imgList);
            }

        } else {
            // An empty grid still counts as a save and returns an empty list.
            processUploadOssSuccessful(imgList);
        }
    }

    /**
     * Finishes the screen with the given list. runOnUiThread runs the block at once when called on
     * the UI thread, so both the direct calls and the upload callback can use it.
     */
    private void processUploadOssSuccessful(ArrayList<String> imgList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showShortCenterToast(getString(R.string.upload_successful));
                hideLoading();
                Intent intent = new Intent();
                // The result uses the same key the list arrived under, so the caller reads it back
                // the same way.
                intent.putExtra("company_photo_list", imgList);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful PictureSelector pick is handled; other results are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (!ValidationUtil.isEmpty(selectList)) {
                List<ImageItem> itemList = new ArrayList<>();
                for (LocalMedia selectResult : selectList) {
                    ImageItem imageItem = new ImageItem();
                    // The compressed file path becomes the item's URI, which marks the item for
                    // resizing and upload in onSave.
                    imageItem.setImgUri(selectResult.getCompressPath());
                    itemList.add(imageItem);
                }
                // All picked items go to the adapter in one call; how they combine with the
                // current grid depends on setData.
                mAlbumListAdapter.setData(itemList);
            }
        }
    }
}
