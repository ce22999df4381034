/*
 * One scheduled class session for a student. It covers course and class identifiers, names,
 * lecturer and date, sign-in and evaluation flags, homework flags, and the linked questionnaires.
 * The class and its nested questionnaire type are both Serializable, so a whole entry,
 * questionnaire list included, can be passed as a Serializable extra.
 */
package org.zendeto.bsapp.entity.discovery;

import java.io.Serializable;
import java.util.List;

/**
 * 班级课程
 */
public class CourseEntity implements Serializable {

    private String classId; // 班级ID
    private String courseId;
    private String coursePlanId; // 排课ID
    private String courseName;
    private String gradeName; // 班级名称
    private String gradeCode; // 班级编号
    private String classLecturer; // 讲师
    private String classDate; // 上课日期
    /**
     * A boolean named with an is prefix. The getter therefore becomes isIsContactSign, while JSON
     * parsing still matches the key isContactSign through the field name.
     */
    private boolean isContactSign; // 是否已签到
    private boolean isContactEvaluation; // 是否已评价
    /**
     * Unlike the two boolean flags above, these three are strings, so callers compare text values.
     */
    private String isEvaluate;
    private String hasHomeWork;
    private String hasUpdateHomeWork;
    private List<IvstListEntity> ivstList; // 课程问卷

    public String getClassId() {
        return classId;
    }

    /**
     * Only classId, the names, the code, the lecturer and the date have setters. Course and plan
     * ids, flags and questionnaires stay as loaded.
     */
    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getCoursePlanId() {
        return coursePlanId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getGradeCode() {
        return gradeCode;
    }

    public void setGradeCode(String gradeCode) {
        this.gradeCode = gradeCode;
    }

    public String getClassLecturer() {
        return classLecturer;
    }

    public void setClassLecturer(String classLecturer) {
        this.classLecturer = classLecturer;
    }

    public String getClassDate() {
        return classDate;
    }

    public void setClassDate(String classDate) {
        this.classDate = classDate;
    }

    public boolean isIsContactSign() {
        return isContactSign;
    }

    public boolean isIsContactEvaluation() {
        return isContactEvaluation;
    }

    public String getIsEvaluate() {
        return isEvaluate;
    }

    public String getHasHomeWork() {
        return hasHomeWork;
    }

    public String getHasUpdateHomeWork() {
        return hasUpdateHomeWork;
    }

    public List<IvstListEntity> getIvstList() {
        return ivstList;
    }

    /**
     * 问卷
     */
    public static class IvstListEntity implements Serializable {

        /**
         * Label and address of one questionnaire, both read-only.
         */
        private String tag;
        private String url;

        public String getTag() {
            return tag;
        }

        public String getUrl() {
            return url;
        }
    }
}
