// Stands in for the app's shop_api backend: shopService (home page, consume records, dynamics, members, orders).
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static shopserver.ShopServer.*;

final class ShopServiceHandlers {
    private ShopServiceHandlers() {
    }

    static void register(ShopServer s) {
        Store st = s.store;
        String a = "api/shop/shopService/";

        s.route("POST", a + "shopIndexInfo", true, true, q -> {
            JsonObject home = new JsonObject();
            home.add("zonoes", array(map(q.page(newest(st.zones, q.shop, r -> true)), z -> zone(q.shop, z))));
            home.add("customerRecords", array(map(q.page(newest(st.records, q.shop, r -> is(r, "is_sell", "0"))), ShopServiceHandlers::consume)));
            return home;
        });
        s.route("POST", a + "getCustomerRecord", true, true, q -> {
            String sell = q.param("is_sell").isEmpty() ? "0" : q.param("is_sell");
            return map(q.page(newest(st.records, q.shop, r -> is(r, "is_sell", sell))), ShopServiceHandlers::consume);
        });
        s.route("POST", a + "addCustomerRecord", true, true, q -> {
            JsonObject r = new JsonObject();
            r.addProperty("trId", st.nextId());
            r.addProperty("shop_id", str(q.shop, "shop_id"));
            r.addProperty("trade_way", 0);
            r.addProperty("is_sell", 0);
            r.addProperty("trade_time", day(q.need("pay_time")) + now().substring(10));
            edit(r, q);
            st.records.add(r);
            q.msg = "添加成功";
            return null;
        });
        s.route("POST", a + "editTradeRecord", true, true, q -> {
            JsonObject r = find(st.records, q.shop, "trId", q.need("tId"), "记录不存在");
            if (!q.param("pay_time").isEmpty()) r.addProperty("trade_time", day(q.param("pay_time")) + str(r, "trade_time").substring(10));
            edit(r, q);
            q.msg = "修改成功";
            return null;
        });
        s.route("POST", a + "deleteTradeRecord", true, true, q -> {
            st.records.remove(find(st.records, q.shop, "trId", q.need("trId"), "记录不存在"));
            q.msg = "删除成功";
            return null;
        });
        s.route("GET", a + "getCustomerByShopId", true, true, q -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : st.contents) {
                JsonObject c = new JsonObject();
                c.add("content", e);
                out.add(c);
            }
            return out;
        });

        s.route("POST", a + "getZoneByShopId", true, true, q -> map(q.page(newest(st.zones, q.shop, r -> true)), z -> zone(q.shop, z)));
        s.route("GET", a + "getZoneDetailById", true, true, q -> {
            JsonObject z = find(st.zones, q.shop, "id", q.need("zoneId"), "动态不存在");
            JsonObject d = new JsonObject();
            d.add("shop_id", z.get("shop_id"));
            d.add("comments", z.has("comments") ? z.get("comments").deepCopy() : new JsonArray());
            return d;
        });
        s.route("POST", a + "makeZone", true, true, q -> {
            JsonObject z = new JsonObject();
            z.addProperty("id", st.nextId());
            z.addProperty("shop_id", str(q.shop, "shop_id"));
            z.addProperty("content", q.need("content"));
            z.addProperty("time", now());
            z.add("comments", new JsonArray());
            st.zones.add(z);
            q.msg = "发布成功";
            return null;
        });

        s.route("POST", a + "getMemberList", true, true, q -> map(q.page(newest(st.members, q.shop, r -> true)),
                m -> pick(m, "user_id", "head_photo", "user_name", "create_time", "sex", "phone")));
        s.route("POST", a + "getUserTradeRecords", true, true, q -> map(q.page(newest(st.records, q.shop, r -> is(r, "u_id", q.param("uId")))), r -> {
            JsonObject m = pick(r, "pay_type", "trade_time", "trade_way");
            m.add("tmoney", r.get("money"));
            return m;
        }));
        s.route("POST", a + "getUserOrders", true, true, q -> map(q.page(newest(st.orders, q.shop, r -> is(r, "user_id", q.param("uId")))),
                o -> pick(o, "pay_type", "trade_money", "trade_time")));

        s.route("POST", a + "getOrderLists", true, true, q -> map(q.page(newest(st.orders, q.shop, r -> true)), o -> {
            JsonObject v = pick(o, "o_id", "shop_id", "user_id", "trade_money", "trade_time", "trade_status", "pay_status", "trade_rate");
            user(st, q.shop, str(o, "user_id"), v);
            v.addProperty("invoice_way", (int) num(o.getAsJsonObject("invoice"), "invoice_way"));
            return v;
        }));
        s.route("POST", a + "selectTradeRecord", true, true, q -> map(q.page(newest(st.records, q.shop,
                r -> is(r, "is_sell", "1") && (q.param("trade_way").isEmpty() || is(r, "trade_way", q.param("trade_way"))))), r -> {
            JsonObject v = pick(r, "trId", "u_id", "money", "discount", "trade_content", "pay_type", "trade_way", "trade_time",
                    "trade_status", "pay_status", "trade_rate");
            v.add("s_id", r.get("shop_id"));
            user(st, q.shop, str(r, "u_id"), v);
            v.addProperty("invoice_way", (int) num(r.getAsJsonObject("invoice"), "invoice_way"));
            return v;
        }));
        s.route("POST", a + "getOrderDetails", true, true, q -> {
            JsonObject o = find(st.orders, q.shop, "o_id", q.need("orderId"), "订单不存在");
            JsonObject d = detail(st, q.shop, o, str(o, "user_id"));
            d.add("o_id", o.get("o_id"));
            d.add("trade_money", o.get("trade_money"));
            List<JsonObject> recs = new ArrayList<>();
            if (o.has("records")) for (JsonElement e : o.getAsJsonArray("records")) { // items bought at the order's time and rate
                JsonObject r = consume(e.getAsJsonObject());
                r.add("trade_time", o.get("trade_time"));
                r.add("trade_rate", o.get("trade_rate"));
                r.addProperty("trade_way", 0);
                recs.add(r);
            }
            d.add("tradeRecords", array(recs));
            return d;
        });
        s.route("POST", a + "getTradeInvoiceDetailAllMoney", true, true, q -> {
            JsonObject r = find(st.records, q.shop, "trId", q.need("tId"), "交易记录不存在");
            JsonObject d = detail(st, q.shop, r, str(r, "u_id"));
            d.add("tId", r.get("trId"));
            d.add("money", r.get("money"));
            d.add("trade_money", r.get("money"));
            List<JsonObject> recs = new ArrayList<>();
            recs.add(consume(r));
            d.add("tradeRecords", array(recs));
            return d;
        });
        s.route("POST", a + "updateOrderStatus", true, true,
                q -> move(q, find(st.orders, q.shop, "o_id", q.need("o_id"), "订单不存在")));
        s.route("POST", a + "updateTradeRecordStatus", true, true,
                q -> move(q, find(st.records, q.shop, "trId", q.need("t_id"), "交易记录不存在")));
        s.route("POST", a + "updateShopLogo", true, true, q -> {
            q.shop.addProperty("shop_main_pic", q.need("shop_main_pic"));
            return null;
        });
    }

    /** A record as the app's ConsumeRecord reads it. */
    static JsonObject consume(JsonObject r) {
        return pick(r, "trId", "money", "trade_content", "trade_time", "trade_rate", "trade_way");
    }

    /** A dynamic as the app's MireNia reads it: posted by the shop, with its comment count. */
    static JsonObject zone(JsonObject shop, JsonObject z) {
        JsonObject v = pick(z, "id", "time", "content");
        v.addProperty("headPhoto", str(shop, "shop_main_pic"));
        v.addProperty("name", str(shop, "shop_name"));
        v.addProperty("nums", z.has("comments") ? z.getAsJsonArray("comments").size() : 0);
        return v;
    }

    /** Adds the member's user_name and head_photo to a row. */
    static void user(Store st, JsonObject shop, String userId, JsonObject into) {
        JsonObject m = st.member(shop, userId);
        into.addProperty("user_name", str(m, "user_name"));
        into.addProperty("head_photo", str(m, "head_photo"));
    }

    /** The OrderDetail keys shared by a group order and a trade record. */
    static JsonObject detail(Store st, JsonObject shop, JsonObject row, String userId) {
        JsonObject d = pick(row, "trade_status", "pay_status", "pay_type", "pay_time", "trade_time", "reason", "apply_reason");
        if (!d.has("pay_time")) d.add("pay_time", row.get("trade_time")); // a record is paid when it is bought
        d.add("userInfo", pick(st.member(shop, userId), "user_name", "phone", "head_photo"));
        if (row.has("invoice")) {
            JsonObject inv = row.getAsJsonObject("invoice").deepCopy();
            inv.add("trade_status", row.get("trade_status"));
            d.add("invoiceDetail", inv);
        }
        return d;
    }

    /** The moves the seller may make: 1 review -> 2 refused / 3 accepted, 3 -> 4 invoiced, 5 refund asked -> 6 refused / 7 agreed. */
    static Object move(ShopServer.Req q, JsonObject row) {
        String from = str(row, "trade_status"), to = q.need("status");
        boolean ok = "1".equals(from) ? to.matches("[23]") : "3".equals(from) ? "4".equals(to) : "5".equals(from) && to.matches("[67]");
        if (!ok) throw fail("当前状态不能进行此操作");
        row.addProperty("trade_status", Integer.parseInt(to));
        row.addProperty("handle_reason", q.param("reason"));
        row.addProperty("handle_time", now());
        return null;
    }

    private static String day(String payTime) {
        if (!payTime.matches("\\d{4}-\\d{1,2}-\\d{1,2}")) throw fail("日期格式错误");
        String[] p = payTime.split("-");
        return String.format("%s-%02d-%02d", p[0], Integer.parseInt(p[1]), Integer.parseInt(p[2]));
    }

    /** Sets price, content and rate from an add or edit request (the keys the app sends). */
    private static void edit(JsonObject r, ShopServer.Req q) {
        if (!q.param("in_price").isEmpty() || !r.has("money")) {
            double price = q.numberParam("in_price");
            if (price <= 0) throw fail("请输入正确的金额");
            r.addProperty("money", money(price));
        }
        if (!q.param("customer_content").isEmpty() || !r.has("trade_content")) r.addProperty("trade_content", q.need("customer_content"));
        if (!q.param("service_rate").isEmpty() || !r.has("trade_rate")) r.addProperty("trade_rate", q.numberParam("service_rate"));
    }
}
