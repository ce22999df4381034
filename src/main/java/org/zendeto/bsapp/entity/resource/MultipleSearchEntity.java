/*
 * Groups the result lists of one combined search by category, with one List field per category and
 * a getter and setter for each. Every list is null until its setter runs, so callers must check
 * for null before iterating. Setters keep the caller's reference rather than copying it.
 */
package org.zendeto.bsapp.entity.resource;

import java.util.List;

/**
 *集合搜索
 */
public class MultipleSearchEntity {

    //联系人检索
    private List<MultipleSearchContactEntity> contact;

    //人脉能量检索
    private List<MultipleSearchAbilityEntity> contact_ability;

    /**
     * Uses the same element type as contact, yet the two are independent references: filling one
     * leaves the other null or unchanged.
     */
    private List<MultipleSearchContactEntity> resource;

    //动态检索
    private List<MultipleSearchDynamicEntity> dynamic;

    //商学院课程检索
    private List<MultipleSearchCourseEntity> course;

    //商学院文档检索
    private List<MultipleSearchFileEntity> file;

    //问答检索
    private List<MultipleSearchQuestionEntity> question;


    /**
     * The class does not implement Serializable, unlike MultipleSearchQuestionEntity, so an
     * instance cannot itself be written with Java serialization.
     */
    public List<MultipleSearchCourseEntity> getCourse() {
        return course;
    }

    public void setCourse(List<MultipleSearchCourseEntity> course) {
        this.course = course;
    }

    public List<MultipleSearchFileEntity> getFile() {
        return file;
    }

    public void setFile(List<MultipleSearchFileEntity> file) {
        this.file = file;
    }

    public List<MultipleSearchQuestionEntity> getQuestion() {
        return question;
    }

    public void setQuestion(List<MultipleSearchQuestionEntity> question) {
        this.question = question;
    }

    public List<MultipleSearchContactEntity> getResource() {
        return resource;
    }

    public void setResource(List<MultipleSearchContactEntity> resource) {
        this.resource = resource;
    }

    /**
     * The underscore carries into the accessor names, so under JavaBeans naming this property is
     * called contact_ability.
     */
    public List<MultipleSearchAbilityEntity> getContact_ability() {
        return contact_ability;
    }

    public void setContact_ability(List<MultipleSearchAbilityEntity> contact_ability) {
        this.contact_ability = contact_ability;
    }

    public List<MultipleSearchDynamicEntity> getDynamic() {
        return dynamic;
    }

    public void setDynamic(List<MultipleSearchDynamicEntity> dynamic) {
        this.dynamic = dynamic;
    }

    public List<MultipleSearchContactEntity> getContact() {
        return contact;
    }

    public void setContact(List<MultipleSearchContactEntity> contact) {
        this.contact = contact;
    }
}
