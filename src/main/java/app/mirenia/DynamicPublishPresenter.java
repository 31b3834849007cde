/*
 * Publishes a text post through ZoneApi and reports the outcome on a BaseView.
 */
package app.mirenia;

import android.support.annotation.NonNull;

import com.lorlano.seller.R;
import app.base.BaseView;
import zone.ZoneApi;
import network.ResultListener;
import presenter.BasePresenter;

/**
 * 功能概要：发布店铺动态
 */
public class DynamicPublishPresenter extends BasePresenter implements DynamicPublishActions {

    /**
     * 视图和接口调用
     */
    private BaseView view;
    private ZoneApi api;

    /**
     * 构造方法
     *
     * @param view 视图
     */
    public DynamicPublishPresenter(@NonNull BaseView view) {
        super(view);
        this.view = view;
        this.api = new ZoneApi();
    }

    /**
     * 功能说明：发布动态
     *
     * @param text 动态文本
     */
    @Override
    public void submitDynamic(String text) {
        // 显示提交数据提示框
        showLoadingRes(R.string.submitting);

        // 请求接口
        api.publishDynamic(text, new ResultListener<Object>() {
            @Override
            public void onResult(int code, String msg, Object data) {
                // The view's loading is dismissed directly on both paths rather than through the
                // inherited hideLoading. Code 1 passes data to showData, and any other code shows
                // the server message.
                view.dismissLoading();
                if (code == 1) {
                    view.showData(data);
                } else {
                    view.showToast(msg);
                }
            }

            @Override
            public void onError(String error) {
                // A transport error shows the error text as a toast rather than going through the
                // inherited onError.
                view.dismissLoading();
                view.showToast(error);
            }
        });
    }
}
