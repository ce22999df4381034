/*
 * A reason text with a checked flag, for lists where reasons can be ticked.
 */
package org.zendeto.bsapp.ui.adapter.item;

/**
 * 可勾选的原因条目（举报原因、取消原因）
 */
public class InformResourceItem {

    private String reason;
    /**
     * False until setCheck is called.
     */
    private boolean check;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
