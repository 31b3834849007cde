/*
 * Issues signed account-info calls for the logged-in shop: paged withdrawal and trade records, the
 * account summary and a withdrawal. Every map carries the inherited token and is complete before
 * addSignature, whose result goes to the AccountInfoApi service created once in the field.
 */
package app.bank;

import network.ResultListener;

import net.ellazo.SignedApi;

import app.account3.AccountInfoApi;

import java.util.HashMap;
import java.util.Map;

public class BankApi extends SignedApi {
    private AccountInfoApi bankService = apiClient.create(AccountInfoApi.class);

    public <T> void loadWithdrawRecords(int curPage,
                                        int pageSize,
                                        ResultListener<T> resultListener) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        // Paging ints become decimal strings, e.g. curPage 3 and pageSize 20 are sent as "3" and
        // "20".
        params.put("curPage", String.valueOf(curPage));
        params.put("pageSize", String.valueOf(pageSize));
        apiClient.execute(bankService.getCashRecord(addSignature(params)), resultListener);
    }

    public <T> void loadAccountInfo(ResultListener<T> resultListener) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        apiClient.execute(bankService.getMyInfo(addSignature(params)), resultListener);
    }

    public <T> void withdrawToBank(String shopBankId,
                                   double amount,
                                   ResultListener<T> resultListener) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        // String.valueOf(double) always writes a decimal point and switches to exponent form from
        // ten million up, so 50 becomes "50.0" and 12000000 becomes "1.2E7".
        params.put("money", String.valueOf(amount));
        // This endpoint takes the card id as shop_bank_id, while ShopBankApi.deleteShopBank sends
        // it as shopBankId.
        params.put("shop_bank_id", shopBankId);
        apiClient.execute(bankService.withdrawCash(addSignature(params)), resultListener);
    }

    public <T> void loadTradeRecords(int curPage,
                                     int pageSize,
                                     ResultListener<T> resultListener) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("curPage", String.valueOf(curPage));
        params.put("pageSize", String.valueOf(pageSize));
        apiClient.execute(bankService.getTradeRecordList(addSignature(params)), resultListener);
    }
}
