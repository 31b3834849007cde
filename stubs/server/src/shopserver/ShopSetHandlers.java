// Stands in for the app's shop_api backend: shopSet (wallet: balance, incoming payments, withdrawals, bank cards).
package shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static shopserver.ShopServer.*;

final class ShopSetHandlers {
    private ShopSetHandlers() {
    }

    static void register(ShopServer s) {
        Store st = s.store;
        String a = "api/shop/shopSet/";

        s.route("POST", a + "getMyInfo", true, true, q -> {
            double total = 0;
            for (JsonObject c : newest(st.cashRecords, q.shop, r -> !is(r, "status", "2"))) total += num(c, "money");
            JsonObject info = new JsonObject();
            info.addProperty("balance", money(num(q.shop, "balance")));
            info.addProperty("bankNum", newest(st.bankCards, q.shop, r -> true).size());
            info.addProperty("total", money(total));
            return info;
        });
        s.route("POST", a + "tradeRecordList", true, true, q -> {
            // payments received: bought records and paid group orders, newest first
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject r : newest(st.records, q.shop, r -> is(r, "is_sell", "1") && !is(r, "pay_status", "1"))) {
                JsonObject v = pick(r, "pay_type", "money", "trade_time");
                rows.add(v);
            }
            for (JsonObject o : newest(st.orders, q.shop, r -> !is(r, "pay_status", "1"))) {
                JsonObject v = pick(o, "pay_type", "trade_time");
                v.add("money", o.get("trade_money"));
                rows.add(v);
            }
            rows.sort((x, y) -> str(y, "trade_time").compareTo(str(x, "trade_time")));
            return q.page(rows);
        });
        s.route("POST", a + "cashRecord", true, true,
                q -> map(q.page(newest(st.cashRecords, q.shop, r -> true)), r -> pick(r, "create_time", "money", "reason", "status")));
        s.route("POST", a + "withdrawCash", true, true, q -> {
            double amount = q.numberParam("money");
            JsonObject card = find(st.bankCards, q.shop, "shopBankId", q.need("shop_bank_id"), "银行卡不存在");
            if (amount <= 0) throw fail("请输入正确的金额");
            if (amount > num(q.shop, "balance") + 1e-9) throw fail("余额不足");
            q.shop.addProperty("balance", money(num(q.shop, "balance") - amount));
            JsonObject c = new JsonObject();
            c.addProperty("id", st.nextId());
            c.addProperty("shop_id", str(q.shop, "shop_id"));
            c.add("shop_bank_id", card.get("shopBankId"));
            c.addProperty("money", money(amount));
            c.addProperty("create_time", now());
            c.addProperty("status", 0);
            c.addProperty("reason", "");
            st.cashRecords.add(c);
            q.msg = "提现申请已提交";
            return null;
        });

        s.route("GET", a + "getBankList", true, true, q -> {
            List<JsonObject> cards = newest(st.bankCards, q.shop, r -> true);
            java.util.Collections.reverse(cards);
            return map(cards, ShopSetHandlers::card);
        });
        s.route("GET", a + "getDefaultBank", true, true, q -> {
            List<JsonObject> cards = newest(st.bankCards, q.shop, r -> true);
            for (JsonObject c : cards) if (is(c, "shopBankId", str(q.shop, "default_bank_id"))) return card(c);
            return cards.isEmpty() ? null : card(cards.get(cards.size() - 1));
        });
        s.route("GET", a + "getBankNameByNo", true, true, q -> str(bank(st, q.need("bank_no")), "bank_name"));
        s.route("POST", a + "addBank", true, true, q -> {
            String no = q.need("bank_no").replace(" ", "");
            AccountHandlers.checkCode(st, str(q.shop, "phone"), q.param("code"));
            if (!no.matches("\\d{12,19}")) throw fail("银行卡号错误");
            if (!newest(st.bankCards, q.shop, r -> is(r, "bank_no", no)).isEmpty()) throw fail("该银行卡已绑定");
            JsonObject bank = bank(st, no), c = new JsonObject();
            c.addProperty("shopBankId", st.nextId());
            c.addProperty("shop_id", str(q.shop, "shop_id"));
            c.addProperty("bank_name", q.param("bank_name").isEmpty() ? str(bank, "bank_name") : q.param("bank_name"));
            c.addProperty("bank_no", no);
            c.add("bank_icon", bank.get("bank_icon"));
            c.add("phone", q.shop.get("phone"));
            c.addProperty("u_name", q.need("u_name"));
            st.bankCards.add(c);
            if (str(q.shop, "default_bank_id").isEmpty()) q.shop.add("default_bank_id", c.get("shopBankId"));
            q.msg = "绑定成功";
            return null;
        });
        s.route("POST", a + "deleteShopBankById", true, true, q -> {
            JsonObject c = find(st.bankCards, q.shop, "shopBankId", q.need("shopBankId"), "银行卡不存在");
            st.bankCards.remove(c);
            if (is(q.shop, "default_bank_id", str(c, "shopBankId"))) q.shop.remove("default_bank_id");
            q.msg = "解绑成功";
            return null;
        });
    }

    static JsonObject card(JsonObject c) {
        return pick(c, "shopBankId", "bank_name", "bank_no", "bank_icon", "phone", "u_name", "cardType");
    }

    /** The bank whose card prefix (BIN) starts this number, the longest prefix winning. */
    static JsonObject bank(Store st, String no) {
        JsonObject best = null;
        for (JsonElement e : st.banks) {
            String prefix = str(e.getAsJsonObject(), "prefix");
            if (no.startsWith(prefix) && (best == null || prefix.length() > str(best, "prefix").length())) best = e.getAsJsonObject();
        }
        if (best == null) throw fail("无法识别该银行卡");
        return best;
    }
}
