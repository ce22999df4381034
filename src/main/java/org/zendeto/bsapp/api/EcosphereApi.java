package org.zendeto.bsapp.api;

import io.reactivex.Observable;

import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.resource.EcosphereTissueEntity;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

/**
 * A null tissueType or strWhere is left out of the query, while currentPage, being an int, is
 * always sent.
 */
public interface EcosphereApi {

    /**
     * description: 获得线上部落列表
     */
    @GET("tissueCircle/getList")
    Observable<ResultEntity<EcosphereTissueEntity>> getList(@Header("phoneToken") String phoneToken, @Query("currentPage") int currentPage,
                                                            @Query("tissueType") String tissueType, @Query("strWhere") String strWhere);
}
