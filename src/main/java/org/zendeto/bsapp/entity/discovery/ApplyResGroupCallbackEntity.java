/*
 * Holds only the application id returned after submitting a membership application.
 */
package org.zendeto.bsapp.entity.discovery;

/**
 * 提交入会申请后的返回
 */
public class ApplyResGroupCallbackEntity {

    private String applyId; // 申请ID

    public String getApplyId() {
        return applyId;
    }
}
