/*
 * Lets the user edit the company page (name, intro, logo, a video with a cover frame, a photo list
 * and a rich-text HTML body) and then save it through the presenter. The loaded CompanyPageEntity
 * is the shared state that picker results, editor results and the preview button all write into.
 * Pickers and editors report back through onActivityResult, which stores local files or returned
 * lists, and no company data is written to the server until Save. Save runs as a chain: check the
 * name, upload any newly picked logo bitmap to OSS, upload the video and cover to Tencent when a
 * video was picked, then pass the entity to saveCompanyInfo, and saveSuccess closes the screen.
 */
package org.zendeto.bsapp.ui.module.mine.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.zhouqiong.richeditotandroid.service.RichEditorManager;
import com.example.zhouqiong.richeditotandroid.service.interfaces.UploadListerner;
import com.example.zhouqiong.richeditotandroid.ui.RichEditorActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.mine.CompanyPageEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.OSSUtil;
import org.zendeto.bsapp.network.PICImageLoader;
import org.zendeto.bsapp.tencent.videoupload.TXUGCPublish;
import org.zendeto.bsapp.tencent.videoupload.TXUGCPublishTypeDef;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity;
import org.zendeto.bsapp.ui.module.mine.presenter.EditCompanyPagePresenter;
import org.zendeto.bsapp.ui.module.mine.view.IEditCompanyPageView;
import org.zendeto.bsapp.ui.module.resource.presenter.PublishResourcePresenter;
import org.zendeto.bsapp.ui.widget.CornerImageView;
import org.zendeto.bsapp.ui.widget.EditTextView;
import org.zendeto.bsapp.ui.widget.NoEmojiEditText;
import org.zendeto.bsapp.ui.widget.TextItemView;
import org.zendeto.bsapp.ui.widget.dialog.ProgressDialog;
import org.zendeto.bsapp.util.Bimp;
import org.zendeto.bsapp.util.CameraUtil;
import org.zendeto.bsapp.util.CommonUtil;
import org.zendeto.bsapp.util.IntentUtil;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ToastUtils;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.util.VideoFrameTool;
import org.zendeto.bsapp.util.permission.PermissionUtils;

public class EditCompanyPageActivity extends BaseToolbarActivity<EditCompanyPagePresenter> implements
        IEditCompanyPageView, UploadListerner {

    /**
     * Request code for the company photo editor; its result carries the edited URL list under
     * company_photo_list.
     */
    private static final int REQUEST_CODE_COMPANY_PHOTO_EDIT = 290;
    /**
     * Request code for the rich-text editor, whose result returns the edited HTML under KEY_HTML.
     */
    private static final int REQUEST_CODE_ONLY = 300;
    /**
     * Extra key used both to pass HTML into the rich editor and to read the edited HTML from its
     * result.
     */
    private static final String KEY_HTML = "key_html";

    @BindView(R.id.etv_name)
    EditTextView etv_name;
    @BindView(R.id.et_intro)
    NoEmojiEditText et_intro;
    @BindView(R.id.ci_logo)
    CornerImageView ci_logo;
    @BindView(R.id.iv_choose_video)
    ImageView mIvCover;
    @BindView(R.id.tiv_photo)
    TextItemView tiv_photo;
    /**
     * Photo URLs returned by the photo editor; it stays empty until that editor returns, and while
     * empty processSave leaves the entity's stored photos unchanged.
     */
    private ArrayList<String> imgList = new ArrayList<>();
    /**
     * Logo URL sent on save: it starts as the loaded remote URL and is replaced by the OSS URL
     * once a newly picked logo is uploaded.
     */
    private String logoUrl;
    /**
     * Tencent upload signature, fetched once and reused for later uploads on this screen.
     */
    private String mSignature;
    /**
     * Logo bitmaps waiting for upload; null until a logo is picked, and a non-empty list makes
     * clickSave upload them before saving.
     */
    private List<Bitmap> mUploadList;
    /**
     * Starts as an empty entity so preview and pickers have a target before the server data
     * arrives; setCompanyInfo replaces it, possibly with null, which is why most writers check for
     * null first.
     */
    private CompanyPageEntity mCompanyPageEntity = new CompanyPageEntity();
    /**
     * Local path of the picked video; a non-empty value makes saveEdit upload the video before
     * saving.
     */
    private String videoPath;
    /**
     * Local path of the JPEG cover frame saved from the picked video.
     */
    private String videoCoverPath;
    /**
     * Created lazily on the first Tencent upload progress callback.
     */
    private ProgressDialog mProgressDialog;

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_edit_company_page;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle("企业信息");
        setLeftMenu(R.drawable.common_back, () -> {
            finish();
        });
        // Preview copies the unsaved name and intro into the entity first, so it shows the current
        // edits; logo, video and photos already hold their picked local values.
        setRightText("预览", () -> {
            if (mCompanyPageEntity != null) {
                mCompanyPageEntity.setCompanyName(etv_name.getTextContent());
                mCompanyPageEntity.setCompanyIntro(et_intro.getText().toString());
                Intent intent = new Intent(this, CompanyPageActivity.class);
                intent.putExtra("company_page_entity", mCompanyPageEntity);
                startActivity(intent);
            }
        });
    }

    @Override
    protected EditCompanyPagePresenter createPresenter() {
        return new EditCompanyPagePresenter(this);
    }

    @Override
    protected void initViews() {
        // Loads the saved page; the result arrives in setCompanyInfo.
        mPresenter.getCompanyInfo();
        // Registers this activity with the rich editor manager; as an UploadListerner it receives
        // images inserted in the editor through upLoadImg.
        RichEditorManager.instance.init(this);
    }

    /**
     * Fills the form from the loaded entity; a null entity leaves the fields untouched but still
     * replaces mCompanyPageEntity. The photo counter shows the list size over the fixed limit of
     * nine: three photos give the title plus 3/9, and a missing list gives 0/9.
     */
    @Override
    public void setCompanyInfo(CompanyPageEntity entity) {
        mCompanyPageEntity = entity;
        if (entity != null) {
            etv_name.setTextContent(entity.getCompanyName());
            et_intro.setText(entity.getCompanyIntro());
            logoUrl = entity.getCompanyLogo();
            PICImageLoader.displayImage(this, logoUrl, ci_logo);
            if (StringUtils.isNotEmpty(entity.getCompanyVideoCover())) {
                PICImageLoader.displayImage(this, entity.getCompanyVideoCover(), mIvCover);
            }
            int size = ValidationUtil.isEmpty(entity.getCompanyPicList())
                    ? 0
                    : entity.getCompanyPicList().size();
            tiv_photo.setTitle(getString(R.string.company_photo) + " " + size + "/9");
        }
    }

    /**
     * Called after saveCompanyInfo; on failure the screen stays open so the user can try again.
     */
    @Override
    public void saveSuccess(boolean isSuccess) {
        if (isSuccess) {
            ToastUtils.showShortCenterToast("保存成功");
            finish();
        }
    }

    @OnClick(R.id.ci_logo)
    public void clickLogo() {
        openCamera();
    }

    @OnClick(R.id.iv_choose_video)
    public void clickChooseVideo() {
        chooseVideo();
    }

    /**
     * Sends a copy of the current photo list to the photo editor; the edited list comes back in
     * onActivityResult under the same extra name.
     */
    @OnClick(R.id.tiv_photo)
    public void clickPhoto() {
        Intent intent = new Intent(this, EditCompanyPhotoActivity.class);
        ArrayList<String> mImgList = new ArrayList<>();
        if (mCompanyPageEntity != null && !ValidationUtil.isEmpty(mCompanyPageEntity.getCompanyPic())) {
            mImgList.addAll(mCompanyPageEntity.getCompanyPicList());
        }
        intent.putExtra("company_photo_list", mImgList);
        startActivityForResult(intent, REQUEST_CODE_COMPANY_PHOTO_EDIT);
    }

    @OnClick(R.id.tiv_html)
    public void clickRichEdit() {
        startRichEdit();
    }

    /**
     * Save chain: checks that the company name is filled in, shows the loading indicator, uploads
     * a freshly picked logo first when there is one, and only then continues with saveEdit.
     */
    @OnClick(R.id.btn_save)
    public void clickSave() {
        String[] signText = new String[]{etv_name.getTextContent()};
        String[] testText = new String[]{"公司名称"};
        boolean checked = StringUtils.validText(signText, testText, this);
        if (checked) {
            showLoading(true);
            if (!ValidationUtil.isEmpty(mUploadList)) {
                OSSUtil.uploadImgs(this, mUploadList, new OSSUtil.OnImgsCompleteListener() {
                    @Override
                    public void imgsComplete(List<String> successUrls, List<String> failUrls) {
                        // Any failed image stops the save and clears the loading indicator.
                        if (!ValidationUtil.isEmpty(failUrls)) {
                            hideLoading();
                            ToastUtils.showShortCenterToast(EditCompanyPageActivity.this, getString(R.string.img_upload_failed));
                            return;
                        }

                        // Continues only when every picked bitmap got a URL; the first URL becomes
                        // the logo, because the picker allows a single logo.
                        if (successUrls.size() == mUploadList.size()) {
                            logoUrl = successUrls.get(0);
                            saveEdit();
                        }
                    }
                });
            } else {
                saveEdit();
            }
        }
    }

    /**
     * Opens the rich editor with the stored page HTML, or with an empty string when there is no
     * entity or no HTML yet. The stored value is fetched through CommonUtil.getHTML on the io
     * scheduler, and the editor is started on the main thread; if the fetch throws, the stack
     * trace is printed and the editor does not open.
     */
    private void startRichEdit() {
        if (mCompanyPageEntity != null) {
            String html = mCompanyPageEntity.getCompanyHtml();
            if (!ValidationUtil.isEmpty(html)) {
                Observable.create(e -> {
                    String h = CommonUtil.getHTML(html, "utf-8");
                    // Prepends a header with a viewport meta tag and a rule that keeps images
                    // within the screen width, unless the content already has a header.
                    if (!h.contains("<header>")) {
                        h = "<header><meta name='viewport' content='width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-scalable=no'><style>img{max-width:100%}</style></header>" + h;
                    }
                    e.onNext(h);
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(
                            (h) -> {
                                startRichEdit((String) h);
                            },
                            Throwable::printStackTrace
                    );
            } else {
                startRichEdit("");
            }
        } else {
            startRichEdit("");
        }
    }

    /**
     * Starts the rich editor for a result with REQUEST_CODE_ONLY, passing the HTML under KEY_HTML.
     */
    public void startRichEdit(String html) {
        String[] keys = new String[]{KEY_HTML};
        String[] values = new String[]{html};
        IntentUtil.showIntentWithCode(this, RichEditorActivity.class, REQUEST_CODE_ONLY, keys, values);
    }

    /**
     * With no picked video the save goes straight on with empty video values, so the entity keeps
     * its existing video; otherwise the video and cover are uploaded first.
     */
    private void saveEdit() {
        if (StringUtils.isEmpty(videoPath)) {
            processSave("", "");
        } else {
            uploadVideoImage(videoPath, videoCoverPath);
        }
    }

    /**
     * Final save step: writes the form fields, the logo URL, any uploaded video URLs and the
     * joined photo list onto the entity, then sends it to the presenter.
     */
    private void processSave(String videoUrl, String videoImgUrl) {
        if (mCompanyPageEntity == null) {
            mCompanyPageEntity = new CompanyPageEntity();
        }
        mCompanyPageEntity.setCompanyName(etv_name.getTextContent());
        mCompanyPageEntity.setCompanyLogo(logoUrl);
        mCompanyPageEntity.setCompanyIntro(et_intro.getText().toString());
        if (StringUtils.isNotEmpty(videoUrl)) {
            mCompanyPageEntity.setCompanyVideo(videoUrl);
            mCompanyPageEntity.setCompanyVideoCover(videoImgUrl);
        }
        // Joins the photo URLs with commas: a list of a and b first builds a,b, and cutting the
        // trailing comma gives a,b.
        if (!ValidationUtil.isEmpty(imgList)) {
            String imgStr = "";
            for (String imgUrl : imgList) {
                imgStr += (imgUrl + ",");
            }
            if (imgStr.endsWith(",")) {
                imgStr = imgStr.substring(0, imgStr.length() - 1);
            }
            mCompanyPageEntity.setCompanyPic(imgStr);
        }
        mPresenter.saveCompanyInfo(mCompanyPageEntity);
    }

    private void openCamera() {
        // Tells the picker how many logos exist (1 when a logo URL is set, else 0) against a
        // maximum of 1.
        int mCurrentNum = !StringUtils.isBlank(logoUrl) ? 1 : 0;
        openCamera(this, false, mCurrentNum, 1);
    }

    /**
     * Asks for storage and camera permissions, then opens the photo sheet with the current count
     * and the maximum; a denial only shows a toast.
     */
    private void openCamera(final Activity context, boolean isTakePhoto, int listSize, int maxSize) {
        final int size = listSize;
        final int max = maxSize;
        PermissionUtils.requestPermissions(context, 1000, new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,},
                new PermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        CameraUtil.openSheetDialog(context, size, max);
                    }

                    @Override
                    public void onPermissionDenied(String[] deniedPermissions, boolean alwaysDenied) {
                        ToastUtils.showLongCenterToast(context,
                                getResources().getString(R.string.tip_deny_camera_permission));
                    }
                });
    }

    /**
     * Same permission request as openCamera, but it opens the video picker dialog instead; the
     * picked video is handled in onActivityResult.
     */
    private void chooseVideo() {
        PermissionUtils.requestPermissions(this, 1000, new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,},
                new PermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        CameraUtil.openDialogVideo(EditCompanyPageActivity.this, 100);
                    }

                    @Override
                    public void onPermissionDenied(String[] deniedPermissions, boolean alwaysDenied) {
                        ToastUtils.showLongCenterToast(EditCompanyPageActivity.this,
                                getResources().getString(R.string.tip_deny_camera_permission));
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; cancelled pickers and editors change nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // logo picked
                case PictureConfig.CHOOSE_REQUEST:
                    // Each picked image is decoded from its compressed path, shown in the logo
                    // view and queued in a new mUploadList, so a new pick replaces any earlier
                    // one; an image that fails to decode is skipped. The entity gets the local
                    // path only for preview, and clickSave replaces the logo with the uploaded
                    // URL.
                    List<LocalMedia> logoList = PictureSelector.obtainMultipleResult(data);
                    if (!ValidationUtil.isEmpty(logoList)) {
                        mUploadList = new ArrayList<>();
                        for (LocalMedia localMedia : logoList) {
                            try {
                                Bitmap bm = Bimp.revitionImageSize(localMedia.getCompressPath());
                                ci_logo.setImageBitmap(bm);
                                mUploadList.add(bm);
                                if (mCompanyPageEntity != null) {
                                    mCompanyPageEntity.setCompanyLogo(localMedia.getCompressPath());
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    break;
                case REQUEST_CODE_COMPANY_PHOTO_EDIT:
                    // The photo editor's list replaces both imgList and the entity's list, and the
                    // counter is redrawn against nine.
                    imgList = (ArrayList<String>) data.getSerializableExtra("company_photo_list");
                    if (mCompanyPageEntity != null) {
                        mCompanyPageEntity.setCompanyPicList(imgList);
                    }
                    tiv_photo.setTitle(getString(R.string.company_photo) + " " + imgList.size() + "/9");
                    break;
                // video picked
                case 250:
                    // Only the first picked video is used; its cover frame is extracted next.
                    List<LocalMedia> videoList = PictureSelector.obtainMultipleResult(data);
                    if (!ValidationUtil.isEmpty(videoList)) {
                        String videoPath = videoList.get(0).getPath();
                        getVideoCover(videoPath);
                    }
                    break;
                case REQUEST_CODE_ONLY:
                    // The edited HTML is uploaded right away and its URL is stored on the entity,
                    // but it reaches the server only when Save is pressed. A failed upload keeps
                    // the earlier HTML URL and shows a toast.
                    OSSUtil.uploadHtml(this, data.getStringExtra(KEY_HTML), (successUrls, failUrls) -> {
                        if (!ValidationUtil.isEmpty(successUrls)) {
                            String htmlUrl = successUrls.get(0);
                            if (mCompanyPageEntity == null) {
                                mCompanyPageEntity = new CompanyPageEntity();
                            }
                            mCompanyPageEntity.setCompanyHtml(htmlUrl);
                        }
                        if (!ValidationUtil.isEmpty(failUrls)) {
                            ToastUtils.showShortCenterToast("富文本上传失败，请重试！");
                        }
                    });
                    break;
            }
        }
    }

    /**
     * Remembers the video path, takes a frame from the local video and saves it asynchronously as
     * a JPEG named by a random UUID without dashes. Once the file is written, the cover is shown
     * and both local paths go into the entity for preview; the upload at save time supplies the
     * remote URLs.
     */
    private void getVideoCover(String videoPath) {
        this.videoPath = videoPath;
        Bitmap localVideoBitmap = VideoFrameTool.getLocalVideoBitmap(videoPath);
        Bimp.saveBitmapOnAsync(UUID.randomUUID().toString()
                        .replace("-", "") + ".jpg",
                localVideoBitmap, this, new Consumer<File>() {
                    @Override
                    public void accept(File file) throws Exception {
                        if (file != null) {
                            LogUtils.e(getClass(), "封面地址: " + file.getPath());
                            videoCoverPath = file.getPath();
                            mIvCover.setImageBitmap(Bimp.revitionImageSize(videoCoverPath));
                            if (mCompanyPageEntity != null) {
                                mCompanyPageEntity.setCompanyVideo(videoPath);
                                mCompanyPageEntity.setCompanyVideoCover(videoCoverPath);
                            }
                        }
                    }
                });
    }

    /**
     * Fetches the Tencent signature only when none is cached, then uploads; on a fetch error the
     * message is only logged and no save follows.
     */
    private void uploadVideoImage(String videoUrl, String imgUrl) {
        if (StringUtils.isEmpty(mSignature)) {
            mPresenter.getTencentSignature(new BaseObserver(this) {
                @Override
                public void onSuccess(ResultEntity entity) {
                    // The signature is the first item of the response data list; an empty list
                    // ends the chain here.
                    List signList = entity.getData();
                    if (!ValidationUtil.isEmpty(signList)) {
                        mSignature = (String) signList.get(0);
                        upload2Tencent(mSignature, videoUrl, imgUrl);
                    }
                }

                @Override
                public void onError(String msg) {
                    LogUtils.e(PublishResourcePresenter.class, "获取腾讯签名:error" + msg);
                }
            });
        } else {
            upload2Tencent(mSignature, videoUrl, imgUrl);
        }
    }

    /**
     * Publishes the video and cover to Tencent with the given signature; the listener reports
     * progress and, on completion, continues to processSave with the returned remote URLs.
     */
    private void upload2Tencent(String signature, String videoPath, String videoCoverPath) {
        TXUGCPublish publish = new TXUGCPublish(getApplicationContext(), "independence_android");
        publish.setListener(new TXUGCPublishTypeDef.ITXVideoPublishListener() {
            @Override
            public void onPublishProgress(long i, long l) {
                if (mProgressDialog == null) {
                    mProgressDialog = new ProgressDialog(EditCompanyPageActivity.this);
                }
                if (!mProgressDialog.isShowing()) {
                    mProgressDialog.show();
                }
                // Progress as a whole percentage of the done value over the total value: 512 of
                // 2048 gives 51200 / 2048 = 25.
                int max = (int) ((i * 100) / l);
                mProgressDialog.setProgress(max);
            }

            @Override
            public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult txPublishResult) {
                String videoUrl = txPublishResult.videoURL;
                LogUtils.e(EditCompanyPageActivity.class, "腾讯云上传成功videoURL：" + videoUrl);
                String imgUrl = txPublishResult.coverURL;
                LogUtils.e(EditCompanyPageActivity.class, "腾讯云上传成功coverURL：" + imgUrl);
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                // A failed upload saves nothing, so no device path reaches the server.
                if (txPublishResult.retCode != 0) {
                    hideLoading();
                    ToastUtils.showShortCenterToast("视频上传失败，请重试！");
                    return;
                }
                processSave(txPublishResult.videoURL, txPublishResult.coverURL);
            }
        });
        TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();
        // 签名
        param.signature = signature;
        // 视频文件路径
        param.videoPath = videoPath;
        // 封面文件路径
        param.coverPath = videoCoverPath;
        publish.publishVideo(param);
    }

    /**
     * Callback from the rich editor when the user inserts a local image.
     */
    @Override
    public void upLoadImg(String imgPath) {
        upLoadRichEditImg(imgPath);
    }

    /**
     * Decodes the image, uploads it to OSS and passes the first returned URL to the rich editor;
     * an empty path or a decode failure uploads nothing.
     */
    private void upLoadRichEditImg(String filePath) {
        List<Bitmap> uploadList = new ArrayList<>();
        if (StringUtils.isNotEmpty(filePath)) {
            try {
                Bitmap bitmap = Bimp.revitionImageSize(filePath);
                uploadList.add(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (!ValidationUtil.isEmpty(uploadList)) {
                OSSUtil.uploadImgs(this, uploadList, new OSSUtil.OnImgsCompleteListener() {
                    @Override
                    public void imgsComplete(List<String> successUrls, List<String> failUrls) {
                        if (!ValidationUtil.isEmpty(failUrls)) {
                            hideLoading();
                            ToastUtils.showShortCenterToast(getString(R.string.img_upload_failed));
                            return;
                        }

                        if (successUrls.size() == uploadList.size()) {
                            RichEditorManager.instance.setImage(successUrls.get(0));
                        }
                    }
                });
            }
        }
    }
}
