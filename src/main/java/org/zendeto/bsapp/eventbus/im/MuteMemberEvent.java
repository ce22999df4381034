package org.zendeto.bsapp.eventbus.im;

/**
 * 群成员禁言状态改变
 * Posted only after the IM server confirmed the change.
 */
public class MuteMemberEvent {

    private String accountId; // 被禁言/解禁的成员
    private boolean isMute; // true 禁言，false 解除禁言

    public MuteMemberEvent(String accountId, boolean isMute) {
        this.accountId = accountId;
        this.isMute = isMute;
    }

    public boolean isMute() {
        return isMute;
    }
}
