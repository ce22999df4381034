package org.zendeto.bsapp.api;

import io.reactivex.Observable;

import java.util.HashMap;

import org.zendeto.bsapp.entity.agreement.TrainingAgreementEntity;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.mine.AssistantEntity;
import org.zendeto.bsapp.entity.mine.CompanyPageEntity;
import org.zendeto.bsapp.entity.mine.EnterpriseAuthEntity;
import org.zendeto.bsapp.entity.mine.ExerciseShareRecordEntity;
import org.zendeto.bsapp.entity.mine.ExperEntity;
import org.zendeto.bsapp.entity.mine.PointEntity;
import org.zendeto.bsapp.entity.mine.PosterShareRecordEntity;
import org.zendeto.bsapp.entity.mine.TouristLoginEntity;
import org.zendeto.bsapp.entity.mine.UserEntity;
import org.zendeto.bsapp.entity.mine.VisitorEntity;
import org.zendeto.bsapp.entity.mine.YearKeywordEntity;
import org.zendeto.bsapp.vo.mine.EditProductVO;
import org.zendeto.bsapp.vo.mine.EditUserVO;
import org.zendeto.bsapp.vo.mine.EnterpriseAuthVO;
import org.zendeto.bsapp.vo.mine.UploadPosterVO;
import org.zendeto.bsapp.vo.mine.VerificationCodeVO;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 用户相关接口
 */

public interface UserApi {
    /**
     * 登录
     */
    @POST("contact/login")
    Observable<ResultEntity<UserEntity>> login(@Body HashMap<String, String> params);

    /**
     * 退出
     */
    @GET("contact/logout")
    Observable<ResultEntity<TouristLoginEntity>> logout(@Header("phoneToken") String token);

    /**
     * 获取用户信息
     *
     */
    @GET("contact/currentContact")
    Observable<ResultEntity<UserEntity>> currentUser(@Header("phoneToken") String phoneToken);

    /**
     * 更新用户信息
     *
     */
    @GET("contact/refreshCurrentContact")
    Observable<ResultEntity<UserEntity>> refreshUser(@Header("phoneToken") String phoneToken);

    /**
     * 绑定助理
     *
     */
    @GET("contact/addAssistant")
    Observable<ResultEntity> addAssistant(@Header("phoneToken") String phoneToken, @Query("phone") String phone,
                                          @Query("verificationCode") String code, @Query("nickName") String nickName);

    /**
     * 解除绑定助理
     *
     */
    @GET("contact/relieveAssistant")
    Observable<ResultEntity> relieveAssistant(@Header("phoneToken") String phoneToken, @Query("phone") String phone);

    /**
     * 获取积分记录
     *
     */
    @GET("point/currentContactPoint")
    Observable<ResultEntity<PointEntity>> getCurrentPoint(@Header("phoneToken") String phoneToken,
                                                          @Query("currentPage")int currentPage);

    /**
     * 绑定实名认证
     *
     */
    @POST("contact/authentication")
    Observable<ResultEntity> submitEnterpriseAuth(@Header("phoneToken") String phoneToken, @Body EnterpriseAuthVO param);

    /**
     * 获取实名认证详情
     *
     */
    @GET("contact/getAuthenticationRecord")
    Observable<ResultEntity<EnterpriseAuthEntity>> getEnterpriseAuth(@Header("phoneToken") String phoneToken);

    // 获取活动分享记录
    @GET("visitLog/activityShareList")
    Observable<ResultEntity<ExerciseShareRecordEntity>> getActivityShareRecord(@Header("phoneToken") String phoneToken,
                                                                               @Query("currentPage")int currentPage);

    // 获取名片分享记录
    @GET("visitLog/visitLogsList")
    Observable<ResultEntity<PosterShareRecordEntity>> getPosterShareRecord(@Header("phoneToken") String phoneToken,
                                                                           @Query("entityType") String entityType,
                                                                           @Query("activityId") String activityId,
                                                                           @Query("currentPage")int currentPage);

    // 获取助理信息
    @GET("contact/getAssistant")
    Observable<ResultEntity<AssistantEntity>> getAssistant(@Header("phoneToken") String phoneToken);

    // 反馈
    @POST("feedBack/saveFeedBack")
    Observable<ResultEntity<String>> feedback(@Header("phoneToken") String phoneToken, @Query("content") String content);

    // 获取个人主页url
    @GET("contact/getShareUrl")
    Observable<ResultEntity<String>> getPersonalShareUrl(@Header("phoneToken") String phoneToken);

    // 获取通讯录信息详情（个人主页）
    @GET("contact/personalInfo")
    Observable<ResultEntity<UserEntity>> getPersonalInfo(@Header("phoneToken") String phoneToken, @Query("phone") String phone,
                                                          @Query("contactId") String contactId, @Query("visitType") String type,
                                                          @Query("isClassTeacher") boolean isClassTeacher);

    // 同业名片统计商品链接访问接口
    @GET("contact/statProQuantity")
    Observable<ResultEntity> recordClickProductLink(@Header("phoneToken") String phoneToken, @Query("contactId") String contactId);

    // 获取年度回顾关键词
    @GET("grade/signAnnualSummaryByMobile")
    Observable<ResultEntity<YearKeywordEntity>> getYearKeyword(@Header("phoneToken") String phoneToken);

    // 获取公司信息
    @GET("contact/getCompany")
    Observable<ResultEntity<CompanyPageEntity>> getCompany(@Header("phoneToken") String phoneToken, @Query("contactId") String contactId);

    // 修改公司介绍
    @POST("contact/updateCompany")
    Observable<ResultEntity> updateCompany(@Header("phoneToken") String phoneToken, @Query("contactId") String contactId,
                                           @Body CompanyPageEntity param);

    // 修改个人资料
    @POST("contact/edit")
    Observable<ResultEntity> editUser(@Header("phoneToken") String phoneToken, @Body EditUserVO params);

    // 发送手机验证码
    @POST("contact/verifyCode")
    Observable<ResultEntity<String>> sendVerifyCode(@Header("phoneToken") String phoneToken, @Body VerificationCodeVO params);

    /**
     * 分享到精彩
     */
    @POST("contact/saveResourceCard")
    Observable<ResultEntity> uploadPoster(@Header("phoneToken") String token, @Body UploadPosterVO param);

    /**
     * 上传到人脉宝个人简介
     */
    @POST("contact/editProduct")
    Observable<ResultEntity> uploadProduct(@Header("phoneToken") String token, @Body EditProductVO param);


    /**
     * 获取培训协议列表
     *
     */
    @GET("contact/getProtocolList")
    public Observable<ResultEntity<TrainingAgreementEntity>> getProtocolList(@Header("phoneToken") String phoneToken,
                                                                             @Query("currentPage")int currentPage);

    /**
     * 获取培训协议详情
     *
     */
    @GET("contact/getProtocolDetails")
    public Observable<ResultEntity<TrainingAgreementEntity>> getProtocolDetails(@Header("phoneToken") String phoneToken,
                                                                                @Query("protocolId") String protocolId);


    /**
     * 签署培训协议
     *
     */
    @GET("contact/signingProtocol")
    public Observable<ResultEntity> signingProtocol(@Header("phoneToken") String phoneToken,
                                                    @Query("protocolId") String protocolId,
                                                    @Query("signatureUrl") String signatureUrl);



    /**
     * 获取访客列表
     *
     */
    @GET("contact/visitorList")
    public Observable<ResultEntity<VisitorEntity>> getVisitorList(@Header("phoneToken") String phoneToken,
                                                                  @Query("visitorType")String visitorType,
                                                                  @Query("currentPage") int currentPage);



    /**
     * 获取体验记录报名列表
     *
     */
    @GET("exp/getExperienceList")
    public Observable<ResultEntity<ExperEntity>> getExperList(@Header("phoneToken") String phoneToken,
                                                              @Query("currentPage")int currentPage);


    /**
     * 根据账号获取用户信息
     *
     */
    @GET("contact/getContactByAccountId")
    public Observable<ResultEntity<UserEntity>> getContactByAccountId(@Header("phoneToken") String phoneToken,
                                                                      @Query("accountId") String accountId);
}
