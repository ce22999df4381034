/*
 * Declares the Retrofit endpoints under issue_answer for creating and reading questions, answers,
 * knowledge files and notes. Every call sends the token in the phoneToken header, and list calls
 * page with currentPage. Writes POST one object as the request body, which the converter on the
 * Retrofit instance serializes. getRecord returns the raw ResponseBody for the caller to parse,
 * while the other calls map the reply into ResultEntity.
 */
package org.zendeto.bsapp.api;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.knowledge.AnswerEntity;
import org.zendeto.bsapp.entity.knowledge.IssueEntity;
import org.zendeto.bsapp.entity.knowledge.KnowledgeFileEntity;
import org.zendeto.bsapp.entity.knowledge.MineAnswerQuestionEntity;
import org.zendeto.bsapp.vo.knowledge.AddKnowledgeRecordVO;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 职能：随手记接口
 */

public interface KnowledgeApi {
    /**
     * Sends the whole AnswerEntity as the body. getIssueAnswers returns the same type, so a field
     * added to AnswerEntity shows up in both the request and the parsed list.
     */
    @POST("issue_answer/answer_create")
    Observable<ResultEntity> addAnswer(@Header("phoneToken") String token, @Body AnswerEntity answerEntity);

    /**
     * Posts an IssueEntity, the same type that getIssueList and getQuestionDetail parse. The raw
     * ResultEntity means no typed payload is read back.
     */
    @POST("issue_answer/issue_create")
    Observable<ResultEntity> addIssue(@Header("phoneToken") String token, @Body IssueEntity issueEntity);

    /**
     * The body is AddKnowledgeRecordVO, a request-only type. Records are read back through
     * getRecord as an unparsed ResponseBody, not as this VO.
     */
    @POST("issue_answer/add_record")
    Observable<ResultEntity> addRecord(@Header("phoneToken") String token, @Body AddKnowledgeRecordVO addKnowledgeRecordVO);

    /**
     * 获取我的回答和问题
     */
    @GET("issue_answer/answer_list")
    Observable<ResultEntity<MineAnswerQuestionEntity>> getAnswerQuestionList(@Header("phoneToken") String token, @Query("userId") String userId, @Query("currentPage") int currentPage);

    //获取文件地址
    @GET("issue_answer/get_file_url")
    Observable<ResultEntity> getFileUrl(@Header("phoneToken") String phoneToken, @Query("knowledgeId") String knowledgeId);

    /**
     * 获取问题回答列表
     */
    @GET("issue_answer/issue_answer")
    Observable<ResultEntity<AnswerEntity>> getIssueAnswers(@Header("phoneToken") String token, @Query("issueId") String issueId, @Query("currentPage") int currentPage);

    /**
     * 获取问题列表
     */
    @GET("issue_answer/issue_list")
    Observable<ResultEntity<IssueEntity>> getIssueList(@Header("phoneToken") String token, @Query("userId") String userId, @Query("currentPage") int currentPage);

    //获取文件内容
    @GET("issue_answer/get_knowledge")
    Observable<ResultEntity<KnowledgeFileEntity>> getKnowledge(@Header("phoneToken") String phoneToken, @Query("knowledgeId") String knowledgeId);

    /**
     * 获取问题详情
     */
    @GET("issue_answer/issue_detail")
    Observable<ResultEntity<IssueEntity>> getQuestionDetail(@Header("phoneToken") String token, @Query("issueId") String issueId);

    //查询随手记
    @GET("issue_answer/get_record")
    Observable<ResponseBody> getRecord(@Header("phoneToken") String phoneToken, @Query("type") String type, @Query("currentPage") int currentPage);
}
