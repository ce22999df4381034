/*
 * Holds one evaluation entry as a mutable bean: a float point alongside two strings,
 * evaluateFieldName and evaluateField, each read and written through its own getter and setter
 * with no checks.
 */
package org.zendeto.bsapp.ui.adapter.item;

public class CourseEvaluateItem {

    /**
     * Stays 0.0f until setPoint is called, and no range is enforced on it.
     */
    private float point;
    private String evaluateFieldName;

    private String evaluateField;

    public String getEvaluateField() {
        return evaluateField;
    }

    public void setEvaluateField(String evaluateField) {
        this.evaluateField = evaluateField;
    }

    public String getEvaluateFieldName() {
        return evaluateFieldName;
    }

    public void setEvaluateFieldName(String evaluateFieldName) {
        this.evaluateFieldName = evaluateFieldName;
    }

    public float getPoint() {
        return point;
    }

    public void setPoint(float point) {
        this.point = point;
    }

}
