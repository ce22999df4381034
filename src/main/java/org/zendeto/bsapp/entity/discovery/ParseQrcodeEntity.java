/*
 * Result of parsing a scanned QR code: its type, a target id, and extra string parameters in a map
 * that is null when absent.
 */
package org.zendeto.bsapp.entity.discovery;

import java.util.HashMap;

/**
 * 二维码解析结果
 */
public class ParseQrcodeEntity {

    private String type; // 二维码类型
    private String id;
    private HashMap<String, String> data; // 附加参数

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public HashMap<String, String> getData() {
        return data;
    }
}
