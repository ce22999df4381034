/*
 * Event naming the video to play by default; the no-argument constructor leaves fileId null.
 */
package org.zendeto.bsapp.eventbus.study;

/**
 * 设置默认播放课程事件
 */
public class CoursePlayDefaultEvent {

    private String fileId;

    public CoursePlayDefaultEvent() {
    }

    public CoursePlayDefaultEvent(String fileId) {
        this.fileId = fileId;
    }
}
