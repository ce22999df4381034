package org.zendeto.bsapp;

public final class BuildConfig {
    public final static boolean DEBUG = false;
    public final static boolean LOG = false;
    public final static String APPLICATION_ID = "org.zendeto.bsapp";
    public final static String BUILD_TYPE = "release";
    public final static String FLAVOR = "";
    public final static int VERSION_CODE = 20211020;
    public final static String VERSION_NAME = "4.2.0";
    public final static String API_SERVER_URL = "https://rs.company.example/brc/phone/";
    public final static String BRC_ORDER_PAY_BASE_URL = "http://yyy.company.example/wechat/product/rs/payForH5.html";
    public final static String PAY_COURSE_BASE_URL = "https://rs.company.example/wechat/videoPayForH5.html";
    public final static String RAIN_AGREEMNENT_BASE_URL = "https://rs.company.example/wechat/rain_agreement.html";
}
