/*
 * Manages the shop's bank cards: listing, deleting, adding, the default card, bank-name lookup by
 * card number, and the SMS code for binding. Every method except sendBindCode puts the token, and
 * each signs the map before handing it to apiClient.execute.
 */
package app.bank;

import network.ResultListener;

import net.ellazo.SignedApi;

import app.common.CommonApi;
import app.data.MessageCodes;

import java.util.HashMap;
import java.util.Map;

public class ShopBankApi extends SignedApi {
    /**
     * The service type is written with its package because the simple name BankApi inside this
     * package resolves to app.bank.BankApi.
     */
    app.account3.BankApi shopBankService = apiClient.create(app.account3.BankApi.class);

    public <T> void loadShopBanks(ResultListener<T> resultListener) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        apiClient.execute(shopBankService.getBankList(addSignature(params)), resultListener, MessageCodes.BANK_CARDS);
    }

    public <T> void deleteShopBank(String shopBankId, ResultListener<T> resultListener) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("shopBankId", shopBankId);
        apiClient.execute(shopBankService.deleteShopBankById(addSignature(params)), resultListener);
    }

    /**
     * The caller's own map is filled in: after the call it also holds the token key, and any token
     * entry it already had is replaced.
     */
    public <T> void addBankCard(Map<String, String> params,
                                ResultListener<T> resultListener) {
        params.put("token", token);
        apiClient.execute(shopBankService.addBank(addSignature(params)), resultListener);
    }

    public <T> void loadDefaultBankCard(ResultListener<T> resultListener) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        apiClient.execute(shopBankService.getDefaultBank(addSignature(params)), resultListener);
    }

    public <T> void loadBankName(String bank_no,
                                 ResultListener<T> resultListener) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("bank_no", bank_no);
        apiClient.execute(shopBankService.getBankNameByNo(addSignature(params)), resultListener);
    }

    public <T> void sendBindCode(String phone,
                                 ResultListener<T> resultListener) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        // Same endpoint and parameters as UserAccountApi.sendVerifyCode: only the phone, no token,
        // and the CommonApi service is created anew on each call.
        apiClient.execute(apiClient.create(CommonApi.class).sendCode(addSignature(params)), resultListener);
    }
}
