/*
 * Homework already uploaded: image addresses plus a remark, both read-only.
 */
package org.zendeto.bsapp.entity.discovery;

import java.util.List;

/**
 * 已上传的作业
 */
public class UploadHomeworkEntity {

    private List<String> urls; // 作业图片
    private String mark; // 备注

    public List<String> getUrls() {
        return urls;
    }

    public String getMark() {
        return mark;
    }
}
