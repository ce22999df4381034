package org.zendeto.bsapp.api;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.connection.ConnectionListEntity;
import org.zendeto.bsapp.entity.connection.ConnectionPathEntity;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * getConnectionList is a POST that sends both a caller-built RequestBody and query parameters. The
 * caller chooses the body's content type. A null city or strWhere is left out of the URL, while
 * currentPage, being an int, is always sent.
 */
public interface ConnectionApi {
    /**
     * 获得联接地图中的人
     */
    @POST("addressBook/getPersonMapList")
    Observable<ResultEntity<ConnectionListEntity>> getConnectionList(@Header("phoneToken") String phoneToken,
                                                                     @Body RequestBody body,
                                                                     @Query("city") String city,
                                                                     @Query("strWhere") String strWhere, @Query("currentPage") int currentPage);

    /**
     * 获得人脉路径
     */
    @GET("addressBook/getPersonMapPath")
    Observable<ResultEntity<ConnectionPathEntity>> getConnectionPath(@Header("phoneToken") String phoneToken
            , @Query("linkmanPhone") String linkmanPhone, @Query("currentPage") int currentPage);

    /**
     * 同步通讯录
     */
    @POST("addressBook/syncAddressBook")
    Observable<ResultEntity> syncAddressBook(@Header("phoneToken") String phoneToken, @Body RequestBody addressList);
}
