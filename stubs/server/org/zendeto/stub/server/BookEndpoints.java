/*
 * Stand-in for the app's REST backend (the real backend can't be had): a small working server that
 * the app and its tests talk to on 127.0.0.1. These are the codes that a scan reads back
 * (qrcode/parse kinds contactPoster and book) and the book shop behind a book's code (DiscoveryApi):
 * the book from the seeded catalogue, its WeChat prepay order, and the order's state. With no WeChat
 * here nothing is paid: an order stays 待付款.
 */
package org.zendeto.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * book/getInfo, book/preparePay, book/getBookPay; QR kinds contactPoster ({server}/share/contact?contactId=ID,
 * the code on a member's card or poster) and book ({server}/share/book?code=ISBN, the code printed in a
 * book). Records: Store.BOOK_ORDERS. Seed key: "books" (BookDetailEntity fields, isbnCode, onSale).
 */
final class BookEndpoints {

    /** 书籍不存在（BookDetailPresenter 读这个码，显示扫码失败） */
    static final int NO_BOOK = 5101;
    /** 书籍不在售 */
    static final int NOT_ON_SALE = 5202;
    static final String UNPAID = "待付款";

    private BookEndpoints() {
    }

    static void register(StubServer s) {
        // 会员名片 / 海报上的码：打开他的个人主页
        QrCodeEndpoints.kind("contactPoster", (r, url) -> {
            String contactId = param(url, "/share/contact", "contactId");
            return contactId == null || r.store().user(contactId) == null ? null : parsed("contactPoster", contactId);
        });

        // 书上印的码：打开购书页
        QrCodeEndpoints.kind("book", (r, url) -> {
            String code = param(url, "/share/book", "code");
            return code == null ? null : parsed("book", code);
        });

        // 书籍详情（BookDetailEntity）：不存在 5101，不在售 5202
        s.get("book/getInfo", r -> {
            r.session();
            return Result.ok(book(r.store(), r.require("code")));
        });

        // 买书：登录用户下单（待付款），返回微信预支付单（PayEntity）
        s.post("book/preparePay", r -> {
            String me = Records.str(r.user(), "contactId");
            JsonObject book = book(r.store(), r.require("isbnCode"));
            String payCode = "B" + Store.newId().substring(0, 16).toUpperCase();
            JsonObject order = new JsonObject();
            order.addProperty("payCode", payCode);
            order.addProperty("isbnCode", Records.str(book, "isbnCode"));
            order.addProperty("contactId", me);
            for (String key : new String[]{"buyerName", "buyerMobile", "buyerCompany"}) {
                order.addProperty(key, r.param(key));
            }
            order.addProperty("price", Records.num(book, "price"));
            order.addProperty("payStatus", UNPAID);
            r.store().addRecord(Store.BOOK_ORDERS, order);
            return Result.ok(ExerciseEndpoints.prepay(payCode));
        });

        // 我的书籍订单的状态（BookPayOrderEntity）
        s.get("book/getBookPay", r -> {
            String me = Records.str(r.user(), "contactId");
            String payCode = r.require("payCode");
            for (JsonObject order : r.store().records(Store.BOOK_ORDERS)) {
                if (Records.is(order, "payCode", payCode) && Records.is(order, "contactId", me)) {
                    JsonObject item = new JsonObject();
                    item.addProperty("payCode", payCode);
                    item.addProperty("payStatus", Records.str(order, "payStatus"));
                    item.addProperty("payDate", Records.str(order, "payDate"));
                    return Result.ok(item);
                }
            }
            throw ApiException.fail("订单不存在");
        });
    }

    /** The seeded book of an ISBN code, refused when unknown or not on sale. */
    private static JsonObject book(Store store, String code) throws ApiException {
        for (JsonElement e : store.seed().list("books")) {
            JsonObject book = e.getAsJsonObject();
            if (Records.is(book, "isbnCode", code)) {
                if (Records.is(book, "onSale", "false")) {
                    throw new ApiException(NOT_ON_SALE, "该书籍暂未开售");
                }
                return book;
            }
        }
        throw new ApiException(NO_BOOK, "没有找到这本书");
    }

    /** The value of a query parameter of a URL whose path is path, else null. */
    private static String param(String url, String path, String name) {
        try {
            URI uri = new URI(url.trim());
            if (!path.equals(uri.getPath()) || uri.getQuery() == null) {
                return null;
            }
            String value = Req.parseForm(uri.getRawQuery()).get(name);
            return value == null || value.isEmpty() ? null : value;
        } catch (URISyntaxException e) {
            return null;
        }
    }

    private static JsonObject parsed(String type, String id) {
        JsonObject parsed = new JsonObject();
        parsed.addProperty("type", type);
        parsed.addProperty("id", id);
        return parsed;
    }
}
