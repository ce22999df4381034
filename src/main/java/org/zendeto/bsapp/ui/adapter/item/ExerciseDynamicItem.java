/*
 * Describes one field of a dynamic exercise form as a mutable bean, keyed to a group through
 * groupId. It carries the same field settings as the other dynamic field item (type, name, title,
 * editability, required flag, length limits, hint, default and shown text, choice list and
 * submitted value) but has no images or nested maps. The no-arg constructor leaves every field at
 * its default for setter-based filling. The four-argument constructor builds a display-only entry,
 * and toString lists every field for logging.
 */
package org.zendeto.bsapp.ui.adapter.item;

import java.util.List;

public class ExerciseDynamicItem {

    /**
     * A long that defaults to 0 until setGroupId is called; the class never checks it for a valid
     * value.
     */
    private long groupId;
    private String type;
    private String fieldName;
    private String title;
    private boolean isEditable;
    private boolean isRequired;
    /**
     * Both limits default to 0 and are stored unchecked, so a caller must set them before relying
     * on them as bounds.
     */
    private int maxLength;
    private int minLenth;

    private String editHint;
    private String defaultData;
    private String showData;
    /**
     * Stored by reference with no copy, and null until setChooseData is called.
     */
    private List<String> chooseData;
    /**
     * Typed Object, so the stored value can be any type and readers must cast it to match what was
     * set.
     */
    private Object submitData;

    public String getEditHint() {
        return editHint;
    }

    public void setEditHint(String editHint) {
        this.editHint = editHint;
    }

    public String getShowData() {
        return showData;
    }

    public void setShowData(String showData) {
        this.showData = showData;
    }

    public Object getSubmitData() {
        return submitData;
    }

    public void setSubmitData(Object submitData) {
        this.submitData = submitData;
    }

    /**
     * All fields keep Java defaults: null strings and list, false flags, 0 for the limits and
     * groupId.
     */
    public ExerciseDynamicItem() {

    }

    /**
     * Fills only type, title, editability and showData; fieldName, groupId and the limits stay at
     * their defaults.
     */
    public ExerciseDynamicItem(String type, String title, boolean isEditable, String showData) {
        this.type = type;
        this.title = title;
        this.isEditable = isEditable;
        this.showData = showData;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getDefaultData() {
        return defaultData;
    }

    public void setDefaultData(String defaultData) {
        this.defaultData = defaultData;
    }

    public List<String> getChooseData() {
        return chooseData;
    }

    public void setChooseData(List<String> chooseData) {
        this.chooseData = chooseData;
    }

    public boolean isEditable() {
        return isEditable;
    }

    public void setEditable(boolean editable) {
        isEditable = editable;
    }

    public boolean isRequired() {
        return isRequired;
    }

    public void setRequired(boolean required) {
        isRequired = required;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public int getMinLenth() {
        return minLenth;
    }

    public void setMinLenth(int minLenth) {
        this.minLenth = minLenth;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    /**
     * Wraps submitData in quotes and builds it through string concatenation, so a non-string value
     * prints through its own toString and null prints as the word null.
     */
    @Override
    public String toString() {
        return "ExerciseDynamicItem{" +
                "groupId=" + groupId +
                ", type='" + type + '\'' +
                ", fieldName='" + fieldName + '\'' +
                ", title='" + title + '\'' +
                ", isEditable=" + isEditable +
                ", isRequired=" + isRequired +
                ", editHint='" + editHint + '\'' +
                ", maxLength=" + maxLength +
                ", minLenth=" + minLenth +
                ", defaultData='" + defaultData + '\'' +
                ", showData='" + showData + '\'' +
                ", chooseData=" + chooseData +
                ", submitData='" + submitData + '\'' +
                '}';
    }
}
