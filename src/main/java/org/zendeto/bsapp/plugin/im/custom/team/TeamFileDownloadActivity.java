/*
 * Lets the user download one team file and open it once it is on disk. initViews reads the file
 * entity and id from the intent, picks a type icon and builds the target path under the download
 * folder. It labels the button "open" or "download" according to checkFileHasDownload. The button
 * either opens the local copy or calls download, which asks for storage permission and starts a
 * FileDownloader task. mFileDownloadListener drives the progress views, and on completion it
 * records the download in the database so later checks find it.
 */
package org.zendeto.bsapp.plugin.im.custom.team;

import android.Manifest;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.ValueCallback;

import java.io.File;
import java.io.IOException;
import java.util.Collections;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.im.TeamFileEntity;
import org.zendeto.bsapp.greendao.FileDownloadInfoDao;
import org.zendeto.bsapp.ui.adapter.item.ImageItem;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.widget.CornerImageView;
import org.zendeto.bsapp.util.CameraUtil;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.util.filedownload.DownloadInfoConstants;
import org.zendeto.bsapp.util.filedownload.FileDown;
import org.zendeto.bsapp.util.filedownload.FileDownloadInfo;
import org.zendeto.bsapp.util.filedownload.FileUtils;
import org.zendeto.bsapp.util.permission.PermissionUtils;

public class TeamFileDownloadActivity extends BaseToolbarActivity {

    @BindView(R.id.iv_cover)
    CornerImageView mIvCover;
    @BindView(R.id.tv_file_name)
    TextView mTvFileName;
    @BindView(R.id.tv_progress)
    TextView mTvProgress;
    @BindView(R.id.tv_start_download)
    Button mTvStartDownload;
    @BindView(R.id.cl_progress)
    ConstraintLayout mClProgress;
    @BindView(R.id.iv_pause)
    ImageView mIvPause;
    @BindView(R.id.pb_progress)
    ProgressBar mPbProgress;

    /**
     * Folder for this id's files: the download root plus the "grade_id" value. Both paths are set
     * to null if the file name would leave the root.
     */
    private String parentFolderPath;
    private String absoluteFileName;
    /**
     * Only ever null or "download_pause"; it makes the pause icon alternate between pausing and
     * restarting.
     */
    private String downloadStatus;

    private TeamFileEntity mTeamFileEntity;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle(getString(R.string.file_download));
        setLeftMenu(R.drawable.common_back, new OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                finish();
            }
        });
    }

    /**
     * One shared listener serves every task this screen starts. pause() uses it to find the
     * running tasks.
     */
    FileDownloadListener mFileDownloadListener = new FileDownloadListener() {
        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            mTvStartDownload.setVisibility(View.GONE);
            mClProgress.setVisibility(View.VISIBLE);
            LogUtils.e(TeamFileDownloadActivity.class, "开始下载");
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            LogUtils.e(TeamFileDownloadActivity.class, "进度："+soFarBytes);
            // Percentage of bytes received. For 512 of 2048 bytes, 2048 * 0.01 = 20.48 and 512 /
            // 20.48 = 25, so the bar shows 25.
            int precent = (int)((double)soFarBytes / ((double)totalBytes * 0.01));
            if(mPbProgress != null){
                mPbProgress.setProgress(precent);
            }
            if(mTvProgress !=null){
                mTvProgress.setText(StringUtils.getPrintSize(soFarBytes) + " / " + StringUtils.getPrintSize(totalBytes));
            }
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            // On success the button turns into "open file" and the bar is set to 100, whatever the
            // last progress callback reported.
            if(mClProgress!=null){
                mClProgress.setVisibility(View.GONE);
            }
            if(mTvStartDownload != null){
                mTvStartDownload.setVisibility(View.VISIBLE);
                mTvStartDownload.setText(getString(R.string.open_file));
            }
            if(mPbProgress != null){
                mPbProgress.setProgress(100);
            }
            // The views are updated even without a task, but without one there is nothing to
            // record.
            if(task == null){
                return;
            }
            // checkFileHasDownload later looks for this URL-keyed row. Without it, a file already
            // on disk would still be offered for download.
            FileDownloadInfo fileDownloadInfo = new FileDownloadInfo();
            fileDownloadInfo.setUrl(task.getUrl());
            fileDownloadInfo.setFileName(task.getFilename());
            fileDownloadInfo.setTotalSize(task.getSmallFileTotalBytes());
            fileDownloadInfo.setCurrentProgress(task.getSmallFileSoFarBytes());
            saveInfoToDb(fileDownloadInfo);
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            // A failure hides the progress panel and restores the start label so the user can try
            // again. No database row is written.
            LogUtils.e(TeamFileDownloadActivity.class, "下载失败：" + e);
            if(mClProgress!=null){
                mClProgress.setVisibility(View.GONE);
            }
            if(mTvStartDownload != null){
                mTvStartDownload.setVisibility(View.VISIBLE);
                mTvStartDownload.setText(getString(R.string.start_download));
            }
        }

        @Override

        protected void blockComplete(BaseDownloadTask task) {

        }

        @Override
        protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {

        }

        @Override
        protected void retry(final BaseDownloadTask task, final Throwable ex, final int retryingTimes, final int soFarBytes) {

        }

        @Override
        protected void warn(BaseDownloadTask task) {
            // 在用相同的url重新下载还没有完成下载的task的时候会回调这个方法
        }
    };

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_team_file_download;
    }

    @Override
    protected void initViews() {
        // Without the entity nothing below runs, so the paths stay null and download() returns at
        // once.
        mTeamFileEntity = (TeamFileEntity) getIntent().getSerializableExtra("team_file_entity");
        String gradeId = getIntent().getStringExtra("grade_id");
        if (mTeamFileEntity != null) {
            mTvFileName.setText(mTeamFileEntity.getFileName());
            mTvProgress.setText(mTeamFileEntity.getFileSize());
            // The icon comes from the extension of the file URL, not of the display name. An empty
            // or unmapped extension gets the unknown-file icon.
            if (!ValidationUtil.isEmpty(FileUtils.getExtensionName(mTeamFileEntity.getFileUrl()))
                    && TeamFileConstants.FILE_MAP.get(FileUtils.getExtensionName(mTeamFileEntity.getFileUrl())) != null) {
                int imgResource = TeamFileConstants.FILE_MAP.get(FileUtils.getExtensionName(mTeamFileEntity.getFileUrl()));
                mIvCover.setImageResource(imgResource);
            } else {
                int unknownImgResource = R.drawable.team_file_unknow;
                mIvCover.setImageResource(unknownImgResource);
            }
            // The target path is root/id/displayName, for example root/42/notes.pdf.
            parentFolderPath = DownloadInfoConstants.FOLDER_PATH + File.separator +gradeId;
            absoluteFileName = parentFolderPath + File.separator +  mTeamFileEntity.getFileName();
            // A name such as "../x" would resolve outside the root. In that case both paths are
            // cleared, so the file can neither be opened nor downloaded.
            if (!isInsideFolder(DownloadInfoConstants.FOLDER_PATH, absoluteFileName)) {
                parentFolderPath = null;
                absoluteFileName = null;
            }
            if (checkFileHasDownload(mTeamFileEntity.getFileUrl(), absoluteFileName)) {
                mTvStartDownload.setText(getString(R.string.open_file));
            } else {
                mTvStartDownload.setText(getString(R.string.start_download));
            }
            FileDownloader.setup(this);
        }
    }

    @OnClick({R.id.iv_pause, R.id.tv_start_download})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_pause:
                // A second tap on the pause icon clears the flag and starts a new task with the
                // same URL and path.
                if("download_pause".equals(downloadStatus)){
                    downloadStatus = null;
                    download();
                }else{
                    if(mTeamFileEntity != null){
                        downloadStatus = "download_pause";
                        // This pauses every task attached to the shared listener. The paused
                        // callback is empty, so the progress panel stays visible.
                        FileDownloader.getImpl().pause(mFileDownloadListener);
                    }
                }
                break;
            case R.id.tv_start_download:
                if(mTeamFileEntity != null){
                    // Opening needs both the file on disk and a saved record for its URL.
                    // Otherwise the tap starts a download.
                    if(checkFileHasDownload(mTeamFileEntity.getFileUrl(), absoluteFileName)){
                        // Images go to the picture viewer as a one-item list starting at index 0.
                        // Any other file goes to QbSdk's file reader, whose result is only logged.
                        if(StringUtils.isImgUrl(absoluteFileName)){
                            ImageItem imageItem = new ImageItem();
                            imageItem.setImgUri(absoluteFileName);
                            CameraUtil.picMultiplePictures(this, 0, Collections.singletonList(imageItem));
                        }else{
                            QbSdk.openFileReader(this, absoluteFileName, null, new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String s) {
                                    LogUtils.e(TeamFileActivity.class, "onReceiveValue: " + s);
                                }
                            });
                        }
                    }else{
                        download();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns true only when url and fileName are non-empty, the file exists and at least one
     * FileDownloadInfo row has exactly this URL.
     */
    public boolean checkFileHasDownload(String url, String fileName){
        if (!StringUtils.isEmpty(url) && !StringUtils.isEmpty(fileName)) {
            boolean fileIsExist = FileUtils.isFileExist(fileName);
            if(fileIsExist && !ValidationUtil.isEmpty(FileDown.getFileDown().getDaoSession().getFileDownloadInfoDao().queryBuilder()
                    .where(FileDownloadInfoDao.Properties.Url.eq(url)).list())){
                return true;
            }else{
                return false;
            }
        } else {
            return false;
        }
    }

    protected void saveInfoToDb(FileDownloadInfo fileDownloadInfo) {
        FileDown.getFileDown().getDaoSession().getFileDownloadInfoDao().save(fileDownloadInfo);
    }

    /**
     * Both paths are made canonical, which resolves ".." and links, before they are compared. If
     * either cannot be resolved, the path counts as outside.
     */
    private static boolean isInsideFolder(String basePath, String path) {
        try {
            String base = new File(basePath).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            // A separator is added to the base so that a sibling folder does not match. With base
            // /a/files, /a/files/42/x.pdf is inside but /a/files2/x.pdf is not.
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    private void download() {
        // The path is empty when the entity was missing or the path check failed, so no request is
        // made.
        if (StringUtils.isEmpty(absoluteFileName)) {
            return;
        }
        // Storage read and write permissions are requested with code 800, and the task starts only
        // after they are granted.
        PermissionUtils.requestPermissions(this, 800, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                // The task writes straight to absoluteFileName and reports through the shared
                // mFileDownloadListener.
                FileDownloader.getImpl().create(mTeamFileEntity.getFileUrl())
                        .setPath(absoluteFileName)
                        .setListener(mFileDownloadListener).start();
            }

            @Override
            public void onPermissionDenied(String[] deniedPermissions, boolean alwaysDenied) {
                // Storage permission declined: the file is simply not downloaded.
            }
        });
    }
}
