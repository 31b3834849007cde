/*
 * Loads images into ImageViews through Glide, turning server-relative paths into full upload URLs
 * first. Every load call passes its path through toUrl. Empty paths, paths of existing local files
 * and paths starting with http pass unchanged; any other path goes through buildImageUrl, whose
 * base depends on AppConfig.DEBUG. The placeholder resource is shown both while loading and on
 * failure. compressImage works on local files only and does not use Glide.
 */
package util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.Fragment;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import config.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Description：图片加载，服务器上的相对路径拼成图片地址
 * <p>
 */

public class ImageLoader {

    public static RequestManager with(Activity activity) {
        return Glide.with(activity);
    }

    public static RequestManager with(Fragment fragment) {
        return Glide.with(fragment);
    }

    public static String buildImageUrl(String path) {
        // Chooses between the debug and release upload bases; the relative path is appended as is.
        if (AppConfig.DEBUG) {
            return AppConfig.server("http://192.168.1.196:8080/upload") + path;
        }
        return AppConfig.server("http://203.0.113.10:8081/upload") + path;
    }

    private static String toUrl(String path) {
        // Example: an existing "/sdcard/a.jpg" stays as it is, while "shop/1.jpg" becomes the
        // upload base followed by "shop/1.jpg".
        if (TextUtils.isEmpty(path) || new File(path).exists() || path.startsWith("http")) {
            return path;
        }
        return buildImageUrl(path);
    }

    public static void loadImage(Context context, int placeholder, String path, ImageView view) {
        Glide.with(context).load(toUrl(path)).placeholder(placeholder).error(placeholder).into(view);
    }

    public static void loadImage(Fragment fragment, int placeholder, String path, ImageView view) {
        Glide.with(fragment).load(toUrl(path)).placeholder(placeholder).error(placeholder).into(view);
    }

    public static void loadCircleImage(final Context context, int placeholder, String path, ImageView view) {
        // asBitmap makes setResource receive a Bitmap, and centerCrop fills the view. The override
        // below shows that bitmap as a circular drawable instead of setting it directly.
        Glide.with(context).load(toUrl(path)).asBitmap().centerCrop().placeholder(placeholder).error(placeholder)
                .into(new BitmapImageViewTarget(view) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circle = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circle.setCircular(true);
                        view.setImageDrawable(circle);
                    }
                });
    }

    /**
     * 按质量压缩成 jpg，返回新路径；无法读取的图片返回原路径
     */
    public static String compressImage(String srcPath, String destPath, int quality) {
        // decodeFile gives null for missing or unreadable files, and the source path is then
        // returned unchanged.
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath);
        if (bitmap == null) {
            return srcPath;
        }
        // The stream is closed on both the success and the error path. A write error also falls
        // back to srcPath.
        try (FileOutputStream out = new FileOutputStream(destPath)) {
            // quality is the JPEG quality, from 0 to 100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            return destPath;
        } catch (IOException e) {
            return srcPath;
        }
    }
}
