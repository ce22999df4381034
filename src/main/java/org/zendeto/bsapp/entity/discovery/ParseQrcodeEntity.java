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

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public HashMap<String, String> getData() {
        return data;
    }

    public void setData(HashMap<String, String> data) {
        this.data = data;
    }
}
