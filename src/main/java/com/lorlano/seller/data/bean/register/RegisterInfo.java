/*
 * Holds a merchant's registration form and turns it into string maps for requests.
 * getPersonalInfoMap, getShopInfoMap and getAuthInfoMap each clear and refill one cached map from
 * the current fields. getParamsMap adds phone, password and code to all three maps, but builds a
 * step map only while it is still null; after that it rewrites only that map's picture fields and
 * other_way. A step getter must therefore be called again after its text fields change. A value of
 * -1 means not chosen and is sent as an empty string.
 */
package com.lorlano.seller.data.bean.register;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class RegisterInfo {

    @SerializedName("phone")
    public String loginPhone = "";

    @SerializedName("password")
    public String pwd = "";

    /**
     * Has no SerializedName, but getParamsMap sends it under the key code.
     */
    public String authCode = "";


    @SerializedName("user_name")
    public String userName ;

    @SerializedName("id_card_no")
    public String idNumber;

    @SerializedName("telphone")
    public String telePhone;

    @SerializedName("card_pic_z")
    public String idCardFacePic;

    @SerializedName("card_pic_f")
    public String idCardBackPic;

    @SerializedName("other_way")
    public String otherContact;

    /**
     * -1 means no shop type has been picked yet.
     */
    @SerializedName("shop_type")
    public int shopType = -1;

    @SerializedName("shop_main_pic")
    public String shopLogo;

    @SerializedName("shop_name")
    public String shopName;

    @SerializedName("shop_address")
    public String shopAddress;

    /**
     * Stored as 1 or 0 by setElecInvoice; getElecInvoice treats only 1 as true, and getShopInfoMap
     * sends the raw number.
     */
    @SerializedName("e_invoice")
    public int elecInvoice;

    @SerializedName("paper_invoice")
    public int paperInvoice;

    @SerializedName("business_license")
    public String licenseName;

    @SerializedName("shop_nature")
    public String shopNatureName;

    /**
     * Has no JSON key and works only as a flag: getAuthInfoMap sends shopNatureName when this is
     * not -1.
     */
    public int shopNature = -1;

    @SerializedName("registration_no")
    public String dutyNo;

    @SerializedName("legal_representative")
    public String legalMan;

    @SerializedName("business_license_pic")
    public String licensePic;

    public boolean getPaperInvoice() {
        return paperInvoice == 1;
    }

    public boolean getElecInvoice() {
        return elecInvoice == 1;
    }
    public void setPaperInvoice(boolean paperInvoice) {
        this.paperInvoice = paperInvoice ? 1 : 0;
    }

    public void setElecInvoice(boolean elecInvoice) {
        this.elecInvoice = elecInvoice ? 1 : 0;
    }

    /**
     * Cached step maps that are changed in place, so a map returned earlier changes whenever its
     * step getter or getParamsMap runs again.
     */
    private Map<String, String> personalMap;

    private Map<String, String> shopInfoMap;

    private Map<String, String> authInfoMap;

    /**
     * Map keys used by more than one builder; each matches the SerializedName of its field.
     */
    public static final String PASSWORD = "password";
    public static final String ID_NO_FACE = "card_pic_z";
    public static final String ID_NO_BACK = "card_pic_f";
    public static final String SHOP_PIC = "shop_main_pic";
    public static final String LICENSE_PIC = "business_license_pic";

    public Map<String, String> getParamsMap() {
        // Capacity only sets the table size; with other_way set the result has 3 + 6 + 6 + 5 = 20
        // entries, because the step maps' keys don't overlap.
        Map<String, String> params = new HashMap<>(25);
        params.put("phone", loginPhone);
        params.put(PASSWORD, pwd);
        params.put("code", authCode);

        if (personalMap == null) {
            personalMap = getPersonalInfoMap();
        }

        // Picture fields are written again even when the cached map is reused, so the newest
        // picture values go out.
        personalMap.put(ID_NO_FACE, idCardFacePic);
        personalMap.put(ID_NO_BACK, idCardBackPic);
        // Puts other_way even when empty, unlike getPersonalInfoMap, and leaves it in the cached
        // map.
        personalMap.put("other_way", otherContact);

        params.putAll(personalMap);

        if (shopInfoMap == null) {
            shopInfoMap = getShopInfoMap();
        }
        shopInfoMap.put(SHOP_PIC, shopLogo);

        params.putAll(shopInfoMap);

        if (authInfoMap == null) {
            authInfoMap = getAuthInfoMap();
        }
        authInfoMap.put(LICENSE_PIC, licensePic);

        params.putAll(authInfoMap);

        return params;
    }


    public Map<String, String> getPersonalInfoMap() {
        // 个人信息
        if (personalMap == null) {
            personalMap = new HashMap<>(6);
        } else {
            // Clears instead of making a new map, so the object cached in the field, and any map
            // already returned, stays the same.
            personalMap.clear();
        }
        personalMap.put(ID_NO_FACE, idCardFacePic);
        personalMap.put(ID_NO_BACK, idCardBackPic);
        personalMap.put("user_name", userName);
        personalMap.put("id_card_no", idNumber);
        personalMap.put("telphone", telePhone);
        // Here other_way is left out when it is null or empty.
        if (!TextUtils.isEmpty(otherContact)) {
            personalMap.put("other_way", otherContact);
        }

        return personalMap;
    }

    public Map<String, String> getShopInfoMap() {
        // 店铺信息
        if (shopInfoMap == null) {
            shopInfoMap = new HashMap<>(6);
        } else {
            shopInfoMap.clear();
        }
        shopInfoMap.put(SHOP_PIC, shopLogo);
        shopInfoMap.put("shop_name", shopName);
        shopInfoMap.put("shop_address", shopAddress);
        // For example, shopType 2 becomes "2" and the -1 default becomes an empty string.
        shopInfoMap.put("shop_type", shopType != -1 ? String.valueOf(shopType) : "");
        shopInfoMap.put("e_invoice", String.valueOf(elecInvoice));
        shopInfoMap.put("paper_invoice", String.valueOf(paperInvoice));

        return shopInfoMap;
    }

    public Map<String, String> getAuthInfoMap() {
        // 资质认证信息
        if (authInfoMap == null) {
            authInfoMap = new HashMap<>(5);
        } else {
            authInfoMap.clear();
        }
        authInfoMap.put(LICENSE_PIC, licensePic);
        authInfoMap.put("business_license", licenseName);
        authInfoMap.put("registration_no", dutyNo);
        authInfoMap.put("legal_representative", legalMan);
        // For example, shopNature 0 sends shopNatureName, while -1 sends an empty string even if a
        // name is set.
        authInfoMap.put("shop_nature", shopNature != -1 ? shopNatureName : "");

        return authInfoMap;
    }
}
