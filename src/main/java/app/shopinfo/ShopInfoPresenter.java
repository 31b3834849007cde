/*
 * Loads shop types and submits shop info for a ShopTypeView, using ShopApi for data and
 * FeedbackApi for pictures. Shop types come from CacheManager when cached and from the server
 * otherwise. Submitting first uploads the logo and each paper picture. When every file succeeded,
 * the returned URLs replace the local values in the Shop, and then the Shop is sent to updateShop.
 * Results go through showMessage, which toasts the text and dismisses loading.
 */
package app.shopinfo;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.lorlano.seller.R;
import app.feedback.FeedbackApi;
import app.shop.ShopApi;
import app.view.shop.ShopTypeView;
import app.data.MessageCodes;
import cache.CacheManager;
import com.lorlano.seller.data.bean.register.ImageUrl;
import com.lorlano.seller.data.bean.register.UploadFileResult;
import com.lorlano.seller.data.bean.shop.Shop;
import com.lorlano.seller.data.bean.shop.ShopType;
import network.ResultListener;
import presenter.BasePresenter;
import util.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能概要：店铺相关设置接口调用
 */
public class ShopInfoPresenter extends BasePresenter implements ShopInfoActions {

    /**
     * Names the logo in the upload map and identifies it again in the upload result; every other
     * returned name is treated as a paper.
     */
    private static final String HEAD_ICON_KEY = "head_icon";

    /**
     * 视图和接口调用
     */
    private ShopTypeView view;
    private ShopApi shopApi;
    private FeedbackApi uploadApi;

    /**
     * 构造方法
     *
     * @param view 视图
     */
    public ShopInfoPresenter(@NonNull ShopTypeView view) {
        super(view);
        this.view = view;
        this.shopApi = new ShopApi();
        this.uploadApi = new FeedbackApi();
    }

    /**
     * 功能说明：上传店铺资质图片
     *
     * @param shop     店铺信息
     * @param callback 结果响应接口
     */
    private void uploadShopPics(Shop shop, ResultListener<UploadFileResult> callback) {
        Map<String, String> picMap = new HashMap<>();
        // The logo entry is added even if shopLogo is null. With a null papers list no upload runs
        // and the callback is never called, so submitShopInfo goes no further.
        picMap.put(HEAD_ICON_KEY, shop.shopLogo);
        List<String> paperPics = shop.papers;
        if (paperPics == null) {
            showErrorRes(R.string.please_input_all_info);
        } else {
            for (int i = 0; i < paperPics.size(); i++) {
                // Paper keys count from 0: two papers give paper_pic0 and paper_pic1, plus
                // head_icon, for three entries.
                picMap.put("paper_pic" + i, paperPics.get(i));
            }
            showLoadingRes(R.string.submitting);
            this.uploadApi.uploadFiles(picMap, callback);
        }
    }

    /**
     * 功能说明：展示提示信息
     *
     * @param error 提示文本
     */
    private void showMessage(String error) {
        this.view.showToast(error);
        this.view.dismissLoading();
    }

    /**
     * 功能说明：加载店铺类型
     */
    @Override
    public void loadShopTypes() {
        List<ShopType> typeList = CacheManager.getInstance().get(MessageCodes.SHOP_TYPES);
        if (typeList != null) {
            view.showShopTypes(typeList);
        } else {
            view.showLoading("");
            shopApi.loadShopTypes(new ResultListener<List<ShopType>>() {
                @Override
                public void onResult(int code, String msg, List<ShopType> data) {
                    // The server message is toasted and loading is dismissed for every code; the
                    // list is shown only for code 1.
                    showMessage(msg);
                    if (code == 1) {
                        view.showShopTypes(data);
                    }
                }

                @Override
                public void onError(String error) {
                    showMessage(error);
                }
            });
        }
    }

    /**
     * 功能说明：提交店铺信息
     *
     * @param shop 店铺信息
     */
    @Override
    public void submitShopInfo(final Shop shop) {
        // 显示提交数据提示框
        showLoadingRes(R.string.submitting);

        // 上传店铺相关图片
        uploadShopPics(shop, new ResultListener<UploadFileResult>() {
            @Override
            public void onResult(int code, String msg, UploadFileResult result) {
                Logger.debug("ContentValues", code + " " + msg + " " + new Gson().toJson(result));
                // The URLs replace the Shop's values only when the upload code is 1, some files
                // succeeded and none failed. papers is rebuilt in the order of successUrls, not in
                // its original order.
                if (code == 1) {
                    ImageUrl[] successUrls = result.getSuccessFiles();
                    ImageUrl[] failedUrls = result.getFailedFiles();
                    if (successUrls != null && (failedUrls == null || failedUrls.length == 0)) {
                        shop.papers.clear();
                        for (int i = 0; i < successUrls.length; i++) {
                            if (HEAD_ICON_KEY.equals(successUrls[i].getName())) {
                                shop.shopLogo = successUrls[i].getUrl();
                            } else {
                                shop.papers.add(successUrls[i].getUrl());
                            }
                        }
                    }
                }

                // updateShop runs after any upload result, so when the URLs were not applied the
                // Shop is sent with the values it already had.
                shopApi.updateShop(shop, new ResultListener<Object>() {
                    @Override
                    public void onResult(int code, String msg, Object obj) {
                        showMessage(msg);
                        if (code == 1) {
                            view.showData(obj);
                        }
                    }

                    @Override
                    public void onError(String error) {
                        showMessage(error);
                    }
                });
            }

            // On a transport error the shop is not submitted at all; the user is told.
            @Override
            public void onError(String error) {
                showMessage(error);
            }
        });
    }
}
