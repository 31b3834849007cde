/*
 * An IntentService that fetches the shop type or shop nature list from ShopApi and caches it in
 * SellerPrefs. IntentService handles queued intents one at a time on a worker thread.
 * onHandleIntent picks the request by the intent's action. Each request's success callback hands
 * its list to the shopStore set up in onCreate, and errors are dropped.
 */
package com.lorlano.seller.module.service;

import android.app.IntentService;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.lorlano.seller.data.bean.shop.ShopNature;
import com.lorlano.seller.data.bean.shop.ShopType;

import app.shop.ShopApi;

import data.store.SellerPrefs;

import network.ResultCallback;

import util.Logger;

import java.util.List;

/**
 * 获取商家所属行行与类别
 */
public class UpdateInfoService extends IntentService {

    /**
     * The two actions onHandleIntent recognises. Any other action does no work.
     */
    public static final String ACTION_UPDATE_SHOP_TYPE = "action_update_shop_type";
    public static final String ACTION_UPDATE_SHOP_NATURE = "action_update_shop_nature";

    private static final String TAG = UpdateInfoService.class.getSimpleName();

    private SellerPrefs shopStore;

    /**
     * The no-argument constructor lets the system create the service. The name is used for
     * IntentService's worker thread.
     */
    public UpdateInfoService() {
        super("UpdateInfoService");
    }

    public UpdateInfoService(String name) {
        super(name);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set in onCreate, so it is ready before any intent reaches onHandleIntent.
        shopStore = SellerPrefs.getInstance(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.debug(TAG, "onDestroy: ");
    }

    @Override
    public void onStart(@Nullable Intent intent, int startId) {
        super.onStart(intent, startId);
        Logger.debug(TAG, "onStart: ");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            // Only the two listed actions start a request. Any other action matches no case and
            // returns without work.
            switch (action) {
                case ACTION_UPDATE_SHOP_TYPE:
                    loadShopTypes();
                    break;
                case ACTION_UPDATE_SHOP_NATURE:
                    loadShopNatures();
                    break;
            }
        }
    }

    private void loadShopTypes() {
        new ShopApi().loadShopTypes(new ResultCallback<List<ShopType>>() {
            // Failures are ignored, so whatever list SellerPrefs already holds stays in place.
            @Override
            public void onError(String error) {

            }

            @Override
            public void handleSuccess(List<ShopType> shopTypes) {
                // Hands the fetched list to SellerPrefs for later reads.
                shopStore.saveShopTypes(shopTypes);
            }
        });
    }

    private void loadShopNatures() {
        new ShopApi().loadShopNatures(new ResultCallback<List<ShopNature>>() {
            @Override
            public void onError(String error) {

            }

            @Override
            public void handleSuccess(List<ShopNature> shopNatures) {
                // Hands the fetched list to SellerPrefs, as loadShopTypes does for types.
                shopStore.saveShopNatures(shopNatures);
            }
        });
    }
}
