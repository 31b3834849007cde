package network;

import cache.CacheManager;

import fk.ae_2;

import fo.f_2;

import fp.c_2;

import util.Logger;

import response.BaseResponse;

import java.util.Collection;
import java.util.List;

import retrofit2.Response;

/**
 * Description：返回参数未String的网络
 * <p>
 */

public class ApiObserver<T> implements ae_2 {
    private static final String TAG = ApiObserver.class.getSimpleName();

    private ResultListener<T> callback;
    private long id;
    private boolean cache;

    public ApiObserver(long id, ResultListener callback) {
        this.callback = callback;
        this.id = id;
        this.cache = true;
    }

    public ApiObserver(ResultListener callback) {
        this.callback = callback;
        this.cache = false;
    }

    @Override
    public void a(@f_2 c_2 d) {
        Logger.d(TAG, "onSubscribe:");
    }

    @Override
    public void b_(@f_2 Object response) {
        handleResponse((Response<BaseResponse<T>>) response);
    }

    public void handleResponse(@f_2 Response<BaseResponse<T>> response) {
        String msg = response.message();
        if (response.code() == 200) {
            BaseResponse<T> body = response.body();
            if (callback != null) {
                if (cache) {
                    T result = body.getResult();
                    if (result instanceof List) {
                        List<T> preResult = (List<T>) CacheManager.getInstance().get(id);
                        if (preResult != null) {
                            preResult.addAll((Collection<? extends T>) result);
                        } else {
                            CacheManager.getInstance().put(id, result);
                        }
                    } else {
                        CacheManager.getInstance().put(id, result);
                    }
                }
                callback.onResult(body.getCode(), body.getMsg(), body.getResult());
            }
        } else {
            if (callback != null) {
                callback.onError(msg);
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
