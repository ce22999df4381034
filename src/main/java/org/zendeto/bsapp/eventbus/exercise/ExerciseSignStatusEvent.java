/*
 * Carries one sign status string, null until setSignStatus runs; no validation is applied.
 */
package org.zendeto.bsapp.eventbus.exercise;

/**
 * 刷新签到信息EventBus
 *
 */

public class ExerciseSignStatusEvent {
    private String signStatus;

    public String getSignStatus() {
        return signStatus;
    }

    public void setSignStatus(String signStatus) {
        this.signStatus = signStatus;
    }
}
