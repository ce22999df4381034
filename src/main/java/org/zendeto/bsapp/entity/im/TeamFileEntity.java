package org.zendeto.bsapp.entity.im;

import java.io.Serializable;

/**
 * 班级文件（grade/getClassFileList）
 * Serializable because TeamFileAdapter passes it to TeamFileDownloadActivity as an intent extra.
 */
public class TeamFileEntity implements Serializable {

    private String fileName; // 文件名
    private String fileUrl; // 文件地址
    private String fileSize; // 文件大小（展示用）
    private String createDate; // 上传时间

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
