/*
 * Sends page lifecycle and account events only to the debug log, each line tagged with the class's
 * simple name and prefixed by the event. Nothing is kept between calls.
 */
package analytics;

import android.content.Context;

import util.Logger;

/**
 * Description：页面统计，记录到日志
 * <p>
 */

public class PageTracker {
    private static final String TAG = PageTracker.class.getSimpleName();

    public static void setAccount(String account) {
        Logger.debug(TAG, "account:" + account);
    }

    public static void onResume(Context context) {
        // Logs the calling component's class name, so context must not be null.
        Logger.debug(TAG, "resume:" + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Logger.debug(TAG, "pause:" + context.getClass().getSimpleName());
    }

    public static void onPageStart(String page) {
        Logger.debug(TAG, "pageStart:" + page);
    }

    public static void onPageEnd(String page) {
        Logger.debug(TAG, "pageEnd:" + page);
    }

    public static void release(Context context) {
        Logger.debug(TAG, "release");
    }
}
