/*
 * Document hit from the combined search, with its name, file format, price and creation date, all
 * kept as unparsed strings and exposed only through getters.
 */
package org.zendeto.bsapp.entity.resource;

import java.io.Serializable;

/**
 * 集合搜索：文档
 */
public class MultipleSearchFileEntity implements Serializable {

    private String id;
    private String name;
    private String fileFormat;
    private String price;
    private String createDate;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getFileFormat() {
        return fileFormat;
    }

    public String getPrice() {
        return price;
    }

    public String getCreateDate() {
        return createDate;
    }
}
