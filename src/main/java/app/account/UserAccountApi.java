/*
 * Wraps the registration service calls: register, verification code, password reset, reapplication
 * and phone lookup. Each method fills a map, passes it through addSignature and hands the result
 * with the listener to apiClient.execute. register and updateAccountInfo start from the map
 * RegisterInfo.getParamsMap returns and add common parameters, while the rest build a fresh
 * HashMap.
 */
package app.account;

import com.lorlano.seller.app.MyApplication;
import com.lorlano.seller.data.bean.register.RegisterInfo;

import network.ResultListener;

import net.ellazo.SignedApi;

import app.common.CommonApi;
import app.login.RegistrationApi;

import util.AppUtil;

import java.util.HashMap;
import java.util.Map;

public class UserAccountApi extends SignedApi{
    RegistrationApi userAccountService = apiClient.create(RegistrationApi.class);

    public <T> void register(RegisterInfo registerInfo, ResultListener<T> resultListener) {
        Map<String, String> params = registerInfo.getParamsMap();
        // Only the password entry is replaced with its md5 hash; the other fields from
        // getParamsMap go out as they are.
        String passwordMd5 = AppUtil.md5(params.get("password"));
        params.put("password", passwordMd5);
        // putAll runs after the form fields, so a common parameter with the same key overwrites
        // the value from registerInfo.
        params.putAll(apiClient.getCommonParams(MyApplication.instance, 0));
        apiClient.execute(userAccountService.register(addSignature(params)), resultListener);
    }

    public <T> void sendVerifyCode(String phone,
                            ResultListener<T> resultListener) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        // The CommonApi service is created on every call rather than held in a field, and only the
        // phone is sent, with no token.
        apiClient.execute(apiClient.create(CommonApi.class).sendCode(addSignature(params)), resultListener);
    }

    public <T> void resetPassword(String phone,
                                           String code,
                                           String newPwd,
                                           ResultListener<T> resultListener) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", code);
        newPwd = AppUtil.md5(newPwd);
        // The hashed value goes under newPassword, not newPwd as in AccountApi.changePassword.
        params.put("newPassword", newPwd);
        apiClient.execute(userAccountService.forgotPassword(addSignature(params)), resultListener);
    }

    public <T> void updateAccountInfo(RegisterInfo registerInfo, ResultListener<T> resultListener) {
        Map<String, String> params = registerInfo.getParamsMap();
        params.put("token", token);
        params.putAll(apiClient.getCommonParams(MyApplication.instance, 0));
        apiClient.execute(userAccountService.againApply(addSignature(params)), resultListener);
    }

    public <T> void loadUserByPhone(String phone, ResultListener<T> resultListener) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        apiClient.execute(userAccountService.checkShop(addSignature(params)), resultListener);
    }
}
