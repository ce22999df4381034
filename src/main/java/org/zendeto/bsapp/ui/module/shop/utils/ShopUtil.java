/*
 * Launches payment for an order in one of two ways. In the app, it opens the order details screen
 * with a flag asking that screen to pay. Otherwise it hands a payment page address, built from the
 * user's token and a product id, to an external viewer.
 */
package org.zendeto.bsapp.ui.module.shop.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.zendeto.bsapp.ui.module.shop.activity.BrcOrderDetailsActivity;
import org.zendeto.bsapp.util.manager.UserManager;

public class ShopUtil {

    /**
     * Same as the three-argument form, with an order index of -1, for callers that have no list
     * position to pass along.
     */
    public static void payOrder(Activity activity, String order){
        payOrder(activity, order, -1);
    }

    public static void payOrder(Activity activity, String order, int orderIndex){
        Intent intent = new Intent(activity, BrcOrderDetailsActivity.class);
        intent.putExtra("brc_order_details", order);
        intent.putExtra("order_index", orderIndex);
        intent.putExtra("brc_order_need_pay", true);
        activity.startActivity(intent);
    }

    /**
     * Appends the current user token and productSignId as query parameters to a fixed payment page
     * address. It then starts whatever app handles ACTION_VIEW for that URI.
     */
    public static void payOrderH5(Context context,String productSignId) {
        String orderUrl = "https://pay.example/wechat/product/rs/payForH5.html?phoneToken=" + UserManager.instance.getUserToken() + "&productSignId=" + productSignId;
        Intent intent = new Intent();
        intent.setData(Uri.parse(orderUrl));
        intent.setAction(Intent.ACTION_VIEW);
        context.startActivity(intent);
    }
}
