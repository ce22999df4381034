/*
 * Declares the endpoints for study notes, follow relations, message lists and read state, each
 * sending the token in the phoneToken header. The follow, fans and mutual-follow calls use POST
 * but carry their arguments as @Query values, so the arguments go in the URL and no body is sent.
 * getFollowList is overloaded: both versions hit the same path, and the four-argument version also
 * adds pageSize. Some Java parameter names differ from their wire keys: accountId is sent as
 * fromContactId in followUser and as strWhere in the fans and follow lists.
 */
package org.zendeto.bsapp.api;

import io.reactivex.Observable;

import org.zendeto.bsapp.entity.common.MessageEntity;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.message.FollowAndFansEntity;
import org.zendeto.bsapp.entity.message.HomePageMessageEntity;
import org.zendeto.bsapp.entity.message.OtherCollectEntity;
import org.zendeto.bsapp.entity.mine.OperateQuantityEntity;
import org.zendeto.bsapp.vo.message.ThoughtsVO;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 职能：消息接口
 */

public interface MessageApi {
    /**
     * 添加笔记
     */
    @POST("studyNotes/addStudyNotes")
    Observable<ResultEntity> addStudyNotes(@Header("phoneToken") String phoneToken, @Body ThoughtsVO thoughtsVO);

    /**
     * 关注  取消关注
     *
     * @param phoneToken     口令
     * @param accountId      联系人id
     * @param followStatus 联系人状态
     */
    @GET("attention/attentionContact")
    Observable<ResultEntity> followUser(@Header("phoneToken") String phoneToken, @Query("fromContactId") String accountId,
                                        @Query("attentionStatus") String followStatus);

    //获取互相关注
    @POST("attention/myEach")
    Observable<ResultEntity<FollowAndFansEntity>> getEachFollowList(@Header("phoneToken") String phoneToken,
                                                                    @Query("strWhere") String strWhere, @Query("currentPage") int currentPage);

    /**
     * 获取粉丝列表
     */
    @POST("attention/myFans")
    Observable<ResultEntity<FollowAndFansEntity>> getFansList(@Header("phoneToken") String phoneToken, @Query("strWhere") String accountId, @Query("currentPage") int currentPage);

    /**
     * 获取关注列表
     */
    @POST("attention/myAttentionList")
    Observable<ResultEntity<FollowAndFansEntity>> getFollowList(@Header("phoneToken") String phoneToken, @Query("strWhere") String accountId, @Query("currentPage") int currentPage);

    /**
     * 获取关注列表
     */
    @POST("attention/myAttentionList")
    Observable<ResultEntity<FollowAndFansEntity>> getFollowList(@Header("phoneToken") String phoneToken, @Query("strWhere") String accountId, @Query("currentPage") int currentPage,
                                                                @Query("pageSize") int pageSize);

    //获取头部（评论 申请名单 被赞）
    @GET("message/getHomePageMessage")
    Observable<ResultEntity<HomePageMessageEntity>> getHomePageMessage(@Header("phoneToken") String phoneToken, @Query("hasRead") String hasRead);

    //查看消息详细
    @GET("message/detailed")
    Observable<ResultEntity<MessageEntity>> getMessageDetail(@Header("phoneToken") String phoneToken, @Query("messageId") String messageId);

    @GET("message/list")
    Observable<ResultEntity<MessageEntity>> getMessageList(@Header("phoneToken") String phoneToken, @Query("hasRead") String hasRead, @Query("currentPage") int currentPage);

    //获取操作数量
    @GET("dynamic/getOperateQuantity")
    Observable<ResultEntity<OperateQuantityEntity>> getOperateQuantity(@Header("phoneToken") String phoneToken);

    /**
     * 获取收藏动态信息
     */
    @GET("resource/collectResMessage")
    Observable<ResultEntity<OtherCollectEntity>> getOtherCollectRes(@Header("phoneToken") String phoneToken, @Query("currentPage") int currentPage);

    //动态修改所有消息
    @GET("message/editReadAll")
    Observable<ResultEntity> readAllMsg(@Header("phoneToken") String phoneToken);

    //资源修改已读
    @GET("message/editRead")
    Observable<ResultEntity> updateHasRead(@Header("phoneToken") String phoneToken, @Query("messageId") String messageId);
}
