/*
 * Shows one knowledge-base file and lets the user download and open it. initViews reads the
 * knowledge id from the intent and asks the presenter for details and a history entry. The
 * presenter answers through setDetails: an "html" file is loaded into a WebView, and any other
 * file fills the zoomable image list and, when its price is zero or less, asks for the file URL.
 * setFileUrl picks a local path and sets the button label. The button then opens the local file or
 * starts a FileDownloader task, whose listener saves a download record when it finishes. The
 * fields absoluteFileName, parentFolderPath, mFileUrl and mKnowledgeFileEntity are shared by these
 * steps and only have values once the presenter callbacks have run.
 */
package org.zendeto.bsapp.ui.module.knowledge.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.ValueCallback;

import java.io.File;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.knowledge.KnowledgeFileEntity;
import org.zendeto.bsapp.greendao.FileDownloadInfoDao;
import org.zendeto.bsapp.network.PICImageLoader;
import org.zendeto.bsapp.plugin.im.custom.team.TeamFileActivity;
import org.zendeto.bsapp.ui.adapter.base.RevBaseAdapter_2;
import org.zendeto.bsapp.ui.adapter.base.RevBaseHolder;
import org.zendeto.bsapp.ui.adapter.item.ImageItem;
import org.zendeto.bsapp.ui.module.base.activity.BaseRvActivity;
import org.zendeto.bsapp.ui.module.knowledge.constant.KnowledgeConstant;
import org.zendeto.bsapp.ui.module.knowledge.presenter.KnowledgeFilePreviewPresenter;
import org.zendeto.bsapp.ui.module.knowledge.view.IKnowledgeFilePreviewView;
import org.zendeto.bsapp.ui.widget.ZoomView;
import org.zendeto.bsapp.ui.widget.dialog.ProgressDialog;
import org.zendeto.bsapp.util.AntiShakeUtils;
import org.zendeto.bsapp.util.CameraUtil;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ToastUtils;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.util.WebLoadUtil;
import org.zendeto.bsapp.util.filedownload.FileDown;
import org.zendeto.bsapp.util.filedownload.FileDownloadInfo;
import org.zendeto.bsapp.util.filedownload.FileUtils;
import org.zendeto.bsapp.util.permission.PermissionUtils;

/**
 * @describe 知识库文件预览
 */

public class KnowledgeFilePreviewActivity extends BaseRvActivity<KnowledgeFilePreviewPresenter>
        implements IKnowledgeFilePreviewView {


    /**
     * Button whose label switches between download and open_file; the same view is passed to the
     * anti-shake check in onDownload.
     */
    @BindView(R.id.tv_download)
    TextView tv_download;
    @BindView(R.id.wv_detail)
    WebView wv_detail;
    @BindView(R.id.zoom_view)
    ZoomView zoom_view;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;

    /**
     * Read from the "knowledgeId" extra written by start.
     */
    private String mKnowledgeId;
    private RevBaseAdapter_2 mAdapter;
    private ProgressDialog mProgressDialog;

    /**
     * Stays null until setFileUrl runs, which never happens for paid files; onDownload then finds
     * no local copy, and download returns early on the empty URL.
     */
    private String mFileUrl;
    /**
     * Local target path, rewritten by setFileUrl, checkFileHasDownload and rename; download writes
     * to whatever value it holds at that moment.
     */
    private String absoluteFileName;
    private String parentFolderPath;
    /**
     * Set by setDetails; while it is null, the not-downloaded branch of onDownload does nothing.
     */
    private KnowledgeFileEntity mKnowledgeFileEntity;

    @Override
    protected KnowledgeFilePreviewPresenter createPresenter() {
        return new KnowledgeFilePreviewPresenter(this);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle("查看");
        setLeftMenu(R.drawable.common_back, this::finish);
    }

    /**
     * The extra key must match the one initViews reads.
     */
    public static void start(Context context, String knowledgeId) {
        Intent intent = new Intent(context, KnowledgeFilePreviewActivity.class);
        intent.putExtra("knowledgeId", knowledgeId);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Must run before download calls FileDownloader.getImpl().create.
        FileDownloader.setup(this); //初始化文件下载器

        mKnowledgeId = getIntent().getStringExtra("knowledgeId");
        zoom_view.isEnableGestureZoom(true);
        //绑定recyclerview
        zoom_view.setRecyclerView(mRvList);
        // Tags the button with the R.id.last_click_time id value before any click reaches
        // AntiShakeUtils.isInvalidClick.
        tv_download.setTag(R.id.last_click_time);

        // The details come back through setDetails, which may in turn trigger getFileUrl and then
        // setFileUrl.
        mPresenter.getDetails(mKnowledgeId);
        mPresenter.addHistory(mKnowledgeId);
    }

    @Override
    protected RecyclerView.Adapter setAdapter() {

        // Starts with null data and is filled by setDetails with image URL strings; each item's
        // root view is cast to ImageView and the string is loaded into it.
        mAdapter = new RevBaseAdapter_2<String, RevBaseHolder>(this, null, R.layout.item_imageview) {

            @Override
            public void onBind(RevBaseHolder holder, String data, int position) {


                PICImageLoader.displayImage(KnowledgeFilePreviewActivity.this, data, ((ImageView) holder.itemView));
            }


            @Override
            protected RevBaseHolder getHolder(View v) {
                return new RevBaseHolder(v);
            }

        };

        return mAdapter;
    }

    /**
     * Left empty; the list is filled from setDetails instead.
     */
    @Override
    protected void getDataList() {

    }

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_knowledge_file_preview;
    }

    /**
     * 检测当前文件是否已经下载到本地
     *
     * @param url：下载文件的url地址
     * @param name：下载文件的命名地址
     */
    public boolean checkFileHasDownload(String url, String name) {
        //判断路径是否为空
        if (StringUtils.isEmpty(url) || StringUtils.isEmpty(name)) {
            // An empty URL or name returns false without touching absoluteFileName.
            return false;
        }
        //判断当前url是否已有下载记录
        List<FileDownloadInfo> list = FileDown.getFileDown().getDaoSession().getFileDownloadInfoDao().queryBuilder().where(FileDownloadInfoDao.Properties.Url.eq(url)).list();
        // A record for this URL means an earlier download; the path is rebuilt from
        // parentFolderPath and the stored file name, and the result is true only if that file
        // still exists. If the file is gone, absoluteFileName still points at the stored name, so
        // a new download goes back to that path.
        if (!ValidationUtil.isEmpty(list)) {
            absoluteFileName = parentFolderPath + File.separator + list.get(0).getFileName();
            if (FileUtils.isFileExist(absoluteFileName)) {
                return true;
            }
            return false;
        }
        // With no record, only the file-name part of the given path is kept, rename moves
        // absoluteFileName to a free name, and the result is false.
        String fileNameNew = FileUtils.getFileNameFromPath(name);
        rename(fileNameNew);
        return false;
    }

    /**
     * 文件重命名
     *
     * @param fileName
     */
    private void rename(String fileName) {
        //判断下载文件db数据集中是否有和当前文件相同的命名
        List<FileDownloadInfo> list = FileDown.getFileDown().getDaoSession().getFileDownloadInfoDao().queryBuilder().where(FileDownloadInfoDao.Properties.FileName.eq(fileName)).list();
        // A name already used by another record is advanced with renameFile2Next and checked
        // again, so the recursion ends only on a name found neither in the database nor on disk.
        if (!ValidationUtil.isEmpty(list)) {
            //对当前文件进行重命名
            fileName = FileUtils.renameFile2Next(fileName);
            rename(fileName);
            return;
        }
        absoluteFileName = parentFolderPath + File.separator + fileName;
        // Catches files on disk that have no database record.
        if (FileUtils.isFileExist(absoluteFileName)) {
            //同样对当前文件进行重命名
            fileName = FileUtils.renameFile2Next(fileName);
            rename(fileName);
            return;
        }
        // Final free name; this is the path download will write to.
        absoluteFileName = parentFolderPath + File.separator + fileName;
    }

    @OnClick(R.id.tv_download)
    public void onDownload() {
        //防止重复点击
        if (AntiShakeUtils.isInvalidClick(tv_download))
            return;

        // A local copy is opened directly. Image paths go to the picture viewer as a one-item list
        // starting at index 0, and other files go to the QbSdk file reader, whose callback only
        // logs.
        if (checkFileHasDownload(mFileUrl, absoluteFileName)) {
            if (StringUtils.isImgUrl(absoluteFileName)) {
                //本地路径可以用Uri来解析
                ImageItem mImageItem = new ImageItem();
                mImageItem.setImgUri(absoluteFileName);
                CameraUtil.picMultiplePictures(this, 0, Arrays.asList(mImageItem));
            } else {
                QbSdk.openFileReader(this, absoluteFileName, null, new ValueCallback<String>() {

                    @Override
                    public void onReceiveValue(String s) {
                        LogUtils.e(TeamFileActivity.class, "onReceiveValue: " + s);
                    }
                });
            }
        } else {
            // For a missing local copy, the price decides. A price of "0" parses to 0.0 and starts
            // the download, while "9.9" shows the cannot-download toast.
            if (mKnowledgeFileEntity != null) {
                //付费文件不能下载
                if (new BigDecimal(mKnowledgeFileEntity.getPrice()).doubleValue() > 0) {
                    ToastUtils.showShortCenterToast(getString(R.string.cannot_download_please_update));
                } else {
                    download(mFileUrl);
                }
            }


        }
    }

    //下载进度回调
    FileDownloadListener mFileDownloadListener = new FileDownloadListener() {

        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            // The dialog is created lazily on the first pending call and reused for later
            // downloads; show and the "downloading" text run only when it is not already visible.
            if (mProgressDialog == null) {
                mProgressDialog = new ProgressDialog(KnowledgeFilePreviewActivity.this);
            }
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
                mProgressDialog.setContentText("正在下载...");
            }
        }

        @Override
        protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {

        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            // Percentage from byte counts, for example 512 of 2048 bytes gives 512 / 20.48 = 25.
            int progress = (int) (soFarBytes / (totalBytes * 0.01));

            if (mProgressDialog != null) {
                mProgressDialog.setProgress(progress);
            }

        }

        @Override
        protected void blockComplete(BaseDownloadTask task) {

        }

        @Override
        protected void retry(final BaseDownloadTask task, final Throwable ex, final int retryingTimes, final int soFarBytes) {

        }

        /**
         * 任务完成后消除进度条
         * 同时更新到db表中
         *
         * @param task
         */
        @Override
        protected void completed(BaseDownloadTask task) {
            // On success the dialog closes and the button switches to open_file; tv_download is
            // checked because unbinding sets it to null.
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            if (tv_download != null){
                tv_download.setText(getString(R.string.open_file));
            }

            if (task != null) {
                // Storing the URL and file name lets checkFileHasDownload find this copy on later
                // visits.
                FileDownloadInfo mFileDownloadInfo = new FileDownloadInfo();
                mFileDownloadInfo.setUrl(task.getUrl());
                mFileDownloadInfo.setFileName(task.getFilename());
                mFileDownloadInfo.setTotalSize(task.getSmallFileTotalBytes());
                mFileDownloadInfo.setCurrentProgress(task.getSmallFileSoFarBytes());
                saveInfoToDb(mFileDownloadInfo);
            }
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            // No record is saved on failure, so the next check still reports the file as not
            // downloaded.
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            ToastUtils.showShortCenterToast("下载失败");
        }

        @Override
        protected void warn(BaseDownloadTask task) {

        }

    };


    /**
     * 添加单个下载到表
     *
     * @param mFileDownloadInfo
     */
    protected void saveInfoToDb(FileDownloadInfo mFileDownloadInfo) {
        // greenDAO save inserts or updates depending on whether the entity already carries a key.
        FileDown.getFileDown().getDaoSession().getFileDownloadInfoDao().save(mFileDownloadInfo);
    }

    /**
     * 取文件流并写入本地
     */
    private void download(final String url) {
        // Returns early when the URL is empty, as for paid files.
        if (StringUtils.isEmpty(url)) {
            return;
        }
        // 创建下载任务，设置保存路径
        PermissionUtils.requestPermissions(this, 800, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                // 注意：path路径必须要设置到文件级别
                FileDownloader.getImpl().create(url).setPath(absoluteFileName).setForceReDownload(true).setListener(mFileDownloadListener).start();
            }

            @Override
            public void onPermissionDenied(String[] deniedPermissions, boolean alwaysDenied) {
                // Storage access declined: the file is simply not downloaded.
            }
        });
    }

    @Override
    public void setDetails(KnowledgeFileEntity knowledgeFileEntity) {
        mKnowledgeFileEntity = knowledgeFileEntity;

        // An "html" file hides the zoom view and loads the first image-list entry as a URL into
        // the WebView; ll_bottom is not made visible here, so no download button appears.
        if ("html".equals(knowledgeFileEntity.getFileModel().getFileFormat())) {
            //html页面是h5格式
            zoom_view.setVisibility(View.GONE);
            wv_detail.setVisibility(View.VISIBLE);
            if (!ValidationUtil.isEmpty(knowledgeFileEntity.getImageList())) {
                WebLoadUtil.loadUrl4Static(wv_detail, knowledgeFileEntity.getImageList().get(0));
            }
        } else {
            ll_bottom.setVisibility(View.VISIBLE);
            // Other formats show the bottom bar and the page images, and request the file URL only
            // when the price is zero or less.
            mAdapter.setData(knowledgeFileEntity.getImageList());

            if (new BigDecimal(this.mKnowledgeFileEntity.getPrice()).doubleValue() <= 0) {
                mPresenter.getFileUrl(this.mKnowledgeFileEntity.getKnowledgeId());
            }
        }

    }

    @Override
    public void setFileUrl(String fileUrl) {
        mFileUrl = fileUrl;
        // Must run after setDetails because it reads the entity. For example, theme "Guide" and
        // format "pdf" give "Guide.pdf" inside the knowledge folder, and checkFileHasDownload may
        // then swap that for a recorded or free name.
        String fileName = mKnowledgeFileEntity.getTheme() + "." + mKnowledgeFileEntity.getFileModel().getFileFormat();
        parentFolderPath = KnowledgeConstant.getknowledgeFolder(this);
        absoluteFileName = parentFolderPath + File.separator + fileName;

        //先判断当前文件是否已经下载
        if (checkFileHasDownload(fileUrl, absoluteFileName)){
            // The label only reflects the check; onDownload runs the same check again at click
            // time.
            tv_download.setText(getString(R.string.open_file));
        }else {
            tv_download.setText(getString(R.string.download));
        }
    }
}
