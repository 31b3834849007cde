/*
 * Starts the stub server on the fixed port 8081 and points the app at it through the seller.server
 * property before the login activity is built. It then walks the visible view tree, printing each
 * text or hint, and renders the decor view to a PNG using native graphics mode. The server is
 * stopped in a finally block, so a failure while drawing still frees the port.
 */
package com.lorlano.seller;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorlano.seller.module.login.LoginActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import shopserver.ShopServer;

/**
 * The start command (start.sh): stubs/server on 127.0.0.1:8081, then the launcher activity in
 * Robolectric; prints the texts the screen shows and draws it into target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        ShopServer server = ShopServer.start(8081, "stubs/server/seed.json");
        // The property must be set before the activity is built, so that the app's requests reach
        // this server.
        System.setProperty("seller.server", "http://127.0.0.1:" + server.getPort());
        System.out.println("shop_api stub on http://127.0.0.1:" + server.getPort() + "/shop_api/");
        try {
            Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
            View root = activity.getWindow().getDecorView();
            printTexts(root);
            // The bitmap takes the decor view's current width and height, and the same size is
            // printed below.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen: target/screen.png (" + root.getWidth() + "x" + root.getHeight() + ")");
        } finally {
            // Stopping in finally releases port 8081 even if building, drawing or writing the
            // screen throws.
            server.stop();
        }
    }

    private static void printTexts(View view) {
        // An invisible view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field falls back to its hint, so an empty login input still prints what it
            // asks for.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println("text: " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
