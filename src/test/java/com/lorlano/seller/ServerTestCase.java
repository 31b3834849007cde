package com.lorlano.seller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.EditText;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.lorlano.dialog.LoadingDialog;
import com.lorlano.seller.module.MainActivity;
import com.lorlano.seller.module.login.LoginActivity;

import app.data.ShopDataManager;
import cache.CacheManager;
import data.store.SellerPrefs;
import download.DownloadPrefs;
import network.ApiClient;
import shopserver.ShopServer;

/**
 * Each test gets a fresh stubs/server on a free loopback port and fresh app singletons (they outlive
 * a test's application otherwise).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestCase {
    protected static final String SELLER_PHONE = "13800000000";
    protected static final String SELLER_PASSWORD = "123456";

    protected ShopServer server;

    @Before
    public void startServer() throws Exception {
        server = ShopServer.start(0, "stubs/server/seed.json");
        System.setProperty("seller.server", "http://127.0.0.1:" + server.getPort());
        for (Class<?> singleton : new Class<?>[] {ApiClient.class, SellerPrefs.class, DownloadPrefs.class,
                CacheManager.class, ShopDataManager.class}) {
            Field field = singleton.getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
        // a loading dialog still open from an earlier test belongs to a window that no longer exists
        Field loading = LoadingDialog.class.getDeclaredField("dialog");
        loading.setAccessible(true);
        loading.set(null, null);
        // the FileProvider keeps the folders of an earlier test's application
        Field paths = FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((Map<?, ?>) paths.get(null)).clear();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * The user's way in: the login screen (the launcher) with the seeded seller's phone and password,
     * the permission it asks for granted, then the main screen it opens (on its home tab).
     */
    protected MainActivity loginToMain() throws Exception {
        return next(login(SELLER_PHONE), MainActivity.class);
    }

    /** Logs in from the login screen with the phone and the seeded password; the screen that login left. */
    protected LoginActivity login(String phone) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_user_name)).setText(phone);
        ((EditText) login.findViewById(R.id.et_user_pwd)).setText(SELLER_PASSWORD);
        click(login.findViewById(R.id.btn_login));
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertTrue(login.isFinishing());
        return login;
    }

    /** The activity that the given one started last, created and resumed with its intent. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Runs the main looper until the condition holds: answers from the server arrive through it. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            idle();
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A user's tap; idling lets ButterKnife's debouncing accept the next one. */
    protected static void click(View view) {
        assertTrue(view.performClick());
        idle();
    }
}
