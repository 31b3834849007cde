/*
 * Downloads an installer package through the system DownloadManager and opens it once it is done.
 * startDownload looks up the id saved in DownloadPrefs for a url and type and asks DownloadManager
 * for its status. It then opens the finished file, reports a task still in progress, or queues a
 * new download through enqueue and saves its id. openInstaller hands the file to whichever
 * activity views package archives.
 */
package download;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import com.lorlano.seller.R;

/**
 * Description： 代码中文件下载操作类
 * <p>
 */

public class DownloadHelper {
    private Context context;
    private DownloadManager downloadManager;

    public DownloadHelper(Context context) {
        this.context = context;
        this.downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /**
     * Queues a Wi-Fi-only download into the app's external Downloads folder under the fixed name
     * install_apk and returns the DownloadManager id. Its notification shows while it runs and
     * after it completes.
     */
    public long enqueue(String url, String title) {
        Uri uri = Uri.parse(url);

        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, "install_apk");

        request.setTitle(title);
        request.setDescription(context.getString(R.string.dowanload_finish_click));
        request.setMimeType("application/vnd.android.package-archive");

        long id = downloadManager.enqueue(request);

        Toast.makeText(context, R.string.downloading_apk_wait, Toast.LENGTH_SHORT).show();
        return id;
    }

    public long startDownload(String url, String type, String title) {
        boolean enqueue = true;
        long downloadId = -1;


        DownloadPrefs prefs = DownloadPrefs.getInstance(context);
        long savedId = prefs.getDownloadId(url, type);
        // -1 means no id was saved. A saved id that DownloadManager no longer knows yields an
        // empty cursor and falls through to a new download.
        if (savedId != -1) {
            DownloadManager.Query query = new DownloadManager.Query().setFilterById(savedId);
            Cursor cursor = downloadManager.query(query);

            if (cursor != null && cursor.moveToFirst()) {
                int status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
                // A failed download is queued again. A finished one closes the cursor here because
                // the return skips the close below, and the -1 it returns means nothing new was
                // queued.
                switch (status) {
                    case DownloadManager.STATUS_RUNNING:
                    case DownloadManager.STATUS_PAUSED:
                    case DownloadManager.STATUS_PENDING:
                        enqueue = false;
                        break;
                    case DownloadManager.STATUS_FAILED:
                        break;
                    case DownloadManager.STATUS_SUCCESSFUL:
                        cursor.close();
                        Uri uri = downloadManager.getUriForDownloadedFile(savedId);
                        openInstaller(uri);
                        return -1;
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        }

        if (enqueue) {
            downloadId = enqueue(url, title);
            prefs.setDownloadId(url, type, downloadId);
        } else {
            Toast.makeText(context, R.string.exist_download_task, Toast.LENGTH_SHORT).show();
        }
        return downloadId;
    }

    public void openInstaller(Uri uri) {
        //跳转到通用处理界面
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is needed because the helper's context need not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
