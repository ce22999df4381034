/*
 * Builds a signed query string for an API call. getParamStr passes the url, caller parameters, app
 * id and secret to buildCompleteParams. That method merges the common parameters (app id, method
 * and a millisecond timestamp) with the caller's, signs the sorted set through sign and hash, then
 * drops the method entry. buildParamStr then URL-encodes the remaining pairs. Every member is
 * static and no state is shared, so each call stamps its own timestamp and signature.
 */
package org.zendeto.bsapp.network;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApiProtocol {

    /**
     * These are the reserved names: a caller parameter named appid, method or timestamp makes
     * buildCompleteParams throw, while sign is only added after signing.
     */
    public static final String APP_ID_KEY = "appid";
    public static final String METHOD_KEY = "method";
    public static final String TIMESTAMP_KEY = "timestamp";
    public static final String SIGN_KEY = "sign";

    /**
     * 获取拼接请求地址
     *
     * @param url    方法url
     * @param params 方法参数
     * @param key    apiKey
     * @param pwd    apiPwd
     * @return 请求地址
     */
    public static String getParamStr(String url, Map<String, String> params, String key, String pwd) {
        StringBuilder paramSb = new StringBuilder(url + "?");
        try {
            // The url doubles as the "method" value, so it is covered by the signature but never
            // appears in the query string. If building fails, for example on a clashing name, an
            // unchecked exception is thrown.
            HashMap<String, String> paramMap = buildCompleteParams(url, params, key, pwd);
            paramSb.append(buildParamStr(paramMap));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // 去除开头的/
        String resultUrl = paramSb.toString();
        // Only one leading slash is stripped, after the query is appended, so "/user/info" becomes
        // "user/info?appid=...".
        if (resultUrl.startsWith("/")) {
            resultUrl = resultUrl.substring(1);
        }
        // The full url, signature included, is written to standard output on each call.
        System.out.println("Result Url = > " + resultUrl);
        return resultUrl;
    }

    /**
     * 构造完整参数信息，包括appid/timestamp/sign
     *
     * @param method    请求方法
     * @param paramsMap 请求参数
     * @param key       apiKey
     * @param keyStr    apiKeyStr
     * @return 请求参数
     */
    public static HashMap<String, String> buildCompleteParams(String method,
                                                              Map<String, String> paramsMap, String key, String keyStr) throws Exception {

        // The common map is built first so its three keys already exist when caller keys are
        // checked for clashes.
        HashMap<String, String> params = getCommonParams(method, key);
        if (paramsMap != null && paramsMap.size() > 0) {
            for (String paramsKey : paramsMap.keySet()) {
                // A caller key named sign passes this check and is part of the signed text, but
                // the computed signature then replaces its value.
                if (!params.containsKey(paramsKey)) {
                    params.put(paramsKey, paramsMap.get(paramsKey));
                } else {
                    throw new Exception("参数名冲突");
                }
            }
        }
        // The method and timestamp are signed along with every caller parameter; the method entry
        // is removed only after signing, so moving the remove above this line would change the
        // signature.
        String sign = sign(keyStr, params);
        params.put(SIGN_KEY, sign);
        params.remove(METHOD_KEY);
        return params;
    }

    /**
     * 构造公共参数
     *
     * @param method 请求方法
     * @param key    apiKey
     * @return 公共参数
     */
    private static HashMap<String, String> getCommonParams(String method, String key) {

        HashMap<String, String> commonParams = new HashMap<>();
        commonParams.put(APP_ID_KEY, key);
        commonParams.put(METHOD_KEY, method);
        // Milliseconds since the epoch, so two calls in the same millisecond carry equal
        // timestamps.
        long now = new Date().getTime();
        commonParams.put(TIMESTAMP_KEY, String.valueOf(now));
        return commonParams;
    }

    /**
     * 获取参数签名
     *
     * @param keyStr     apiKeyStr
     * @param commParams 公共参数
     * @return 签名
     */
    private static String sign(String keyStr, HashMap<String, String> commParams) {

        // Keys are sorted by String natural order (UTF-16 code units), so uppercase names sort
        // before lowercase ones.
        Object[] keys = commParams.keySet().toArray();
        List<String> keyList = new ArrayList<>();
        for (int i = 0; i < keys.length; i++) {
            keyList.add((String) keys[i]);
        }
        Collections.sort(keyList);
        // The secret wraps the sorted name-value pairs on both sides with no separators. For
        // secret "S" and {timestamp=1, appid=a, method=m} the text is "Sappidamethodmtimestamp1S".
        // A null value is appended as "null".
        String temp = keyStr;
        for (String key : keyList) {
            temp += key + commParams.get(key);
        }
        temp += keyStr;
        return hash(temp);
    }

    /**
     * 进行hash操作
     *
     * @param value 要进行hash操作的值
     * @return hash值
     */
    private static String hash(String value) {
        MessageDigest md;
        try {
            md = MessageDigest.getInstance("MD5");
            md.update(value.getBytes("UTF-8"));
            byte[] bytes = md.digest();
            StringBuffer result = new StringBuffer();
            for (int i = 0; i < bytes.length; i++) {
                // Java bytes are signed, so negative values are shifted into 0..255; -1 becomes
                // 255 and prints as "ff".
                int temp = bytes[i];
                if (temp < 0) {
                    temp += 256;
                }
                // Values below 16 get a leading zero so each byte gives exactly two hex
                // characters; 10 prints as "0a", giving 32 characters for the 16-byte digest.
                if (temp < 16) {
                    result.append("0");
                }
                result.append(Integer.toString(temp, 16));
            }
            return result.toString().toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only after one of the exceptions above was caught and printed, and this value is
        // then used as the signature.
        return "";
    }

    /**
     * 构建请求参数
     *
     * @return 请求参数
     * @throws UnsupportedEncodingException 不支持的字符编码
     */
    private static String buildParamStr(HashMap<String, String> paramSimpleMap) throws UnsupportedEncodingException {
        String builder = "";
        // Pairs follow HashMap iteration order, not the sorted order used for signing, and they
        // are signed unencoded but sent form-encoded (a space becomes "+").
        Object[] paramKeys = paramSimpleMap.keySet().toArray();
        for (int i = 0; i < paramKeys.length; i++) {
            String key = (String) paramKeys[i];
            String encodedKey = URLEncoder.encode(key, "UTF-8");
            String encodedVal = URLEncoder.encode(paramSimpleMap.get(key), "UTF-8");
            // The first pair gets no leading "&". The map is never empty here, because appid,
            // timestamp and sign are always present.
            if (0 == i) {
                builder += (encodedKey + "=" + encodedVal);
                continue;
            }
            builder += ("&" + encodedKey + "=" + encodedVal);
        }
        return builder;
    }
}
