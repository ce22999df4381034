/*
 * Holds nothing; only its type distinguishes it from other events.
 */
package org.zendeto.bsapp.eventbus.resource;

/**
 * 关闭软修页发送Event
 *
 */

public class ResGroupExerciseEmptyEvent {

    public ResGroupExerciseEmptyEvent() {
    }
}
