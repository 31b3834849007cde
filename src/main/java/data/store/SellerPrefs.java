/*
 * Persists the logged-in seller and the shop type, shop nature and consume record lists as JSON
 * strings in one private SharedPreferences file, along with plain string values stored by key. One
 * instance, bound to the application context, is shared by all callers. Each save serialises with
 * Gson and writes synchronously with commit, and each read parses the stored string back. The
 * seller read checks the in-memory cache first and falls back to the stored JSON only on a miss.
 * Saving null writes an empty string, which every reader turns back into null.
 */
package data.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lorlano.seller.data.bean.Seller;
import com.lorlano.seller.data.bean.shop.ConContent;
import com.lorlano.seller.data.bean.shop.ShopNature;
import com.lorlano.seller.data.bean.shop.ShopType;

import app.data.MessageCodes;
import cache.CacheManager;
import util.Logger;

import java.util.Arrays;
import java.util.List;

public class SellerPrefs {

    private static final String PREFS_NAME = "aimaidan_seller";
    private static final String TAG = SellerPrefs.class.getSimpleName();
    private static final String KEY_SELLER_INFO = "key_seller_info";
    private static final String KEY_SHOP_TYPE_LIST = "key_shop_type_list";
    private static final String KEY_SHOP_NATURE_LIST = "key_shop_nature_list";
    private static final String KEY_CONSUME_RECORD_LIST = "key_consume_record_list";

    private SharedPreferences prefs;

    private static SellerPrefs instance;

    /**
     * Private so instances come only from getInstance.
     */
    private SellerPrefs(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so two threads calling at once cannot create two instances. The application
     * context is kept instead of the caller's, so an activity passed in is not held by the static
     * field.
     */
    public static synchronized SellerPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new SellerPrefs(context.getApplicationContext());
        }
        return instance;
    }

    public Seller getSeller() {
        // Falls back to the stored JSON when the seller is not in the cache
        Seller seller = CacheManager.getInstance().get(MessageCodes.LOGGED_IN_SELLER);
        // The value parsed here is not put back into the cache, so every cache miss parses the
        // JSON again. When nothing was saved, the default is an empty string, for which Gson
        // returns null, so the caller still gets null.
        if (seller==null){
            String json = prefs.getString(KEY_SELLER_INFO, "");
            Gson gson = new Gson();
            seller = gson.fromJson(json, Seller.class);
        }
        return seller;
    }
    /**
     * Returns an empty string, not null, when the key was never written.
     */
    public String getPref(String key){return prefs.getString(key, "");}

    public void saveSeller(Seller seller) {
        String sellerJson = "";
        if (seller != null) {
            Gson gson = new Gson();
            sellerJson = gson.toJson(seller);
        }
        // commit writes before returning, so a read right after sees the new value; an empty
        // string here stands for a cleared seller.
        prefs.edit().putString(KEY_SELLER_INFO, sellerJson).commit();
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).commit();
    }

    public void saveShopTypes(List<ShopType> shopTypeList) {
        String shopTypesJson = "";
        if (shopTypeList != null) {
            Gson gson = new Gson();
            shopTypesJson = gson.toJson(shopTypeList);
            Logger.debug(TAG, "setShopTypeList: " + shopTypesJson);
        }
        prefs.edit().putString(KEY_SHOP_TYPE_LIST, shopTypesJson).commit();
    }

    public List<ShopType> getShopTypes() {
        // A null default lets the empty check below cover both a missing key and a list that was
        // saved as null.
        String shopTypesJson = prefs.getString(KEY_SHOP_TYPE_LIST, null);
        Logger.debug(TAG, "getShopTypeList: " + shopTypesJson);
        List<ShopType> shopTypeList = null;
        if (!TextUtils.isEmpty(shopTypesJson)) {
            Gson gson = new Gson();
            ShopType[] shopTypes = gson.fromJson(shopTypesJson, ShopType[].class);
            if (shopTypes != null) {
                // Arrays.asList wraps the parsed array in a fixed-size list, so callers cannot add
                // or remove items; a stored empty JSON array yields an empty list, not null.
                shopTypeList = Arrays.asList(shopTypes);
            }
        }
        return shopTypeList;
    }

    public void saveShopNatures(List<ShopNature> shopNatureList) {
        String shopNaturesJson = "";
        if (shopNatureList != null) {
            Gson gson = new Gson();
            shopNaturesJson = gson.toJson(shopNatureList);
            Logger.debug(TAG, "setShopNatureList: " + shopNaturesJson);
        }
        prefs.edit().putString(KEY_SHOP_NATURE_LIST, shopNaturesJson).commit();
    }

    public List<ShopNature> getShopNatures() {
        String shopNaturesJson = prefs.getString(KEY_SHOP_NATURE_LIST, null);
        List<ShopNature> shopNatureList = null;
        if (!TextUtils.isEmpty(shopNaturesJson)) {
            Gson gson = new Gson();
            ShopNature[] shopNatures = gson.fromJson(shopNaturesJson, ShopNature[].class);
            if (shopNatures != null) {
                shopNatureList = Arrays.asList(shopNatures);
            }
        }
        return shopNatureList;
    }

    public void saveConsumeRecords(List<ConContent> recordList) {
        String recordsJson = "";
        if (recordList != null) {
            Gson gson = new Gson();
            recordsJson = gson.toJson(recordList);
        }
        prefs.edit().putString(KEY_CONSUME_RECORD_LIST, recordsJson).commit();
    }

    public List<ConContent> getConsumeRecords() {
        // Same pattern as the shop type and nature readers: missing or empty storage gives null,
        // not an empty list.
        String recordsJson = prefs.getString(KEY_CONSUME_RECORD_LIST, null);
        List<ConContent> recordList = null;
        if (!TextUtils.isEmpty(recordsJson)) {
            Gson gson = new Gson();
            ConContent[] records = gson.fromJson(recordsJson, ConContent[].class);
            if (records != null) {
                recordList = Arrays.asList(records);
            }
        }
        return recordList;
    }
}
