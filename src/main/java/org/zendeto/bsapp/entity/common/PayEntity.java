/*
 * Read-only parameters returned when a WeChat Pay order is prepared, plus the app's own order
 * number.
 */
package org.zendeto.bsapp.entity.common;

import com.google.gson.annotations.SerializedName;

/**
 * 微信支付预下单返回的参数
 */
public class PayEntity {

    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    /**
     * package is a Java keyword, so Gson maps the JSON key package onto the field packageX.
     */
    @SerializedName("package")
    private String packageX;
    private String sign;
    /**
     * The underscore name matches the JSON key directly, so it needs no annotation.
     */
    private String sign_type;
    private String payCode; // 订单号

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getSign() {
        return sign;
    }

    public String getSign_type() {
        return sign_type;
    }

    public String getPayCode() {
        return payCode;
    }
}
