/*
 * Gathers a post to publish: text content, an int type code, and optional pictures, link, video,
 * cover and video size. It has only setters. Fields left unset stay null, and the type reads 0
 * when not set.
 */
package org.zendeto.bsapp.vo.dynamic;

import java.util.List;

/**
 * 发布动态
 */
public class PublishDynamicVO {

    private String content;
    /**
     * The meaning of each type code is not defined in this class; an unset value reads 0.
     */
    private int dynamicType; // 动态类型
    /**
     * The list reference is stored as passed, not copied.
     */
    private List<String> dynamicPicList;
    private String dynamicUrl;
    private String dynamicVideo;
    private String dynamicCover;
    /**
     * Width and height are kept as Strings, so nothing checks here that they are numbers.
     */
    private String videoWidth;
    private String videoHeight;

    public void setContent(String content) {
        this.content = content;
    }

    public void setDynamicType(int dynamicType) {
        this.dynamicType = dynamicType;
    }

    public void setDynamicPicList(List<String> dynamicPicList) {
        this.dynamicPicList = dynamicPicList;
    }

    public void setDynamicUrl(String dynamicUrl) {
        this.dynamicUrl = dynamicUrl;
    }

    public void setDynamicVideo(String dynamicVideo) {
        this.dynamicVideo = dynamicVideo;
    }

    public void setDynamicCover(String dynamicCover) {
        this.dynamicCover = dynamicCover;
    }

    public void setVideoWidth(String videoWidth) {
        this.videoWidth = videoWidth;
    }

    public void setVideoHeight(String videoHeight) {
        this.videoHeight = videoHeight;
    }
}
