/*
 * Static helpers used across the app for hashing, device and package info, input checks, file
 * paths and cleanup, coloured text, paging and QR images. The only shared state is imageIndex,
 * which getImageFilePath increments so that paths made in the same millisecond still differ.
 * Several lookups turn failure into a neutral result instead of an exception: an empty string,
 * null or false.
 */
package util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Description：常用工具
 * <p>
 */

public class AppUtil {

    /**
     * Matches eleven digits that start with 1 and have 3 to 9 as the second digit. The anchors
     * make the whole string match.
     */
    private static final Pattern PHONE_PATTERN = Pattern.compile("^1[3-9]\\d{9}$");
    private static int imageIndex;

    public static String md5(String text) {
        try {
            // Hashes the UTF-8 bytes. Both checked exceptions are rethrown as
            // IllegalStateException.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns the signed byte into 0..255, so %02x gives two lowercase hex
                // digits (for example, -1 becomes ff). The 16 digest bytes give 32 characters.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 设备号，拿不到时为空
     */
    public static String getImei(Context context) {
        String imei = null;
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Without READ_PHONE_STATE this can throw SecurityException. That is logged and an
            // empty string is returned, which is also the result when the id is null.
            imei = manager.getDeviceId();
        } catch (SecurityException e) {
            Logger.error("AppUtil", "getImei: " + e.getMessage());
        }
        return imei == null ? "" : imei;
    }

    public static boolean isPhoneNumber(String phone) {
        return phone != null && PHONE_PATTERN.matcher(phone).matches();
    }

    /**
     * 是否有未填的值（null 或空）
     */
    public static boolean hasEmptyValue(Map<String, String> map) {
        // An empty map gives false.
        for (String value : map.values()) {
            if (TextUtils.isEmpty(value)) {
                return true;
            }
        }
        return false;
    }

    public static void deleteFile(String path) {
        if (!TextUtils.isEmpty(path)) {
            // Whether the delete succeeded is not reported.
            new File(path).delete();
        }
    }

    /**
     * 从 start 起 length 个字符显示为 color
     */
    public static CharSequence colorText(String text, int color, int start, int length) {
        SpannableString spannable = new SpannableString(text);
        // start + length must not pass the end of text, or setSpan throws
        // IndexOutOfBoundsException.
        spannable.setSpan(new ForegroundColorSpan(color), start, start + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * 新图片文件的路径
     */
    public static String getImageFilePath(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            // Falls back to internal storage when external storage is not available.
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        return new File(dir, "IMG_" + System.currentTimeMillis() + "_" + (++imageIndex) + ".jpg").getPath();
    }

    public static String getRealPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            // file URIs already hold the path. Other URIs are looked up in the media DATA column,
            // which gives null when there is no cursor or no row.
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri, new String[] {MediaStore.Images.Media.DATA},
                null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns an empty string when the package is not found.
            return "";
        }
    }

    /**
     * 下一页的页码，与列表界面的计算相同
     */
    public static int getNextPage(int count, int pageSize) {
        // Example with pageSize 10: count 20 gives 2 + 1 = 3, and count 25 gives 2 + 2 = 4. A
        // pageSize of 0 throws ArithmeticException.
        return count / pageSize + (count % pageSize == 0 ? 1 : 2);
    }

    public static Bitmap createQrCode(String content, int width, int height) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height,
                    Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Pixels are stored row by row: pixel (x, y) sits at y * width + x, so with
                    // width 200 the pixel (3, 2) is index 403.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            // Content the encoder rejects gives null.
            return null;
        }
    }
}
