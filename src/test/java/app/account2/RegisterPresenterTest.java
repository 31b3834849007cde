/*
 * Sends an SMS code for a new phone number through RegisterPresenter and reads the code the stub
 * server issued. It then submits a fully filled RegisterInfo carrying a different code. The
 * server's error must come back as a toast, the view must receive no data, and the server's store
 * must hold no shop for that phone. The anonymous RegisterView records only toasts and data; its
 * other callbacks do nothing.
 */
package app.account2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;

import com.lorlano.seller.ServerTestCase;
import com.lorlano.seller.app.MyApplication;
import com.lorlano.seller.data.bean.register.RegisterInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import org.junit.Test;

import app.view.settings.RegisterView;

/** The server's check of the SMS code when the register steps submit the form. */
public class RegisterPresenterTest extends ServerTestCase {
    private String toast;
    private Object data;

    private final RegisterView view = new RegisterView() {
        public void showAuthCodeSent(boolean sent) {
        }

        public void showPhoneRegistered(boolean registered) {
        }

        public void showSettings(Map<String, String> content) {
        }

        public void enableGetAuthCode() {
        }

        public void showData(Object result) {
            data = result;
        }

        public void showToast(String message) {
            toast = message;
        }

        public void showLoading(String text) {
        }

        public void dismissLoading() {
        }
    };

    @Test
    public void wrongCodeRegistersNoShop() throws Exception {
        String phone = "13912345678";
        RegisterPresenter presenter = new RegisterPresenter(view);
        presenter.sendAuthCode(phone);
        // Waiting for the code-sent toast ensures the server has issued a code before lastCode
        // reads it below.
        waitFor(() -> toast != null);
        File licence = new File(MyApplication.instance.getCacheDir(), "licence.jpg");
        try (FileOutputStream out = new FileOutputStream(licence)) {
            // A real 4x4 PNG in the cache gives licensePic a local file. The other pictures use a
            // server image path.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        RegisterInfo info = new RegisterInfo();
        info.loginPhone = phone;
        info.pwd = "abc123";
        // Picks a code that cannot match the issued one: if the server sent "000000", "111111" is
        // submitted, and otherwise "000000".
        info.authCode = "000000".equals(server.lastCode(phone)) ? "111111" : "000000";
        info.idCardFacePic = info.idCardBackPic = info.shopLogo = "/images/shop/1001.jpg";
        info.licensePic = licence.getPath();
        info.userName = info.idNumber = info.telePhone = info.otherContact = info.shopName = info.shopAddress
                = info.licenseName = info.dutyNo = info.legalMan = "李四";
        // The toast from sending the code is cleared, so the wait below ends only on the answer to
        // the submit.
        toast = null;
        presenter.submitRegister(info);
        waitFor(() -> toast != null);
        assertEquals("验证码错误", toast);
        assertNull(data);
        // The store is read under its own lock because the server's threads change it.
        synchronized (server.store) {
            assertNull(server.store.shopByPhone(phone));
        }
    }
}
