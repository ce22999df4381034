/*
 * Pairs one label name with the list of courses shown under it; the two-argument constructor
 * stores the given list itself, not a copy, so later changes to that list show through getCourses.
 */
package org.zendeto.bsapp.entity.study;

import java.util.List;

/**
 * 功能描述:课程列表实体
 */
public class CourseListEntity {

    private String labelName; // 标签名
    private List<CourseInfoEntity> courses; // 课程信息

    public CourseListEntity(String labelName, List<CourseInfoEntity> courses) {
        this.labelName = labelName;
        this.courses = courses;
    }

    public CourseListEntity() {

    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public List<CourseInfoEntity> getCourses() {
        return courses;
    }

    public void setCourses(List<CourseInfoEntity> courses) {
        this.courses = courses;
    }

}
