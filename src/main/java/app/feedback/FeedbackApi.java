/*
 * Posts user feedback, asks for the current app version, and uploads local files as multipart
 * parts through the CommonApi service. The first two send signed string maps with the token;
 * uploadFiles instead builds a map of RequestBody parts keyed by field name.
 */
package app.feedback;

import network.ResultListener;

import net.ellazo.SignedApi;

import app.common.CommonApi;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class FeedbackApi  extends SignedApi{
    private CommonApi feedbackService = apiClient.create(CommonApi.class);

    public <T> void submitFeedback(int type, String feedback, ResultListener<T> resultListener) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("type", type + "");
        params.put("feedback_content", feedback);
        apiClient.execute(feedbackService.feedback(addSignature(params)), resultListener);
    }

    public <T> void checkVersion(ResultListener<T> resultListener) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        // The version check always sends type "0" alongside the token.
        params.put("type", "0");
        apiClient.execute(feedbackService.checkVersion(addSignature(params)), resultListener);
    }

    public <T> void uploadFiles(Map<String, String> pictures,
                               ResultListener<T> resultListener) {
        Map<String, RequestBody> params = new HashMap<>();
        for (String key : pictures.keySet()) {
            File logoFile = new File(pictures.get(key));
            // Paths that do not exist are skipped without notice; if none exist, uploadFile still
            // runs with an empty map.
            if (logoFile.exists()) {
                // For key avatar and path dir/a.jpg the part key becomes avatar"; filename="a.jpg,
                // so the part header carries both the field name and the file name.
                RequestBody file = RequestBody.create(MediaType.parse("headPhoto/*"), logoFile);
                // the file name is smuggled into the multipart part name
                params.put(key + "\"; filename=\"" + logoFile.getName(), file);
            }
        }
        apiClient.execute(feedbackService.uploadFile(params), resultListener);
    }
}
