/*
 * Reads and posts shop dynamics: a paged list, one entry by id, and publishing new text content.
 * Each call builds a signed, token-bearing map and creates the app.zone2.ZoneApi service anew for
 * that request.
 */
package zone;

import network.ResultListener;

import net.ellazo.SignedApi;

import app.data.MessageCodes;

import java.util.HashMap;
import java.util.Map;

public class ZoneApi extends SignedApi {

    public <T> void loadZoneRecords(int curPage, int pageSize, ResultListener<T> resultListener) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("curPage", curPage + "");
        params.put("pageSize", pageSize + "");
        // The service is named with its package because the simple name ZoneApi here means this
        // class.
        apiClient.execute(apiClient.create(app.zone2.ZoneApi.class).getZoneByShopId(addSignature(params)), resultListener, MessageCodes.SHOP_DYNAMICS);
    }

    public <T> void loadZoneInfo(int zoneId, ResultListener<T> resultListener) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        // zoneId is converted by string concatenation, e.g. 15 becomes "15".
        params.put("zoneId", zoneId + "");
        apiClient.execute(apiClient.create(app.zone2.ZoneApi.class).getZoneDetailById(addSignature(params)), resultListener);
    }

    public <T> void publishDynamic(String content,ResultListener<T> resultListener) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("content", content);
        apiClient.execute(apiClient.create(app.zone2.ZoneApi.class).makeZone(addSignature(params)), resultListener);
    }
}
