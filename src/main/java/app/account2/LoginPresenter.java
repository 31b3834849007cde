/*
 * Validates login and password-change input, calls AccountApi, and reports to the BaseView passed
 * to the constructor. Each request first shows a loading message. On success the loading is hidden
 * and the result goes to view.showData, and failures go through the inherited onError. A
 * successful login also stores the returned seller in SellerPrefs.
 */
package app.account2;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.lorlano.seller.R;
import com.lorlano.seller.app.MyApplication;
import app.account.AccountApi;
import app.base.BaseView;
import com.lorlano.seller.data.bean.Seller;
import data.store.SellerPrefs;
import download.DownloadPrefs;
import network.ResultCallback;
import presenter.BasePresenter;

public class LoginPresenter extends BasePresenter implements LoginActions {

    private AccountApi api;
    private BaseView view;

    /**
     * 构造方法
     *
     * @param view 视图
     */
    public LoginPresenter(@NonNull BaseView view) {
        super(view);
        this.view = view;
        this.api = new AccountApi();
    }

    @Override
    public void login(String account, String pwd) {
        // TextUtils.isEmpty is true for null as well as "", so a missing account or password stops
        // here and no request is sent.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(pwd)) {
            showErrorRes(R.string.name_pwd_nonull);
        } else {
            // 发送登录请求
            showLoadingRes(R.string.logining);
            api.login(account, pwd, new ResultCallback<Seller>() {
                @Override
                public void handleSuccess(Seller seller) {
                    hideLoading();
                    // The seller is saved before the view gets it, so SellerPrefs already holds it
                    // when view.showData runs.
                    SellerPrefs prefs = SellerPrefs.getInstance(MyApplication.instance);
                    prefs.saveSeller(seller);
                    view.showData(seller);
                }

                @Override
                public void onError(String error) {
                    LoginPresenter.this.onError(error);
                }
            });
        }
    }

    @Override
    public void changePassword(String oldPwd, String newPwd) {
        // The checks run in this order and stop at the first failure: old password empty, new
        // password empty, new password shorter than 6, then old password different from the one
        // stored in DownloadPrefs.
        if (TextUtils.isEmpty(oldPwd)) {
            showErrorRes(R.string.input_old_pwd);
        } else if (TextUtils.isEmpty(newPwd)) {
            showErrorRes(R.string.input_new_pwd);
        } else if (newPwd.length() < 6) {
            showErrorRes(R.string.input_pwd_6_18);
        } else {
            DownloadPrefs prefs = DownloadPrefs.getInstance(MyApplication.instance);
            String savedPwd = prefs.getPassword();
            // If no password is stored, savedPwd is null and equals returns false, so the change
            // is refused locally and no request is sent.
            if (!oldPwd.equals(savedPwd)) {
                showErrorRes(R.string.old_pwd_error);
            } else {
                showLoadingRes(R.string.updating);
                api.changePassword(oldPwd, newPwd, new ResultCallback<Object>() {
                    @Override
                    public void handleSuccess(Object obj) {
                        hideLoading();
                        view.showData(obj);
                    }

                    @Override
                    public void onError(String error) {
                        LoginPresenter.this.onError(error);
                    }
                });
            }
        }
    }
}
