/*
 * Keeps login details, the device id, the first-launch flag and download ids in one private
 * SharedPreferences file, through a single lazily created instance. Every setter writes with
 * commit, which stores synchronously on the calling thread.
 */
package download;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Description：数据存储类
 * <p>
 */

public class DownloadPrefs {
    private static final String PREFS_NAME = "aimaidan";
    // 登陆用的账号
    private static final String KEY_ACCOUNT_NUMBER = "key_account_number";
    // 登陆用的密码
    private static final String KEY_PASSWORD = "key_password";
    // 第一次启动
    private static final String KEY_FIRST_LAUNCHER = "key_first_launcher";
    // 设备id
    private static final String KEY_DEVICE_ID = "key_device_id";
    private static final String KEY_DOWNLOAD_ID = "key_download_id";

    private static final String TAG = DownloadPrefs.class.getSimpleName();

    private static DownloadPrefs instance;

    private SharedPreferences preferences;

    private DownloadPrefs(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The first caller's context opens the preferences file, and contexts passed on later calls
     * are ignored.
     */
    public synchronized static DownloadPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadPrefs(context);
        }
        return instance;
    }

    /**
     * Download ids are keyed by url and type joined with no separator, so a url ending /app.apk
     * with type full gives /app.apkfull. -1 means no id is saved.
     */
    public long getDownloadId(String url, String type) {
        String key = url + type;
        return preferences.getLong(key, -1);
    }

    /**
     * Missing strings come back empty rather than null.
     */
    public String getAccountNumber() {
        return preferences.getString(KEY_ACCOUNT_NUMBER, "");
    }

    public void setAccountNumber(String account) {
        preferences.edit().putString(KEY_ACCOUNT_NUMBER, account).commit();
    }

    public void setDownloadId(String url, String type, long id) {
        String key = url + type;
        preferences.edit().putLong(key, id).commit();
    }

    public void setFirstLauncher(boolean firstLauncher) {
        preferences.edit().putBoolean(KEY_FIRST_LAUNCHER, firstLauncher).commit();
    }

    public String getPassword() {
        return preferences.getString(KEY_PASSWORD, "");
    }

    public void setPassword(String password) {
        preferences.edit().putString(KEY_PASSWORD, password).commit();
    }

    public void setDeviceId(String deviceId) {
        preferences.edit().putString(KEY_DEVICE_ID, deviceId).commit();
    }

    /**
     * Defaults to true, so a fresh install counts as a first launch until setFirstLauncher stores
     * false.
     */
    public boolean isFirstLauncher() {
        return preferences.getBoolean(KEY_FIRST_LAUNCHER, true);
    }

    public String getDeviceId() {
        return preferences.getString(KEY_DEVICE_ID, "");
    }
}
