package org.zendeto.bsapp.api;

import io.reactivex.Observable;

import java.util.HashMap;

import org.zendeto.bsapp.entity.common.PayEntity;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.exercise.DynamicInviteCardEntity;
import org.zendeto.bsapp.entity.exercise.ExerciseCollectEntity;
import org.zendeto.bsapp.entity.exercise.ExerciseDetailEntity;
import org.zendeto.bsapp.entity.exercise.ExerciseEntity;
import org.zendeto.bsapp.entity.exercise.ExerciseEvaluateEntity;
import org.zendeto.bsapp.entity.exercise.ExerciseSignDetailEntity;
import org.zendeto.bsapp.entity.exercise.MyExerciseEntity;
import org.zendeto.bsapp.entity.exercise.SignedListEntity;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 活动接口
 */

public interface ExerciseApi {
    //取消报名
    @GET("activity/cancleSignUp")
    Observable<ResultEntity> cancleSignUp(@Header("phoneToken") String phoneToken, @Query("activityId") String activityId,
                                          @Query("refundReason") String refundReason, @Query("fromErp") boolean fromErp);

    //评价活动
    @GET("activity/evaluate")
    Observable<ResultEntity<String>> exerciseEvaluate(@Header("phoneToken") String phoneToken, @Query("activityId") String activityId,
                                                      @Query("evaluationPoints") float evaluationPoints, @Query("evaluationRemarks") String evaluationRemarks,
                                                      @Query("fromErp") boolean fromErp);

    //查看活动评价
    @GET("activity/getEvaluate")
    Observable<ResultEntity<ExerciseEvaluateEntity>> getEvaluate(@Header("phoneToken") String phoneToken, @Query("evaluationId") String evaluationId);

    //获取活动详情
    @GET("activity/detail")
    Observable<ResultEntity<ExerciseDetailEntity>> getExerciseDetail(@Header("phoneToken") String phoneToken, @Query("fromErp") boolean fromErp,
                                                                     @Query("activityId") String activityId);

    //获取活动列表
    @GET("activity/list")
    Observable<ResultEntity<ExerciseEntity>> getExerciseList(@Header("phoneToken") String phoneToken, @Query("fromErp") boolean fromErp, @Query("erpType") String erpType,
                                                             @Query("currentPage") int currentPage);

    //获取群活动列表
    @GET("activity/listGroup")
    Observable<ResultEntity<ExerciseEntity>> getGroupExercise(@Header("phoneToken") String phoneToken,
                                                              @Query("activityType") String activityType,
                                                              @Query("groupId") String groupId, @Query("currentPage") int currentPage);

    //我的活动
    @GET("activity/my")
    Observable<ResultEntity<MyExerciseEntity>> getMyExercise(@Header("phoneToken") String phoneToken, @Query("fromErp") boolean fromErp,
                                                             @Query("currentPage") int currentPage);

    //查看推广海报 分享名片和活动通用
    @GET("promotePoster/shareinfo")
    Observable<ResultEntity<DynamicInviteCardEntity>> getPoster(@Header("phoneToken") String phoneToken,
                                                                @Query("activityId") String activityId, @Query("fromErp") boolean fromErp);

    //分享类型详情
    @GET("resourceCollect/getResourceCollect")
    Observable<ResultEntity<ExerciseCollectEntity>> getResourceCollect(@Header("phoneToken") String phoneToken, @Query("activityId") String activityId);

    //报名详情
    @GET("activity/signUpDetail")
    Observable<ResultEntity<ExerciseSignDetailEntity>> getSignUpDetail(@Header("phoneToken") String phoneToken,
                                                                       @Query("activitySignId") String activitySignId, @Query("activityId") String activityId, @Query("fromErp") boolean fromErp);

    //获取报名者列表(审批)
    @GET("activity/sign/list")
    Observable<ResultEntity<SignedListEntity>> getSignUpList(@Header("phoneToken") String phoneToken, @Query("activityId") String activityId,
                                                             @Query("fromErp") boolean fromErp, @Query("currentPage") int currentPage);

    //活动支付
    @GET("activity/wcappPay")
    Observable<ResultEntity<PayEntity>> pay(@Header("phoneToken") String phoneToken, @Query("activitySignId") String activitySignId,
                                            @Query("fromErp") boolean fromErp, @Query("activityId") String activityId);

    //保存分享类型
    @POST("resourceCollect/saveResourceCollect")
    Observable<ResultEntity> saveResourceCollect(@Header("phoneToken") String phoneToken, @Body ExerciseCollectEntity exerciseCollectEntity);

    //记录分享
    @GET("activity/shareRecord")
    Observable<ResultEntity> shareRecord(@Header("phoneToken") String phoneToken, @Query("activityId") String activityId);

    //签到
    @GET("activity/signin")
    Observable<ResultEntity> sign(@Header("phoneToken") String phoneToken, @Query("activityId") String activityId, @Query("signInDate") String signInDate, @Query("fromErp") boolean fromErp);

    //报名
    @POST("activity/signup")
    Observable<ResultEntity> signUp(@Header("phoneToken") String phoneToken, @Query("activityId") String activityId, @Query("fromErp") boolean fromErp,
                                    @Body HashMap<String, String> map, @Query("liveSignIn") boolean liveSignIn);

    //修改分享类型
    @POST("resourceCollect/updateResourceCollect")
    Observable<ResultEntity> updateResourceCollect(@Header("phoneToken") String phoneToken, @Body ExerciseCollectEntity exerciseCollectEntity);

    //检验信息是否完整
    @GET("activity/validateInfo")
    Observable<ResultEntity<String>> validateInfo(@Header("phoneToken") String phoneToken, @Query("activityId") String activityId, @Query("liveSignIn") boolean liveSignIn, @Query("fromErp") boolean fromErp);
}
