/*
 * Read-only holder for one book's detail: price, struck-through price, cover, title, author and
 * ISBN. It has no setters, so its fields are filled reflectively, for example by Gson.
 */
package org.zendeto.bsapp.entity.book;

/**
 * 图书详情
 */
public class BookDetailEntity {

    private double price; // 售价
    /**
     * As a primitive double it reads 0 when missing from the data, which also means hidden.
     */
    private double linePrice; // 划线价，0 表示不显示
    private String coverUrl; // 封面
    private String bookName; // 书名
    private String author; // 作者
    private String isbnCode; // ISBN 编码

    public double getPrice() {
        return price;
    }

    public double getLinePrice() {
        return linePrice;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getBookName() {
        return bookName;
    }

    public String getAuthor() {
        return author;
    }

    public String getIsbnCode() {
        return isbnCode;
    }
}
