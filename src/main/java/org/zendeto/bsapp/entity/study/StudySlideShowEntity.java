/*
 * Holds nine properties of one slide as a plain bean: an id, a cover URL, a name, a status, a link
 * type and target, a sort order and two time values. Every accessor reads or writes its field
 * directly, with no checks or conversion, so any value, null included, passes through unchanged.
 */
package org.zendeto.bsapp.entity.study;

/**
 * 学堂页轮播图实体
 *
 */
public class StudySlideShowEntity {

    private String slideShowId;
    private String slideCoverUrl;
    private String slideName;
    private String slideStatus;
    /**
     * Link type is a free string; nothing here limits it to a fixed set of values.
     */
    private String slideLinkType;
    private String slideLinkUrl;
    /**
     * Boxed Integer, so an unset sort order reads back as null rather than 0, and unboxing it
     * without a check throws.
     */
    private Integer slideSort;
    /**
     * Both time fields are kept as raw strings; nothing here parses or compares them.
     */
    private String slideSaleTime;
    private String slideUnsaleTime;

    public String getSlideShowId() {
        return slideShowId;
    }

    public void setSlideShowId(String slideShowId) {
        this.slideShowId = slideShowId;
    }

    public String getSlideCoverUrl() {
        return slideCoverUrl;
    }

    public void setSlideCoverUrl(String slideCoverUrl) {
        this.slideCoverUrl = slideCoverUrl;
    }

    public String getSlideName() {
        return slideName;
    }

    public void setSlideName(String slideName) {
        this.slideName = slideName;
    }

    public String getSlideStatus() {
        return slideStatus;
    }

    public void setSlideStatus(String slideStatus) {
        this.slideStatus = slideStatus;
    }

    public String getSlideLinkType() {
        return slideLinkType;
    }

    public void setSlideLinkType(String slideLinkType) {
        this.slideLinkType = slideLinkType;
    }

    public String getSlideLinkUrl() {
        return slideLinkUrl;
    }

    public void setSlideLinkUrl(String slideLinkUrl) {
        this.slideLinkUrl = slideLinkUrl;
    }

    public Integer getSlideSort() {
        return slideSort;
    }

    public void setSlideSort(Integer slideSort) {
        this.slideSort = slideSort;
    }

    public String getSlideSaleTime() {
        return slideSaleTime;
    }

    public void setSlideSaleTime(String slideSaleTime) {
        this.slideSaleTime = slideSaleTime;
    }

    public String getSlideUnsaleTime() {
        return slideUnsaleTime;
    }

    public void setSlideUnsaleTime(String slideUnsaleTime) {
        this.slideUnsaleTime = slideUnsaleTime;
    }
}
