package com.lorlano.seller;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds: answers from the server arrive through it. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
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
