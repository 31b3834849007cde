/*
 * Each public method names the runtime permissions that one feature needs and hands them to check.
 * check stops at the first permission that is not granted. When request is true, it then asks for
 * the whole list under requestCode; MainActivity, for example, forwards results for its storage
 * code to the receipt tab.
 */
package util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Description：权限检查，已有权限时返回 true；否则按需申请并返回 false，结果回到 Activity 的
 * onRequestPermissionsResult
 * <p>
 */

public class PermissionChecker {

    public static boolean checkReadPhoneState(Activity activity, int requestCode, boolean request) {
        return check(activity, requestCode, request, Manifest.permission.READ_PHONE_STATE);
    }

    public static boolean checkStoragePermission(Activity activity, int requestCode, boolean request) {
        return check(activity, requestCode, request,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static boolean checkCameraPermission(Activity activity, int requestCode, boolean request) {
        return check(activity, requestCode, request,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static boolean check(Activity activity, int requestCode, boolean request, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                if (request) {
                    // Requests every listed permission, including any that are already granted.
                    ActivityCompat.requestPermissions(activity, permissions, requestCode);
                }
                return false;
            }
        }
        // Reached only when every listed permission is granted.
        return true;
    }
}
