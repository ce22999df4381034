/*
 * Plain data holder for one row of the team mute list: team id, member account, nickname, avatar
 * address and whether the member is currently muted, exposed through getters and setters with no
 * other logic.
 */
package org.zendeto.bsapp.plugin.im.custom.team.adapter;

/**
 * 群成员禁言列表项
 */
public class TeamMuteItem {

    private String teamId; // 群id
    private String accountId; // 成员id
    private String name; // 成员昵称
    private String iconUrl; // 成员头像
    private boolean isMute; // 是否禁言中

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public boolean isMute() {
        return isMute;
    }

    public void setMute(boolean mute) {
        isMute = mute;
    }
}
