/*
 * Keeps a static handle on the running Application and a WeChat API client, both assigned in
 * onCreate, so other classes must not read them before that runs.
 */
package com.lorlano.seller.app;

import android.app.Application;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import analytics.PageTracker;

public class MyApplication extends Application {
    /** The single instance of this class */
    public static MyApplication instance;
    /**
     * Null until onCreate creates and registers it.
     */
    public static IWXAPI wxApi;

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_REGISTER_APP_ID");
    }

    @Override
    public void onTerminate() {
        super.onTerminate();

        PageTracker.release(this);
    }
}
