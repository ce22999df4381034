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

    public String getFileUrl() {
        return fileUrl;
    }

    public String getFileSize() {
        return fileSize;
    }

    public String getCreateDate() {
        return createDate;
    }
}
