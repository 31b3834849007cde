/*
 * Builds the single Retrofit setup used for requests and runs the Observables made from it.
 * getInstance creates the client on first use, with OkHttp timeouts, Gson parsing and RxJava 2
 * call adapters. create then produces service interfaces from that setup. execute and
 * subscribeString run an Observable on the io scheduler and deliver on the main thread. Typed
 * responses go through ApiObserver and raw JSON text through JsonStringObserver. getCommonParams
 * builds device parameters for callers to send.
 */
package network;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import config.AppConfig;

import download.DownloadPrefs;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import util.AppUtil;

/**
 * Description：网络接口封装类
 * <p>
 */

public class ApiClient {
    private static ApiClient instance;
    private static final int TIMEOUT_SECONDS = 15;
    /**
     * Static and set by the constructor, so create works only once getInstance has built an
     * instance.
     */
    private static Retrofit retrofit;
    /**
     * The application context, used to send the token error broadcast from the execute methods.
     */
    private Context context;

    private ApiClient(Context context) {
        this.context = context;

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(); // 日志拦截器
        // 设置请求与响应的日志等级
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // 请求体日志只在调试时输出
        if (AppConfig.DEBUG) {
            builder.addInterceptor(interceptor);
        }
        OkHttpClient client = builder
                .readTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();
        String baseUrl;
        // DEBUG is false in AppConfig, so the second address is used and no logger is attached.
        // Either address then passes through AppConfig.server, which may swap its scheme, host and
        // port for the seller.server property.
        if (AppConfig.DEBUG) {
            baseUrl = AppConfig.server("http://203.0.113.196:8080/shop_api/");
        } else {
            baseUrl = AppConfig.server("http://203.0.113.99:8081/shop_api/");
        }
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl) // 设置访问地址
                .client(client) // 设置网络请求Client
                .addConverterFactory(GsonConverterFactory.create()) // 设置转换Factory
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()) // 设置支持Rx
                .build();
    }

    public static ApiClient getInstance(Context context) {
        // 单例设模式
        if (instance == null) {
            synchronized (ApiClient.class) {
                // Because the application context is stored, the singleton holds no reference to
                // the caller's Activity.
                instance = new ApiClient(context.getApplicationContext());
            }
        }
        return instance;
    }

    public <T> T create(Class<T> tClass) {
        return retrofit.create(tClass);
    }

    /**
     * 通用参数
     */
    public Map<String, String> getCommonParams(Context context, int login_device) {
        Map<String, String> params = new HashMap<>();
        String device_mac = DownloadPrefs.getInstance(context).getDeviceId();
        // A stored device id wins, and the IMEI from AppUtil is used only when it is empty.
        // login_device is sent as decimal text, so 2 becomes "2".
        params.put("device_mac", TextUtils.isEmpty(device_mac) ? AppUtil.getImei(context) : device_mac);
        params.put("login_device", login_device + "");
        return params;
    }

    /**
     * 订阅网络操作
     */
    public <T> void execute(@NonNull Observable observable, final ResultListener<T> callback) {
        // The wrapper forwards every result unchanged, after broadcasting action_token_error when
        // the server code is 422. callback must not be null, because the wrapper calls it
        // directly.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<>(new ResultListener<T>() {
                    // code 为 422 时发送 token 错误广播
                    @Override
                    public void onResult(int code, String msg, T result) {
                        if (code == 422) {
                            context.sendBroadcast(new Intent("action_token_error"));
                        }
                        callback.onResult(code, msg, result);
                    }

                    @Override
                    public void onError(String errMessage) {
                        callback.onError(errMessage);
                    }
                }));
    }

    /**
     * 订阅网络操作，并按 id 缓存结果
     */
    public <T> void execute(@NonNull Observable observable, final ResultListener<T> callback, long id) {
        // Works like the plain execute, but the id makes ApiObserver cache the result in
        // CacheManager, appending list pages under the same id.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<>(id, new ResultListener<T>() {
                    @Override
                    public void onResult(int code, String msg, T result) {
                        if (code == 422) {
                            context.sendBroadcast(new Intent("action_token_error"));
                        }
                        callback.onResult(code, msg, result);
                    }

                    @Override
                    public void onError(String errMessage) {
                        callback.onError(errMessage);
                    }
                }));
    }

    /**
     * 订阅网络操作
     */
    public void subscribeString(@NonNull Observable observable, final ResultListener<String> callback) {
        // No 422 check happens here. JsonStringObserver passes the code it parses straight to the
        // callback.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonStringObserver(callback));
    }
}
