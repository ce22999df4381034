/*
 * Screen for writing a post with text, an optional link and either a set of images or one video,
 * which is then handed to PublishDynamicPresenter. Media that is picked or edited comes back
 * through onActivityResult and is loaded into AlbumListAdapter, and the publish button later reads
 * from that adapter. Images go straight to processRepublish. A video is first uploaded with its
 * cover through TXUGCPublish, using a signature that is fetched and cached through the presenter
 * when none is held. Only after a successful upload does the adapter switch to the returned URLs
 * and processRepublish run. The presenter calls back through publishSuccessful and onGetSignature.
 */
package org.zendeto.bsapp.ui.module.dynamic.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lansosdk.videoeditor.LanSoEditor;
import com.lansosdk.videoeditor.MediaInfo;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.zhaoss.weixinrecorded.activity.EditVideoActivity;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.tencent.videoupload.TXUGCPublish;
import org.zendeto.bsapp.tencent.videoupload.TXUGCPublishTypeDef;
import org.zendeto.bsapp.ui.adapter.common.AlbumListAdapter;
import org.zendeto.bsapp.ui.adapter.item.ImageItem;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity;
import org.zendeto.bsapp.ui.module.dynamic.presenter.PublishDynamicPresenter;
import org.zendeto.bsapp.ui.module.dynamic.view.IPublishDynamicView;
import org.zendeto.bsapp.ui.module.resource.presenter.PublishResourcePresenter;
import org.zendeto.bsapp.ui.widget.NoEmojiEditText;
import org.zendeto.bsapp.ui.widget.dialog.ProgressDialog;
import org.zendeto.bsapp.util.Bimp;
import org.zendeto.bsapp.util.CommonUtil;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.RvTouchCallBack;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ToastUtils;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.util.VideoFrameTool;

/**
 * 发布动态页面
 */

public class PublishDynamicActivity extends BaseToolbarActivity<PublishDynamicPresenter> implements IPublishDynamicView {

    @BindView(R.id.et_content)
    NoEmojiEditText mEtContent;
    @BindView(R.id.rv_img)
    RecyclerView mRvImg;
    @BindView(R.id.btn_republish)
    Button mBtnRepublish;
    @BindView(R.id.et_link)
    NoEmojiEditText mEtLink;

    /**
     * Holds the chosen images, or the video path and cover. The publish flow reads only from here,
     * and a finished upload rewrites its video data with the remote URLs.
     */
    private AlbumListAdapter mAlbumListAdapter;
    /**
     * Created lazily on the first upload progress callback and reused by later uploads; it is
     * dismissed when an upload completes.
     */
    private ProgressDialog mProgressDialog;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle(getString(R.string.publish_dynamic));
        setLeftMenu(R.drawable.common_back, new OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                finish();
            }
        });
    }

    @Override
    protected PublishDynamicPresenter createPresenter() {
        return new PublishDynamicPresenter(this);
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_publish_dynamic;
    }

    /**
     * Focuses the content field and raises the keyboard, then sets up a three-column image grid
     * whose touch gestures go through RvTouchCallBack to the adapter.
     */
    @Override
    protected void initViews() {
        mEtContent.setFocusable(true);
        mEtContent.requestFocus();
        mEtContent.setFocusableInTouchMode(true);
        // 打开软键盘
        CommonUtil.showSoftInput(this);
        mBtnRepublish.setTag(R.id.last_click_time);
        mRvImg.setLayoutManager(new GridLayoutManager(this, 3));
        mAlbumListAdapter = new AlbumListAdapter(this, true);
        mRvImg.setAdapter(mAlbumListAdapter);
        //创建CallBack
        RvTouchCallBack callback = new RvTouchCallBack(mAlbumListAdapter);
        //创建ItemTouchHelper方法并添加Callback
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        //添加到RecyclerView
        helper.attachToRecyclerView(mRvImg);
    }

    /**
     * Rejects the post only when both the trimmed text and the media list are empty, so a link
     * alone is not enough. For example, text "  " with no images shows the toast, while text "hi"
     * with no images goes ahead.
     */
    @OnClick(R.id.btn_republish)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_republish) {
            String content = mEtContent.getText().toString().trim();
            String link = mEtLink.getText().toString().trim();
            if (ValidationUtil.isEmpty(content) && ValidationUtil.isEmpty(mAlbumListAdapter.getAlbumList())) {
                ToastUtils.showShortCenterToast(getString(R.string.dynamic_content_or_img_no_empty));
                return;
            }
            // A video has to be uploaded first, so its processRepublish call runs from
            // onPublishComplete rather than here.
            if (mAlbumListAdapter.isVideo()) {
                uploadVideoImage(mAlbumListAdapter.getVideoURL(), mAlbumListAdapter.getCoverURL());
            } else {
                mPresenter.processRepublish(mBtnRepublish, mAlbumListAdapter, this, content, link);
            }
        }
    }

    @Override
    public void publishSuccessful() {
        ToastUtils.showShortCenterToast(this, getString(R.string.republish_successful));
        finish();
    }

    /**
     * Cached upload signature, set by onGetSignature or by the first successful fetch in
     * uploadVideoImage and reused for later uploads while it is set.
     */
    private String mSignature;

    @Override
    public void onGetSignature(String signature) {
        mSignature = signature;
    }

    /**
     * Any result other than RESULT_OK is ignored, so cancelling a picker or the editor leaves the
     * adapter as it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片、视频选择结果回调
                    List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                    if (!ValidationUtil.isEmpty(result)) {
                        ArrayList<ImageItem> albumList = new ArrayList<>();
                        for (LocalMedia localMedia : result) {
                            ImageItem imageItem = new ImageItem();
                            // The compressed path is stored, not the original path.
                            imageItem.setImgUri(localMedia.getCompressPath());
                            albumList.add(imageItem);
                        }
                        mAlbumListAdapter.setData(albumList);
                    }
                    break;
                // 240 is the request code used below when launching EditVideoActivity.
                case 240:
                    // 编辑视频回调
                    if (data == null) {
                        return;
                    }
                    // A missing type extra defaults to 1, so such a result is treated as a video.
                    int dataType = data.getIntExtra("result_data_type", 1);
                    if (dataType == 1) { // 视频
                        String path = data.getStringExtra("intent_path");
                        LogUtils.e(getClass(), "视频地址: " + path);
                        uploadVideo(path);
                    } else if (dataType == 2) { // 图片
                        String imgPath = data.getStringExtra("intent_path");
                        LogUtils.e(getClass(), "图片地址: " + imgPath);
                        ArrayList<ImageItem> albumList = new ArrayList<>();
                        ImageItem imageItem = new ImageItem();
                        imageItem.setImgUri(imgPath);
                        albumList.add(imageItem);
                        // An edited image replaces the adapter contents with this single item.
                        mAlbumListAdapter.setData(albumList);
                    }
                    break;
                case 250:
                    // 从本地选择的视频
                    List<LocalMedia> infos = PictureSelector.obtainMultipleResult(data);
                    if (!ValidationUtil.isEmpty(infos)) {
                            // The editor is started with the first selected entry's path; any
                            // further selections are not used.
                            try {
                            LanSoEditor.initSDK(this, null);
                            Intent video = new Intent(this, EditVideoActivity.class);
                            video.putExtra("intent_path", infos.get(0).getPath());
                            startActivityForResult(video, 240);
                            } catch (UnsatisfiedLinkError e) {
                            Toast.makeText(this, "不支持的cup架构", Toast.LENGTH_SHORT).show();
                            finish();
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Takes a frame of the local video and writes it as a JPEG under a random name, which is a
     * UUID's 32 hex digits plus ".jpg". Once the JPEG is saved, the local video and cover paths
     * are stored in the adapter. Width and height are read synchronously through MediaInfo, so
     * they can be set before the asynchronous cover callback runs.
     */
    private void uploadVideo(final String path) {
        final Bitmap localVideoBitmap = VideoFrameTool.getLocalVideoBitmap(path);
        String imgName = UUID.randomUUID().toString().replace("-", "") + ".jpg";
        Bimp.saveBitmapOnAsync(imgName, localVideoBitmap, this, new Consumer<File>() {
            @Override
            public void accept(File file) throws Exception {
                // A null file means the frame was not saved, and this path then leaves the adapter
                // untouched.
                if (file != null) {
                    LogUtils.e(getClass(), "封面地址: " + file.getPath());
                    mAlbumListAdapter.setVideoData(path, file.getPath());
                }
            }
        });
        MediaInfo info = new MediaInfo(path);
        info.prepare();
        mAlbumListAdapter.setVideoWidth(info.getWidth());
        mAlbumListAdapter.setVideoHeight(info.getHeight());
    }

    /**
     * Uses the cached signature when it is set. Otherwise it fetches one and uploads only if the
     * response holds at least one element, taking the first element as the signature. On a fetch
     * error only a log line is written and no upload starts.
     */
    private void uploadVideoImage(final String videoPath, final String imgPath) {
        if (StringUtils.isEmpty(mSignature)) {
            mPresenter.getTencentSignature(new BaseObserver(this) {
                @Override
                public void onSuccess(ResultEntity resultEntity) {
                    List data = (List) resultEntity.getData();
                    if (!ValidationUtil.isEmpty(data)) {
                        mSignature = (String) data.get(0);
                        upload2Tencent(mSignature, videoPath, imgPath);
                    }
                }

                @Override
                public void onError(String errorMsg) {
                    LogUtils.e(PublishResourcePresenter.class, "获取腾讯签名:error" + errorMsg);
                }
            });
        } else {
            upload2Tencent(mSignature, videoPath, imgPath);
        }
    }

    private void upload2Tencent(String signature, String localMediaPath, String localImagePath) {
        // A new publisher with its own listener is built for each upload.
        TXUGCPublish mVideoPublish = new TXUGCPublish(getApplicationContext(), "independence_android");
        mVideoPublish.setListener(new TXUGCPublishTypeDef.ITXVideoPublishListener() {
            @Override
            public void onPublishProgress(long uploadBytes, long totalBytes) {
                if (mProgressDialog == null) {
                    mProgressDialog = new ProgressDialog(PublishDynamicActivity.this);
                }
                if (!mProgressDialog.isShowing()) {
                    mProgressDialog.show();
                }
                // Multiplies in long before dividing, then truncates: 5,000,000 of 20,000,000
                // bytes gives 500,000,000 / 20,000,000 = 25.
                int progress = (int) (uploadBytes * 100 / totalBytes);
                mProgressDialog.setProgress(progress);
            }

            @Override
            public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result) {
                String videoURL = result.videoURL;
                LogUtils.e(PublishDynamicActivity.class,"腾讯云上传成功videoURL："+videoURL);
                String coverURL = result.coverURL;
                LogUtils.e(PublishDynamicActivity.class,"腾讯云上传成功coverURL："+coverURL);
                // The dialog is dismissed before the result is checked, so it does not stay up
                // after a failed upload.
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                if (result.retCode != 0) {
                    ToastUtils.showShortCenterToast(PublishDynamicActivity.this, result.descMsg);
                    return;
                }
                // The local paths in the adapter are replaced by the remote URLs, so
                // processRepublish submits those.
                mAlbumListAdapter.setVideoData(result.videoURL, result.coverURL);
                // Text and link are read again at this point, so edits made while the upload ran
                // are included.
                String content = mEtContent.getText().toString().trim();
                String link = mEtLink.getText().toString().trim();
                mPresenter.processRepublish(mBtnRepublish, mAlbumListAdapter, PublishDynamicActivity.this, content, link);
            }
        });
        // The publish parameters carry the signature, the local video path and the local cover
        // path.
        TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();
        param.signature = signature;
        param.videoPath = localMediaPath;
        param.coverPath = localImagePath;
        mVideoPublish.publishVideo(param);
    }
}
