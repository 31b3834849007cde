package network;

import fk.ae_2;

import fo.f_2;

import fp.c_2;

import gp.af_2;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import util.Logger;

/**
 * Description：返回参数为String的网络
 * <p>
 */

public class JsonStringObserver implements ae_2 {
    private static final String TAG = JsonStringObserver.class.getSimpleName();

    private ResultListener<String> callback;

    public JsonStringObserver(ResultListener<String> callback) {
        this.callback = callback;
    }

    @Override
    public void a(@f_2 c_2 d) {
        Logger.d(TAG, "onSubscribe:");
    }

    @Override
    public void b_(@f_2 Object response) {
        parseResponse((Response<af_2>) response);
    }

    public void parseResponse(@f_2 Response<af_2> response) {
        try {
            String json = response.body().g();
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
    public void a(@f_2 Throwable e) {
        Logger.e(TAG, "onError:");
        if (callback != null) {
            callback.onError("error");
        }
        e.printStackTrace();
    }

    @Override
    public void f_() {
        Logger.d(TAG, "onComplete:");
    }
}
