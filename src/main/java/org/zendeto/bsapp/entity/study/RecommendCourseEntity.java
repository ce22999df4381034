/*
 * Wraps one CourseInfoEntity reference behind a getter and setter; it stays null until set.
 */
package org.zendeto.bsapp.entity.study;

/**
 * 精品课程实体
 *
 */

public class RecommendCourseEntity {

    private CourseInfoEntity courseInfo;

    public CourseInfoEntity getCourseInfo() {
        return courseInfo;
    }

    public void setCourseInfo(CourseInfoEntity courseInfo) {
        this.courseInfo = courseInfo;
    }

}
