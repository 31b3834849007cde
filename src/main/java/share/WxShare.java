package share;

import android.app.Activity;
import android.content.Intent;

import com.lorlano.seller.R;
import com.lorlano.seller.app.MyApplication;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import config.AppConfig;

/**
 * Shares the app's download link.
 */
public class WxShare {

    /**
     * The app's download link that a share sends.
     */
    private static String appUrl() {
        return AppConfig.server("http://app-global.pgyer.com/APK_FILE_KEY.apk?attname=shops-release_10_jiagu_sign.apk&sign=SIGN_PLACEHOLDER&t=5a0a8005");
    }

    /**
     * scene 0 shares to a WeChat chat, 1 to the WeChat timeline.
     */
    public static void shareLink(int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = appUrl();
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = MyApplication.instance.getString(R.string.app_name);
        message.description = webpage.webpageUrl;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        MyApplication.wxApi.sendReq(req);
    }

    /**
     * Sends the link as text; the user picks QQ in the system share list.
     */
    public static void shareViaQq(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_name) + " " + appUrl());
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.app_name)));
    }
}
