/*
 * Event raised when a course section is chosen, carrying its video file id along with the section
 * and chapter ids so that receivers can locate it in the outline.
 */
package org.zendeto.bsapp.eventbus.study;

/**
 * 选择课程视频事件
 */
public class CourseVideoEvent {

    private String fileId;
    private String sectionId;
    private String chapterId;

    public CourseVideoEvent(String fileId, String sectionId, String chapterId) {
        this.fileId = fileId;
        this.sectionId = sectionId;
        this.chapterId = chapterId;
    }

    public String getFileId() {
        return fileId;
    }

    public String getSectionId() {
        return sectionId;
    }

    public String getChapterId() {
        return chapterId;
    }
}
