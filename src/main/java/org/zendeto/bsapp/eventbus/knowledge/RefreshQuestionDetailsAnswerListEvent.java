/*
 * Fieldless event whose no-argument constructor does nothing; the class itself is the signal.
 */
package org.zendeto.bsapp.eventbus.knowledge;

/**
 * 刷新问题详情页界面数据Event
 *
 */

public class RefreshQuestionDetailsAnswerListEvent {

    public RefreshQuestionDetailsAnswerListEvent() {
    }
}
