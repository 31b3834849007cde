/*
 * Base for API classes that need the logged-in seller's token and signed request parameters; the
 * token is read once in the constructor, so a seller saved later is not seen by an existing
 * instance.
 */
package net.ellazo;

import com.lorlano.seller.app.MyApplication;
import com.lorlano.seller.data.bean.Seller;

import data.store.SellerPrefs;
import network.ApiClient;
import util.SignHelper;

import java.io.IOException;
import java.util.Map;

public class SignedApi {

    protected String token = "";
    protected ApiClient apiClient;
    public SignedApi() {
        this.apiClient = ApiClient.getInstance(MyApplication.instance);

        Seller seller = SellerPrefs.getInstance(MyApplication.instance).getSeller();
        if (seller != null)
            this.token = seller.token;
    }

    // Adds a timestamp and a signature computed over all parameters
    protected Map<String, String> addSignature(Map<String, String> params) {
        // The timestamp goes in before signing so the signature covers it; the caller's map is
        // changed in place and also returned.
        params.put("timestamp", "" + System.currentTimeMillis());
        try {
            params.put("sign", SignHelper.signParams(params, "YOUR_API_SIGN_KEY"));
        } catch (IOException e) {
            // On failure the map is returned with the timestamp but no sign entry.
            e.printStackTrace();
        }
        return params;
    }
}
