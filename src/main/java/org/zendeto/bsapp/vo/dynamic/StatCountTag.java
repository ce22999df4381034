/*
 * A plain id and type pair with getters and setters. Both are free-form Strings, null until set,
 * and nothing here validates them.
 */
package org.zendeto.bsapp.vo.dynamic;

/**
 * 浏览统计标记
 */
public class StatCountTag {

    private String id;
    private String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
