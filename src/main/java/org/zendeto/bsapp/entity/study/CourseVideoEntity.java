/*
 * Wraps a course ID together with its CourseVideoInfoEntity; the two are set independently, so
 * courseId need not match courseInfo's own courseId.
 */
package org.zendeto.bsapp.entity.study;

/**
 * 功能描述:分页课程实体类
 */
public class CourseVideoEntity {

    private String courseId; // 课程id
    private CourseVideoInfoEntity courseInfo; // 课程信息

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public CourseVideoInfoEntity getCourseInfo() {
        return courseInfo;
    }

    public void setCourseInfo(CourseVideoInfoEntity courseInfo) {
        this.courseInfo = courseInfo;
    }
}
