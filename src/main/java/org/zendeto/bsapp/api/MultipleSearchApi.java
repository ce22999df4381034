package org.zendeto.bsapp.api;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.resource.MultipleSearchEntity;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

/**
 * 职能： 搜索
 */


public interface MultipleSearchApi {

    //查询
    @GET("bkm/query")
    Observable<ResponseBody> multipleQuery(@Header("phoneToken") String phoneToken, @Query("type") String type,
                                           @Query("queryStr") String queryStr);

    /**
     * 综合搜索
     *
     * @param phoneToken  token
     * @param queryStr 查询关键字
     * @return 搜索结果实体
     */
    @GET("bkm/multipleQuery")
    Observable<ResultEntity<MultipleSearchEntity>> multipleQuery(@Header("phoneToken") String phoneToken, @Query("typeStr") String typeStr,
                                                                 @Query("queryStr") String queryStr, @Query("maxSize") int maxSize);

}
