/*
 * Keeps at most one loading dialog in a static field; show closes any earlier one before building
 * a new one.
 */
package com.lorlano.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.lorlano.seller.R;

/**
 * One loading dialog shared by all pages. show replaces the one still open.
 */
public class LoadingDialog {
    private static Dialog dialog;

    public static void show(Context context, String message) {
        dismiss();
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_loading);
        // Touches outside are ignored; the field is cleared only by dismiss or by the next show.
        dialog.setCanceledOnTouchOutside(false);
        ((TextView) dialog.findViewById(R.id.tv_loading_message)).setText(message);
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when the dialog is no longer showing, so a later dismiss does nothing.
        dialog = null;
    }
}
