/*
 * Carries one boolean flag, false until setFinishActivity is called, and read back through
 * isFinishActivity.
 */
package org.zendeto.bsapp.eventbus.resource;

/**
 * 刷新我的关注列表数据Event
 *
 */

public class RefreshHandListEvent {

    private boolean isFinishActivity;

    public boolean isFinishActivity() {
        return isFinishActivity;
    }

    public void setFinishActivity(boolean finishActivity) {
        isFinishActivity = finishActivity;
    }

}
