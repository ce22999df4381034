package org.zendeto.bsapp.entity.common;

/**
 * 版本信息实体
 */
public class VersionInfoEntity {

    private String appVersion; // 版本号
    private String appDesc; // 更新说明
    private String appUrl; // 下载地址
    private String appState; // 更新状态，大于9强制更新

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getAppDesc() {
        return appDesc;
    }

    public void setAppDesc(String appDesc) {
        this.appDesc = appDesc;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public String getAppState() {
        return appState;
    }

    public void setAppState(String appState) {
        this.appState = appState;
    }
}
