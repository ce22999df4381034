/*
 * Declares the shop HTTP endpoints as a Retrofit interface, and each method returns an RxJava
 * Observable whose request runs once it is subscribed. Every method sends the caller's token in
 * the phoneToken header, so a token must be at hand before any call. The methods fall into three
 * groups by path prefix. address/ handles delivery addresses, commodity/ handles goods and orders
 * keyed by commodityId and commodityOrderId, and brcStore/ handles a second store keyed by
 * productId and productSignId. List calls page with an int currentPage, and POST calls send an
 * entity, VO or list as the request body.
 */
package org.zendeto.bsapp.api;

import io.reactivex.Observable;

import java.util.List;

import org.zendeto.bsapp.entity.common.PayEntity;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.shop.BrcGoodsEntity;
import org.zendeto.bsapp.entity.shop.BrcOrderEntity;
import org.zendeto.bsapp.entity.shop.IntegralGoodsEntity;
import org.zendeto.bsapp.entity.shop.IntegralOrderEntity;
import org.zendeto.bsapp.entity.shop.ShopAddressEntity;
import org.zendeto.bsapp.vo.shop.ShopBrcGoodsVO;
import org.zendeto.bsapp.vo.shop.ShopGoodsVO;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Paths are relative, so Retrofit resolves them against the base URL of the instance that creates
 * this interface. Status-only calls return a bare ResultEntity with no type argument, so any data
 * they carry is untyped. Listing and detail calls share one wrapper type per entity, for example
 * IntegralGoodsEntity for both a commodity list and a single commodity.
 */
public interface ShopApi {

    // 创建地址
    @POST("address/create")
    Observable<ResultEntity> createAddress(@Header("phoneToken") String token, @Body ShopAddressEntity param);

    // 修改地址
    @POST("address/update")
    Observable<ResultEntity> updateAddress(@Header("phoneToken") String token, @Body ShopAddressEntity param);

    // 删除地址
    @GET("address/delete")
    Observable<ResultEntity> deleteAddress(@Header("phoneToken") String token, @Query("addressId") String addressId);

    // 地址列表
    @GET("address/list")
    Observable<ResultEntity<ShopAddressEntity>> addressList(@Header("phoneToken") String token, @Query("whereStr") String whereStr,
                                                            @Query("currentPage") int currentPage);

    // 更改订单状态（确认订单）
    @GET("commodity/statu_success")
    Observable<ResultEntity> orderConfirm(@Header("phoneToken") String token, @Query("commodityOrderId") String commodityOrderId);

    // 运营商品列表
    @GET("commodity/commodity_list")
    Observable<ResultEntity<IntegralGoodsEntity>> integralGoodsList(@Header("phoneToken") String token, @Query("subType1") String typeLevel1,
                                                                    @Query("queryStr") String queryStr, @Query("currentPage") int currentPage);

    /**
     * Looks up one commodity by commodityId. It returns the same ResultEntity<IntegralGoodsEntity>
     * wrapper as integralGoodsList, so code that reads a list or a single item goes through one
     * type.
     */
    @GET("commodity/commodity_detail")
    Observable<ResultEntity<IntegralGoodsEntity>> commodityDetail(@Header("phoneToken") String token,
                                                                  @Query("commodityId") String commodityId);

    /**
     * Fetches one commodity order by commodityOrderId, which is the same query key that
     * orderConfirm sends. Both calls therefore address an order by one id.
     */
    @GET("commodity/order_detail")
    Observable<ResultEntity<IntegralOrderEntity>> orderDetail(@Header("phoneToken") String token, @Query("commodityOrderId") String commodityOrderId);

    // 创建订单
    @POST("commodity/order_add")
    Observable<ResultEntity<String>> addOrder(@Header("phoneToken") String token, @Body ShopGoodsVO params);

    // 本人订单列表
    @GET("commodity/order_list")
    Observable<ResultEntity<IntegralOrderEntity>> getOrderList(@Header("phoneToken") String token, @Query("orderStatus") String orderStatus,
                                                               @Query("mobile") String mobile, @Query("queryStr") String queryStr,
                                                               @Query("currentPage") int currentPage);

    // 检查冻结库存(单个lable)
    @GET("commodity/check_inventory")
    Observable<ResultEntity> checkInventory(@Header("phoneToken") String token,
                                            @Query("commodityStandardId") String commodityStandardId,
                                            @Query("conversionCount") int conversionCount);

    // 检查微客智库存
    @POST("brcStore/check_inventory")
    Observable<ResultEntity<BrcGoodsEntity>> checkBrcInventory(@Header("phoneToken") String token,
                                                               @Body List<ShopBrcGoodsVO.OrderProductModel> orderProductModels);

    // 首页商品列表
    @GET("brcStore/home_commodity_list")
    Observable<ResultEntity<BrcGoodsEntity>> getHomeCommodityList(@Header("phoneToken") String token, @Query("currentPage") int currentPage);

    // 商品排列
    @GET("brcStore/app_commodity_list")
    Observable<ResultEntity<BrcGoodsEntity>> getAppCommodityList(@Header("phoneToken") String token, @Query("productLabel") String productLabel,
                                                                 @Query("agencyId") String agencyId, @Query("queryStr") String queryStr,
                                                                 @Query("currentPage") int currentPage);

    // 商品详情
    @GET("brcStore/commodity_detail")
    Observable<ResultEntity<BrcGoodsEntity>> getCommodityDetail(@Header("phoneToken") String token, @Query("productId") String productId);

    // 商品标签
    @GET("brcStore/store_label")
    Observable<ResultEntity<String>> getAppCommodityLabel(@Header("phoneToken") String token);

    // 兑换订单详情
    @GET("brcStore/order_detail")
    Observable<ResultEntity<BrcOrderEntity>> getBrcOrderDetail(@Header("phoneToken") String token, @Query("productSignId") String productSignId);

    // 微客智商城订单列表
    @GET("brcStore/order_list")
    Observable<ResultEntity<BrcOrderEntity>> getBrcOrderList(@Header("phoneToken") String token, @Query("orderStatus") String orderStatus,
                                                             @Query("mobile") String mobile, @Query("queryStr") String queryStr,
                                                             @Query("currentPage") int currentPage);

    // 更改兑换订单状态（微客智）
    @GET("brcStore/statu_success")
    Observable<ResultEntity> brcOrderConfirm(@Header("phoneToken") String token, @Query("productSignId") String productSignId);

    // 微客智创建订单
    @POST("brcStore/order_add")
    Observable<ResultEntity<String>> addBrcOrder(@Header("phoneToken") String token, @Body ShopBrcGoodsVO params);

    /**
     * Requests payment data for a brcStore order identified by productSignId, the key also used by
     * getBrcOrderDetail and brcOrderConfirm. It is the only method here that returns a PayEntity,
     * and the commodity group has no matching pay call. Because it is a GET, the id travels in the
     * query string rather than a body.
     */
    @GET("brcStore/prepareOrderPay4App")
    Observable<ResultEntity<PayEntity>> prepareOrderPay4App(@Header("phoneToken") String token, @Query("productSignId") String productSignId);

}
