/*
 * Holds the ISBN code and the buyer's name, mobile and company for buying a book. Each field is
 * written only through its setter and stays null until that setter is called.
 */
package org.zendeto.bsapp.vo.book;

/**
 * 购买图书
 */
public class BuyBookVO {

    private String isbnCode;
    private String buyerName;
    private String buyerMobile;
    private String buyerCompany;

    public void setIsbnCode(String isbnCode) {
        this.isbnCode = isbnCode;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public void setBuyerMobile(String buyerMobile) {
        this.buyerMobile = buyerMobile;
    }

    public void setBuyerCompany(String buyerCompany) {
        this.buyerCompany = buyerCompany;
    }
}
