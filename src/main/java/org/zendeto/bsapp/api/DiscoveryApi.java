package org.zendeto.bsapp.api;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.LinkedHashMap;

import okhttp3.ResponseBody;

import org.zendeto.bsapp.entity.book.BookDetailEntity;
import org.zendeto.bsapp.entity.book.BookPayOrderEntity;
import org.zendeto.bsapp.entity.common.PayEntity;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.discovery.ApplyResGroupCallbackEntity;
import org.zendeto.bsapp.entity.discovery.ApplyResGroupResultEntity;
import org.zendeto.bsapp.entity.discovery.ApplyResGroupStatusEntity;
import org.zendeto.bsapp.entity.discovery.CourseEntity;
import org.zendeto.bsapp.entity.discovery.DealStatusEntity;
import org.zendeto.bsapp.entity.discovery.GradeEntity;
import org.zendeto.bsapp.entity.discovery.MyClassmateEntity;
import org.zendeto.bsapp.entity.discovery.NearbyCompanyEntity;
import org.zendeto.bsapp.entity.discovery.NearbyStudentEntity;
import org.zendeto.bsapp.entity.discovery.ResGroupLatestDealEntity;
import org.zendeto.bsapp.entity.discovery.ResGroupMemberEntity;
import org.zendeto.bsapp.entity.discovery.ResGroupMemberTeamEntity;
import org.zendeto.bsapp.entity.discovery.ResourceGroupDetailEntity;
import org.zendeto.bsapp.entity.discovery.ResourceGroupEntity;
import org.zendeto.bsapp.entity.discovery.UploadHomeworkEntity;
import org.zendeto.bsapp.entity.mine.AngelKingEntity;
import org.zendeto.bsapp.entity.mine.TradeLetterEntity;
import org.zendeto.bsapp.vo.book.BuyBookVO;
import org.zendeto.bsapp.vo.dicovery.ApplyGroupVO;
import org.zendeto.bsapp.vo.dicovery.CreateEvaluateVO;
import org.zendeto.bsapp.vo.dicovery.ResourceGroupVO;
import org.zendeto.bsapp.vo.dicovery.UploadHomeworkVO;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Every method here sends the phoneToken header. A null token is not rejected locally, because
 * Retrofit simply omits the header. Most calls are parsed into ResultEntity, and the raw form is
 * used when a response carries no typed payload. getContactInfoWithCode and groupSearch instead
 * return a raw ResponseBody: callers parse it themselves and must close it. getResGroupList is a
 * POST with only query parameters, so its request body is empty. Boolean query parameters
 * (isReceived, isShortTerm) go out as "true" or "false". isSatisfactory and isClassActive are
 * Strings, so callers supply the exact text form. getApplyDetailById and getFeeByApply parse into
 * the same ApplyResGroupResultEntity type. getEvaluateType uses LinkedHashMap, which keeps entries
 * in the order they are inserted while the response is read. Null String query values are dropped
 * from the URL, while int and boolean parameters are always sent.
 */
public interface DiscoveryApi {

    /**
     * 获得班级列表信息
     */
    @GET("grade/getClassesByMobile")
    Observable<ResultEntity<GradeEntity>> getGradeList(@Header("phoneToken") String phoneToken,
                                                       @Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    /**
     * 获得我的同学
     */
    @GET("grade/getStudentListByClassId")
    Observable<ResultEntity<MyClassmateEntity>> getStudentByClassId(@Header("phoneToken") String phoneToken,
                                                                    @Query("classId") String classId, @Query("currentPage") int currentPage);

    /**
     * 打开同学信息页面获取同学信息
     */
    @GET("grade/getContactInfoWithCode")
    Observable<ResponseBody> getContactInfoWithCode(@Header("phoneToken") String phoneToken, @Query("mobile") String mobile);

    /**
     * 获得附近的同学
     */
    @GET("grade/getNearbyStudents")
    Observable<ResultEntity<NearbyStudentEntity>> getNearbyStudents(@Header("phoneToken") String phoneToken,
                                                                    @Query("latitude") double latitude, @Query("longitude") double longitude,
                                                                    @Query("currentPage") int currentPage);

    /**
     * 获得附近的企业（调用方传入资源组id，为空时不限资源组）
     */
    @GET("contact/getNearbyCompany")
    Observable<ResultEntity<NearbyCompanyEntity>> getNearbyCompany(@Header("phoneToken") String phoneToken,
                                                                   @Query("latitude") double latitude, @Query("longitude") double longitude,
                                                                   @Query("groupId") String groupId, @Query("currentPage") int currentPage);

    /**
     * 获得地图上附近的企业（调用方传入资源组id，为空时不限资源组）
     */
    @GET("contact/getNearbyDetailCompany")
    Observable<ResultEntity<NearbyCompanyEntity>> getNearbyDetailCompany(@Header("phoneToken") String phoneToken,
                                                                         @Query("longitude") double longitude, @Query("latitude") double latitude,
                                                                         @Query("groupId") String groupId);

    /**
     * 获得课程信息
     */
    @GET("grade/getCourses")
    Observable<ResultEntity<CourseEntity>> getCourseByGrade(@Header("phoneToken") String phoneToken,
                                                            @Query("classId") String classId, @Query("courseDay") String courseDay,
                                                            @Query("isClassActive") String isClassActive, @Query("currentPage") int currentPage,
                                                            @Query("pageSize") int pageSize);

    /**
     * 保存用户信息
     */
    @POST("grade/fillStudentInfo")
    Observable<ResultEntity> saveStudentInfo(@Header("phoneToken") String phoneToken, @Query("classId") String classId, @Body HashMap<String, String> student);

    /**
     * 删除，放弃抢单任务接口
     */
    @GET("group/give_up_visit_task")
    Observable<ResultEntity> giveUpTask(@Header("phoneToken") String phoneToken, @Query("angelKingId") String angelKingId);

    /**
     * 获得沟通任务
     */
    @GET("group/visit_the_task")
    Observable<ResultEntity<AngelKingEntity>> visitTask(@Header("phoneToken") String phoneToken, @Query("groupId") String groupId
            , @Query("isReceived") boolean isReceive, @Query("currentPage") int currentPage);

    /**
     * 发布回传
     */
    @POST("group/saveTradeLetter")
    Observable<ResultEntity> saveTradeLetter(@Header("phoneToken") String phoneToken, @Query("angelKingId") String angelKingId,
                                             @Body TradeLetterEntity postback);

    /**
     * 记录成交统计信息
     */
    @GET("group/deal_stat")
    Observable<ResultEntity<DealStatusEntity>> dealStat(@Header("phoneToken") String phoneToken, @Query("groupId") String groupId);

    /**
     * 获得最新成交信息
     */
    @GET("group/latestDeal")
    Observable<ResultEntity<ResGroupLatestDealEntity>> latestDeal(@Header("phoneToken") String phoneToken,
                                                                  @Query("groupId") String groupId, @Query("dataLimit") int dataLimit);

    /**
     * 按联系人获得成交统计信息
     */
    @GET("group/deal_stat_by_contact")
    Observable<ResultEntity<DealStatusEntity>> dealStatByContact(@Header("phoneToken") String phoneToken, @Query("groupId") String groupId);

    /**
     * 获得我的收信
     */
    @GET("group/get_my_received_letter_list")
    Observable<ResultEntity<TradeLetterEntity>> getMineReceivedLetterList(@Header("phoneToken") String phoneToken,
                                                                          @Query("currentPage") int currentPage,
                                                                          @Query("letterType") String letterType, @Query("groupId") String groupId);

    /**
     * 获得他的收信
     */
    @GET("group/getLetterRecordList")
    Observable<ResultEntity<TradeLetterEntity>> getLetterRecordList(@Header("phoneToken") String phoneToken,
                                                                    @Query("currentPage") int currentPage, @Query("letterType") String letterType,
                                                                    @Query("groupId") String groupId);

    /**
     * 通过群组，进行搜索
     */
    @GET("group/groupSearch")
    Observable<ResponseBody> groupSearch(@Header("phoneToken") String phoneToken, @Query("groupId") String groupId, @Query("keyword") String keyword,
                                         @Query("searchType") String searchType, @Query("currentPage") int currentPage);

    /**
     * 获得线上群组列表
     */
    @POST("group/groupVOList")
    Observable<ResultEntity<ResourceGroupEntity>> getResGroupList(@Header("phoneToken") String phoneToken,
                                                                  @Query("type") String type, @Query("groupName") String groupName,
                                                                  @Query("currentPage") int currentPage);

    /**
     * 获得群组详情
     */
    @GET("group/getGroupFoundDetails")
    Observable<ResultEntity<ResourceGroupDetailEntity>> getResGroupDetail(@Header("phoneToken") String phoneToken, @Query("groupId") String groupId);

    /**
     * 放弃申请了资源群接口
     */
    @GET("group/giveUpJoinGroupApply")
    Observable<ResultEntity> abandonApply(@Header("phoneToken") String phoneToken, @Query("applyId") String applyId);

    /**
     * 获得经销商申请信息
     */
    @GET("group/getApplyDetailsById")
    Observable<ResultEntity<ApplyResGroupResultEntity>> getApplyDetailById(@Header("phoneToken") String phoneToken, @Query("applyId") String applyId);

    /**
     * 获得该联系人对应群组的所有申请
     */
    @GET("group/getApplyBefore")
    Observable<ResultEntity<ApplyResGroupStatusEntity>> getApplyGroupStatus(@Header("phoneToken") String phoneToken);

    /**
     * 申报资源群
     */
    @POST("group/enrollmentApplication")
    Observable<ResultEntity<ApplyResGroupCallbackEntity>> applyResGroup(@Header("phoneToken") String phoneToken
            , @Body ApplyGroupVO applyGroupVO);

    /**
     * Fetches the member ranking for one group. A null selectName or strWhere is omitted from the
     * query string, so the server receives no such filter. currentPage, being an int, is always
     * sent. The result type differs from getEcosphereMemberList's, even though both take groupId,
     * strWhere and currentPage.
     */
    @GET("group/getMemberRankingByGroupId")
    Observable<ResultEntity<ResGroupMemberTeamEntity>> getMemberRank(@Header("phoneToken") String phoneToken, @Query("selectName") String selectName
            , @Query("groupId") String groupId, @Query("strWhere") String strWhere, @Query("currentPage") int currentPage);

    /**
     * 获得线上成员列表
     */
    @GET("group/getEcosphereMemberList")
    Observable<ResultEntity<ResGroupMemberEntity>> getEcosphereMemberList(@Header("phoneToken") String phoneToken, @Query("groupId") String groupId
            , @Query("strWhere") String strWhere, @Query("currentPage") int currentPage);

    /**
     * 拿到缴费
     */
    @GET("group/wcappPay")
    Observable<ResultEntity<PayEntity>> payApplyGroup(@Header("phoneToken") String phoneToken, @Query("applyId") String applyId);

    /**
     * 获得申请对应的费用信息
     */
    @GET("group/getFeeByApply")
    Observable<ResultEntity<ApplyResGroupResultEntity>> getFeeByApply(@Header("phoneToken") String phoneToken, @Query("applyId") String applyId);

    /**
     * description: 创建评价
     */
    @POST("grade/createEvaluation")
    Observable<ResultEntity<String>> createEvaluate(@Header("phoneToken") String phoneToken, @Query("isShortTerm") boolean isShortTerm, @Body CreateEvaluateVO createEvaluateVO);

    /**
     * description: 获取对老师评级列表
     */
    @GET("grade/getEvaluationLabel")
    Observable<ResultEntity<String>> getEvaluateLabel(@Header("phoneToken") String phoneToken, @Query("isSatisfactory") String satisfactory);

    /**
     * description: 查询联系人所有评价类别
     */
    @GET("grade/getEvaluationType")
    Observable<ResultEntity<LinkedHashMap<String, String>>> getEvaluateType(@Header("phoneToken") String phoneToken);

    /**
     * description: 上课签到
     */
    @GET("grade/contactSign")
    Observable<ResultEntity<String>> courseSign(@Header("phoneToken") String phoneToken, @Query("classId") String classId, @Query("signDate") String signDate, @Query("isShortTerm") boolean isShortTerm);

    /**
     * description: 获取我的课程
     */
    @GET("grade/getCoursesByPhone")
    Observable<ResultEntity<CourseEntity>> getCoursesByPhone(@Header("phoneToken") String phoneToken, @Query("isTimeHorizon") String isTimeHorizon);

    /**
     * description: 判断是否签到
     */
    @GET("grade/checkShortTermSign")
    Observable<ResultEntity<String>> checkShortTermSign(@Header("phoneToken") String phoneToken, @Query("classId") String classId, @Query("signDate") String signDate);

    /**
     * description:上传作业列表
     */
    @POST("grade/createHomeWork")
    Observable<ResultEntity> uploadHomework(@Header("phoneToken") String phoneToken, @Body UploadHomeworkVO uploadHomeworkVO);

    /**
     * description:查看作业详情
     */
    @GET("grade/getHomeWork")
    Observable<ResultEntity<UploadHomeworkEntity>> getHomeworkDetail(@Header("phoneToken") String phoneToken, @Query("entityId") String entityId);

    /**
     * description: 购买图书
     */
    @POST("book/preparePay")
    Observable<ResultEntity<PayEntity>> buyBook(@Header("phoneToken") String phoneToken, @Body BuyBookVO buyBookVO);

    /**
     * description: 获取图书详情
     */
    @GET("book/getInfo")
    Observable<ResultEntity<BookDetailEntity>> getBookDetail(@Header("phoneToken") String phoneToken, @Query("code") String code);

    /**
     * description: 获取零散图书全部订单
     */
    @GET("book/getBookPay")
    Observable<ResultEntity<BookPayOrderEntity>> getBookOrderInfo(@Header("phoneToken") String phoneToken, @Query("payCode") String payCode);

    /**
     * description: 获得线上资源组
     */
    @GET("group/getApplicationGroupList")
    Observable<ResultEntity<ResourceGroupVO>> getAllResGroupList(@Header("phoneToken") String phoneToken);

}
