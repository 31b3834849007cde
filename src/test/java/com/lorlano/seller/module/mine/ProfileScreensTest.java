/*
 * Checks the picture and logo uploads and the logout reached from the mine tab, against the test
 * server. Native graphics mode lets Bitmap really encode and decode pixels, so png() produces a
 * real 8x8 single-colour image and the header's decoded pixel can be compared. pickPicture walks
 * the image picker's flow: the gallery option in its popup, an ACTION_PICK result, and a crop
 * intent whose output uri receives the picture's bytes, before the picker's result is handed back
 * to the caller. The tests then look up the URL saved on the shop and check that the server's file
 * store holds exactly those bytes under it. Glide's static instance is reset before each test.
 */
package com.lorlano.seller.module.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.widget.ImageView;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.RadioGroup;

import com.bumptech.glide.Glide;
import com.lorlano.base.ImageSelectActivity;
import com.lorlano.seller.R;
import com.lorlano.seller.ServerTestCase;
import com.lorlano.seller.module.MainActivity;
import com.lorlano.seller.module.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.RuntimeEnvironment;

import cache.CacheManager;
import data.store.SellerPrefs;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;

/** The personal centre's picture and log out, and the shop's logo, from the mine tab. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileScreensTest extends ServerTestCase {

    /**
     * Package-visible and static so that other tests in this package can send and compare the same
     * bytes.
     */
    static final byte[] PICTURE = png(Color.RED);

    /**
     * PNG is lossless, so the quality argument does not change the pixels and decoding these bytes
     * gives the colour back, for example red at (4, 4).
     */
    static byte[] png(int color) {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * In the picker the caller opened: preview, gallery, a picked image, the crop writing the
     * picture, then save; the picker's result goes back to the caller.
     */
    static void pickPicture(Activity caller) throws Exception {
        // The picker must be the next activity the caller started.
        ImageSelectActivity picker = next(caller, ImageSelectActivity.class);
        click(picker.findViewById(R.id.iv_img));
        // Tapping the image opens a popup window, and its gallery entry starts the pick.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_picture_from_gallery));
        // The pick result carries a media content uri. The picker answers it by starting a crop,
        // which is the next activity it starts for a result.
        IntentForResult pick = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(picker).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        IntentForResult crop = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // The test writes PICTURE to the uri the crop intent names as its output, as the crop
        // would, so the picker later reads these exact bytes.
        Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = picker.getContentResolver().openOutputStream(output)) {
            out.write(PICTURE);
        }
        // The crop result carries no data, so the picker reads the picture from the output uri.
        shadowOf(picker).receiveResult(crop.intent, Activity.RESULT_OK, null);
        click(picker.findViewById(R.id.tv_title_right));
        // Saving finishes the picker, and only then are its result code and data ready to pass
        // back.
        assertEquals(true, picker.isFinishing());
        shadowOf(caller).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(),
                shadowOf(picker).getResultIntent());
    }

    /** The picker's answer with a picture that the server then refuses (an empty file). */
    static void pickEmptyPicture(Activity caller) throws Exception {
        // The empty file is real so its path can be sent, and its size of zero is what the server
        // refuses.
        java.io.File empty = java.io.File.createTempFile("picture", ".jpg");
        empty.deleteOnExit();
        // The toast history is reset so that a toast from an earlier step cannot satisfy the wait
        // for the error toast.
        ShadowToast.reset();
        // The picker the caller started is taken off its queue but never run, and its
        // saved-picture result is delivered directly with the file's path.
        shadowOf(caller).receiveResult(shadowOf(caller).getNextStartedActivity(), ImageSelectActivity.RESULT_PICTURE_SAVED,
                new Intent().putExtra(ImageSelectActivity.EXTRA_RESULT_PICTURE_PATH, empty.getPath()));
        waitFor(() -> caller.getString(R.string.upload_picture_error).equals(ShadowToast.getTextOfLatestToast()));
    }

    private MainActivity main;

    /** Glide keeps, in a static, what it built for an earlier test's application. */
    @Before
    public void forgetEarlierApplication() throws Exception {
        // Clearing the static through reflection makes Glide build a new instance for this test's
        // application and not reuse one from an earlier test.
        Field glide = Glide.class.getDeclaredField("glide");
        glide.setAccessible(true);
        glide.set(null, null);
    }

    private MainActivity openMineTab() throws Exception {
        main = loginToMain();
        ((RadioGroup) main.findViewById(R.id.rg_main_tab)).check(R.id.rb_mine);
        idle();
        return main;
    }

    @Test
    public void newPictureIsUploadedSavedAndShownOnTheMineTab() throws Exception {
        openMineTab();
        click(main.findViewById(R.id.iv_head_photo));
        PersonalCenterActivity centre = next(main, PersonalCenterActivity.class);
        click(centre.findViewById(R.id.rl_user_icon));
        pickPicture(centre);
        waitFor(() -> centre.getString(R.string.update_success).equals(ShadowToast.getTextOfLatestToast()));
        // The shop's head_photo URL is the key under which the server stored the uploaded bytes.
        String url = server.store.shops.get(0).get("head_photo").getAsString();
        assertArrayEquals(PICTURE, server.store.files.get(url));
        click(centre.findViewById(R.id.iv_title_left));
        // Only the result code goes back to the main screen, with null data, and the header is
        // then expected to load the new picture.
        shadowOf(main).receiveResult(centre.getIntent(), shadowOf(centre).getResultCode(), null);
        ImageView header = (ImageView) main.findViewById(R.id.iv_head_photo);
        // The header shows a RoundedBitmapDrawable once the picture has loaded, and its centre
        // pixel (4, 4) of the 8x8 image must be red.
        waitFor(() -> header.getDrawable() instanceof RoundedBitmapDrawable);
        assertEquals(Color.RED, ((RoundedBitmapDrawable) header.getDrawable()).getBitmap().getPixel(4, 4));
    }

    @Test
    public void logoutEndsTheTokenAndForgetsTheSeller() throws Exception {
        openMineTab();
        // The token is read before logout because the stored seller is removed.
        String token = SellerPrefs.getInstance(main).getSeller().token;
        click(main.findViewById(R.id.iv_head_photo));
        PersonalCenterActivity centre = next(main, PersonalCenterActivity.class);
        click(centre.findViewById(R.id.tv_log_out));
        // After logout the centre starts the login screen. The server must no longer know the
        // token, and the stored seller must be null.
        waitFor(() -> shadowOf(centre).peekNextStartedActivity() != null);
        next(centre, LoginActivity.class);
        assertFalse(server.store.tokens.containsKey(token));
        assertNull(SellerPrefs.getInstance(main).getSeller());
    }

    @Test
    public void newShopLogoIsCroppedToTheScreenAndSaved() throws Exception {
        openMineTab();
        click(main.findViewById(R.id.siv_shop_management));
        ShopManagerActivity shop = next(main, ShopManagerActivity.class);
        click(shop.findViewById(R.id.iv_title_right_icon));
        // the crop asked of the picker: the screen's width, two thirds of it high
        Intent picker = shadowOf(shop).peekNextStartedActivity();
        int width = shop.getResources().getDisplayMetrics().widthPixels;
        assertEquals(width, picker.getIntExtra("key_shop_width", 0));
        assertEquals(width * 2 / 3, picker.getIntExtra("key_shop_height", 0));
        pickPicture(shop);
        waitFor(() -> shop.getString(R.string.update_success).equals(ShadowToast.getTextOfLatestToast()));
        assertArrayEquals(PICTURE, server.store.files.get(server.store.shops.get(0).get("shop_main_pic").getAsString()));
    }

    @Test
    public void aPictureTheServerRefusesIsReportedAndNotSaved() throws Exception {
        openMineTab();
        // The current photo and logo URLs are kept so the test can show that a refused upload
        // leaves both unchanged.
        String photo = server.store.shops.get(0).get("head_photo").getAsString();
        String logo = server.store.shops.get(0).get("shop_main_pic").getAsString();
        click(main.findViewById(R.id.iv_head_photo));
        PersonalCenterActivity centre = next(main, PersonalCenterActivity.class);
        click(centre.findViewById(R.id.rl_user_icon));
        pickEmptyPicture(centre);
        assertEquals(photo, server.store.shops.get(0).get("head_photo").getAsString());

        // both screens, opened with no seller stored (their guarded state), still offer the picker
        SellerPrefs.getInstance(main).saveSeller(null);
        CacheManager.getInstance().clear();
        centre = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        click(centre.findViewById(R.id.rl_user_icon));
        assertEquals(ImageSelectActivity.class.getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
        ShopManagerActivity shop = Robolectric.buildActivity(ShopManagerActivity.class).setup().get();
        click(shop.findViewById(R.id.iv_title_right_icon));
        pickEmptyPicture(shop);
        assertEquals(logo, server.store.shops.get(0).get("shop_main_pic").getAsString());
    }
}
