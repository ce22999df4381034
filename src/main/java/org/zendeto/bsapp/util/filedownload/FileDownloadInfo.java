/*
 * Mutable holder for one download record, mapped to a greenDAO table. It can be built empty and
 * filled through setters, or built in one step from stored column values through the full
 * constructor.
 */
package org.zendeto.bsapp.util.filedownload;

/**
 * 已下载文件的记录（greenDAO实体，表FILE_DOWNLOAD_INFO，见FileDownloadInfoDao）
 */
public class FileDownloadInfo {

    /**
     * Boxed, so a record can exist with no id yet. The primitive long fields below cannot be null
     * and default to 0 instead.
     */
    private Long id;
    private String url;
    private long totalSize;
    private long currentProgress;
    private String fileName;
    /**
     * Kept as a plain String. Nothing in this class limits which values it may hold.
     */
    private String downloadStatus;

    /**
     * Leaves id, url, fileName and downloadStatus null and both long fields at 0.
     */
    public FileDownloadInfo() {
    }

    /**
     * 参数顺序与FileDownloadInfoDao.readEntity读取的列顺序一致
     */
    public FileDownloadInfo(Long id, String url, long totalSize, long currentProgress, String fileName,
                            String downloadStatus) {
        this.id = id;
        this.url = url;
        this.totalSize = totalSize;
        this.currentProgress = currentProgress;
        this.fileName = fileName;
        this.downloadStatus = downloadStatus;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public long getCurrentProgress() {
        return currentProgress;
    }

    public void setCurrentProgress(long currentProgress) {
        this.currentProgress = currentProgress;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(String downloadStatus) {
        this.downloadStatus = downloadStatus;
    }
}
