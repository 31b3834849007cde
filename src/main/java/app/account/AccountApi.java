/*
 * Builds signed request maps for seller login and password change and passes each to
 * apiClient.execute with the caller's listener. Both methods hash passwords with AppUtil.md5
 * before sending, and the LoginApi service is created once per instance in the field initializer.
 */
package app.account;

import com.lorlano.seller.app.MyApplication;

import network.ResultListener;

import net.ellazo.SignedApi;

import app.login.LoginApi;
import app.data.MessageCodes;

import util.AppUtil;

import java.util.HashMap;
import java.util.Map;

public class AccountApi extends SignedApi {
    private LoginApi accountService = apiClient.create(LoginApi.class);

    public <T> void login(String phone, String password, ResultListener<T> resultListener) {
        // Common parameters go in first, so the phone and password put afterwards replace any
        // same-named keys from that map.
        Map<String, String> params = apiClient.getCommonParams(MyApplication.instance, 0);
        params.put("phone", phone);
        params.put("password", AppUtil.md5(password));
        apiClient.execute(accountService.login(addSignature(params)), resultListener, MessageCodes.LOGGED_IN_SELLER);
    }

    public <T> void changePassword(String oldPwd, String newPwd, ResultListener<T> resultListener) {
        oldPwd = AppUtil.md5(oldPwd);
        newPwd = AppUtil.md5(newPwd);
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("oldPwd", oldPwd);
        params.put("newPwd", newPwd);
        apiClient.execute(accountService.changePassword(addSignature(params)), resultListener);
    }
}
