/*
 * Binds a bank card through a ShopBankApi. A verification code is requested for a phone, then the
 * card is submitted with the name, card number and that code. Submission is a chained pair of
 * requests: first the bank name is looked up for the card number, then the card is added with that
 * name included. Input checks run before any request.
 */
package app.wallet;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.lorlano.seller.R;

import app.base.BaseView;
import app.bank.ShopBankApi;
import network.ResultCallback;
import network.ResultListener;
import presenter.BasePresenter;
import util.AppUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * This class presents the handlers of binding a bank card
 */
public class BindCardPresenter extends BasePresenter implements BindCardActions {
    private BaseView view;
    private ShopBankApi repository;

    public BindCardPresenter(@NonNull BaseView view) {
        super(view);
        this.view = view;
        repository = new ShopBankApi();
    }

    /**
     * Gets verification code
     * @param phone phone number
     */
    @Override
    public void requestVerifyCode(String phone) {
        // An empty or null phone stops here with an error, and no request is sent.
        if (TextUtils.isEmpty(phone)) {
            showErrorRes(R.string.please_input_phone);
            return;
        }
        repository.sendBindCode(phone, new ResultListener<Object>() {
            @Override
            public void onResult(int code, String message, Object data) {
                // Every result code, success or not, just shows the server message as a toast. No
                // loading indicator is used for this request.
                view.showToast(message);
            }

            @Override
            public void onError(String data) {
                view.showToast(data);
            }
        });
    }

    /**
     * Binding card
     * @param name user's name
     * @param bankNo user's bank number
     * @param code verification code
     */
    @Override
    public void bindBankCard(final String name, final String bankNo, final String code) {
        // The map is built first so the emptiness check and the final request use the same
        // entries. It is later extended with bank_name.
        final Map<String, String> cardInfo = new HashMap<>();
        cardInfo.put("u_name", name);
        cardInfo.put("bank_no", bankNo);
        cardInfo.put("code", code);
        if (AppUtil.hasEmptyValue(cardInfo)) {
            showErrorRes(R.string.please_input_all_info);
            return;
        }
        showLoadingRes(R.string.submitting);
        repository.loadBankName(bankNo, new ResultCallback() {
            @Override
            public void handleSuccess(Object data) {
                String bankName = (String) data;
                // The bank name must be known before addBankCard, so the add request is sent only
                // from this success callback. A failed lookup ends the chain in onError.
                submit(bankName);
            }

            @Override
            public void onError(String data) {
                BindCardPresenter.this.onError(data);
            }

            public void submit(String bankName) {
                cardInfo.put("bank_name", bankName);
                repository.addBankCard(cardInfo, new ResultCallback<Object>() {
                    @Override
                    public void handleSuccess(Object data) {
                        hideLoading();
                        view.showData(data);
                    }

                    @Override
                    public void onError(String data) {
                        BindCardPresenter.this.onError(data);
                    }
                });
            }
        });
    }
}
