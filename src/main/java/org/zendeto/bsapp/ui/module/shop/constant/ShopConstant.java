/*
 * Holds the status labels that goods and order entities carry as text and that callers compare
 * with equals, so each must match exactly; BRC and plain variants share values, and the two ints
 * code product specification types.
 */
package org.zendeto.bsapp.ui.module.shop.constant;

public class ShopConstant {

    public static final String BRC_GOODS_STATUS_OFF_SHELF = "已下架";

    /**
     * The order list fragment also compares its list type with these labels.
     */
    public static final String BRC_ORDER_STATUS_NEED_PAY = "待付款";
    public static final String BRC_ORDER_STATUS_NEED_RECEIVE = "待收货";
    public static final String BRC_ORDER_STATUS_NEED_TRANSPORT = "待发货";
    public static final String BRC_ORDER_STATUS_FINISHED = "交易成功";
    public static final String BRC_ORDER_STATUS_CLOSED = "交易关闭";

    public static final String GOODS_STATUS_OFF_SHELF = "已下架";
    public static final String GOODS_STATUS_SELL_OUT = "已抢光";

    public static final String ORDER_STATUS_FINISHED = "交易成功";
    public static final String ORDER_STATUS_NEED_RECEIVE = "待收货";
    public static final String ORDER_STATUS_NEED_TRANSPORT = "待发货";

    // 商品规格类型
    public static final int STANDARD_TYPE_BRC = 2;
    public static final int STANDARD_TYPE_INTEGRAL = 1;
}
