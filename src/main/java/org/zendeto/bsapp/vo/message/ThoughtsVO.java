/*
 * Holds a note tied to a course: the entity id and type it belongs to, a course plan id and the
 * note text. Each field has a setter only.
 */
package org.zendeto.bsapp.vo.message;

/**
 * 课程感想
 */
public class ThoughtsVO {

    private String entityId;
    private String entityType;
    private String coursePlanId;
    private String notes;

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public void setEntityType(String entityType) {
        this.entityType = entityType;
    }

    public void setCoursePlanId(String coursePlanId) {
        this.coursePlanId = coursePlanId;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }
}
