/*
 * A started service that downloads an APK and opens the package installer when the download
 * finishes. onStartCommand passes an ACTION_UPDATE_APK intent to startDownload, which reads the
 * URL and version extras, starts the download through DownloadHelper, and registers a
 * DOWNLOAD_COMPLETE receiver holding the returned id. When a broadcast carries that id, the
 * receiver looks up the file's URI, launches the installer and stops the service. onDestroy then
 * unregisters the receiver.
 */
package com.lorlano.seller.module.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.IBinder;
import android.support.annotation.Nullable;

import download.DownloadHelper;

import util.Logger;

/**
 * 下载的服务，下载apk
 */
public class DownloadService extends Service {

    public static final String ACTION_UPDATE_APK = "action_update_apk";

    public static final String KEY_APK_URL = "key_apk_url";
    public static final String KEY_APK_VERSION = "key_apk_version";

    private static final String TAG = DownloadService.class.getName();

    /**
     * Kept in a field so onDestroy can unregister it. It stays null until a download is started.
     */
    private DownloadCompleteReceiver receiver;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can't bind to this service; it can only be started.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver exists only if a download was started, so it is unregistered only then.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }

        Logger.debug(TAG, "onDestroy:");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.debug(TAG, "onStartCommand:");
        if (intent != null) {
            if (ACTION_UPDATE_APK.equals(intent.getAction())) {
                startDownload(intent);
            }
        }
        // Returns the base Service's default restart mode.
        return super.onStartCommand(intent, flags, startId);
    }

    private void startDownload(Intent intent) {
        if (intent != null) {
            String url = intent.getStringExtra(KEY_APK_URL);
            String versionName = intent.getStringExtra(KEY_APK_VERSION);

            DownloadHelper downloadHelper = new DownloadHelper(this);
            // The returned id is what the receiver later compares completion broadcasts against.
            long id = downloadHelper.startDownload(url, versionName, "shop-realse.apk");
            registerDownloadReceiver(id);
        }
    }

    private void registerDownloadReceiver(long id) {
        receiver = new DownloadCompleteReceiver(id);
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        registerReceiver(receiver, filter);
    }

    private void installApk(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a receiver's
        // context, not from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private class DownloadCompleteReceiver extends BroadcastReceiver {

        private long downloadId;

        public DownloadCompleteReceiver(long id) {
            this.downloadId = id;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // -1 is the default when the extra is absent. Such broadcasts, and those for other
            // downloads, are ignored below.
            long completedId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            Logger.debug("DownloadApkReceiver", "id=" + downloadId + " completedId=" + completedId);
            // 判断是否为apk下载完成的广播.
            if (completedId != -1 && completedId == downloadId) {
                // 获取下载的文件的Uri.
                DownloadManager manager = (DownloadManager) context
                        .getSystemService(DOWNLOAD_SERVICE);
                Uri uri = manager.getUriForDownloadedFile(downloadId);
                // 安装
                installApk(context, uri);
                // Stopping the service leads to onDestroy, which unregisters this receiver.
                stopSelf();
            }
        }
    }
}
