/*
 * Turns each Retrofit Response carrying a BaseResponse into a ResultListener call, optionally
 * storing the result in CacheManager first. HTTP 200 responses pass the body's code, msg and
 * result to onResult. Other HTTP codes and stream errors go to onError.
 */
package network;

import cache.CacheManager;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import util.Logger;

import response.BaseResponse;

import java.util.Collection;
import java.util.List;

import retrofit2.Response;

/**
 * Description：返回参数未String的网络
 * <p>
 */

public class ApiObserver<T> implements Observer {
    private static final String TAG = ApiObserver.class.getSimpleName();

    private ResultListener<T> callback;
    private long id;
    /**
     * Set only by the id constructor. When true, each successful result is cached under id.
     */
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
    public void onSubscribe(@NonNull Disposable d) {
        Logger.debug(TAG, "onSubscribe:");
    }

    @Override
    public void onNext(@NonNull Object response) {
        handleResponse((Response<BaseResponse<T>>) response);
    }

    public void handleResponse(@NonNull Response<BaseResponse<T>> response) {
        String msg = response.message();
        if (response.code() == 200) {
            BaseResponse<T> body = response.body();
            if (callback != null) {
                // Caching happens only when a callback is set. A list result is appended to the
                // list already cached for this id, or stored if none is cached. Pages of 10 and
                // then 10 leave 20 items cached, while each callback gets just its own 10. The
                // cached list is the first response's own list object.
                if (cache) {
                    T result = body.getResult();
                    if (result instanceof List) {
                        List<T> preResult = CacheManager.getInstance().get(id);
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
    public void onError(@NonNull Throwable e) {
        Logger.error(TAG, "onError:");
        if (callback != null) {
            // The callback gets the fixed text error, not the exception's message.
            callback.onError("error");
        }
        e.printStackTrace();
    }

    @Override
    public void onComplete() {
        Logger.debug(TAG, "onComplete:");
    }
}
