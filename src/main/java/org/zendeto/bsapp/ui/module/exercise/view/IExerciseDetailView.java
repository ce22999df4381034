package org.zendeto.bsapp.ui.module.exercise.view;

import java.util.List;

import org.zendeto.bsapp.entity.exercise.DynamicInviteCardEntity;
import org.zendeto.bsapp.entity.exercise.ExerciseDetailEntity;
import org.zendeto.bsapp.entity.exercise.SignedListEntity;
import org.zendeto.bsapp.ui.module.base.view.IBaseView;

/**
 * 双商互动详情View接口
 */
public interface IExerciseDetailView extends IBaseView {

    /**
     * 设置活动详情
     * @param exerciseDetail
     */
    void setExerciseDetail(ExerciseDetailEntity exerciseDetail);

    /**
     * 报名结果
     * @param success 报名成功
     * @param errorMsg
     */
    void setSignUpResult(boolean success, String errorMsg);

    /**
     * 设置海报信息
     * @param poster
     */
    void setPoster(DynamicInviteCardEntity poster);

    /**
     * 设置已报名列表
     */
    void setSignList(List<SignedListEntity> signList);

    /**
     * 设置取消报名备注
     * @param remarks
     */
    void setCancleSignReasons(List<String> remarks);

    /**
     * 取消报名成功回调
     */
    void cancleSignUpSuccessful();

    /**
     * 签到成功
     * @param errorMsg
     */
    void signSuccessful(String errorMsg);

}
