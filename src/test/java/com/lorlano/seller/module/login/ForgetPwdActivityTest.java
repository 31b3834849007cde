/*
 * Resets the seller's password through the forgotten-password screen opened from the login link.
 * An unregistered phone gets no code. The seller's phone gets a code, which the test server
 * records and the test reads back through lastCode. Submitting that code with a new password
 * finishes the screen. logsIn checks the outcome against the server with a fresh login screen,
 * which must then accept only the new password. The second test shows that a bad phone, an empty
 * field, a short password or a wrong code leaves the old password working.
 */
package com.lorlano.seller.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lorlano.seller.R;
import com.lorlano.seller.ServerTestCase;
import com.lorlano.widget.EditItemView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The forgotten password, from the login screen's link. */
public class ForgetPwdActivityTest extends ServerTestCase {
    private ForgetPwdActivity screen;

    private void open() {
        // The permission is granted beforehand, so the login screen does not stop to ask for it
        // before the link is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.tv_forget_pwd));
        screen = next(login, ForgetPwdActivity.class);
        ((CheckBox) screen.findViewById(R.id.cb_agree_protocol)).setChecked(true);
    }

    private void askCode(String phone) {
        ((EditItemView) screen.findViewById(R.id.eiv_phone_number)).getMiddleView().setText(phone);
        click(screen.findViewById(R.id.tv_get_auth_code));
    }

    private void submit(String code, String password) {
        ((EditText) screen.findViewById(R.id.et_auth_code)).setText(code);
        ((EditItemView) screen.findViewById(R.id.eiv_set_pwd)).getMiddleView().setText(password);
        click(screen.findViewById(R.id.btn_next));
    }

    private boolean logsIn(String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_user_name)).setText(SELLER_PHONE);
        ((EditText) login.findViewById(R.id.et_user_pwd)).setText(password);
        // The toast is reset so that a toast left by an earlier screen is not taken as this
        // login's answer.
        ShadowToast.reset();
        click(login.findViewById(R.id.btn_login));
        // Either outcome ends the wait: a login that succeeds finishes the screen, and a refused
        // one shows a toast.
        waitFor(() -> login.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        return login.isFinishing();
    }

    @Test
    public void codeFromTheServerResetsThePassword() throws Exception {
        open();
        askCode("13900000001");
        waitFor(() -> screen.getString(R.string.phone_unregister).equals(ShadowToast.getTextOfLatestToast()));
        // lastCode stays null for a number that was never sent a code.
        assertNull(server.lastCode("13900000001"));

        askCode(SELLER_PHONE);
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // After sending, the code button turns into a countdown.
        assertTrue(((TextView) screen.findViewById(R.id.tv_get_auth_code)).getText().toString().contains("秒后"));
        submit(server.lastCode(SELLER_PHONE), "abcdef");
        waitFor(() -> screen.isFinishing());
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        assertFalse(logsIn(SELLER_PASSWORD));
        assertTrue(logsIn("abcdef"));
    }

    @Test
    public void badPhoneEmptyFieldShortPasswordOrWrongCodeChangeNothing() throws Exception {
        open();
        askCode("12345");
        // The phone format is checked before any request, so the toast is there at once, the
        // button stays enabled and the server holds no code.
        assertEquals(screen.getString(R.string.phone_error), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.findViewById(R.id.tv_get_auth_code).isEnabled());
        assertNull(server.lastCode("12345"));

        submit("", "abcdef");
        assertEquals(screen.getString(R.string.please_input_all_info), ShadowToast.getTextOfLatestToast());
        submit("123456", "abc");
        assertEquals(screen.getString(R.string.input_pwd_6_18), ShadowToast.getTextOfLatestToast());
        askCode(SELLER_PHONE);
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // Picks a code sure to differ from the one sent: 111111 if the sent code is 000000,
        // otherwise 000000.
        submit("000000".equals(server.lastCode(SELLER_PHONE)) ? "111111" : "000000", "abcdef");
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertTrue(logsIn(SELLER_PASSWORD));
    }
}
