/*
 * Format checks for mobile numbers, landlines, email addresses and web links. Each check returns
 * false for null, trims the input, and then requires the whole string to match its pattern.
 */
package org.zendeto.bsapp.util;

import java.util.regex.Pattern;

/**
 * 格式校验：手机号、固定电话、邮箱、网址
 */
public class ValidatorUtil {

    /**
     * 手机号：1开头，第二位3~9，共11位数字
     */
    public static final String REGEX_MOBILE = "^1[3-9]\\d{9}$";

    /**
     * 固定电话：可带3~4位区号（0开头，可用"-"连接），7~8位号码，可带"-"分机号
     */
    public static final String REGEX_TELEPHONE = "^(0\\d{2,3}-?)?[1-9]\\d{6,7}(-\\d{1,6})?$";

    public static final String REGEX_EMAIL = "^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$";

    /**
     * 网址：http/https开头（链接按原样打开，没有协议的打不开）
     */
    public static final String REGEX_URL = "^https?://[\\w\\-]+(\\.[\\w\\-]+)*(:\\d+)?([/?#][^\\s]*)?$";

    public static boolean isMobile(String mobile) {
        return mobile != null && Pattern.matches(REGEX_MOBILE, mobile.trim());
    }

    public static boolean IsTelephone(String telephone) {
        return telephone != null && Pattern.matches(REGEX_TELEPHONE, telephone.trim());
    }

    public static boolean isEmail(String email) {
        return email != null && Pattern.matches(REGEX_EMAIL, email.trim());
    }

    public static boolean isUrl(String url) {
        return url != null && Pattern.matches(REGEX_URL, url.trim());
    }
}
