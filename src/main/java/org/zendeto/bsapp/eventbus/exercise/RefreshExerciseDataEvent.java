/*
 * Event with no fields; only its class tells it apart from others.
 */
package org.zendeto.bsapp.eventbus.exercise;

/**
 * 软修页下拉刷新时刷新数据事件
 *
 */

public class RefreshExerciseDataEvent {

    public RefreshExerciseDataEvent() {
    }

}
