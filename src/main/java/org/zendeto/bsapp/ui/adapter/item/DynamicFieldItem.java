/*
 * Describes one dynamically built form field as a mutable bean that a screen fills in and reads
 * back. Each of the four field-setting constructors fills a different subset of fields: plain
 * display text, an image list, or a field name with required and length settings. Every other
 * field keeps its Java default (null, false or 0) until its setter runs. Input flows back through
 * submitData, which is typed Object so any value can be stored. Two nested maps, secondMap and
 * thirdMap, carry extra per-field data, and toString dumps every field for logging.
 */
package org.zendeto.bsapp.ui.adapter.item;

import java.util.HashMap;
import java.util.List;

public class DynamicFieldItem {

    /**
     * Defaults to false, so a new item counts as shown until setNotShow(true) is called.
     */
    private boolean isNotShow;
    private String fieldName;
    private String type;
    private String title;
    private boolean isEditable;
    private boolean isRequired;
    /**
     * Both length limits default to 0 and are stored as given; nothing checks that minLenth is not
     * above maxLength or that either is non-negative.
     */
    private int maxLength;
    private int minLenth;
    private String defaultData;
    private String showData;
    private List<ImageItem> imgs;
    private List<String> chooseData;
    private String editHint;
    /**
     * Typed Object, so any value can be stored here and readers must cast it to the type the
     * writer used.
     */
    private Object submitData;
    /**
     * Maps a string key to a list of strings; stays null until setSecondMap is called.
     */
    private HashMap<String, List<String>> secondMap;
    /**
     * Three levels deep: string key, then string key, then string key to an Object value. The
     * getter hands back this same map reference, so changes made through it are visible in this
     * item.
     */
    private HashMap<String, HashMap<String, HashMap<String, Object>>> thirdMap;

    public boolean isNotShow() {
        return isNotShow;
    }

    public void setNotShow(boolean notShow) {
        isNotShow = notShow;
    }

    public String getEditHint() {
        return editHint;
    }

    public void setEditHint(String editHint) {
        this.editHint = editHint;
    }

    public HashMap<String, HashMap<String, HashMap<String, Object>>> getThirdMap() {
        return thirdMap;
    }

    public void setThirdMap(HashMap<String, HashMap<String, HashMap<String, Object>>> thirdMap) {
        this.thirdMap = thirdMap;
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

    public HashMap<String, List<String>> getSecondMap() {
        return secondMap;
    }

    public void setSecondMap(HashMap<String, List<String>> secondMap) {
        this.secondMap = secondMap;
    }

    /**
     * Leaves every field at its default, for callers that fill the item through setters.
     */
    public DynamicFieldItem() {

    }

    /**
     * Sets only type, title, editability and showData; fieldName stays null and the flags and
     * limits stay false or 0.
     */
    public DynamicFieldItem(String type, String title, boolean isEditable, String showData) {
        this.type = type;
        this.title = title;
        this.isEditable = isEditable;
        this.showData = showData;
    }

    /**
     * Stores the given list reference itself, so later changes to that list show up through
     * getImgs.
     */
    public DynamicFieldItem(String type, String title, boolean isEditable, List<ImageItem> imgs) {
        this.type = type;
        this.title = title;
        this.isEditable = isEditable;
        this.imgs = imgs;
    }

    /**
     * Sets fieldName, the required flag and maxLength; minLenth stays 0 and showData, imgs and the
     * maps stay null.
     */
    public DynamicFieldItem(String type, String fieldName, String title, boolean isEditable, boolean isRequired, int maxLength) {
        this.type = type;
        this.fieldName = fieldName;
        this.title = title;
        this.isEditable = isEditable;
        this.isRequired = isRequired;
        this.maxLength = maxLength;
    }

    /**
     * Takes no length argument, so maxLength keeps its default of 0 after this constructor runs.
     */
    public DynamicFieldItem(String type, String fieldName, String title, boolean isEditable, boolean isRequired) {
        this.type = type;
        this.fieldName = fieldName;
        this.title = title;
        this.isEditable = isEditable;
        this.isRequired = isRequired;
        this.maxLength = maxLength;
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

    public List<ImageItem> getImgs() {
        return imgs;
    }

    public void setImgs(List<ImageItem> imgs) {
        this.imgs = imgs;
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

    /**
     * Nested values print through their own toString, so each ImageItem in imgs shows its path,
     * uri and add flag but not its bitmap.
     */
    @Override
    public String toString() {
        return "DynamicFieldItem{" +
                ", secondMap=" + secondMap +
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
                ", imgs=" + imgs +
                ", chooseData=" + chooseData +
                ", submitData=" + submitData +
                ", thirdMap=" + thirdMap +
                ", isNotShow=" + isNotShow +
                '}';
    }
}
