package com.lorlano.dialog;

import android.content.Context;
import android.widget.Toast;

/**
 * Short messages that outlive the page showing them, so a page may finish right after.
 */
public class MessageDialog {

    public static void showSuccess(Context context, String message) {
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }
}
