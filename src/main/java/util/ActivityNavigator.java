/*
 * Static wrappers that build an explicit Intent for a target class, optionally adding extras or a
 * request code, and start it from the given Context or Activity. The clear-task and clear-top
 * variants add Intent flags that change which existing screens stay on the back stack.
 */
package util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Description：界面跳转
 * <p>
 */

public class ActivityNavigator {

    public static void startActivity(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }

    public static void startActivity(Context context, Class<?> cls, Bundle extras) {
        Intent intent = new Intent(context, cls);
        // Copies the bundle's entries into the intent's extras.
        intent.putExtras(extras);
        context.startActivity(intent);
    }

    public static void startActivityForResult(Activity activity, Class<?> cls, int requestCode) {
        activity.startActivityForResult(new Intent(activity, cls), requestCode);
    }

    public static void startActivityForResult(Activity activity, Class<?> cls, Bundle extras, int requestCode) {
        Intent intent = new Intent(activity, cls);
        intent.putExtras(extras);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startAndFinish(Activity activity, Class<?> cls) {
        startActivity(activity, cls);
        // finish is called after startActivity, so the new screen opens and the current one leaves
        // the stack.
        activity.finish();
    }

    /**
     * 清空任务栈后打开
     */
    public static void startActivityClearTask(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        // CLEAR_TASK works only together with NEW_TASK. The pair ends every activity in the task
        // before cls starts, and NEW_TASK also lets a non-Activity context start it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * 关闭其上的界面后打开
     */
    public static void startActivityClearTop(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        // If cls is already in the stack, the screens above it are closed and it comes to the top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }
}
