// Stands in for the app's shop_api backend: account, registration, SMS codes, common lookups, feedback, version, upload.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static shopserver.ShopServer.*;

final class AccountHandlers {
    /** The RegisterInfo keys a shop application sends (password and code apart). */
    static final String[] SHOP_KEYS = {"user_name", "id_card_no", "telphone", "card_pic_z", "card_pic_f", "other_way",
            "shop_main_pic", "shop_name", "shop_address", "shop_type", "e_invoice", "paper_invoice", "business_license",
            "shop_nature", "registration_no", "legal_representative", "business_license_pic"};
    static final Set<String> INT_KEYS = new HashSet<>(Arrays.asList("shop_type", "e_invoice", "paper_invoice"));
    /** Stored but never answered. */
    static final Set<String> HIDDEN = new HashSet<>(Arrays.asList("password", "default_bank_id"));

    private AccountHandlers() {
    }

    static void register(ShopServer s) {
        Store st = s.store;
        String a = "api/shop/account/";

        s.route("POST", a + "login", true, false, q -> {
            JsonObject shop = st.shopByPhone(q.need("phone"));
            if (shop == null) throw fail("该手机号未注册");
            if (!str(shop, "password").equalsIgnoreCase(q.param("password"))) throw fail("密码错误");
            q.msg = "登录成功";
            return seller(st, shop, st.issueToken(shop));
        });
        s.route("POST", a + "password", true, true, q -> {
            if (!str(q.shop, "password").equalsIgnoreCase(q.need("oldPwd"))) throw fail("原密码错误");
            q.shop.addProperty("password", q.need("newPwd"));
            q.msg = "密码修改成功";
            return null;
        });
        s.route("GET", a + "checkShop", true, false, q -> {
            if (st.shopByPhone(q.need("phone")) == null) throw fail("该手机号未注册");
            q.msg = "该手机号已注册";
            return null;
        });
        s.route("POST", a + "sendCode", true, false, q -> {
            String phone = q.need("phone");
            if (!phone.matches("1\\d{10}")) throw fail("手机号格式错误");
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            st.codes.put(phone, code);
            System.out.println("SMS code for " + phone + ": " + code);
            q.msg = "验证码已发送";
            return null;
        });
        s.route("POST", a + "register", true, false, q -> {
            String phone = q.need("phone");
            checkCode(st, phone, q.param("code"));
            if (st.shopByPhone(phone) != null) throw fail("该手机号已注册");
            JsonObject shop = new JsonObject();
            shop.addProperty("shop_id", st.nextId());
            shop.addProperty("phone", phone);
            shop.addProperty("password", q.need("password"));
            shop.addProperty("sex", 1);
            shop.addProperty("head_photo", "");
            shop.addProperty("discount", 1.0);
            shop.addProperty("balance", 0.0);
            shop.addProperty("shop_qr_code", "shop:" + str(shop, "shop_id"));
            apply(shop, q.params);
            shop.addProperty("on_status", 0);
            shop.addProperty("account_status", 0);
            shop.addProperty("reason", "");
            st.shops.add(shop);
            q.msg = "提交成功，请等待审核";
            return null;
        });
        s.route("POST", a + "againApply", true, true, q -> {
            apply(q.shop, q.params);
            q.shop.addProperty("on_status", 0);
            q.shop.addProperty("reason", "");
            q.msg = "提交成功，请等待审核";
            return null;
        });
        s.route("POST", a + "forgotPassword", true, false, q -> {
            String phone = q.need("phone");
            JsonObject shop = st.shopByPhone(phone);
            if (shop == null) throw fail("该手机号未注册");
            checkCode(st, phone, q.param("code"));
            shop.addProperty("password", q.need("newPassword"));
            q.msg = "密码重置成功";
            return null;
        });
        s.route("GET", a + "getAllShopType", true, false, q -> st.shopTypes);
        s.route("GET", a + "getAllShopNature", true, false, q -> st.shopNatures);
        s.route("POST", a + "makeMerchant", true, true, q -> {
            apply(q.shop, q.params);
            for (Map.Entry<String, String> e : q.params.entrySet())
                if (e.getKey().startsWith("paper_pic")) q.shop.addProperty(e.getKey(), e.getValue());
            return null;
        });
        s.route("POST", a + "avatar", true, true, q -> {
            q.shop.addProperty("head_photo", q.need("head_photo"));
            return null;
        });
        s.route("POST", a + "loginOut", true, true, q -> {
            st.tokens.remove(q.param("token"));
            q.msg = "已退出登录";
            return null;
        });
        s.route("POST", a + "findPushMessage", true, true,
                q -> map(q.page(newest(st.messages, q.shop, r -> true)), r -> pick(r, "create_time", "message")));

        String c = "api/commonAPI/";
        s.route("GET", c + "getProblemList", true, false, q -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : st.questions)
                if (q.param("type").isEmpty() || is(e.getAsJsonObject(), "type", q.param("type"))) rows.add(e.getAsJsonObject());
            return map(q.page(rows), r -> pick(r, "id", "question", "answer"));
        });
        s.route("POST", c + "feedback", true, true, q -> {
            JsonObject row = new JsonObject();
            row.addProperty("id", st.nextId());
            row.addProperty("shop_id", str(q.shop, "shop_id"));
            row.addProperty("type", q.intParam("type", 1));
            row.addProperty("feedback_content", q.need("feedback_content"));
            row.addProperty("create_time", now());
            st.feedback.add(row);
            q.msg = "感谢您的反馈";
            return null;
        });
        s.route("GET", c + "checkVersion", true, true, q -> {
            if (!q.param("type").isEmpty() && !is(st.version, "type", q.param("type"))) throw fail("暂无版本信息");
            JsonObject v = pick(st.version, "type", "version_code", "version_name", "update_content");
            String apk = str(st.version, "apk");
            v.addProperty("apk_url", "http://" + q.host + "/upload" + apk);
            return v;
        });

        s.route("POST", "api/fs/upload", false, false, q -> {
            JsonArray ok = new JsonArray(), failed = new JsonArray();
            for (ShopServer.Part part : q.parts) {
                JsonObject f = new JsonObject();
                f.addProperty("name", part.name);
                if (part.data.length == 0) {
                    f.addProperty("url", "");
                    failed.add(f);
                    continue;
                }
                String ext = part.filename.matches(".*\\.[A-Za-z0-9]{1,5}") ? part.filename.substring(part.filename.lastIndexOf('.')).toLowerCase() : ".jpg";
                String url = "/images/" + randomHex(12) + ext;
                st.files.put(url, part.data);
                f.addProperty("url", url);
                ok.add(f);
            }
            if (ok.size() + failed.size() == 0) throw fail("没有上传文件");
            JsonObject result = new JsonObject();
            result.add("successFiles", ok);
            result.add("failedFiles", failed);
            return result;
        });
    }

    /** The Seller the app stores at login: the shop's keys, its type name and the token. */
    static JsonObject seller(Store st, JsonObject shop, String token) {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> e : shop.entrySet())
            if (!HIDDEN.contains(e.getKey())) out.add(e.getKey(), e.getValue().deepCopy());
        out.addProperty("shop_type_name", "");
        for (JsonElement t : st.shopTypes)
            if (is(t.getAsJsonObject(), "typeId", str(shop, "shop_type"))) out.add("shop_type_name", t.getAsJsonObject().get("typeName"));
        out.addProperty("token", token);
        return out;
    }

    /** Copies the application keys that were sent into the shop (numbers where the app reads ints). */
    static void apply(JsonObject shop, Map<String, String> p) {
        for (String k : SHOP_KEYS) {
            if (!p.containsKey(k)) continue;
            String v = p.get(k);
            if (INT_KEYS.contains(k)) {
                try {
                    shop.addProperty(k, Integer.parseInt(v.trim()));
                } catch (NumberFormatException e) {
                    shop.addProperty(k, "shop_type".equals(k) ? -1 : 0);
                }
            } else {
                shop.addProperty(k, v);
            }
        }
    }

    static void checkCode(Store st, String phone, String code) {
        if (code.isEmpty() || !code.equals(st.codes.get(phone))) throw fail("验证码错误");
    }
}
