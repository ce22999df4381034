/*
 * Carries one evaluation: free-text remarks, a relation id, a class date, an anonymity flag and a
 * list of scored items. All values are stored and returned as given, with no parsing or
 * validation.
 */
package org.zendeto.bsapp.vo.dicovery;

import java.util.List;

public class CreateEvaluateVO {
    private String evaluationRemarks;
    private String relationId;
    private String classDate;
    /**
     * Kept as a String rather than a boolean, so whatever flag text the caller sets is passed on
     * unchanged.
     */
    private String isAnonymous;
    /**
     * Named map but holds a list of item name and score pairs; it stays null until setMap is
     * called.
     */
    private List<EvaluateTypeVO> map ;

    public List<EvaluateTypeVO> getMap() {
        return map;
    }

    public void setMap(List<EvaluateTypeVO> map) {
        this.map = map;
    }

    public String getClassDate() {
        return classDate;
    }

    public void setClassDate(String classDate) {
        this.classDate = classDate;
    }

    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }


    public String getEvaluationRemarks() {
        return evaluationRemarks;
    }

    public void setEvaluationRemarks(String evaluationRemarks) {
        this.evaluationRemarks = evaluationRemarks;
    }

    public String getIsAnonymous() {
        return isAnonymous;
    }

    public void setIsAnonymous(String isAnonymous) {
        this.isAnonymous = isAnonymous;
    }


    /**
     * Static nested class, so item entries can be built without an enclosing CreateEvaluateVO.
     */
    public static class EvaluateTypeVO {
        private String itemName;
        /**
         * Float score that defaults to 0.0 when unset.
         */
        private float itemPoint;

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public float getItemPoint() {
            return itemPoint;
        }

        public void setItemPoint(float itemPoint) {
            this.itemPoint = itemPoint;
        }
    }
}
