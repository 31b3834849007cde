package com.lorlano.seller.module.accountBook;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorlano.seller.R;
import com.lorlano.seller.ServerTestCase;
import com.lorlano.seller.module.MainActivity;

import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The account book tab reached as a user does: login, then the tab; its lists, rows and dialogs. */
abstract class AccountBookTestCase extends ServerTestCase {
    MainActivity main;
    View book;

    void openAccountBook() throws Exception {
        main = loginToMain();
        ((RadioGroup) main.findViewById(R.id.rg_main_tab)).check(R.id.rb_account_book);
        idle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AccountBookFragment) book = fragment.getView();
        }
    }

    /** Picks the tab (0 group orders, 1 trades, 2 the second kind of trade) and waits for its rows. */
    RecyclerView list(int tab) throws Exception {
        ViewPager pager = (ViewPager) book.findViewById(R.id.vp_record_list);
        pager.setCurrentItem(tab, false);
        idle();
        RecyclerView[] shown = new RecyclerView[1];
        waitFor(() -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                View page = pager.getChildAt(i);
                if (page.getLeft() == pager.getScrollX()) shown[0] = (RecyclerView) page.findViewById(R.id.recyclerview);
            }
            return shown[0] != null && shown[0].getChildCount() > 1;
        });
        return shown[0];
    }

    /** The row showing this order or trade number, scrolled into view. */
    static View row(RecyclerView list, Object number) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle();
            View row = list.getLayoutManager().findViewByPosition(i);
            if (row != null && text(row).startsWith("订单号：" + number + "|")) return row;
        }
        throw new AssertionError("no row " + number);
    }

    /**
     * What the list now shows at this position, without scrolling: the screen updates a changed row
     * only while it is in view, as it is after the user's tap.
     */
    static String shown(RecyclerView list, int position) {
        View now = list.getLayoutManager().findViewByPosition(position);
        return now == null ? "" : text(now);
    }

    /** The texts a user sees in the view, joined by "|". */
    static String text(View view) {
        if (view.getVisibility() != View.VISIBLE) return "";
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /** Types the input (if any) into the dialog on screen and taps its confirm button. */
    static void confirm(String input) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (input != null) ((EditText) dialog.findViewById(R.id.et_dialog_input)).setText(input);
        click(dialog.findViewById(R.id.tv_dialog_positive));
    }

    /** The stored row with this id, as the server now holds it. */
    JsonObject stored(List<JsonObject> rows, String key, String id) {
        synchronized (server.store) {
            for (JsonObject row : rows) if (row.get(key).getAsString().equals(id)) return row.deepCopy();
        }
        throw new AssertionError("no " + id);
    }

    /** Waits until the server holds this status for the row. */
    void waitForStatus(List<JsonObject> rows, String key, String id, int status) throws Exception {
        waitFor(() -> stored(rows, key, id).get("trade_status").getAsInt() == status);
    }
}
