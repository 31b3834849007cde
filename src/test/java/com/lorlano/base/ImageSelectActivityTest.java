package com.lorlano.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.lorlano.seller.R;
import com.lorlano.seller.ServerTestCase;
import com.lorlano.seller.module.login.LoginActivity;
import com.lorlano.seller.module.login.register.RegisterActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The picture picker as the register steps open it: gallery or camera, cropped where asked. */
public class ImageSelectActivityTest extends ServerTestCase {
    private RegisterActivity register;
    private ImageSelectActivity picker;

    /** Register step 2 (ID cards, no crop) or 3 (logo, cropped); taps the picture to open the picker. */
    private void open(int step, int picture) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.btn_register));
        register = next(login, RegisterActivity.class);
        register.switchFragment(step);
        idle();
        click(register.findViewById(picture));
        picker = next(register, ImageSelectActivity.class);
    }

    /** Taps the preview, then a row of its popup, and answers the app that opens. */
    private Intent choose(int row, Intent answer) {
        click(picker.findViewById(R.id.iv_img));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(row).performClick();
        Intent request = shadowOf(picker).getNextStartedActivity();
        shadowOf(picker).receiveResult(request, Activity.RESULT_OK, answer);
        return request;
    }

    /** Taps save and hands the picker's result back to the register step. */
    private void save() {
        click(picker.findViewById(R.id.tv_title_right));
        assertTrue(picker.isFinishing());
        shadowOf(register).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(),
                shadowOf(picker).getResultIntent());
        idle();
    }

    @Test
    public void galleryPictureComesBackUncropped() throws Exception {
        open(2, R.id.iv_idcard_face);
        assertFalse(picker.getIntent().getBooleanExtra("key_need_crop", true));
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery.jpg");
        new FileOutputStream(picked).close();
        assertEquals(Intent.ACTION_PICK, choose(R.id.tv_picture_from_gallery, new Intent().setData(Uri.fromFile(picked))).getAction());
        save();
        assertEquals(picked.getPath(), register.getRegisterInfo().idCardFacePic);
    }

    @Test
    public void cameraPictureIsCroppedToTheAskedSize() throws Exception {
        open(3, R.id.rl_shop_logo);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, choose(R.id.tv_picture_from_camera, null).getAction());
        Intent crop = shadowOf(picker).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(picker.getIntent().getIntExtra("key_shop_height", 0), crop.getIntExtra("outputY", -1));
        File cropped = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        new FileOutputStream(cropped).close();
        shadowOf(picker).receiveResult(crop, Activity.RESULT_OK, null);
        save();
        assertEquals(cropped.getPath(), register.getRegisterInfo().shopLogo);
    }

    @Test
    public void saveWithNothingPickedLeavesThePictureAsItWas() throws Exception {
        open(2, R.id.iv_idcard_back);
        save();
        assertNull(register.getRegisterInfo().idCardBackPic);
    }
}
