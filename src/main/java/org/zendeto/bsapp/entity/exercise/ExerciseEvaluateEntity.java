/*
 * Holds one evaluation: the id it belongs to, a float score and a remark, with plain accessors and
 * no checks. Unlike the detail entities beside it, it does not implement Serializable.
 */
package org.zendeto.bsapp.entity.exercise;

public class ExerciseEvaluateEntity {

    //评价对应的id
    private String evaluationId;
    //评价分数
    private float evaluationPoints;
    //评价备注
    private String evaluationRemarks;

    public String getEvaluationId() {
        return evaluationId;
    }

    public void setEvaluationId(String evaluationId) {
        this.evaluationId = evaluationId;
    }

    /**
     * A primitive float that reads 0.0 until set; no range is enforced.
     */
    public float getEvaluationPoints() {
        return evaluationPoints;
    }

    public void setEvaluationPoints(float evaluationPoints) {
        this.evaluationPoints = evaluationPoints;
    }

    public String getEvaluationRemarks() {
        return evaluationRemarks;
    }

    public void setEvaluationRemarks(String evaluationRemarks) {
        this.evaluationRemarks = evaluationRemarks;
    }
}
