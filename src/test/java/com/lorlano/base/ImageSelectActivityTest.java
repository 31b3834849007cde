/*
 * Drives ImageSelectActivity in Robolectric the way the register steps open it. open() goes from
 * the login screen to RegisterActivity, jumps to a step and taps a picture. choose() taps the
 * preview, then a popup row, and answers the gallery or camera intent the picker started.
 * answerInto() writes bytes where the picker asked the other app to write. save() taps the title
 * button and hands the picker's result back to the register step. Calls run in that order: open,
 * any number of choose, then save. Each test ends by checking the path stored in RegisterInfo and
 * the bytes in that file.
 */
package com.lorlano.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.lorlano.seller.R;
import com.lorlano.seller.ServerTestCase;
import com.lorlano.seller.module.login.LoginActivity;
import com.lorlano.seller.module.login.register.RegisterActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The picture picker as the register steps open it: gallery or camera, cropped where asked. */
public class ImageSelectActivityTest extends ServerTestCase {
    private RegisterActivity register;
    private ImageSelectActivity picker;

    /** Register step 2 (ID cards, no crop) or 3 (logo, cropped); taps the picture to open the picker. */
    private void open(int step, int picture) {
        // Camera and storage permissions are granted before any activity is built, so that the
        // permission checks in the screens pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.btn_register));
        register = next(login, RegisterActivity.class);
        // switchFragment jumps straight to the step without filling the earlier ones. The idle
        // call lets the fragment transaction finish before the picture view is looked up.
        register.switchFragment(step);
        idle();
        click(register.findViewById(picture));
        picker = next(register, ImageSelectActivity.class);
    }

    /** Taps the preview, then a row of its popup, and answers the app that opens. */
    private Intent choose(int row, Intent answer) {
        click(picker.findViewById(R.id.iv_img));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(row).performClick();
        // getNextStartedActivity consumes the intent, so a later call returns the next activity
        // started, such as the crop request.
        Intent request = shadowOf(picker).getNextStartedActivity();
        // The result is keyed by the picker's own request. The camera is answered with null data
        // because it writes into the EXTRA_OUTPUT URI instead.
        shadowOf(picker).receiveResult(request, Activity.RESULT_OK, answer);
        return request;
    }

    /** A picture file in the cache holding the given bytes. */
    private static File picture(String name, int... bytes) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Each int is written as a single byte, so picture("gallery.jpg", 7) is a one-byte
            // file holding 7, not a real image.
            for (int b : bytes) out.write(b);
        }
        return file;
    }

    /** Writes the bytes where the picker told the other app to put its picture, as that app would. */
    private void answerInto(Intent request, int... bytes) throws Exception {
        // The URI is opened through the picker's ContentResolver, the way the other app would
        // write to it.
        try (OutputStream out = picker.getContentResolver().openOutputStream(
                (Uri) request.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            for (int b : bytes) out.write(b);
        }
    }

    /** Taps save and hands the picker's result back to the register step. */
    private void save() {
        click(picker.findViewById(R.id.tv_title_right));
        // Save must finish the picker. Its result is then delivered to RegisterActivity by hand,
        // matched to the intent that started the picker.
        assertTrue(picker.isFinishing());
        shadowOf(register).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(),
                shadowOf(picker).getResultIntent());
        idle();
    }

    @Test
    public void galleryPictureComesBackUncropped() throws Exception {
        open(2, R.id.iv_idcard_face);
        // The default here is true, so the assertion fails unless the extra is present and false.
        assertFalse(picker.getIntent().getBooleanExtra("key_need_crop", true));
        File picked = picture("gallery.jpg", 7);
        assertEquals(Intent.ACTION_PICK, choose(R.id.tv_picture_from_gallery, new Intent().setData(Uri.fromFile(picked))).getAction());
        save();
        // a copy comes back: the steps delete what they get
        assertNotEquals(picked.getPath(), register.getRegisterInfo().idCardFacePic);
        // The copy still holds the single byte 7 from the picked file.
        assertArrayEquals(new byte[] {7}, Files.readAllBytes(Paths.get(register.getRegisterInfo().idCardFacePic)));
    }

    @Test
    public void cameraAfterAGalleryPickLeavesTheUsersPictureAsItWas() throws Exception {
        // Step 4 is used because the business licence picture is taken without cropping.
        open(4, R.id.iv_business_license);
        File picked = picture("gallery.jpg", 7);
        choose(R.id.tv_picture_from_gallery, new Intent().setData(Uri.fromFile(picked)));
        // After a gallery pick, the camera must write to a file of its own and not into the user's
        // gallery file.
        answerInto(choose(R.id.tv_picture_from_camera, null), 9);
        save();
        // The gallery file keeps its byte 7, while the saved licence holds the camera's byte 9.
        assertArrayEquals(new byte[] {7}, Files.readAllBytes(picked.toPath()));
        assertArrayEquals(new byte[] {9}, Files.readAllBytes(Paths.get(register.getRegisterInfo().licensePic)));
    }

    @Test
    public void cameraPictureIsCroppedToTheAskedSize() throws Exception {
        open(3, R.id.rl_shop_logo);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, choose(R.id.tv_picture_from_camera, null).getAction());
        // Once the camera result arrives, the logo step asks for a crop, so the picker starts a
        // second activity.
        Intent crop = shadowOf(picker).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The defaults 0 and -1 differ, so a missing outputY extra cannot pass by accident.
        assertEquals(picker.getIntent().getIntExtra("key_shop_height", 0), crop.getIntExtra("outputY", -1));
        // the crop app may write only a content URI that it is granted
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(ContentResolver.SCHEME_CONTENT, output.getScheme());
        // The same URI goes into the ClipData as well, since the grant flag covers URIs in the
        // intent's data and ClipData.
        assertEquals(output, crop.getClipData().getItemAt(0).getUri());
        assertTrue((crop.getFlags() & Intent.FLAG_GRANT_WRITE_URI_PERMISSION) != 0);
        answerInto(crop, 5);
        // The crop result carries no data, so the picker must read the picture back from its own
        // output URI.
        shadowOf(picker).receiveResult(crop, Activity.RESULT_OK, null);
        save();
        assertArrayEquals(new byte[] {5}, Files.readAllBytes(Paths.get(register.getRegisterInfo().shopLogo)));
    }

    @Test
    public void saveWithNothingPickedLeavesThePictureAsItWas() throws Exception {
        open(2, R.id.iv_idcard_back);
        // Saving without any pick must leave the stored picture unset.
        save();
        assertNull(register.getRegisterInfo().idCardBackPic);
    }
}
