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

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public String getToName() {
        return toName;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
