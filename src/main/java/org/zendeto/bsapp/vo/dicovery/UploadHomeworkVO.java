package org.zendeto.bsapp.vo.dicovery;

import java.util.List;

/**
 * 上传作业
 */
public class UploadHomeworkVO {

    private String entityId;
    private List<String> url;
    private String mark;

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public List<String> getUrl() {
        return url;
    }

    public void setUrl(List<String> url) {
        this.url = url;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }
}
