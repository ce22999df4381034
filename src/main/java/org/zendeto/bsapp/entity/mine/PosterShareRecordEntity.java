/*
 * Holds one visitor of a shared poster or activity (name, avatar, company, position and visit
 * time), all read-only.
 */
package org.zendeto.bsapp.entity.mine;

/**
 * 海报分享/活动分享的访客
 */
public class PosterShareRecordEntity {

    private String name;
    private String iconURL;
    private String companyName;
    private String companyPosition;
    /**
     * The visit time is stored as text and never parsed here.
     */
    private String createDate;

    public String getName() {
        return name;
    }

    public String getIconURL() {
        return iconURL;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyPosition() {
        return companyPosition;
    }

    public String getCreateDate() {
        return createDate;
    }
}
