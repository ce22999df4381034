/*
 * Read-only update information: version, notes, download address, and an update state kept as a
 * string.
 */
package org.zendeto.bsapp.entity.common;

/**
 * 版本信息实体
 */
public class VersionInfoEntity {

    private String appVersion; // 版本号
    private String appDesc; // 更新说明
    private String appUrl; // 下载地址
    /**
     * Stored as text, so the greater-than-9 check needs a numeric parse first.
     */
    private String appState; // 更新状态，大于9强制更新

    public String getAppVersion() {
        return appVersion;
    }

    public String getAppDesc() {
        return appDesc;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public String getAppState() {
        return appState;
    }
}
