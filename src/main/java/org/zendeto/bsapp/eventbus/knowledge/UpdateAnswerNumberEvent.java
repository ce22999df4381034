/*
 * Holds one int total, set in the constructor; with no setter, getTotal returns it unchanged.
 */
package org.zendeto.bsapp.eventbus.knowledge;

/**
 * 刷新问题详情页中全部，有用答案数量
 */

public class UpdateAnswerNumberEvent {
    private int mTotal = 0;

    public UpdateAnswerNumberEvent(int total) {
        mTotal = total;
    }

    public int getTotal() {
        return mTotal;
    }
}
