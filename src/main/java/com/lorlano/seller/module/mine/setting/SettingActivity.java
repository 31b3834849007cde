/*
 * Settings menu: three rows open the password, feedback and version screens. The share row opens
 * or closes a bottom dialog built once in initViews. Inside the dialog, each option calls WxShare
 * and then closes the dialog. startUpdateService is the shared way to start an APK download:
 * UpdateVersionActivity calls it with the server's URL and version name.
 */
package com.lorlano.seller.module.mine.setting;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorlano.base.BaseTitleActivity;
import com.lorlano.seller.R;
import com.lorlano.seller.module.service.DownloadService;
import com.lorlano.widget.SettingItemView;

import share.WxShare;

import util.ActivityNavigator;
import util.AppUtil;

public class SettingActivity extends BaseTitleActivity {

    @BindView(R.id.siv_version_update)
    SettingItemView mSivVersion;

    /**
     * Built in initViews and never replaced. It is dismissed in onDestroy.
     */
    private Dialog shareDialog;

    /**
     * Share toggles the bottom dialog built in initViews. shareDialog is set only there, so these
     * clicks depend on initViews having run.
     */
    @OnClick({R.id.siv_update_pwd, R.id.siv_feedback, R.id.siv_version_update, R.id.siv_share_app})
    protected void onViewClick(View view) {
        switch(view.getId()) {
            case R.id.siv_update_pwd:
                //修改密码
                ActivityNavigator.startActivity(this, UpdatePwdActivity.class);
                break;

            case R.id.siv_feedback:
                //反馈
                ActivityNavigator.startActivity(this, FeedbackActivity.class);
                break;

            case R.id.siv_version_update:
                //版本更新
                ActivityNavigator.startActivity(this, UpdateVersionActivity.class);
                break;

            case R.id.siv_share_app:
                //分享
                if(shareDialog.isShowing()) {
                    shareDialog.dismiss();
                } else {
                    shareDialog.show();
                }
                break;
        }
    }

    /**
     * Starts DownloadService with action "action_update_apk", the APK URL and the version name as
     * extras. It is static and package-visible so other screens in this package can start a
     * download.
     */
    static void startUpdateService(Context context, String apkUrl, String versionName) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.setAction("action_update_apk");
        intent.putExtra("key_apk_url", apkUrl);
        intent.putExtra("key_apk_version", versionName);
        context.startService(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initViews() {
        // Shows the installed version name on the right of the version row.
        mSivVersion.setRightMsg(AppUtil.getVersionName(this));

        // Inflated with no parent, so the root's layout_ attributes are not applied.
        // createShareDialog sets the window size itself.
        View view = getLayoutInflater().inflate(R.layout.layout_share_app, null);
        view.findViewById(R.id.tv_wx_friend).setOnClickListener(shareClickListener);
        view.findViewById(R.id.tv_wx_scene).setOnClickListener(shareClickListener);
        view.findViewById(R.id.tv_qq).setOnClickListener(shareClickListener);
        createShareDialog(view);
    }

    /**
     * Field initialisers run while the activity is constructed, so this listener exists before
     * initViews attaches it.
     */
    private View.OnClickListener shareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch(v.getId()) {
                case R.id.tv_wx_friend:
                    // The first two options both call shareLink and differ only in the argument, 0
                    // or 1.
                    WxShare.shareLink(0);
                    break;

                case R.id.tv_wx_scene:
                    WxShare.shareLink(1);
                    break;

                case R.id.tv_qq:
                    WxShare.shareViaQq(SettingActivity.this);
                    break;
            }
            // Every option closes the dialog after starting its share.
            if(shareDialog.isShowing()) {
                shareDialog.dismiss();
            }
        }
    };

    @Override
    protected void initTitle() {
        setTitleText(R.string.setting);
    }

    private void createShareDialog(View view) {
        shareDialog = new Dialog(this, R.style.BottomDialog);
        shareDialog.setContentView(view);
        // A tap outside the dialog or the back key closes it without sharing.
        shareDialog.setCanceledOnTouchOutside(true);
        shareDialog.setCancelable(true);

        Window dialogWindow = shareDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        // The dialog spans the full screen width.
        lp.width = getResources().getDisplayMetrics().widthPixels;
        // measure(0, 0) passes UNSPECIFIED specs, so the measured height is what the content
        // wants.
        view.measure(0, 0);
        lp.height = view.getMeasuredHeight();
        // Makes the dialog window 90% opaque.
        lp.alpha = 0.9f;
        dialogWindow.setAttributes(lp);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed here so the dialog window is not left attached to a finished activity.
        if(shareDialog != null) {
            shareDialog.dismiss();
        }
    }
}
