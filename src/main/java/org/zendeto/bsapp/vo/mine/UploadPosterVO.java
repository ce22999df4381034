/*
 * Holds a home-page URL and a fontPlace value, both set only through setters. The same two fields
 * also exist in EditUserVO.
 */
package org.zendeto.bsapp.vo.mine;

/**
 * 分享到精彩
 */
public class UploadPosterVO {

    private String homePageUrl;
    private String fontPlace;

    public void setHomePageUrl(String homePageUrl) {
        this.homePageUrl = homePageUrl;
    }

    public void setFontPlace(String fontPlace) {
        this.fontPlace = fontPlace;
    }
}
