/*
 * Declares the endpoints for resource lists, the handover steps (invite, accept, abandon, finish),
 * cooperation stats, reports, search and sharing, each sending the token in the phoneToken header.
 * Request bodies come in three forms: typed VOs, a Map<String, String> for acceptHand, and a raw
 * Map for informContact. Most list calls return ResultEntity<BosumCircleEntity> or
 * ResultEntity<MySupplyEntity> and page with currentPage, while getSearchContact,
 * getUnSuccessfulCooperate and query return an unparsed ResponseBody. getResourceRecord is
 * overloaded by parameter list. (String, int, String) calls getResourceRecord and yields
 * MySupplyEntity, while (String, String) calls getFromContactsForResourceId and yields
 * ResOperateContactEntity.
 */
package org.zendeto.bsapp.api;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.resource.AcceptHandEntity;
import org.zendeto.bsapp.entity.resource.BosumCircleEntity;
import org.zendeto.bsapp.entity.resource.CooperateStatEntity;
import org.zendeto.bsapp.entity.resource.MyPublishEntity;
import org.zendeto.bsapp.entity.resource.MyPublishHandEntity;
import org.zendeto.bsapp.entity.resource.MySupplyEntity;
import org.zendeto.bsapp.entity.resource.PublishResourceEntity;
import org.zendeto.bsapp.entity.resource.ResOperateContactEntity;
import org.zendeto.bsapp.vo.resource.AbandonHandVO;
import org.zendeto.bsapp.vo.resource.FinishHandVO;
import org.zendeto.bsapp.vo.resource.InviteAbandonVO;
import org.zendeto.bsapp.vo.resource.PublishResourceVO;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 职能: 资源接口
 */

public interface ResourceApi {
    /**
     * 放弃接单
     *
     * @param phoneToken 口令
     * @param abandonVO  放弃信息
     */
    @POST("resource/giveUpResource")
    Observable<ResultEntity> abandonHand(@Header("phoneToken") String phoneToken, @Body AbandonHandVO abandonVO);

    //放弃邀请
    @POST("resource/inviteGiveButt")
    Observable<ResultEntity> abandonInvite(@Header("phoneToken") String phoneToken, @Body InviteAbandonVO inviteAbandonVO);

    //接单
    @POST("resource/acceptHand")
    Observable<ResultEntity<AcceptHandEntity>> acceptHand(@Header("phoneToken") String phoneToken, @Body Map<String, String> map);

    //收藏，接单，不合作
    @GET("resource/collect")
    Observable<ResultEntity> collectResource(@Header("phoneToken") String phoneToken, @Query("resourceId") String resourceId,
                                             @Query("resOperateStatus") String resOperateStatus);

    //表示想要合作
    @GET("resource/cooperate")
    Observable<ResultEntity> cooperateResource(@Header("phoneToken") String phoneToken, @Query("resourceId") String resourceId, @Query("resOperateReason") String resOperateReason);

    //删除
    @GET("resource/delete")
    Observable<ResultEntity> deleteResource(@Header("phoneToken") String phoneToken, @Query("resourceId") String resourceId);

    //完成接单
    @POST("resource/finishHand")
    Observable<ResultEntity> finishHand(@Header("phoneToken") String phoneToken, @Body FinishHandVO handDoneVO);

    //获取合作统计
    @GET("resource/operateDetl")
    Observable<ResultEntity<CooperateStatEntity>> getCooperateStat(@Header("phoneToken") String phoneToken, @Query("groupId") String groupId);

    //获取需求列表
    @GET("resource/resourceList")
    Observable<ResultEntity<BosumCircleEntity>> getDemandList(@Header("phoneToken") String phoneToken, @Query("currentPage") int currentPage);

    /**
     * This call lives under dynamic/ rather than resource/, yet it parses into the same
     * BosumCircleEntity wrapper as getDemandList, getSupplyList and getRecommendList. No pageSize
     * is sent, so currentPage is the only paging input the client controls. For example,
     * currentPage=2 sends recommendDynamic?currentPage=2.
     */
    @GET("dynamic/recommendDynamic")
    Observable<ResultEntity<BosumCircleEntity>> getDynamicList(@Header("phoneToken") String phoneToken, @Query("currentPage") int currentPage);

    //根据群查产品
    @GET("contact/getGroupProduct")
    Observable<ResultEntity<BosumCircleEntity>> getGroupProduct(@Header("phoneToken") String phoneToken, @Query("currentPage") int currentPage, @Query("groupId") String groupId);

    //收到的名片
    @GET("resource/myCollectList")
    Observable<ResultEntity<MySupplyEntity>> getMyCollect(@Header("phoneToken") String phoneToken, @Query("currentPage") int currentPage);

    //我的发布接手人列表
    @GET("resource/myResourceHandList")
    Observable<ResultEntity<MyPublishHandEntity>> getMyPublishHandList(@Header("phoneToken") String phoneToken, @Query("resourceId") String resourceId, @Query("currentPage") int currentPage);

    //我的重发
    @GET("resource/myRepublish")
    Observable<ResultEntity<MyPublishEntity>> getMyRepublishList(@Header("phoneToken") String phoneToken, @Query("currentPage") int currentPage);

    //收到推荐
    @GET("resource/mySupply")
    Observable<ResultEntity<MySupplyEntity>> getMySupplyList(@Header("phoneToken") String phoneToken, @Query("currentPage") int currentPage);

    //查看别人的名片
    @GET("resource/othersResources")
    Observable<ResultEntity<MySupplyEntity>> getOtherResourceList(@Header("phoneToken") String phoneToken, @Query("contactId") String contactId, @Query("currentPage") int currentPage);

    //获取资源推荐列表
    @GET("resource/recommendList")
    Observable<ResultEntity<BosumCircleEntity>> getRecommendList(@Header("phoneToken") String phoneToken, @Query("currentPage") int currentPage);

    //根据 群Id  查询相关动态
    @GET("resource/getResourceByGroupId")
    Observable<ResultEntity<BosumCircleEntity>> getResourceByGroupId(@Header("phoneToken") String phoneToken,
                                                                     @Query("currentPage") int currentPage, @Query("groupId") String groupId);

    //根据 群Id  查询相关合作
    @GET("resource/getResourceByGroupIdTo")
    Observable<ResultEntity<BosumCircleEntity>> getResourceByGroupIdTo(@Header("phoneToken") String phoneToken,
                                                                       @Query("currentPage") int currentPage, @Query("groupId") String groupId);

    //获取资源详情
    @GET("resource/getResourceById")
    Observable<ResultEntity<BosumCircleEntity>> getResourceDetail(@Header("phoneToken") String phoneToken, @Query("resourceId") String resourceId);

    //获取接手记录
    @GET("resource/getResourceRecord")
    Observable<ResultEntity<MySupplyEntity>> getResourceRecord(@Header("phoneToken") String phoneToken, @Query("currentPage") int currentPage, @Query("groupId") String groupId);

    //查看资源请求总人数
    @GET("resource/getFromContactsForResourceId")
    Observable<ResultEntity<ResOperateContactEntity>> getResourceRecord(@Header("phoneToken") String phoneToken, @Query("resourceId") String resourceId);

    /**
     * The reply is not converted: the caller gets the raw ResponseBody and must parse it itself.
     * OkHttp lets a body be read only once, so the text should be read a single time and kept. The
     * query keys are keyword, searchType and currentPage. A null keyword or searchType is dropped
     * from the URL, while currentPage is always sent.
     */
    @GET("contact/getPowerSearchContact")
    Observable<ResponseBody> getSearchContact(@Header("phoneToken") String phoneToken, @Query("keyword") String keyword,
                                              @Query("searchType") String searchType, @Query("currentPage") int currentPage);

    //名片发布 类似名片
    @GET("contact/similarResource")
    Observable<ResultEntity<BosumCircleEntity>> getSimilarList(@Header("phoneToken") String phoneToken, @Query("contactId") String contactId, @Query("resourceId") String resourceId);

    //产品列表
    @GET("resource/productList")
    Observable<ResultEntity<BosumCircleEntity>> getSupplyList(@Header("phoneToken") String phoneToken, @Query("currentPage") int currentPage);

    //查看联系人未接收信息
    @GET("contact/getButtRecord")
    Observable<ResponseBody> getUnSuccessfulCooperate(@Header("phoneToken") String phoneToken, @Query("accountId") String accountId);

    //举报联系人
    @POST("contact/reportContact")
    Observable<ResultEntity> informContact(@Header("phoneToken") String phoneToken, @Body Map map);

    //举报资源
    @GET("resource/resReport")
    Observable<ResultEntity> informResource(@Header("phoneToken") String phoneToken, @Query("resourceId") String resourceId,
                                            @Query("resOperateReason") String resOperateReason);

    //请求接手
    @GET("resource/inviteButt")
    Observable<ResultEntity> inviteHand(@Header("phoneToken") String phoneToken, @Query("systemRecommendId") String systemRecommendId);

    //发布资源
    @POST("resource/republishTo")
    Observable<ResultEntity<PublishResourceEntity>> publishResource(@Header("phoneToken") String phoneToken, @Body PublishResourceVO publishResourceVO);

    //查询
    @GET("bkm/query")
    Observable<ResponseBody> query(@Header("phoneToken") String phoneToken, @Query("queryStr") String queryStr,
                                   @Query("type") String type, @Query("currentPage") int currentPage);

    //资源编号搜索资源
    @GET("resource/getResourceByNoTo")
    Observable<ResultEntity<BosumCircleEntity>> searchResByNO(@Header("phoneToken") String phoneToken, @Query("resourceNo") String resourceNo);

    //分享资源
    @GET("resource/resRecommend")
    Observable<ResultEntity<String>> shareResource(@Header("phoneToken") String phoneToken, @Query("resourceId") String resourceId);
}
