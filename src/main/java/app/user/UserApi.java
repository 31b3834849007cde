/*
 * Reads the shop's members from the MemberApi service: a paged member list and, for one member
 * identified by uId, paged trade records and paged orders. Each request carries the token and the
 * paging values as strings and is signed before the call.
 */
package app.user;

import network.ResultListener;

import net.ellazo.SignedApi;

import app.member2.MemberApi;
import app.data.MessageCodes;

import java.util.HashMap;
import java.util.Map;

public class UserApi extends SignedApi {
    private MemberApi userService = apiClient.create(MemberApi.class);

    public <T> void loadUsers(int curPage, int pageSize, ResultListener<T> resultListener) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("curPage", curPage + "");
        params.put("pageSize", pageSize + "");
        // Only the member list passes a message code to execute; the per-member calls use the
        // two-argument form.
        apiClient.execute(userService.getMemberList(addSignature(params)), resultListener, MessageCodes.MEMBERS);
    }

    public <T> void loadUserRecords(String uId, int curPage, int pageSize, ResultListener<T> resultListener) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        // uId is sent as given; with a null uId the map holds a null value under that key.
        params.put("uId", uId);
        params.put("curPage", curPage + "");
        params.put("pageSize", pageSize + "");
        apiClient.execute(userService.getUserTradeRecords(addSignature(params)), resultListener);
    }

    public <T> void loadUserOrders(String uId, int curPage, int pageSize, ResultListener<T> resultListener) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("uId", uId);
        params.put("curPage", curPage + "");
        params.put("pageSize", pageSize + "");
        apiClient.execute(userService.getUserOrders(addSignature(params)), resultListener);
    }
}
