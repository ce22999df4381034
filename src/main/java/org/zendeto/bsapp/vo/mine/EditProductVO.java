/*
 * Groups a main product's URL and description with a list of further product strings for an edit
 * request.
 */
package org.zendeto.bsapp.vo.mine;

import java.util.List;

public class EditProductVO {

    private String mainProductUrl;
    private String mainProductDesc;
    /**
     * Stored by reference: later changes to the passed list show through getProductList.
     */
    private List<String> productList;

    public String getMainProductUrl() {
        return mainProductUrl;
    }

    public void setMainProductUrl(String mainProductUrl) {
        this.mainProductUrl = mainProductUrl;
    }

    public String getMainProductDesc() {
        return mainProductDesc;
    }

    public void setMainProductDesc(String mainProductDesc) {
        this.mainProductDesc = mainProductDesc;
    }

    public List<String> getProductList() {
        return productList;
    }

    public void setProductList(List<String> productList) {
        this.productList = productList;
    }
}
