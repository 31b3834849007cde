/*
 * Fetches paged help questions and paged push messages from the MessageApi service, signing each
 * parameter map before the call.
 */
package app.bank;

import network.ResultListener;

import net.ellazo.SignedApi;

import app.account3.MessageApi;
import app.data.MessageCodes;

import java.util.HashMap;
import java.util.Map;

public class IncomeApi extends SignedApi {
    private MessageApi messageService = apiClient.create(MessageApi.class);

    /**
     * No token is put here, so the question list is requested with only paging and type; type is
     * sent as its decimal string, e.g. 2 becomes "2".
     */
    public <T> void loadQuestions(int curPage, int pageSize, int type, ResultListener<T> resultListener) {
        Map<String, String> params = new HashMap<>();
        params.put("curPage", curPage + "");
        params.put("pageSize", pageSize + "");
        params.put("type", type + "");
        apiClient.execute(messageService.getProblemList(addSignature(params)), resultListener, MessageCodes.HELP_QUESTIONS);
    }

    public <T> void loadNews(int curPage, int pageSize, ResultListener<T> resultListener) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("curPage", curPage + "");
        params.put("pageSize", pageSize + "");
        apiClient.execute(messageService.findPushMessage(addSignature(params)), resultListener);
    }
}
