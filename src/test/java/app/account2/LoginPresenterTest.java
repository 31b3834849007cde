/*
 * Drives LoginPresenter against the stub server through a view that only records what it is shown.
 * The tests then check the toast, the seller saved in SellerPrefs, and whether the loading dialog
 * was ever shown. Answers from the server arrive later on the main looper. For that reason,
 * login() clears the recorded result and polls with waitFor until data or a toast appears. The
 * input-rule tests need no waiting because their toast is set during the call itself.
 */
package app.account2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lorlano.seller.R;
import com.lorlano.seller.ServerTestCase;
import com.lorlano.seller.data.bean.Seller;
import com.lorlano.seller.app.MyApplication;

import org.junit.Test;

import app.base.BaseView;
import data.store.SellerPrefs;
import download.DownloadPrefs;

/** Login and password change through LoginPresenter, as the login and settings screens call it. */
public class LoginPresenterTest extends ServerTestCase {

    /** Records what the presenter shows. */
    static class ScreenView implements BaseView<Object> {
        Object data;
        String toast;
        boolean loadingShown;

        @Override
        public void showData(Object data) {
            this.data = data;
        }

        @Override
        public void showToast(String message) {
            toast = message;
        }

        @Override
        public void showLoading(String text) {
            loadingShown = true;
        }

        @Override
        public void dismissLoading() {
        }
    }

    private final ScreenView view = new ScreenView();

    private void login(String phone, String password) throws Exception {
        // The recorded data and toast are cleared first, so that waitFor cannot stop on a result
        // left over from an earlier call.
        view.data = null;
        view.toast = null;
        new LoginPresenter(view).login(phone, password);
        waitFor(() -> view.data != null || view.toast != null);
    }

    @Test
    public void emptyFieldGivesMessageAndSendsNothing() {
        new LoginPresenter(view).login(SELLER_PHONE, "");
        assertEquals(MyApplication.instance.getString(R.string.name_pwd_nonull), view.toast);
        // The empty-field check rejects the input before any request is made, so the loading
        // dialog is never shown and the toast is already set when login returns.
        assertTrue(!view.loadingShown);
    }

    @Test
    public void wrongPasswordGivesServerMessage() throws Exception {
        login(SELLER_PHONE, "654321");
        assertEquals("密码错误", view.toast);
        // SellerPrefs is reset for every test by ServerTestCase, so a null here means the failed
        // login stored nothing.
        assertNull(SellerPrefs.getInstance(MyApplication.instance).getSeller());
    }

    @Test
    public void rightPasswordSavesSellerWithToken() throws Exception {
        login(SELLER_PHONE, SELLER_PASSWORD);
        Seller seller = (Seller) view.data;
        assertNotNull(seller.token);
        // The token handed to the view and the token saved in SellerPrefs must be the same.
        assertEquals(seller.token, SellerPrefs.getInstance(MyApplication.instance).getSeller().token);
        // "1001" is the shop id the seed data holds for the seeded seller.
        assertEquals("1001", seller.shopId);
    }

    @Test
    public void passwordChangeRulesStopBeforeTheServer() {
        // The old password is checked against the one held in DownloadPrefs, so it is stored there
        // before changePassword runs.
        DownloadPrefs.getInstance(MyApplication.instance).setPassword(SELLER_PASSWORD);
        // The old password is correct here, so the toast comes from the 6 to 18 length rule on
        // "abc". The next call keeps a valid new password and gives a wrong old one.
        new LoginPresenter(view).changePassword(SELLER_PASSWORD, "abc");
        assertEquals(MyApplication.instance.getString(R.string.input_pwd_6_18), view.toast);
        new LoginPresenter(view).changePassword("999999", "abcdef");
        assertEquals(MyApplication.instance.getString(R.string.old_pwd_error), view.toast);
        assertTrue(!view.loadingShown);
    }
}
