package org.zendeto.bsapp.api;

import io.reactivex.Observable;

import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.dynamic.DynamicCommentEntity;
import org.zendeto.bsapp.entity.dynamic.DynamicDetailEntity;
import org.zendeto.bsapp.entity.dynamic.OtherDynamicEntity;
import org.zendeto.bsapp.entity.message.CommentAndFavourEntity;
import org.zendeto.bsapp.entity.resource.BosumCircleEntity;
import org.zendeto.bsapp.vo.dynamic.PublishDynamicVO;
import org.zendeto.bsapp.vo.dynamic.StatViewCountVO;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * All methods send the phoneToken header and return Observables that issue the request only when
 * subscribed. commentDynamic carries commentContent as a query parameter, so Retrofit URL-encodes
 * the text into the URL and the text's length is bounded by URL limits. A null parentId or
 * contactId is dropped from that URL. getDynamicCommentList pages by currentPage but also passes
 * commentTime and dynamicOperateId, which are omitted when null. praiseDynamic's operateStatus is
 * sent as the caller's String unchanged. publishDynamic and statViewCount send their VO as a body
 * through the configured converter. getDynamicList, getHomeDynamicList and getDynamicListByGroupId
 * all parse into OtherDynamicEntity.
 */
public interface DynamicApi {

    /**
     * description: 发布动态
     */
    @POST("dynamic/publishDynamic")
    Observable<ResultEntity> publishDynamic(@Header("phoneToken") String phoneToken, @Body PublishDynamicVO dynamicVO);

    /**
     * description: 获取动态列表
     */
    @GET("dynamic/getDynamicList")
    Observable<ResultEntity<OtherDynamicEntity>> getDynamicList(@Header("phoneToken") String phoneToken, @Query("contactId") String contactId, @Query("currentPage") int currentPage);

    /**
     * description: 评论动态
     */
    @GET("dynamic/commentDynamic")
    Observable<ResultEntity> commentDynamic(@Header("phoneToken") String phoneToken, @Query("dynamicId") String dynamicId, @Query("parentId") String parentId,
                                            @Query("commentContent") String commentContent, @Query("contactId") String contactId);

    /**
     * description: 获取动态评论列表
     */
    @GET("dynamic/getDynamicComment")
    Observable<ResultEntity<DynamicCommentEntity>> getDynamicCommentList(@Header("phoneToken") String phoneToken, @Query("dynamicId") String dynamicId,
                                                                         @Query("commentTime") String commentTime, @Query("dynamicOperateId") String dynamicOperateId,
                                                                         @Query("currentPage") int currentPage);

    /**
     * description: 删除评论
     */
    @GET("dynamic/delComment")
    Observable<ResultEntity> deleteComment(@Header("phoneToken") String phoneToken, @Query("dynamicOperateId") String dynamicOperateId);

    /**
     * description: 删除动态
     */
    @GET("dynamic/delDynamic")
    Observable<ResultEntity> deleteDynamic(@Header("phoneToken") String phoneToken, @Query("dynamicId") String dynamicId);

    /**
     * description: 点赞/取消点赞
     */
    @GET("dynamic/praiseDynamic")
    Observable<ResultEntity> praiseDynamic(@Header("phoneToken") String phoneToken, @Query("dynamicId") String dynamicId, @Query("operateStatus") String operateStatus);

    /**
     * description:获取评论／点赞信息列表
     */
    @GET("dynamic/getDynamicOperate")
    Observable<ResultEntity<CommentAndFavourEntity>> getCommentAndFavour(@Header("phoneToken") String phoneToken, @Query("currentPage") int currentPage);

    /**
     * description: 统计浏览次数
     */
    @POST("dynamic/statBrowseNumber")
    Observable<ResultEntity> statViewCount(@Header("phoneToken") String phoneToken, @Body StatViewCountVO viewCountVO);

    /**
     * description: 获取博商圈列表
     */
    @GET("dynamic/bosumCircle")
    Observable<ResultEntity<BosumCircleEntity>> getBosumCircle(@Header("phoneToken") String phoneToken, @Query("currentPage") int currentPage);

    /**
     * description: 获取我的、资源列表
     */
    @GET("dynamic/getDynamicListInfo")
    Observable<ResultEntity<OtherDynamicEntity>> getHomeDynamicList(@Header("phoneToken") String phoneToken, @Query("currentPage") int currentPage);

    /**
     * description: 获取指定群组动态列表
     *
     */
    @GET("dynamic/getDynamicListByGroupId")
    Observable<ResultEntity<OtherDynamicEntity>> getDynamicListByGroupId(@Header("phoneToken") String phoneToken, @Query("currentPage") int currentPage, @Query("groupId") String groupId);

    /**
     * description: 获取动态详情
     *
     */
    @GET("dynamic/getDynamicInfo")
    Observable<ResultEntity<DynamicDetailEntity>> getDynamicDetail(@Header("phoneToken") String phoneToken, @Query("dynamicId") String dynamicId);
    /**
     * description: 动态分享统计接口
     */
    @GET("dynamic/dynamicShareStat")
    Observable<ResultEntity> recordShareDynamic(@Header("phoneToken") String phoneToken, @Query("dynamicId") String dynamicId);
}
