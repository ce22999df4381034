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

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
