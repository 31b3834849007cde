// Stands in for the app's shop_api backend: its data, held in memory and loaded from the seed file.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Rows are JsonObjects keyed as the app reads them, plus shop_id (and u_id / user_id) to link them.
 * Lists keep the order of creation: the last row is the newest.
 */
public class Store {
    // reference data the app only reads
    public JsonArray shopTypes, shopNatures, banks, questions, contents;
    public JsonObject version;

    // the shops and what belongs to them
    public final List<JsonObject> shops = new ArrayList<>();
    public final List<JsonObject> members = new ArrayList<>();
    /** The shop's trade (consume) records: is_sell 0 = on offer, 1 = bought by the member u_id. */
    public final List<JsonObject> records = new ArrayList<>();
    /** Group orders, each with its records embedded. */
    public final List<JsonObject> orders = new ArrayList<>();
    public final List<JsonObject> zones = new ArrayList<>();
    public final List<JsonObject> messages = new ArrayList<>();
    public final List<JsonObject> cashRecords = new ArrayList<>();
    public final List<JsonObject> bankCards = new ArrayList<>();
    public final List<JsonObject> feedback = new ArrayList<>();

    /** token -> shop_id */
    public final Map<String, String> tokens = new HashMap<>();
    /** phone -> last SMS code sent */
    public final Map<String, String> codes = new HashMap<>();
    /** served path under /upload (e.g. "/images/ab12.jpg") -> content */
    public final Map<String, byte[]> files = new HashMap<>();

    private long nextId = 100000;

    static Store load(String seedPath) throws IOException {
        JsonObject seed = new JsonParser().parse(new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8)).getAsJsonObject();
        Store s = new Store();
        s.shopTypes = seed.getAsJsonArray("shopTypes");
        s.shopNatures = seed.getAsJsonArray("shopNatures");
        s.banks = seed.getAsJsonArray("banks");
        s.questions = seed.getAsJsonArray("questions");
        s.contents = seed.getAsJsonArray("contents");
        s.version = seed.getAsJsonObject("version");
        fill(s.shops, seed, "shops");
        fill(s.members, seed, "members");
        fill(s.records, seed, "records");
        fill(s.orders, seed, "orders");
        fill(s.zones, seed, "zones");
        fill(s.messages, seed, "messages");
        fill(s.cashRecords, seed, "cashRecords");
        fill(s.bankCards, seed, "bankCards");
        s.files.put(ShopServer.str(s.version, "apk"), placeholderApk(ShopServer.str(s.version, "version_name")));
        return s;
    }

    private static void fill(List<JsonObject> into, JsonObject seed, String key) {
        if (seed.has(key)) for (JsonElement e : seed.getAsJsonArray(key)) into.add(e.getAsJsonObject());
    }

    /** A tiny zip standing in for the update APK. */
    private static byte[] placeholderApk(String version) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write(("seller " + version + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    long nextId() {
        return ++nextId;
    }

    public JsonObject shopByPhone(String phone) {
        for (JsonObject shop : shops) if (ShopServer.is(shop, "phone", phone)) return shop;
        return null;
    }

    public JsonObject shopByToken(String token) {
        String shopId = token == null || token.isEmpty() ? null : tokens.get(token);
        if (shopId != null) for (JsonObject shop : shops) if (ShopServer.is(shop, "shop_id", shopId)) return shop;
        return null;
    }

    String issueToken(JsonObject shop) {
        String token = ShopServer.randomHex(16);
        tokens.put(token, ShopServer.str(shop, "shop_id"));
        return token;
    }

    /** The shop's member with this user id, or null. */
    JsonObject member(JsonObject shop, String userId) {
        for (JsonObject m : members)
            if (ShopServer.is(m, "user_id", userId) && ShopServer.is(m, "shop_id", ShopServer.str(shop, "shop_id"))) return m;
        return null;
    }
}
