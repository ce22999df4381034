/*
 * Wraps a single image URL so that image lists hold objects that serialize along with their
 * Serializable parent.
 */
package org.zendeto.bsapp.entity.knowledge;

import java.io.Serializable;

/**
 * 问答图片
 */
public class IssueImageEntity implements Serializable {

    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
