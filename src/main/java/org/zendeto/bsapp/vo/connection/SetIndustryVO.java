/*
 * Mutable holder pairing a head record's id and title with an industry string; every field has a
 * plain getter and setter with no checks, so null strings pass through as given.
 */
package org.zendeto.bsapp.vo.connection;

public class SetIndustryVO {
    
    private String headTitle;
    /**
     * Primitive long, so an id that was never set reads as 0 rather than null.
     */
    private long headId;
    private String industry;

    public String getHeadTitle() {
        return headTitle;
    }

    public void setHeadTitle(String headTitle) {
        this.headTitle = headTitle;
    }

    public long getHeadId() {
        return headId;
    }

    public void setHeadId(long headId) {
        this.headId = headId;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

}
