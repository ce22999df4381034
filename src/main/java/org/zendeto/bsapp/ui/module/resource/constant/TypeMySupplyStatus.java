/*
 * Maps a resource's own status label and its matching code to one of four int states.
 */
package org.zendeto.bsapp.ui.module.resource.constant;

/**
 * @description: 我的供给 资源管理类别
 */
public class TypeMySupplyStatus {

    /**
     * The checks run in the order deleted, finished, abandoned, so a deleted resource with code
     * "1" still yields DELETE; any other or null input, for example "对接中" with "2", falls through
     * to COOPERATING.
     */
    public static int getMySupplyStatus(String resCreateAbutStatus, String resAbutStatus) {
        int status;
        if (CooperateConstant.RES_DELETE.equals(resCreateAbutStatus)) {
            //本人资源已删除
            status = DELETE;
        } else if (CooperateConstant.RES_COOPERATE_FINISH.equals(resCreateAbutStatus)) {
            //本人资源对接完成
            status = FINISH;
        } else if (CooperateConstant.NUMBER_ABANDON.equals(resAbutStatus)) {
            //本人资源已放弃
            status = ABANDON;
        } else {
            //本人资源对接中
            status = COOPERATING;
        }
        return status;
    }

    public static final int COOPERATING = 0;
    public static final int FINISH = 1;
    public static final int DELETE = 2;
    public static final int ABANDON = 3;
}
