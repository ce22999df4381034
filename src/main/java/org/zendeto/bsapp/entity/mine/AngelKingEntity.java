/*
 * Holds one AngelKing task record, read-only and Serializable, so the whole record can be written
 * out as one object.
 */
package org.zendeto.bsapp.entity.mine;

import java.io.Serializable;

/**
 * 天使王任务
 */
public class AngelKingEntity implements Serializable {

    private String angelKingId;
    /**
     * angelKingId and kingId are separate values, and nothing here links them or checks them
     * against the two names.
     */
    private String kingId;
    private String kingName;
    private String angelName;
    private String iconUrl;
    private String companyName;
    private String companyPosition;
    private String activityName;
    /**
     * The due date and status stay raw Strings; no parsing, comparison or status values are
     * defined here.
     */
    private String dueDate; // 截止日期
    private String status;

    public String getAngelKingId() {
        return angelKingId;
    }

    public String getKingId() {
        return kingId;
    }

    public String getKingName() {
        return kingName;
    }

    public String getAngelName() {
        return angelName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyPosition() {
        return companyPosition;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getDueDate() {
        return dueDate;
    }

    public String getStatus() {
        return status;
    }
}
