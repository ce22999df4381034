/*
 * Holds two double totals with getter and setter access, plus a local_isEmpty flag that is fixed
 * when the object is built.
 */
package org.zendeto.bsapp.entity.resource;

/**
 * 签单数entity
 */
public class CooperateStatEntity {

    /**
     * Has no setter, so only the one-argument constructor can make it true; toString leaves it
     * out.
     */
    private boolean local_isEmpty = false;

    // 签单数量
    private double operateCount;

    // 签单总额度
    private double detlAmount;

    /**
     * Leaves local_isEmpty false and both totals at 0.0.
     */
    public CooperateStatEntity() {
    }

    public CooperateStatEntity(boolean local_isEmpty) {

        this.local_isEmpty = local_isEmpty;
    }

    public boolean isLocal_isEmpty() {
        return local_isEmpty;
    }

    public double getOperateCount() {
        return operateCount;
    }

    public void setOperateCount(double operateCount) {
        this.operateCount = operateCount;
    }

    public double getDetlAmount() {
        return detlAmount;
    }

    public void setDetlAmount(double detlAmount) {
        this.detlAmount = detlAmount;
    }

    @Override
    public String toString() {
        return "CooperateStatEntity{" +
                "operateCount=" + operateCount +
                ", detlAmount=" + detlAmount +
                '}';
    }
}
