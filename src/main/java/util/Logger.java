/*
 * Thin wrapper over android.util.Log: debug output appears only when AppConfig.DEBUG is true,
 * while info and error are always logged.
 */
package util;

import android.util.Log;

import config.AppConfig;

/**
 * Description：日志工具，只在调试时输出调试信息
 * <p>
 */

public class Logger {

    public static void debug(String tag, String msg) {
        if (AppConfig.DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
