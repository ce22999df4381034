/*
 * Stand-in for the app's REST backend (the real backend can't be had): a small working server that
 * the app and its tests talk to on 127.0.0.1. These are the shop (ShopApi): the shop goods and their
 * orders with WeChat prepay (with no WeChat here nothing is paid: an order stays 待付款 and closes 16
 * minutes after it was placed), the points goods and their redemptions (paid with the user's points),
 * and the user's receiving addresses.
 */
package org.zendeto.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * brcStore/* (store_label, home_commodity_list, app_commodity_list, commodity_detail, check_inventory,
 * order_add, order_list, order_detail, prepareOrderPay4App, statu_success), commodity/* (commodity_list,
 * commodity_detail, check_inventory, order_add, order_list, order_detail, statu_success), address/*
 * (list, create, update, delete). Records: Store.BRC_ORDERS, COMMODITY_ORDERS, SHOP_ADDRESSES.
 * Seed keys: "brcGoods" (BrcGoodsEntity fields, productLabel, standardModelList with productStandardId,
 * standard, price, inventory, standard_url) and "integralGoods" (IntegralGoodsEntity fields, standardList
 * with commodityStandardId, standard, conversionPoint, inventory, standardUrl). Stock left is the seeded
 * stock less what open orders hold.
 */
final class ShopEndpoints {

    static final String NEED_PAY = "待付款";
    static final String NEED_TRANSPORT = "待发货";
    static final String NEED_RECEIVE = "待收货";
    static final String FINISHED = "交易成功";
    static final String CLOSED = "交易关闭";
    static final String OFF_SHELF = "已下架";
    /** 下单后未付款的订单 16 分钟后关闭（BrcOrderDetailsActivity 的倒计时） */
    static final long CLOSE_AFTER_MS = 16 * 60 * 1000L;

    private ShopEndpoints() {
    }

    static void register(StubServer s) {
        // 商城分类：在售商品的标签，按种子顺序去重
        s.get("brcStore/store_label", r -> {
            r.session();
            Set<String> labels = new LinkedHashSet<>();
            for (JsonObject goods : brcGoods(r.store(), true)) {
                String label = Records.str(goods, "productLabel");
                if (label != null && !label.isEmpty()) {
                    labels.add(label);
                }
            }
            return Result.ok(new ArrayList<>(labels));
        });

        // 商城首页：全部在售商品
        s.get("brcStore/home_commodity_list", r -> {
            r.session();
            return Result.page(brcGoods(r.store(), true), r.intParam("currentPage", 1), Result.DEFAULT_PAGE_SIZE);
        });

        // 商品列表：按标签、店铺、名称关键字过滤
        s.get("brcStore/app_commodity_list", r -> {
            r.session();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject goods : brcGoods(r.store(), true)) {
                if (matches(goods, "productLabel", r.param("productLabel")) && matches(goods, "agencyId", r.param("agencyId"))
                        && contains(Records.str(goods, "productName"), r.param("queryStr"))) {
                    list.add(goods);
                }
            }
            return Result.page(list, r.intParam("currentPage", 1), Result.DEFAULT_PAGE_SIZE);
        });

        // 商品详情（下架的也能看到）
        s.get("brcStore/commodity_detail", r -> {
            r.session();
            return Result.ok(brcProduct(r.store(), r.require("productId")));
        });

        // 下单前检查每个规格的库存
        s.post("brcStore/check_inventory", r -> {
            r.user();
            JsonElement lines = r.json();
            checkBrcLines(r.store(), lines == null || !lines.isJsonArray() ? new JsonArray() : lines.getAsJsonArray());
            return Result.ok();
        });

        // 下单：待付款，金额按规格价格计算，冻结库存；返回订单 id
        s.post("brcStore/order_add", r -> {
            JsonObject user = r.user();
            Store store = r.store();
            JsonObject body = r.body();
            requireReceiver(body);
            JsonArray lines = body.has("orderList") && body.get("orderList").isJsonArray()
                    ? body.getAsJsonArray("orderList") : new JsonArray();
            List<JsonObject[]> checked = checkBrcLines(store, lines);
            JsonObject order = new JsonObject();
            String id = Store.newId();
            order.addProperty("productSignId", id);
            order.addProperty("productSignCode", "S" + id.substring(0, 16).toUpperCase());
            order.addProperty("contactId", Records.str(user, "contactId"));
            order.addProperty("payStatus", NEED_PAY);
            for (String key : new String[]{"orderName", "orderMobile", "orderAddress", "orderSource", "downOrderName",
                    "downOrderMobile", "downPosition", "downCompanyName"}) {
                order.addProperty(key, Records.str(body, key));
            }
            JsonArray orderList = new JsonArray();
            double total = 0;
            for (JsonObject[] pair : checked) {
                JsonObject goods = pair[0];
                JsonObject standard = pair[1];
                int num = (int) Records.num(pair[2], "productNum");
                JsonObject line = new JsonObject();
                line.addProperty("contactId", Records.str(user, "contactId"));
                line.addProperty("agencyId", Records.str(goods, "agencyId"));
                line.addProperty("productId", Records.str(goods, "productId"));
                line.addProperty("productStandardId", Records.str(standard, "productStandardId"));
                line.addProperty("productName", Records.str(goods, "productName"));
                line.addProperty("productPicUrl", Records.str(standard, "standard_url"));
                line.addProperty("standard", Records.str(standard, "standard"));
                line.addProperty("productNum", num);
                line.addProperty("salePrice", Records.num(standard, "price"));
                line.addProperty("promotionPrice", Records.num(goods, "promotionPrice"));
                line.addProperty("actualAmount", Records.num(standard, "price") * num);
                total += Records.num(standard, "price") * num;
                orderList.add(line);
                order.addProperty("agencyId", Records.str(goods, "agencyId"));
                order.addProperty("agencyName", Records.str(goods, "agencyName"));
            }
            order.addProperty("actualAmount", total);
            order.add("orderList", orderList);
            store.addRecord(Store.BRC_ORDERS, order);
            return Result.ok(id);
        });

        // 我的商城订单：按状态（空为全部）和订单号 / 商品名过滤，新的在前
        s.get("brcStore/order_list", r -> {
            String me = Records.str(r.user(), "contactId");
            String status = r.param("orderStatus");
            String query = r.param("queryStr");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject order : brcOrders(r.store())) {
                if (Records.is(order, "contactId", me) && matches(order, "payStatus", status)
                        && (contains(Records.str(order, "productSignCode"), query) || contains(lineNames(order), query))) {
                    list.add(order);
                }
            }
            return Result.page(list, r.intParam("currentPage", 1), Result.DEFAULT_PAGE_SIZE);
        });

        // 商城订单详情（timestamp 是倒计时的服务器时间）
        s.get("brcStore/order_detail", r -> Result.ok(brcOrder(r, r.require("productSignId"))));

        // 微信预支付单：只有待付款的订单可以支付；没有微信，订单仍待付款
        s.get("brcStore/prepareOrderPay4App", r -> {
            JsonObject order = brcOrder(r, r.require("productSignId"));
            if (!Records.is(order, "payStatus", NEED_PAY)) {
                throw ApiException.fail(Records.is(order, "payStatus", CLOSED) ? "订单已关闭" : "订单已支付");
            }
            JsonObject pay = ExerciseEndpoints.prepay(Records.str(order, "productSignCode"));
            JsonObject changes = new JsonObject();
            changes.addProperty("prepayId", Records.str(pay, "prepayid"));
            r.store().updateRecords(Store.BRC_ORDERS, "productSignId", Records.str(order, "productSignId"), changes);
            return Result.ok(pay);
        });

        // 确认收货：待收货 → 交易成功
        s.get("brcStore/statu_success", r -> {
            JsonObject order = brcOrder(r, r.require("productSignId"));
            finish(r.store(), Store.BRC_ORDERS, "productSignId", order, "payStatus");
            return Result.ok();
        });

        // 积分商品列表：在售的，按类型（实物 / 虚拟，空为全部）和名称关键字过滤
        s.get("commodity/commodity_list", r -> {
            r.session();
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : r.store().seed().list("integralGoods")) {
                JsonObject goods = e.getAsJsonObject();
                if (!Records.is(goods, "saleStatus", OFF_SHELF) && matches(goods, "subType1", r.param("subType1"))
                        && contains(Records.str(goods, "commodityName"), r.param("queryStr"))) {
                    list.add(integralProduct(r.store(), goods));
                }
            }
            return Result.page(list, r.intParam("currentPage", 1), Result.DEFAULT_PAGE_SIZE);
        });

        // 积分商品详情
        s.get("commodity/commodity_detail", r -> {
            r.session();
            return Result.ok(integralProduct(r.store(), integralGoods(r.store(), r.require("commodityId"))));
        });

        // 兑换前检查规格库存
        s.get("commodity/check_inventory", r -> {
            r.user();
            checkIntegralStock(r.store(), r.require("commodityStandardId"), r.intParam("conversionCount", 0));
            return Result.ok();
        });

        // 兑换：积分按规格计算并从余额扣除（不够则拒绝），订单待发货；返回订单 id
        s.post("commodity/order_add", r -> {
            JsonObject user = r.user();
            Store store = r.store();
            JsonObject body = r.body();
            requireReceiver(body);
            String me = Records.str(user, "contactId");
            int count = r.intParam("conversionCount", 0);
            JsonObject[] found = checkIntegralStock(store, r.require("commodityStandardId"), count);
            JsonObject goods = found[0];
            JsonObject standard = found[1];
            int points = (int) Records.num(standard, "conversionPoint") * count;
            if (Records.num(user, "userPoint") < points) {
                throw ApiException.fail("积分不足！");
            }
            JsonObject order = new JsonObject();
            String id = Store.newId();
            order.addProperty("commodityOrderId", id);
            order.addProperty("orderCode", "J" + id.substring(0, 16).toUpperCase());
            order.addProperty("contactId", me);
            for (String key : new String[]{"commodityId", "commodityName", "subType1", "subType2"}) {
                order.addProperty(key, Records.str(goods, key));
            }
            order.addProperty("commodityStandardId", Records.str(standard, "commodityStandardId"));
            order.addProperty("standard", Records.str(standard, "standard"));
            order.addProperty("standardUrl", Records.str(standard, "standardUrl"));
            order.addProperty("conversionCount", count);
            order.addProperty("conversionPoint", points);
            for (String key : new String[]{"downOrderName", "downOrderMobile", "downOrderCompany", "orderAddress",
                    "orderName", "orderMobile"}) {
                order.addProperty(key, Records.str(body, key));
            }
            order.addProperty("orderStatus", NEED_TRANSPORT);
            store.addRecord(Store.COMMODITY_ORDERS, order);
            JsonObject spent = new JsonObject(); // 余额扣去兑换的积分（不记积分明细）
            spent.addProperty("userPoint", Records.num(user, "userPoint") - points);
            store.updateUser(me, spent);
            return Result.ok(id);
        });

        // 我的兑换订单：按状态（空为全部）和订单号 / 商品名过滤，新的在前
        s.get("commodity/order_list", r -> {
            String me = Records.str(r.user(), "contactId");
            String status = r.param("orderStatus");
            String query = r.param("queryStr");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject order : r.store().records(Store.COMMODITY_ORDERS)) {
                if (Records.is(order, "contactId", me) && matches(order, "orderStatus", status)
                        && (contains(Records.str(order, "orderCode"), query) || contains(Records.str(order, "commodityName"), query))) {
                    list.add(order);
                }
            }
            return Result.page(list, r.intParam("currentPage", 1), Result.DEFAULT_PAGE_SIZE);
        });

        // 兑换订单详情
        s.get("commodity/order_detail", r -> Result.ok(integralOrder(r, r.require("commodityOrderId"))));

        // 确认收货：待收货 → 交易成功
        s.get("commodity/statu_success", r -> {
            JsonObject order = integralOrder(r, r.require("commodityOrderId"));
            finish(r.store(), Store.COMMODITY_ORDERS, "commodityOrderId", order, "orderStatus");
            return Result.ok();
        });

        // 我的收货地址：默认地址在前，其余新的在前
        s.get("address/list", r -> {
            String me = Records.str(r.user(), "contactId");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject address : r.store().records(Store.SHOP_ADDRESSES)) {
                if (Records.is(address, "contactId", me)) {
                    list.add(Records.is(address, "isDefault", "Y") ? 0 : list.size(), address);
                }
            }
            return Result.page(list, r.intParam("currentPage", 1), Result.DEFAULT_PAGE_SIZE);
        });

        // 新建地址
        s.post("address/create", r -> {
            String me = Records.str(r.user(), "contactId");
            JsonObject address = addressFields(r, me);
            address.addProperty("addressId", Store.newId());
            address.addProperty("contactId", me);
            r.store().addRecord(Store.SHOP_ADDRESSES, address);
            return Result.ok();
        });

        // 修改地址
        s.post("address/update", r -> {
            String me = Records.str(r.user(), "contactId");
            String id = r.require("addressId");
            myAddress(r.store(), me, id);
            r.store().updateRecords(Store.SHOP_ADDRESSES, "addressId", id, addressFields(r, me));
            return Result.ok();
        });

        // 删除地址
        s.get("address/delete", r -> {
            String me = Records.str(r.user(), "contactId");
            String id = r.require("addressId");
            myAddress(r.store(), me, id);
            r.store().removeRecords(Store.SHOP_ADDRESSES, "addressId", id);
            return Result.ok();
        });
    }

    // ---------------------------------------------------------------- shop goods

    /** The seeded shop goods as the app shows them (on sale only, or all), with stock and sales. */
    private static List<JsonObject> brcGoods(Store store, boolean onSaleOnly) {
        List<JsonObject> orders = brcOrders(store);
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : store.seed().list("brcGoods")) {
            JsonObject goods = e.getAsJsonObject();
            if (onSaleOnly && Records.is(goods, "productStatus", OFF_SHELF)) {
                continue;
            }
            double min = Double.MAX_VALUE;
            double max = 0;
            int sales = (int) Records.num(goods, "salesVolume");
            for (JsonElement s : goods.getAsJsonArray("standardModelList")) {
                JsonObject standard = s.getAsJsonObject();
                String standardId = Records.str(standard, "productStandardId");
                int held = 0;
                for (JsonObject order : orders) {
                    for (JsonElement l : order.getAsJsonArray("orderList")) {
                        if (Records.is(l.getAsJsonObject(), "productStandardId", standardId)
                                && !Records.is(order, "payStatus", CLOSED)) {
                            held += (int) Records.num(l.getAsJsonObject(), "productNum");
                            sales += Records.is(order, "payStatus", NEED_PAY) ? 0 : (int) Records.num(l.getAsJsonObject(), "productNum");
                        }
                    }
                }
                standard.addProperty("inventory", (int) Records.num(standard, "inventory") - held);
                min = Math.min(min, Records.num(standard, "price"));
                max = Math.max(max, Records.num(standard, "price"));
            }
            goods.addProperty("minPrice", min);
            goods.addProperty("priceRange", min == max ? String.valueOf(min) : min + "~" + max);
            goods.addProperty("salesVolume", sales);
            list.add(goods);
        }
        return list;
    }

    private static JsonObject brcProduct(Store store, String productId) throws ApiException {
        for (JsonObject goods : brcGoods(store, false)) {
            if (Records.is(goods, "productId", productId)) {
                return goods;
            }
        }
        throw ApiException.fail("商品不存在");
    }

    /**
     * Each order line (productId, productStandardId, productNum) checked against the goods on sale and the
     * stock left; returns {goods, standard, line} per line. Refused when a line is unknown, off the shelf,
     * has no quantity, or more than the stock.
     */
    private static List<JsonObject[]> checkBrcLines(Store store, JsonArray lines) throws ApiException {
        if (lines.size() == 0) {
            throw ApiException.fail("请选择商品");
        }
        List<JsonObject[]> checked = new ArrayList<>();
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject();
            JsonObject goods = brcProduct(store, Records.str(line, "productId"));
            if (Records.is(goods, "productStatus", OFF_SHELF)) {
                throw ApiException.fail("商品已下架");
            }
            JsonObject standard = null;
            for (JsonElement s : goods.getAsJsonArray("standardModelList")) {
                if (Records.is(s.getAsJsonObject(), "productStandardId", Records.str(line, "productStandardId"))) {
                    standard = s.getAsJsonObject();
                }
            }
            int num = (int) Records.num(line, "productNum");
            if (standard == null || num < 1) {
                throw ApiException.fail("请选择商品规格和数量");
            }
            if (num > Records.num(standard, "inventory")) {
                throw ApiException.fail("库存不够！");
            }
            checked.add(new JsonObject[]{goods, standard, line});
        }
        return checked;
    }

    /** The shop orders, newest first; an unpaid one older than CLOSE_AFTER_MS is closed first (its stock freed). */
    private static List<JsonObject> brcOrders(Store store) {
        List<JsonObject> orders = store.records(Store.BRC_ORDERS);
        for (JsonObject order : orders) {
            if (Records.is(order, "payStatus", NEED_PAY)
                    && time(Records.str(order, "createDate")) + CLOSE_AFTER_MS <= System.currentTimeMillis()) {
                order.addProperty("payStatus", CLOSED);
                JsonObject changes = new JsonObject();
                changes.addProperty("payStatus", CLOSED);
                store.updateRecords(Store.BRC_ORDERS, "productSignId", Records.str(order, "productSignId"), changes);
            }
        }
        return orders;
    }

    /** One shop order of the request's user. */
    private static JsonObject brcOrder(Req r, String productSignId) throws ApiException {
        String me = Records.str(r.user(), "contactId");
        for (JsonObject order : brcOrders(r.store())) {
            if (Records.is(order, "productSignId", productSignId) && Records.is(order, "contactId", me)) {
                return order;
            }
        }
        throw ApiException.fail("订单不存在");
    }

    private static String lineNames(JsonObject order) {
        StringBuilder names = new StringBuilder();
        for (JsonElement l : order.getAsJsonArray("orderList")) {
            names.append(Records.str(l.getAsJsonObject(), "productName")).append('\n');
        }
        return names.toString();
    }

    // ---------------------------------------------------------------- points goods

    private static JsonObject integralGoods(Store store, String commodityId) throws ApiException {
        for (JsonElement e : store.seed().list("integralGoods")) {
            if (Records.is(e.getAsJsonObject(), "commodityId", commodityId)) {
                return e.getAsJsonObject();
            }
        }
        throw ApiException.fail("商品不存在");
    }

    /** A seeded points good with the stock left per standard and in all, its sales and its points range. */
    private static JsonObject integralProduct(Store store, JsonObject goods) {
        List<JsonObject> orders = store.records(Store.COMMODITY_ORDERS);
        int total = 0;
        int sales = (int) Records.num(goods, "salesVolume");
        int min = Integer.MAX_VALUE;
        int max = 0;
        for (JsonElement s : goods.getAsJsonArray("standardList")) {
            JsonObject standard = s.getAsJsonObject();
            int held = 0;
            for (JsonObject order : orders) {
                if (Records.is(order, "commodityStandardId", Records.str(standard, "commodityStandardId"))) {
                    held += (int) Records.num(order, "conversionCount");
                }
            }
            standard.addProperty("commodityId", Records.str(goods, "commodityId"));
            standard.addProperty("inventory", (int) Records.num(standard, "inventory") - held);
            total += (int) Records.num(standard, "inventory");
            sales += held;
            min = Math.min(min, (int) Records.num(standard, "conversionPoint"));
            max = Math.max(max, (int) Records.num(standard, "conversionPoint"));
        }
        goods.addProperty("inventoryCount", total);
        goods.addProperty("salesVolume", sales);
        goods.addProperty("commodityPoint", min == max ? String.valueOf(min) : min + "~" + max);
        return goods;
    }

    /** {goods, standard} of a points standard with at least count left; refused otherwise. */
    private static JsonObject[] checkIntegralStock(Store store, String standardId, int count) throws ApiException {
        for (JsonElement e : store.seed().list("integralGoods")) {
            JsonObject goods = integralProduct(store, e.getAsJsonObject());
            for (JsonElement s : goods.getAsJsonArray("standardList")) {
                JsonObject standard = s.getAsJsonObject();
                if (Records.is(standard, "commodityStandardId", standardId)) {
                    if (Records.is(goods, "saleStatus", OFF_SHELF)) {
                        throw ApiException.fail("商品已下架");
                    }
                    if (count < 1 || count > Records.num(standard, "inventory")) {
                        throw ApiException.fail("库存不够！");
                    }
                    return new JsonObject[]{goods, standard};
                }
            }
        }
        throw ApiException.fail("商品规格不存在");
    }

    private static JsonObject integralOrder(Req r, String commodityOrderId) throws ApiException {
        String me = Records.str(r.user(), "contactId");
        for (JsonObject order : r.store().records(Store.COMMODITY_ORDERS)) {
            if (Records.is(order, "commodityOrderId", commodityOrderId) && Records.is(order, "contactId", me)) {
                return order;
            }
        }
        throw ApiException.fail("订单不存在");
    }

    // ---------------------------------------------------------------- both

    /** The receiver of an order (name, mobile, address) must be there. */
    private static void requireReceiver(JsonObject body) throws ApiException {
        for (String key : new String[]{"orderName", "orderMobile", "orderAddress"}) {
            String value = Records.str(body, key);
            if (value == null || value.trim().isEmpty()) {
                throw ApiException.fail("请添加收货地址");
            }
        }
    }

    /** Confirms receipt of an order (statusKey 待收货 → 交易成功, submissionTime now); refused in any other state. */
    private static void finish(Store store, String kind, String idKey, JsonObject order, String statusKey) throws ApiException {
        if (!Records.is(order, statusKey, NEED_RECEIVE)) {
            throw ApiException.fail("订单不是待收货状态");
        }
        JsonObject changes = new JsonObject();
        changes.addProperty(statusKey, FINISHED);
        changes.addProperty("submissionTime", Store.now());
        store.updateRecords(kind, idKey, Records.str(order, idKey), changes);
    }

    // ---------------------------------------------------------------- addresses

    /** The fields of an address as sent (ShopAddressEntity), checked; a new default clears the user's old one. */
    private static JsonObject addressFields(Req r, String me) throws ApiException {
        JsonObject address = new JsonObject();
        for (String key : new String[]{"consigneeName", "mobile", "province", "city", "district", "address"}) {
            address.addProperty(key, r.require(key));
        }
        address.addProperty("label", r.param("label"));
        address.addProperty("isDefault", "Y".equals(r.param("isDefault")) ? "Y" : "N");
        if ("Y".equals(r.param("isDefault"))) {
            JsonObject notDefault = new JsonObject();
            notDefault.addProperty("isDefault", "N");
            r.store().updateRecords(Store.SHOP_ADDRESSES, "contactId", me, notDefault);
        }
        return address;
    }

    private static void myAddress(Store store, String me, String addressId) throws ApiException {
        if (!Records.any(store.records(Store.SHOP_ADDRESSES), "addressId", addressId, "contactId", me)) {
            throw ApiException.fail("地址不存在");
        }
    }

    // ---------------------------------------------------------------- helpers

    /** True when value is blank (no filter) or the field equals it. */
    private static boolean matches(JsonObject o, String key, String value) {
        return value == null || value.trim().isEmpty() || Records.is(o, key, value.trim());
    }

    /** True when query is blank or text contains it. */
    private static boolean contains(String text, String query) {
        return query == null || query.trim().isEmpty() || (text != null && text.contains(query.trim()));
    }

    private static long time(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date).getTime();
        } catch (ParseException | NullPointerException e) {
            return System.currentTimeMillis();
        }
    }
}
