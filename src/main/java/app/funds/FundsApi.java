/*
 * Handles the shop's customer consumption records through the CustomerRecordApi service: paged
 * listing split by the sell flag, adding, deleting and editing a record, and loading the shop's
 * consume contents. Every map gets the token and is signed just before the call.
 */
package app.funds;

import network.ResultListener;

import net.ellazo.SignedApi;

import app.customer.CustomerRecordApi;
import app.data.MessageCodes;

import com.lorlano.seller.data.bean.ConsumeRecord;

import java.util.HashMap;
import java.util.Map;

public class FundsApi  extends SignedApi{
    private CustomerRecordApi fundsService = apiClient.create(CustomerRecordApi.class);

    public <T> void loadConsumeRecords(int curPage,
                                       int pageSize,
                                       boolean isSell,
                                       ResultListener<T> resultListener) {
        // The boolean goes out as 1 or 0, and the same flag picks the message code: isSell true
        // sends is_sell "1" with SOLD_CONSUME_RECORDS, false sends "0" with CONSUME_RECORDS.
        int is_sell = isSell ? 1 : 0;
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("curPage", curPage + "");
        params.put("pageSize", pageSize + "");
        params.put("is_sell", is_sell + "");
        apiClient.execute(fundsService.getCustomerRecord(addSignature(params)), resultListener,
                isSell ? MessageCodes.SOLD_CONSUME_RECORDS : MessageCodes.CONSUME_RECORDS);
    }

    public <T> void submitConsumeRecord(ConsumeRecord consumeRecord,
                                        ResultListener<T> resultListener) {
        // The token is put into whatever map getParamMap returns, after the record's own fields,
        // so it replaces any token field already there.
        Map<String, String> params = consumeRecord.getParamMap();
        params.put("token", token);
        apiClient.execute(fundsService.addCustomerRecord(addSignature(params)), resultListener);
    }

    public <T> void loadConsumeContents(ResultListener<T> resultListener) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        apiClient.execute(fundsService.getCustomerByShopId(addSignature(params)), resultListener);
    }

    public  <T> void deleteConsumeRecord(String trId, ResultListener<T> resultListener) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("trId", trId);
        apiClient.execute(fundsService.deleteTradeRecord(addSignature(params)), resultListener);
    }

    /**
     * The caller's map is used directly and still holds the added token after this returns.
     */
    public  <T> void updateFundsInfo(Map<String, String> params, ResultListener<T> resultListener) {
        params.put("token", token);
        apiClient.execute(fundsService.editTradeRecord(addSignature(params)), resultListener);
    }
}
