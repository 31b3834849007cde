/*
 * Walks the seller registration screen through its four step fragments, each found by its class
 * name as tag. The steps are phone, code and password; identity photos and admin details; shop
 * details; and licence and nature. The test then checks the shop the test server stored and the
 * login screen it returns to. Pictures are small PNG files handed back as the picker's result, and
 * list choices are made on the WheelView inside a picker dialog. Other tests cover a refused shop
 * reapplying with its saved data prefilled, the service that fetches shop types and natures into
 * SellerPrefs, BACK stepping back through the steps, and a registered phone or missing fields
 * stopping a step.
 */
package com.lorlano.seller.module.login.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.google.gson.JsonObject;
import com.lorlano.seller.R;
import com.lorlano.seller.ServerTestCase;
import com.lorlano.seller.module.login.LoginActivity;
import com.lorlano.seller.module.service.UpdateInfoService;
import com.lorlano.wheelview.WheelView;
import com.lorlano.widget.EditItemView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import data.store.SellerPrefs;

/** Registering a shop in four steps from the login screen, and re-applying after a refused application. */
public class RegisterActivityTest extends ServerTestCase {
    private static final String PHONE = "13912345678";
    private static final String REFUSED_PHONE = "13811112222";
    /**
     * Set by openRegister, or in the refused-shop test by the screen that login opened. Every view
     * lookup goes through it.
     */
    private RegisterActivity activity;

    private void openRegister() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.btn_register));
        activity = next(login, RegisterActivity.class);
    }

    private View view(Class<? extends Fragment> step, int id) {
        // Throws when that step's fragment is not attached, so tests check shown before touching a
        // later step.
        return activity.getSupportFragmentManager().findFragmentByTag(step.getName()).getView().findViewById(id);
    }

    private void type(Class<? extends Fragment> step, int id, String text) {
        View v = view(step, id);
        (v instanceof EditItemView ? ((EditItemView) v).getMiddleView() : (EditText) v).setText(text);
    }

    private boolean shown(Class<? extends Fragment> step) {
        return activity.getSupportFragmentManager().findFragmentByTag(step.getName()) != null;
    }

    /** Taps the picture and answers as the picture picker does. */
    private Intent pick(Class<? extends Fragment> step, int id, String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A real 4 by 4 PNG is written, so code that decodes or uploads the path gets an
            // actual image.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(view(step, id));
        Intent request = shadowOf(activity).getNextStartedActivity();
        // The file path travels under result_picture_path with request code 10003, and the request
        // is returned so callers can inspect its extras.
        shadowOf(activity).receiveResult(request, 10003, new Intent().putExtra("result_picture_path", file.getPath()));
        return request;
    }

    /** Opens the list picker, turns its wheel to the index (none when negative) and confirms. */
    private WheelView choose(Class<? extends Fragment> step, int id, int index) throws Exception {
        // The reset ensures the wait below sees only the dialog this tap opens, not one left by an
        // earlier choice.
        ShadowDialog.reset();
        click(view(step, id));
        // the picker, once the list is there (a loading dialog may show first)
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.fl_dialog_content) != null);
        WheelView wheel = (WheelView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.fl_dialog_content)).getChildAt(0);
        // With a negative index the wheel stays where the dialog placed it, which lets a test see
        // the earlier choice kept.
        if (index >= 0) wheel.setCurrentItem(index);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_positive));
        return wheel;
    }

    private void askCode(String phone) {
        openRegister();
        type(RegisterSetPwdFragment.class, R.id.et_phone_number, phone);
        ((CheckBox) view(RegisterSetPwdFragment.class, R.id.cb_agree_protocol)).setChecked(true);
        click(view(RegisterSetPwdFragment.class, R.id.btn_get_auth_code));
    }

    private JsonObject shop(String phone) {
        synchronized (server.store) {
            // The copy is taken under the lock, so assertions read a snapshot the server cannot
            // change meanwhile.
            return server.store.shopByPhone(phone).deepCopy();
        }
    }

    @Test
    public void newShopIsRegisteredThroughTheFourSteps() throws Exception {
        Class<RegisterSetPwdFragment> one = RegisterSetPwdFragment.class;
        askCode(PHONE);
        ViewAnimator animator = (ViewAnimator) view(one, R.id.view_animator);
        // Child 1 of the animator is the code page, shown once the server has sent a code.
        waitFor(() -> animator.getDisplayedChild() == 1);
        String code = server.lastCode(PHONE);
        int[] boxes = {R.id.et_code_1, R.id.et_code_2, R.id.et_code_3, R.id.et_code_4, R.id.et_code_5, R.id.et_code_6};
        // One digit goes into each box. Filling the sixth moves to the password page, child 2,
        // with no button tap.
        for (int i = 0; i < 6; i++) type(one, boxes[i], code.substring(i, i + 1));
        assertEquals(2, animator.getDisplayedChild());
        type(one, R.id.et_set_pwd, "abc123");
        click(view(one, R.id.btn_set_pwd));
        click(view(one, R.id.btn_goto_input_info));

        Class<SellerInfoFragment> two = SellerInfoFragment.class;
        pick(two, R.id.iv_idcard_face, "face.png");
        pick(two, R.id.iv_idcard_back, "back.png");
        type(two, R.id.eiv_admin_name, "李四");
        type(two, R.id.eiv_id_number, "310104199001011234");
        type(two, R.id.eiv_phone_number, "02112345678");
        click(view(two, R.id.btn_next));
        waitFor(() -> shown(ShopInfoFragment.class));

        Class<ShopInfoFragment> three = ShopInfoFragment.class;
        // Unlike the identity photos, the logo request asks the picker to crop.
        assertTrue(pick(three, R.id.rl_shop_logo, "logo.png").getBooleanExtra("key_need_crop", false));
        type(three, R.id.eiv_shop_name, "四季面馆");
        type(three, R.id.eiv_shop_address, "上海市长宁区1号");
        choose(three, R.id.eiv_shop_type, 2);
        // Reopening with index -1 shows the wheel still at 2, the choice made. Index 2 is stored
        // as shop_type 3 below.
        assertEquals(2, choose(three, R.id.eiv_shop_type, -1).getCurrentItem());
        assertEquals("丽人美发", ((EditItemView) view(three, R.id.eiv_shop_type)).getMiddleText());
        ((CheckBox) view(three, R.id.cb_paper_invoice)).setChecked(true);
        click(view(three, R.id.btn_next));
        waitFor(() -> shown(AuthenticationFragment.class));

        Class<AuthenticationFragment> four = AuthenticationFragment.class;
        pick(four, R.id.iv_business_license, "licence.png");
        type(four, R.id.eiv_license_name, "四季餐饮有限公司");
        choose(four, R.id.eiv_shop_nature, 1);
        type(four, R.id.eiv_duty_number, "91310000XX");
        type(four, R.id.eiv_legal_man, "李四");
        click(view(four, R.id.btn_submit));
        // READ_PHONE_STATE is asked through the activity, which hands the grant on to the step
        assertNotNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The grant is delivered by hand to the activity, as the system would after the dialog.
        activity.onRequestPermissionsResult(30001, new String[] {Manifest.permission.READ_PHONE_STATE},
                new int[] {PackageManager.PERMISSION_GRANTED});
        // After the grant the upload runs, and the login screen is started once it succeeds.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        LoginActivity login = next(activity, LoginActivity.class);
        // The login screen arrives filled with the new phone and password.
        assertEquals(PHONE, ((TextView) login.findViewById(R.id.et_user_name)).getText().toString());
        assertEquals("abc123", ((TextView) login.findViewById(R.id.et_user_pwd)).getText().toString());
        JsonObject shop = shop(PHONE);
        assertEquals(0, shop.get("on_status").getAsInt());
        assertEquals("四季面馆", shop.get("shop_name").getAsString());
        assertEquals(3, shop.get("shop_type").getAsInt());
        assertEquals("有限责任公司", shop.get("shop_nature").getAsString());
        assertEquals(1, shop.get("paper_invoice").getAsInt());
        // Each picture key must name a file the server received.
        for (String key : new String[] {"card_pic_z", "card_pic_f", "shop_main_pic", "business_license_pic"}) {
            assertNotNull(key, server.store.files.get(shop.get(key).getAsString()));
        }
        assertNotNull(SellerPrefs.getInstance(activity).getShopTypes());
    }

    /** Runs the services that the register screen started, as the system would. */
    private void runStartedServices() throws Exception {
        // Robolectric only records started services. Each one is built and given one start command
        // here, until none are left.
        for (Intent started; (started = shadowOf(activity).getNextStartedService()) != null; ) {
            Robolectric.buildService(UpdateInfoService.class, started).create().startCommand(0, 1);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void refusedShopSeesItsReasonAndReappliesFromLogin() throws Exception {
        // Logging in with the refused phone shows the refusal reason and opens registration with
        // the stored application.
        LoginActivity login = login(REFUSED_PHONE);
        assertEquals("营业执照照片不清晰，请重新上传", ShadowToast.getTextOfLatestToast());
        activity = next(login, RegisterActivity.class);
        runStartedServices();
        // The test waits until the shop types are cached, so the shop type step can show its type
        // by name.
        waitFor(() -> SellerPrefs.getInstance(activity).getShopTypes() != null);
        assertEquals("陈晓燕", ((EditItemView) view(SellerInfoFragment.class, R.id.eiv_admin_name)).getMiddleText());
        // Only the front identity photo is replaced. The back photo and the licence keep their
        // stored paths, which are checked at the end.
        pick(SellerInfoFragment.class, R.id.iv_idcard_face, "face.png");
        click(view(SellerInfoFragment.class, R.id.btn_next));
        waitFor(() -> shown(ShopInfoFragment.class));
        assertEquals("丽人美发", ((EditItemView) view(ShopInfoFragment.class, R.id.eiv_shop_type)).getMiddleText());
        type(ShopInfoFragment.class, R.id.eiv_shop_name, "晓燕美发二店");
        click(view(ShopInfoFragment.class, R.id.btn_next));
        // idle lets the fourth step attach before its picker is tapped.
        idle();
        choose(AuthenticationFragment.class, R.id.eiv_shop_nature, 1);
        click(view(AuthenticationFragment.class, R.id.btn_submit));
        waitFor(() -> activity.isFinishing());

        next(activity, LoginActivity.class);
        JsonObject shop = shop(REFUSED_PHONE);
        assertEquals("晓燕美发二店", shop.get("shop_name").getAsString());
        assertEquals(0, shop.get("on_status").getAsInt());
        assertEquals(3, shop.get("shop_type").getAsInt());
        assertNotNull(server.store.files.get(shop.get("card_pic_z").getAsString()));
        // Pictures not picked again are sent back as their stored server paths.
        assertEquals("/images/idcard/1002_f.jpg", shop.get("card_pic_f").getAsString());
        assertEquals("/images/license/1002.jpg", shop.get("business_license_pic").getAsString());
    }

    @Test
    public void missingShopNaturesAndTypesAreFetchedOnceByTheService() throws Exception {
        openRegister();
        runStartedServices();
        waitFor(() -> SellerPrefs.getInstance(activity).getShopNatures() != null
                && SellerPrefs.getInstance(activity).getShopTypes() != null);
        // Index 1 of the natures and index 2 of the types are the same entries the registration
        // test picks.
        assertEquals("有限责任公司", SellerPrefs.getInstance(activity).getShopNatures().get(1).natureName);
        assertEquals("丽人美发", SellerPrefs.getInstance(activity).getShopTypes().get(2).typeName);
        openRegister();
        // With both lists cached, a new register screen starts no service.
        assertNull(shadowOf(activity).getNextStartedService());
    }

    /** The BACK key, as the phone sends it. */
    private void pressBack() {
        // Both the down and the up event are sent, as a real key press gives them, and idle runs
        // what they trigger.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    @Test
    public void backKeyStepsBackThenClosesTheScreen() throws Exception {
        askCode(PHONE);
        ViewAnimator animator = (ViewAnimator) view(RegisterSetPwdFragment.class, R.id.view_animator);
        waitFor(() -> animator.getDisplayedChild() == 1);
        // Jumps straight to the identity step, index 2, without filling anything.
        activity.switchFragment(2);
        idle();
        // The first BACK leaves the identity step for the first step, which is still on its code
        // page.
        pressBack();
        assertFalse(shown(SellerInfoFragment.class));
        // The second BACK turns the first step's animator from the code page back to the phone
        // page without closing the screen.
        pressBack();
        assertEquals(0, animator.getDisplayedChild());
        assertFalse(activity.isFinishing());
        // BACK closes the screen only from the phone page.
        pressBack();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void registeredPhoneOrMissingFieldsStopTheStep() throws Exception {
        askCode(SELLER_PHONE);
        waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        // A registered phone stays on the phone page with no code sent.
        assertEquals(0, ((ViewAnimator) view(RegisterSetPwdFragment.class, R.id.view_animator)).getDisplayedChild());
        assertNull(server.lastCode(SELLER_PHONE));

        activity.switchFragment(2);
        idle();
        type(SellerInfoFragment.class, R.id.eiv_admin_name, "李四");
        click(view(SellerInfoFragment.class, R.id.btn_next));
        // With only the name filled, the step refuses with please_input_all_info, and the shop
        // step is never added.
        assertEquals(activity.getString(R.string.please_input_all_info), ShadowToast.getTextOfLatestToast());
        idle();
        assertFalse(shown(ShopInfoFragment.class));
    }
}
