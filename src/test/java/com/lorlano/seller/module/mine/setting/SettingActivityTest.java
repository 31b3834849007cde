/*
 * Opens each row of the settings screen through the mine tab and checks what reaches the test
 * server or the system. Changing the password must send the user back to a cleared login where
 * only the new password works. Feedback is refused when empty and stored when not. Sharing goes to
 * WeChat's package or to a system chooser. The update row starts DownloadService with the server's
 * apk address, and that download ends in an install intent; when the stored version is not newer,
 * the row only shows a toast.
 */
package com.lorlano.seller.module.mine.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.lorlano.seller.R;
import com.lorlano.seller.module.MainActivity;
import com.lorlano.seller.module.login.LoginActivity;
import com.lorlano.seller.module.mine.account.MineTestCase;
import com.lorlano.seller.module.service.DownloadService;
import com.lorlano.widget.EditItemView;

import download.DownloadPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

/** The settings screen's rows: password, feedback, share and the app's update. */
public class SettingActivityTest extends MineTestCase {

    /**
     * The settings screen opened last; the share test reads the activities it starts.
     */
    private SettingActivity setting;

    /**
     * Each call logs in and walks the mine tab again, so every row's screen starts from a fresh
     * settings screen.
     */
    private <T extends android.app.Activity> T openRow(int rowId, Class<T> type) throws Exception {
        setting = openFromMine(R.id.siv_setting, SettingActivity.class);
        click(setting.findViewById(rowId));
        return next(setting, type);
    }

    private static void login(LoginActivity login, String password) throws Exception {
        ((EditText) login.findViewById(R.id.et_user_name)).setText(SELLER_PHONE);
        ((EditText) login.findViewById(R.id.et_user_pwd)).setText(password);
        // Cleared before each attempt so that shownToastCount counts only this attempt's toast.
        ShadowToast.reset();
        click(login.findViewById(R.id.btn_login));
        // Ends on either outcome: a started screen means success, a toast means refusal.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null || ShadowToast.shownToastCount() > 0);
    }

    @Test
    public void changedPasswordLeadsBackToLoginWhereOnlyTheNewOneWorks() throws Exception {
        UpdatePwdActivity screen = openRow(R.id.siv_update_pwd, UpdatePwdActivity.class);
        ((EditItemView) screen.findViewById(R.id.eiv_current_pwd)).setMiddleText(SELLER_PASSWORD);
        ((EditItemView) screen.findViewById(R.id.eiv_set_pwd)).setMiddleText("abcdef");
        click(screen.findViewById(R.id.tv_confirm));
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        // The login screen starts with CLEAR_TASK, so no screen of the old session stays beneath
        // it.
        assertTrue((shadowOf(screen).peekNextStartedActivity().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        LoginActivity login = next(screen, LoginActivity.class);

        // The old password is now refused with the wrong-password message, and the new one reaches
        // the main screen.
        login(login, SELLER_PASSWORD);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        login(login, "abcdef");
        next(login, MainActivity.class);
    }

    @Test
    public void feedbackIsStoredAndAnEmptyOneRefused() throws Exception {
        FeedbackActivity screen = openRow(R.id.siv_feedback, FeedbackActivity.class);
        // An empty submit gives a toast and leaves the screen open.
        click(screen.findViewById(R.id.btn_submit));
        assertEquals(screen.getString(R.string.please_input_content), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        ((EditText) screen.findViewById(R.id.et_feedbak_content)).setText("希望增加导出功能");
        click(screen.findViewById(R.id.btn_submit));
        // Storing the feedback finishes the screen; the wait covers the server round trip.
        waitFor(screen::isFinishing);
        assertEquals(1, server.store.feedback.size());
        assertEquals("希望增加导出功能", server.store.feedback.get(0).get("feedback_content").getAsString());
    }

    @Test
    public void shareDialogSendsToWeChatOrThroughTheSystemShare() throws Exception {
        setting = openFromMine(R.id.siv_setting, SettingActivity.class);
        click(setting.findViewById(R.id.siv_share_app));
        // The click shows the dialog at once, with no server call, so no wait is needed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(dialog.findViewById(R.id.tv_wx_friend)); // the SDK hands the link to WeChat's own screen
        assertFalse(dialog.isShowing());
        // getNextStartedActivity also removes the intent from the queue, so the QQ share below
        // reads only its own intent.
        assertEquals("com.tencent.mm", shadowOf(setting).getNextStartedActivity().getComponent().getPackageName());

        click(setting.findViewById(R.id.siv_share_app));
        // The dialog captured above is clicked again, so this step relies on the row showing the
        // same dialog object each time.
        click(dialog.findViewById(R.id.tv_qq));
        Intent chooser = shadowOf(setting).getNextStartedActivity();
        // The chooser carries the actual send intent as its EXTRA_INTENT, and that intent's text
        // holds the apk link.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(".apk"));
    }

    @Test
    public void newerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
        UpdateVersionActivity screen = openRow(R.id.siv_version_update, UpdateVersionActivity.class);
        assertEquals("1.0.0", text(screen, R.id.tv_version));
        click(screen.findViewById(R.id.btn_update));
        Application app = RuntimeEnvironment.getApplication();
        // The version check is a server call, so the test waits for the service start.
        waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        Intent start = shadowOf(app).getNextStartedService();
        // The address the server's version record gives, on the test server's own port.
        String url = "http://127.0.0.1:" + server.getPort() + "/upload/apk/seller-1.2.apk";
        assertEquals(url, start.getStringExtra(DownloadService.KEY_APK_URL));

        // The service is run by hand with start id 1, because Robolectric only records services
        // started through the context and does not run them.
        Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1);
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        // DownloadPrefs keys the download id by url and version name, which is 1.2 here.
        long id = DownloadPrefs.getInstance(app).getDownloadId(url, "1.2");
        assertEquals(Uri.parse(url), shadowOf(downloads.getRequest(id)).getUri());
        // The completion broadcast for that id is what makes the app start the installer; idle
        // runs the receiver.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        idle();
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The same version again, now downloaded: straight to the installer.
        shadowOf(downloads.getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // A start with id 2 and the same intent: the request now reads as successful, so the
        // service goes straight to the installer without enqueueing again.
        Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 2);
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity().getAction()); // no new download
        assertEquals(1, downloads.getRequestCount());
    }

    @Test
    public void noNewerVersionGivesTheLatestVersionMessage() throws Exception {
        // The server reports version code 1, which is not newer than the app, so the check ends in
        // a toast.
        server.store.version.addProperty("version_code", 1);
        UpdateVersionActivity screen = openRow(R.id.siv_version_update, UpdateVersionActivity.class);
        click(screen.findViewById(R.id.btn_update));
        waitFor(() -> screen.getString(R.string.is_last_version).equals(ShadowToast.getTextOfLatestToast()));
        // No download service is started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService());
    }
}
