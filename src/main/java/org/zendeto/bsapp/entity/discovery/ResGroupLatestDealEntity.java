/*
 * One recent deal in a resource group: the two parties and the price, all kept as strings.
 */
package org.zendeto.bsapp.entity.discovery;

/**
 * 资源组最新成交
 */
public class ResGroupLatestDealEntity {

    private String fromName;
    private String toName;
    private String price;

    public String getFromName() {
        return fromName;
    }

    public String getToName() {
        return toName;
    }

    public String getPrice() {
        return price;
    }
}
