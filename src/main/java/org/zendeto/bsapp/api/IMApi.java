package org.zendeto.bsapp.api;

import io.reactivex.Observable;

import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.im.IMTeamMemberEntity;
import org.zendeto.bsapp.entity.im.TeamFileEntity;
import org.zendeto.bsapp.entity.im.TeamTypeEntity;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 职能：IM接口
 */

public interface IMApi {
    //修改讨论组名
    @POST("team/editTeamName")
    Observable<ResultEntity> editTeamName(@Header("phoneToken") String phoneToken, @Query("tid") String tid, @Query("tname") String tname);

    //根据id查询记录
    @GET("team/getTeamByTid")
    Observable<ResultEntity<TeamTypeEntity>> getIdByTeamId(@Header("phoneToken") String phoneToken, @Query("tid") String tid);

    //获取班级文件
    @GET("grade/getClassFileList")
    Observable<ResultEntity<TeamFileEntity>> getTeamFile(@Header("phoneToken") String phoneToken,
                                                         @Query("classId") String classId, @Query("fileName") String fileName, @Query("currentPage") int currentPage);

    //获取讨论组成员
    @GET("team/getTeamMemberList")
    Observable<ResultEntity<IMTeamMemberEntity>> getTeamMember(@Header("phoneToken") String phoneToken, @Query("tid") String tid, @Query("currentPage") int currentPage);

}
