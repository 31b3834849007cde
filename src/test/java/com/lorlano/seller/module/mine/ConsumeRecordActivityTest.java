/*
 * Drives the consume-record screen, opened from the mine tab, against the test server: its two
 * lists split by sold state, adding a record, editing one, and deleting one by a swipe. The
 * helpers act as the user would: they confirm a dialog through its positive button, set text
 * straight into an EditItemView, and dispatch a leftward touch gesture. Each AddRecordActivity
 * result is handed back to the records screen with receiveResult, and the server store is read
 * under its lock to check what the app sent. The second test seeds 80 extra sold records before
 * login so the sold list needs a second page.
 */
package com.lorlano.seller.module.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.ViewAnimator;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.google.gson.JsonObject;
import com.lorlano.seller.R;
import com.lorlano.seller.ServerTestCase;
import com.lorlano.seller.module.MainActivity;
import com.lorlano.seller.module.homepage.AddRecordActivity;
import com.lorlano.widget.EditItemView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static com.lorlano.seller.module.member.MemberListFragmentTest.loadMore;
import static com.lorlano.seller.module.member.MemberListFragmentTest.row;

/** Consume records from the mine tab: two tabs by sold state, add, edit and swipe to delete. */
public class ConsumeRecordActivityTest extends ServerTestCase {

    /**
     * The screen under test; each test sets it before any call to tab().
     */
    private ConsumeRecordActivity records;

    /**
     * Looks the list up again on every call inside the ViewAnimator's child at that position, with
     * 0 for the first tab and 1 for the second, so it always reflects the current layout.
     */
    private RecyclerView tab(int position) {
        return (RecyclerView) ((ViewAnimator) records.findViewById(R.id.view_animator)).getChildAt(position)
                .findViewById(R.id.recyclerview);
    }

    /** Confirms the message dialog (a picker or a question) showing now. */
    private static void confirmDialog() throws Exception {
        // Waiting only for a dialog is not enough: the latest dialog may still be building or may
        // be an earlier one, so the wait also needs the positive button to be present.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_positive) != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_positive));
    }

    /**
     * Sets the text on the field's middle view directly, with no key events, so any key-driven
     * listeners on that view do not run.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditItemView) screen.findViewById(id)).getMiddleView().setText(text);
    }

    /** Saves the open AddRecordActivity and hands its result to the records screen. */
    private void save(AddRecordActivity add) throws Exception {
        // Saving finishes the add screen, and only after that are its result code and data final,
        // so the wait comes before they are read and passed on.
        click(add.findViewById(R.id.btn_confirm_add));
        waitFor(add::isFinishing);
        shadowOf(records).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
    }

    /** A finger moving the row to the left, which uncovers its menu. */
    private static void swipeLeft(View row) {
        // The gesture starts 10px inside the right edge at half height and moves 60px left every
        // 10ms. On a 400px-wide row it goes down at 390 and moves through 330, 270, 210, 150 and
        // 90. The up event lands at 90 at t+60.
        long t = SystemClock.uptimeMillis();
        float y = row.getHeight() / 2f, x = row.getWidth() - 10;
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 5; step++) {
            row.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 10, MotionEvent.ACTION_MOVE, x - step * 60, y, 0));
        }
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x - 300, y, 0));
    }

    @Test
    public void recordsByStateAreAddedEditedAndDeleted() throws Exception {
        MainActivity main = loginToMain();
        ((RadioGroup) main.findViewById(R.id.rg_main_tab)).check(R.id.rb_mine);
        idle();
        click(main.findViewById(R.id.siv_consume_record));
        records = next(main, ConsumeRecordActivity.class);
        // 7 unsold and 24 sold records, newest first, each list with its footer row
        waitFor(() -> tab(0).getAdapter().getItemCount() == 8 && tab(1).getAdapter().getItemCount() == 25);
        assertEquals("生日宴席", row(tab(0), 0, R.id.tv_consume_content));
        ((TabLayout) records.findViewById(R.id.tablayout_consume_tab)).getTabAt(1).select();
        // Selecting the second tab switches the animator's displayed child. The first tab is
        // selected again afterwards because the add, edit and delete steps all read tab(0).
        assertEquals(1, ((ViewAnimator) records.findViewById(R.id.view_animator)).getDisplayedChild());
        ((TabLayout) records.findViewById(R.id.tablayout_consume_tab)).getTabAt(0).select();

        // add: price, content and day picked, rate typed
        click(records.findViewById(R.id.tv_title_right));
        // The record is added from the screen's title button. The two confirmDialog calls accept
        // whatever the content picker and then the day picker show first.
        AddRecordActivity add = next(records, AddRecordActivity.class);
        type(add, R.id.eiv_price, "66");
        type(add, R.id.eiv_service_tariffing, "5");
        click(add.findViewById(R.id.eiv_consume_record));
        confirmDialog();
        click(add.findViewById(R.id.eiv_pay_time));
        confirmDialog();
        save(add);
        // 8 + 1: the new unsold record joins the list, and being newest it is row 0.
        waitFor(() -> tab(0).getAdapter().getItemCount() == 9);
        assertEquals("餐饮消费", row(tab(0), 0, R.id.tv_consume_content));
        assertEquals("￥66.0", row(tab(0), 0, R.id.tv_original_price));

        // edit: a tap on a row opens it with its values
        click(tab(0).getChildAt(1));
        // Row 0 is now the record just added, so the tap on row 1 opens the record that was first
        // before, and its price field is filled from that record.
        add = next(records, AddRecordActivity.class);
        assertEquals("221.0", ((EditItemView) add.findViewById(R.id.eiv_price)).getMiddleText());
        type(add, R.id.eiv_price, "230");
        save(add);
        assertEquals("￥230.0", row(tab(0), 1, R.id.tv_original_price));
        // The edit is checked in the server's store as well as in the list, at the record's
        // position in the store's list.
        synchronized (server.store) {
            assertEquals(230.0, server.store.records.get(26).get("money").getAsDouble(), 0);
        }

        // delete: swipe the row aside, tap its menu, confirm (once the list has been drawn again)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View first = tab(0).getChildAt(0);
        swipeLeft(first);
        // The swipe uncovers the row's first child, a menu group, and its first entry is the
        // delete action.
        ViewGroup menu = (ViewGroup) ((ViewGroup) first).getChildAt(0);
        assertEquals(View.VISIBLE, menu.getVisibility());
        click(menu.getChildAt(0));
        confirmDialog();
        // Back to 8 rows. The store holds 31 records again: 7 unsold plus 24 sold, after one add
        // and one delete.
        waitFor(() -> tab(0).getAdapter().getItemCount() == 8);
        assertEquals("生日宴席", row(tab(0), 0, R.id.tv_consume_content));
        synchronized (server.store) {
            assertEquals(31, server.store.records.size());
        }
        // the row that moved up opens its own record
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        click(tab(0).getChildAt(0));
        assertEquals("230.0", ((EditItemView) next(records, AddRecordActivity.class).findViewById(R.id.eiv_price)).getMiddleText());
    }

    @Test
    public void soldRecordsPastAFullPageLoadAtTheEndOfTheList() throws Exception {
        synchronized (server.store) {
            // Each copy of the store's first record is a sold record with its own trId, 9000 to
            // 9079, and is put at the front of the store. That makes 24 + 80 = 104 sold records.
            for (int i = 0; i < 80; i++) {
                JsonObject older = server.store.records.get(0).deepCopy();
                older.addProperty("trId", 9000 + i);
                server.store.records.add(0, older);
            }
        }
        MainActivity main = loginToMain();
        ((RadioGroup) main.findViewById(R.id.rg_main_tab)).check(R.id.rb_mine);
        idle();
        click(main.findViewById(R.id.siv_consume_record));
        records = next(main, ConsumeRecordActivity.class);
        ((TabLayout) records.findViewById(R.id.tablayout_consume_tab)).getTabAt(1).select();
        // 104 sold records: a full page of 100 and the footer, then the last 4 at the end
        waitFor(() -> tab(1).getAdapter().getItemCount() == 101);
        idle();
        // The PtrFrameLayout is taken from the second animator child so that loadMore waits on the
        // frame that holds the sold list.
        View page = ((ViewAnimator) records.findViewById(R.id.view_animator)).getChildAt(1);
        loadMore(tab(1), (PtrFrameLayout) page.findViewById(R.id.recycler_frame));
        assertEquals(105, tab(1).getAdapter().getItemCount());
        assertEquals("午市套餐", row(tab(1), 103, R.id.tv_consume_content));
        assertEquals("没有更多", row(tab(1), 104, 0));
    }
}
