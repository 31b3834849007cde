/*
 * Lets the user choose one picture from the gallery or the camera, optionally crops it with the
 * system crop action, shows it in a preview and returns the saved file's absolute path. Every
 * route ends in captureFile: the camera writes it, the crop action overwrites it, and an uncropped
 * gallery pick is copied into it, so Save only checks that one file. Tapping the preview toggles a
 * bottom popup whose two items launch the gallery or the camera after a permission check.
 * onRequestPermissionsResult repeats the launch without the check once the permissions come back
 * granted. Extras choose the initial picture, whether to crop, and the crop output size.
 */
package com.lorlano.base;

import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.lorlano.seller.R;

import util.ImageLoader;

import com.lorlano.dialog.MessageDialog;

import config.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import util.AppUtil;
import util.PermissionChecker;
import util.ScreenUtils;

/**
 * 选择图片的界面，使用相机或者图库
 */
public class ImageSelectActivity extends BaseTitleActivity {
    /**
     * Input extra: a local file path or a server-relative path, shown before any new pick.
     */
    public static final String EXTRA_REQUEST_PICTURE_PATH = "request_picture_path";
    /**
     * Result extra holding captureFile's absolute path; it is set only together with
     * RESULT_PICTURE_SAVED.
     */
    public static final String EXTRA_RESULT_PICTURE_PATH = "result_picture_path";
    /**
     * 是否需要裁剪
     */
    public static final String EXTRA_NEED_CROP = "key_need_crop";
    /**
     * Crop output width in pixels; width and height both default to the img_size_default dimension
     * converted to pixels.
     */
    public static final String EXTRA_SHOP_WIDTH = "key_shop_width";
    public static final String EXTRA_SHOP_HEIGHT = "key_shop_height";

    /**
     * Custom result code rather than RESULT_OK, so callers must compare against this value.
     */
    public static final int RESULT_PICTURE_SAVED = 10003;
    public static final int REQUEST_PERMISSION_GALLERY = 10004;
    public static final int REQUEST_PERMISSION_CAMERA = 10005;
    private static final int REQUEST_PICK_IMAGE = 10000;
    private static final int REQUEST_CAPTURE_IMAGE = 10001;
    private static final int REQUEST_CROP_IMAGE = 10002;
    private static final String TAG = ImageSelectActivity.class.getSimpleName();
    ImageView imagePreview;
    /**
     * Pixel size read from resources, used as the default crop width and height.
     */
    int defaultImageSize;
    private PopupWindow popupWindow;

    private File captureFile;

    /**
     * Stays true when the extra is absent or there is no intent.
     */
    private boolean needCrop = true;
    private int shopWidth;
    private int shopHeight;

    /**
     * Shared by the preview image and both popup items. A gallery or camera tap starts that flow
     * and, since the popup is showing at that moment, dismisses it; a preview tap matches neither
     * id and only toggles the popup.
     */
    private View.OnClickListener pickerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.tv_picture_from_gallery) {
                openGallery(true);
            } else if (view.getId() == R.id.tv_picture_from_camera) {
                openCamera(true);
            }

            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else {
                popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            }
        }
    };
    /**
     * Return uri from file, for using FileProvider before and after 6,0
     */
    private Uri getUriForFile(File file) {
        Uri contentUri;
        // Strictly greater than M, so API 23 still gets a file URI, while API 24 and up get a
        // content URI from the provider named by R.string.provider_authorities.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            contentUri = FileProvider.getUriForFile(this, getString(R.string.provider_authorities), file);
        } else
            contentUri = Uri.fromFile(file);
        return contentUri;
    }
    private void setupImageView() {
        // The preview's minimum size is a square of screen width minus 50 pixels.
        int size = ScreenUtils.getScreenWidth(this) - 50;
        imagePreview.setMinimumWidth(size);
        imagePreview.setMinimumHeight(size);

        imagePreview.setOnClickListener(pickerClickListener);
        Intent intent = getIntent();
        // A missing intent or extra passes null, which loadPicture shows as the default drawable.
        loadPicture(intent != null ? intent.getStringExtra(EXTRA_REQUEST_PICTURE_PATH) : null);
    }

    private void showImage(Uri imageUri) {
        // A null URI leaves the preview unchanged.
        if (imageUri != null)
            ImageLoader.with(this).load(imageUri).asBitmap().skipMemoryCache(true).into(imagePreview);
    }

    /**
     * 打开相册
     */
    private void openGallery(boolean checkPermission) {
        // With checkPermission false the launch is unconditional; that path is taken only from
        // onRequestPermissionsResult.
        boolean canDo = !checkPermission;
        if (checkPermission) {
            // When the checker returns false nothing launches here; the gallery opens later only
            // if REQUEST_PERMISSION_GALLERY comes back with both grants.
            canDo = PermissionChecker.checkStoragePermission(this, REQUEST_PERMISSION_GALLERY, true);
        }
        if (canDo) {
            Intent pickIntent = new Intent(Intent.ACTION_PICK, null);
            pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    "image/*");
            startActivityForResult(pickIntent, REQUEST_PICK_IMAGE);
        }
    }

    /**
     * 打开相机
     */
    private void openCamera(boolean checkPermission) {
        // Any exception while building the URI or starting the camera, such as no activity
        // handling the capture intent, ends in a toast instead of a crash.
        try {
            boolean canDo = !checkPermission;
            if (checkPermission) {
                canDo = PermissionChecker.checkCameraPermission(this, REQUEST_PERMISSION_CAMERA, true);
            }

            if (canDo) {
                Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                takePhotoIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                takePhotoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The camera writes the photo into captureFile, so the capture result reads that
                // file and ignores the returned intent.
                takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, getUriForFile(captureFile));//传入输出路径。
                startActivityForResult(takePhotoIntent, REQUEST_CAPTURE_IMAGE);
            }
        } catch (Exception e) {
            showToast("暂时无法使用照相机");
        }
    }

    /**
     * @param imageName 本地文件路径，或者服务器上的图片路径
     */
    private void loadPicture(String imageName) {
        String imageUrl = imageName;
        if (TextUtils.isEmpty(imageUrl)) {
            imagePreview.setImageResource(R.drawable.icon_default_shops);
        } else {
            File imageFile = new File(imageUrl);
            // A path that is not an existing local file is treated as server-relative and prefixed
            // with an upload base URL chosen by AppConfig.DEBUG.
            if (!imageFile.exists()) {
                if (AppConfig.DEBUG) {
                    imageUrl = AppConfig.server("http://192.168.1.196:8080/upload") + imageUrl;
                } else {
                    imageUrl = AppConfig.server("http://203.0.113.10:8081/upload") + imageUrl;
                }
            }
            // Skips the memory cache, and shows the default drawable if loading fails.
            ImageLoader.with(this).load(imageUrl).skipMemoryCache(true).error(R.drawable.icon_default_shops).into(imagePreview);
        }
    }

    /**
     * Crop image by system action
     *
     * @param uri image uri
     */
    public void cropImage(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // Worked example: 300x100 gives an aspect of 3:1; 150x100 divides to 1 and is forced to
        // 2:1; a width not larger than the height gives 1:1. shopHeight must be non-zero whenever
        // the width exceeds it, because of the integer division.
        int aspectX = 1;
        if (shopWidth > shopHeight) {
            aspectX = shopWidth / shopHeight;
            if (aspectX == 1) {
                aspectX = 2;
            }
        }
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", shopWidth);
        intent.putExtra("outputY", shopHeight);
        intent.putExtra("scale", true);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        // With no bitmap returned in the result intent, the cropped image is read back from the
        // output URI instead.
        intent.putExtra("return-data", false);// 设置为false
        // The cropped image overwrites captureFile, which the crop result then displays. From API
        // 24 up it goes through the provider; the clip data carries the write grant to the crop app.
        Uri output = getUriForFile(captureFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.setClipData(ClipData.newRawUri(MediaStore.EXTRA_OUTPUT, output));
        intent.putExtra("noFaceDetection", true);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CROP_IMAGE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_picture_select;
    }

    @Override
    protected void initViews() {
        imagePreview = (ImageView) findViewById(R.id.iv_img);
        defaultImageSize = (int) getResources().getDimension(R.dimen.img_size_default);
        Intent intent = getIntent();
        if (intent != null) {
            // Extras missing from the intent fall back to cropping on and the default size.
            needCrop = intent.getBooleanExtra(EXTRA_NEED_CROP, true);
            shopWidth = intent.getIntExtra(EXTRA_SHOP_WIDTH, defaultImageSize);
            shopHeight = intent.getIntExtra(EXTRA_SHOP_HEIGHT, defaultImageSize);
        }

        setupImageView();

        View popupLayout = getLayoutInflater().inflate(R.layout.popview_select_picture, null);
        // Full width and content height; pickerClickListener shows it at the bottom of the decor
        // view.
        popupWindow = new PopupWindow(popupLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.style_anim_popwindow);
        popupWindow.setOutsideTouchable(true);

        popupLayout.findViewById(R.id.tv_picture_from_gallery).setOnClickListener(pickerClickListener);
        popupLayout.findViewById(R.id.tv_picture_from_camera).setOnClickListener(pickerClickListener);

        // Created last. Every later step writes to or reads from this file, and pick-without-crop
        // copies into it.
        captureFile = new File(AppUtil.getImageFilePath(this));
    }

    @Override
    protected void initTitle() {
        setTitleText(R.string.picture_select);
        setRightTextAction(getString(R.string.save), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing picked or taken: no path comes back.
                if (captureFile == null || !captureFile.exists()) {
                    finish();
                } else {
                    MessageDialog.showSuccess(ImageSelectActivity.this, getString(R.string.save_success));
                    Intent intent = new Intent();
                    intent.putExtra(EXTRA_RESULT_PICTURE_PATH, captureFile.getAbsolutePath());
                    setResult(RESULT_PICTURE_SAVED, intent);
                    finish();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        Log.d(TAG, "onActivityResult: requestCode=" + requestCode + " resultCode=" + resultCode + " data=" + data);
        // Cancelled or failed results for any request skip local handling and only reach super.
        if (resultCode == RESULT_OK) {
            Uri imageUri = null;
            switch (requestCode) {
                case REQUEST_PICK_IMAGE:
                    if (data != null) {
                        imageUri = data.getData();
                        if (needCrop) {
                            // The crop action reads the picked URI and writes its output into
                            // captureFile.
                            cropImage(imageUri);
                        } else {
                            // Without cropping, the picked image is copied into captureFile, so Save
                            // returns the copy and the user's own file is never written or deleted.
                            try (InputStream in = getContentResolver().openInputStream(imageUri);
                                 OutputStream out = new FileOutputStream(captureFile)) {
                                // Copies in 8 KB chunks until read returns -1 at the end of the
                                // stream; a failed copy is only logged, and the preview below
                                // still shows the picked image.
                                byte[] buffer = new byte[8192];
                                for (int n; (n = in.read(buffer)) > 0; ) {
                                    out.write(buffer, 0, n);
                                }
                            } catch (IOException e) {
                                Log.e(TAG, "onActivityResult: " + e);
                            }
                            // Shows the picked original URI, not the copy.
                            showImage(imageUri);
                        }
                    }

                    break;
                case REQUEST_CAPTURE_IMAGE: //拍照
                    // The returned data is not used, because the photo is already in captureFile.
                    imageUri = getUriForFile(captureFile);
                    if (needCrop) {
                        cropImage(imageUri);
                    } else {
                        showImage(imageUri);
                    }

                    break;
                case REQUEST_CROP_IMAGE:
                    // Shows captureFile again, which now holds the cropped image.
                    imageUri = getUriForFile(captureFile);
                    showImage(imageUri);

                    break;
            }

        }

        // super runs for every request code, after the local handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_PERMISSION_GALLERY) {
            // Needs at least two results with the first two granted; any denial leaves the picker
            // closed with no message.
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                openGallery(false);
            }
        } else if (requestCode == REQUEST_PERMISSION_CAMERA) {
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                openCamera(false);
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
