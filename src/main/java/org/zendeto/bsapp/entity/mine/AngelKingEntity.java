package org.zendeto.bsapp.entity.mine;

import java.io.Serializable;

/**
 * 天使王任务
 */
public class AngelKingEntity implements Serializable {

    private String angelKingId;
    private String kingId;
    private String kingName;
    private String angelName;
    private String iconUrl;
    private String companyName;
    private String companyPosition;
    private String activityName;
    private String dueDate; // 截止日期
    private String status;

    public String getAngelKingId() {
        return angelKingId;
    }

    public void setAngelKingId(String angelKingId) {
        this.angelKingId = angelKingId;
    }

    public String getKingId() {
        return kingId;
    }

    public void setKingId(String kingId) {
        this.kingId = kingId;
    }

    public String getKingName() {
        return kingName;
    }

    public void setKingName(String kingName) {
        this.kingName = kingName;
    }

    public String getAngelName() {
        return angelName;
    }

    public void setAngelName(String angelName) {
        this.angelName = angelName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyPosition() {
        return companyPosition;
    }

    public void setCompanyPosition(String companyPosition) {
        this.companyPosition = companyPosition;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
