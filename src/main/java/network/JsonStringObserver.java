/*
 * Reads a Retrofit response body as JSON text and reports its code, msg and result fields to a
 * ResultListener<String>. Transport errors go to onError.
 */
package network;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import okhttp3.ResponseBody;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import util.Logger;

/**
 * Description：返回参数为String的网络
 * <p>
 */

public class JsonStringObserver implements Observer {
    private static final String TAG = JsonStringObserver.class.getSimpleName();

    private ResultListener<String> callback;

    public JsonStringObserver(ResultListener<String> callback) {
        this.callback = callback;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        Logger.debug(TAG, "onSubscribe:");
    }

    @Override
    public void onNext(@NonNull Object response) {
        parseResponse((Response<ResponseBody>) response);
    }

    public void parseResponse(@NonNull Response<ResponseBody> response) {
        try {
            // A failed HTTP status has no body: the callback hears of it as an error.
            if (response.body() == null) {
                if (callback != null) {
                    callback.onError(response.message());
                }
                return;
            }
            // string() consumes the body, so it can be read only once. A body that is not JSON, or
            // that lacks code, msg or result, throws JSONException.
            String json = response.body().string();
            JSONObject jsonObject = new JSONObject(json);
            if (callback != null) {
                callback.onResult(jsonObject.getInt("code"), jsonObject.getString("msg"), jsonObject.getString("result"));
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onResult(0, "", "error");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onResult(0, "", "error");
            }
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {
        Logger.error(TAG, "onError:");
        if (callback != null) {
            // Only the fixed text error reaches the callback.
            callback.onError("error");
        }
        e.printStackTrace();
    }

    @Override
    public void onComplete() {
        Logger.debug(TAG, "onComplete:");
    }
}
