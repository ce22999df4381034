/*
 * Course hit from the combined search, held as read-only text fields; with no setters or
 * constructor, values can only be filled by reflection, such as Gson deserialization.
 */
package org.zendeto.bsapp.entity.resource;

import java.io.Serializable;

/**
 * 集合搜索：课程
 */
public class MultipleSearchCourseEntity implements Serializable {

    private String id;
    private String name;
    private String imageUrl;
    private String price;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPrice() {
        return price;
    }
}
