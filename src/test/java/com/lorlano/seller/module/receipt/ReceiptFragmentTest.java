/*
 * Logs in, opens the receipt tab and reads the QR code image the fragment draws from the shop's
 * data, decoding it with ZXing to check its JSON. It then exports the image. With storage
 * permission denied, the export only asks for permission; an empty result does nothing; a granted
 * result inserts one media row and shows a toast. A fake content-resolver cursor answers the
 * lookup of the inserted row, and a second export for the same shop inserts nothing.
 */
package com.lorlano.seller.module.receipt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lorlano.seller.R;
import com.lorlano.seller.ServerTestCase;
import com.lorlano.seller.module.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The receipt tab: the shop's QR code, built on the device, and saving it to the gallery. */
public class ReceiptFragmentTest extends ServerTestCase {

    /**
     * Presses the title bar's right icon and confirms the dialog that follows.
     */
    private static void export(View receipt) {
        click(receipt.findViewById(R.id.iv_title_right_icon));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.tv_dialog_positive));
    }

    @Test
    public void showsTheShopsQrCodeAndSavesItOncePerShopAfterThePermission() throws Exception {
        MainActivity main = loginToMain();
        ((RadioGroup) main.findViewById(R.id.rg_main_tab)).check(R.id.rb_receipt);
        idle();
        View receipt = null;
        // Finds the receipt fragment among the main screen's fragments; receipt stays null if none
        // is a ReceiptFragment.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ReceiptFragment) receipt = fragment.getView();
        }
        assertEquals("悦来小馆", ((TextView) receipt.findViewById(R.id.tv_shop_name)).getText().toString());
        Bitmap code = ((BitmapDrawable) ((ImageView) receipt.findViewById(R.id.iv_qrcode)).getDrawable()).getBitmap();
        // The bitmap's ARGB pixels are copied row by row into one array of width times height for
        // ZXing's luminance source.
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // The code holds the shop's id, name and discount as JSON.
        assertEquals("{\"shop_id\":\"1001\",\"shop_name\":\"悦来小馆\",\"discount\":0.95}", new QRCodeReader().decode(
                new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText());

        // Robolectric has no media store: the saved image's row gives a file of this test as its path.
        File image = File.createTempFile("qrcode", ".jpg");
        image.deleteOnExit();
        // Inserts are given id 7, so the inserted row's uri is this one and the cursor below
        // answers queries on it.
        Uri row = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7");
        ShadowContentResolver media = shadowOf(main.getContentResolver());
        media.setNextDatabaseIdForInserts(7);
        // Any query on that row finds a first row whose every string column is the temp file's
        // path.
        media.setCursor(row, new BaseCursor() {
            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public String getString(int column) {
                return image.getPath();
            }
        });

        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(storage);
        export(receipt);
        // Instead of saving, the export asks for storage permission with request code 10000.
        assertEquals(10000, shadowOf(main).getLastRequestedPermission().requestCode);
        assertEquals(0, media.getInsertStatements().size());
        main.onRequestPermissionsResult(10000, new String[0], new int[0]); // the request was interrupted
        // An empty result, as when the request is interrupted, saves nothing.
        assertEquals(0, media.getInsertStatements().size());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
        // Grant results of 0 are PERMISSION_GRANTED, so this result performs the save.
        main.onRequestPermissionsResult(10000, storage, new int[] {0, 0});
        assertEquals(1, media.getInsertStatements().size());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        export(receipt);
        // A second export for the same shop adds no row, and the toast count of 2 shows it still
        // answered with one message.
        assertEquals(1, media.getInsertStatements().size());
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
