/*
 * Provides helpers that presenters use to turn loading and message requests into BaseView calls,
 * resolving string resource ids through the application's resources. onError and onErrorRes pair
 * hideLoading with a toast, so failure callbacks close the loading display first. showError and
 * showErrorRes only toast, and showMessageRes uses them for success messages too.
 */
package presenter;

import android.support.annotation.StringRes;

import com.lorlano.seller.app.MyApplication;

import app.base.BaseView;

public class BasePresenter {

    /**
     * Every helper dereferences this view, so it must not be null.
     */
    private BaseView view;

    public BasePresenter(BaseView view) {
        this.view = view;
    }

    protected void showLoading(String message) {
        view.showLoading(message);
    }

    protected void showError(String message) {
        view.showToast(message);
    }

    protected void onError(String message) {
        hideLoading();
        showError(message);
    }

    protected void onErrorRes(@StringRes int resId) {
        hideLoading();
        showErrorRes(resId);
    }


    protected void showLoadingRes(@StringRes int resId) {
        // The resource id must exist, or resolving the string fails before anything is shown.
        String message = MyApplication.instance.getResources().getString(resId);
        view.showLoading(message);
    }

    protected void showErrorRes(@StringRes int resId) {
        String message = MyApplication.instance.getResources().getString(resId);
        view.showToast(message);
    }

    protected void hideLoading() {
        view.dismissLoading();
    }

    /**
     * Ends a request that succeeded: the loading display goes and the message is shown.
     */
    protected void showMessageRes(@StringRes int resId) {
        // Same steps as onErrorRes, used when the message reports a success.
        hideLoading();
        showErrorRes(resId);
    }
}
