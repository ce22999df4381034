/*
 * Holds one carousel slide record as ten private fields: nine Strings and one Integer. Each field
 * has a getter and setter that pass the value through unchanged, and a fresh instance has every
 * field null, including slideSort. Status, display type, the external-link flag and the sale and
 * unsale times are kept as raw text. Their meaning, and any time comparison, are left to the
 * calling code.
 */
package org.zendeto.bsapp.entity.common;

/**
 * 轮播图实体类
 */
public class SlideShowEntity {
    /**
     * 轮播图id
     */
    private String slideShowId;

    /**
     * 轮播图封面地址
     */
    private String slideCoverUrl;

    /**
     * 轮播图名称
     */
    private String slideName;

    /**
     * 轮播图状态
     */
    private String slideStatus;

    /**
     * 轮播图展示类型
     */
    private String slideShowType;

    /**
     * 是否是外部链接
     */
    private String isOuterUrl;

    /**
     * 轮播图链接地址
     */
    private String slideLinkUrl;

    /**
     * 排序
     */
    private Integer slideSort;

    /**
     * 上架时间
     */
    private String slideSaleTime;

    /**
     * 下架时间
     */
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

    public String getSlideShowType() {
        return slideShowType;
    }

    public void setSlideShowType(String slideShowType) {
        this.slideShowType = slideShowType;
    }

    /**
     * The external-link flag is a String, so callers compare its text rather than testing a
     * boolean.
     */
    public String getIsOuterUrl() {
        return isOuterUrl;
    }

    public void setIsOuterUrl(String isOuterUrl) {
        this.isOuterUrl = isOuterUrl;
    }

    public String getSlideLinkUrl() {
        return slideLinkUrl;
    }

    public void setSlideLinkUrl(String slideLinkUrl) {
        this.slideLinkUrl = slideLinkUrl;
    }

    /**
     * Returns an Integer that is null when unset. Unboxing it into an int, for example in a
     * comparator that sorts slides by this value, throws NullPointerException for such a slide.
     */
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
