/*
 * Holds a homework upload: the entity it belongs to, a list of URLs and a mark.
 */
package org.zendeto.bsapp.vo.dicovery;

import java.util.List;

/**
 * 上传作业
 */
public class UploadHomeworkVO {

    private String entityId;
    /**
     * The caller's list reference is stored as given, so later changes to that list show through
     * here.
     */
    private List<String> url;
    private String mark;

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public void setUrl(List<String> url) {
        this.url = url;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }
}
