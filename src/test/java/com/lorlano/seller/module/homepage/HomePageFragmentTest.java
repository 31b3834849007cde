/*
 * Logs in to the main screen and checks the home tab against the test server's store: the shop
 * header, the record list, and the dynamics list with its paging footer. Most tests change
 * server.store under its lock to steer what the next load returns. They then trigger a
 * pull-to-refresh, the add or edit screen, the swipe delete, the publish screen or the footer, and
 * read the rows back. Screens opened from the tab are finished and handed back to main through
 * finishInto, and the tab reloads from that result. home sets the main field, and each test calls
 * it first.
 */
package com.lorlano.seller.module.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorlano.seller.R;
import com.lorlano.seller.ServerTestCase;
import com.lorlano.seller.module.MainActivity;
import com.lorlano.seller.module.homepage.dynamic.DynamicDetailActivity;
import com.lorlano.seller.module.mine.ConsumeRecordActivity;
import com.lorlano.widget.EditItemView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/** The home tab's jobs, from the login screen, against stubs/server. */
public class HomePageFragmentTest extends ServerTestCase {

    /**
     * Set by home, and read by every helper that looks up the tab's views, so no helper works
     * before home has run.
     */
    private MainActivity main;

    private MainActivity home() throws Exception {
        main = loginToMain();
        // The tests read both lists right after this, starting once at least one dynamics row is
        // bound.
        waitFor(() -> rows(R.id.rv_mine_dynamic).getChildCount() > 0);
        return main;
    }

    private RecyclerView rows(int listId) {
        return (RecyclerView) main.findViewById(listId);
    }

    /** The row's text, or null while the list has no such row (a reload clears it first). */
    private String text(int listId, int row, int id) {
        // getChildAt gives null past the last child. While a reload has emptied the list, this
        // returns null instead of throwing, so a waitFor comparing with equals keeps polling.
        View child = rows(listId).getChildAt(row);
        return child == null ? null : ((TextView) child.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void confirmDialog() {
        // Taps whichever dialog is newest, so callers wait until the wanted picker is that dialog
        // before calling this.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_positive));
    }

    /** Starts the screen by the tap, and hands its result back to the home tab as the app does. */
    private <T extends Activity> T open(View tap, Class<T> type) {
        click(tap);
        return next(main, type);
    }

    private void finishInto(Activity started) throws Exception {
        waitFor(started::isFinishing);
        Intent intent = started.getIntent();
        // The result reaches main as it would on return from the started screen, and idle lets the
        // reload it starts run before the caller asserts.
        shadowOf(main).receiveResult(intent, shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
        idle();
    }

    /** The newest of the records the home tab lists (is_sell 0). */
    private JsonObject newestRecord() {
        // The store is shared with the running server, so the scan holds its lock.
        synchronized (server.store) {
            List<JsonObject> records = server.store.records;
            // The last entry with is_sell 0 counts as the newest. With no such entry the index
            // drops below zero and get throws, so callers rely on at least one being stored.
            for (int i = records.size() - 1; ; i--) {
                if (records.get(i).get("is_sell").getAsInt() == 0) {
                    return records.get(i);
                }
            }
        }
    }

    /**
     * Content: the first of the server's presets; pay date: today from the date picker; a null rate
     * leaves the rate field as it is.
     */
    private static AddRecordActivity fill(AddRecordActivity add, String price, String rate) throws Exception {
        click(add.findViewById(R.id.eiv_consume_record));
        // the picker, once the presets have come (a loading dialog shows meanwhile)
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_positive) != null);
        confirmDialog();
        // The date picker is confirmed right after the tap, since it needs no load and is the
        // newest dialog at once.
        click(add.findViewById(R.id.eiv_pay_time));
        confirmDialog();
        ((EditItemView) add.findViewById(R.id.eiv_price)).setMiddleText(price);
        if (rate != null) {
            ((EditItemView) add.findViewById(R.id.eiv_service_tariffing)).setMiddleText(rate);
        }
        // The submit may be refused with a toast. fill returns the screen either way, so callers
        // can read the toast, fill again, or wait for the screen to finish.
        click(add.findViewById(R.id.btn_confirm_add));
        return add;
    }

    @Test
    public void homeTabShowsShopNewestRecordsAndDynamicsAndRefreshes() throws Exception {
        home();
        assertEquals("餐饮美食", text(main, R.id.tv_shops_category));
        assertEquals("地址：上海市徐汇区漕溪北路88号", text(main, R.id.tv_shops_address));
        // The tab lists 3 records, with the 8% rate of the newest shown as 8.0%.
        assertEquals(3, rows(R.id.rv_consume_record).getChildCount());
        assertEquals("生日宴席", text(R.id.rv_consume_record, 0, R.id.tv_consume_content));
        assertEquals("服务费率：8.0%", text(R.id.rv_consume_record, 0, R.id.tv_service_tariffing));
        // Ten rows is the first page. The footer test shows 12 dynamics in all.
        assertEquals(10, rows(R.id.rv_mine_dynamic).getChildCount());
        assertEquals("春季新品青团上线啦！", text(R.id.rv_mine_dynamic, 0, R.id.tv_dynamic_msg));
        assertEquals("3", text(R.id.rv_mine_dynamic, 0, R.id.tv_comment_num));

        synchronized (server.store) {
            // With the newest record gone from the server, the refreshed list should start with
            // the one before it.
            server.store.records.remove(newestRecord());
        }
        PtrFrameLayout frame = (PtrFrameLayout) main.findViewById(R.id.pt_frame);
        frame.autoRefresh(true);
        // isRefreshing goes false when the refresh ends, so row 0 is read only after the reload.
        waitFor(() -> !frame.isRefreshing());
        assertEquals("家常小炒", text(R.id.rv_consume_record, 0, R.id.tv_consume_content));
    }

    @Test
    public void addedRecordIsSavedAndShownFirst() throws Exception {
        home();
        // Opens the add screen from the tab, saves price 88 and rate 10, and hands the finished
        // screen's result back, after which the tab should reload with the new record on top.
        finishInto(fill(open(main.findViewById(R.id.tv_add_new), AddRecordActivity.class), "88", "10"));
        waitFor(() -> "餐饮消费".equals(text(R.id.rv_consume_record, 0, R.id.tv_consume_content)));
        assertEquals("￥88.0", text(R.id.rv_consume_record, 0, R.id.tv_original_price));
        JsonObject saved = newestRecord();
        // The rate typed as 10 percent is stored as the fraction 0.1.
        assertEquals(0.1, saved.get("trade_rate").getAsDouble(), 1e-6);
        // Only the first 10 characters, the yyyy-MM-dd date, are compared, because the picker was
        // confirmed at today's date.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), saved.get("trade_time").getAsString().substring(0, 10));
    }

    @Test
    public void editedRecordIsSavedAndItsRowReplaced() throws Exception {
        home();
        // Tapping a record row opens the same screen in edit mode. The title changes and the
        // stored 8% rate shows as 8.
        AddRecordActivity edit = open(rows(R.id.rv_consume_record).getChildAt(0), AddRecordActivity.class);
        assertEquals(edit.getString(R.string.update_consume_record), text(edit, R.id.tv_middle_title_name));
        assertEquals("8", ((EditItemView) edit.findViewById(R.id.eiv_service_tariffing)).getMiddleText());
        ((EditItemView) edit.findViewById(R.id.eiv_price)).setMiddleText("99");
        click(edit.findViewById(R.id.btn_confirm_add));
        finishInto(edit);
        assertEquals("￥99.0", text(R.id.rv_consume_record, 0, R.id.tv_original_price));
        // The edited record stays the newest in the store, so its money, 99, is read there.
        assertEquals(99.0, newestRecord().get("money").getAsDouble(), 1e-6);
    }

    /** Taps the delete item of the row's swipe menu (the right one, under the row) and confirms. */
    private void deleteRow(int row) {
        // Child 0 of the row holds the menu and child 0 of the menu is the delete item, so a
        // change to the row layout breaks this lookup.
        ViewGroup rightMenu = (ViewGroup) ((ViewGroup) rows(R.id.rv_consume_record).getChildAt(row)).getChildAt(0);
        click(rightMenu.getChildAt(0));
        confirmDialog();
    }

    @Test
    public void swipedRecordIsDeletedOnConfirm() throws Exception {
        home();
        String trId = newestRecord().get("trId").getAsString();
        deleteRow(0);
        // The toast appears only after the server answers, so it marks the delete as done.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(main.getString(R.string.delete_success), ShadowToast.getTextOfLatestToast());
        assertEquals("家常小炒", text(R.id.rv_consume_record, 0, R.id.tv_consume_content));
        // A different record is now the newest, which shows the server really dropped the deleted
        // one.
        assertFalse(trId.equals(newestRecord().get("trId").getAsString()));
    }

    @Test
    public void refusedDeleteKeepsTheRowAndFailedRefreshClosesTheHeader() throws Exception {
        home();
        synchronized (server.store) {
            server.store.records.remove(newestRecord());
        }
        // Row 0 still shows the record just removed from the server, so the delete is refused with
        // delete_fail and the row stays.
        deleteRow(0);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(main.getString(R.string.delete_fail), ShadowToast.getTextOfLatestToast());
        assertEquals("生日宴席", text(R.id.rv_consume_record, 0, R.id.tv_consume_content));

        // With the server stopped, the refresh fails. The header must still close, and the
        // dynamics list keeps its 10 rows.
        server.stop();
        PtrFrameLayout frame = (PtrFrameLayout) main.findViewById(R.id.pt_frame);
        frame.autoRefresh(true);
        waitFor(() -> !frame.isRefreshing());
        assertEquals(10, rows(R.id.rv_mine_dynamic).getChildCount());
    }

    @Test
    public void emptyFieldOrRateOutsideThreeToFifteenSendsNothing() throws Exception {
        home();
        int before = server.store.records.size();
        // A null rate leaves the rate field empty, so this first submit is missing a field.
        AddRecordActivity add = fill(open(main.findViewById(R.id.tv_add_new), AddRecordActivity.class), "88", null);
        assertEquals(add.getString(R.string.please_input_all_info), ShadowToast.getTextOfLatestToast());
        // A rate of 2 is below the allowed range and gets its own message.
        fill(add, "88", "2");
        assertEquals(add.getString(R.string.input_service_tariffing), ShadowToast.getTextOfLatestToast());
        fill(add, "", "10");
        assertEquals(add.getString(R.string.please_input_all_info), ShadowToast.getTextOfLatestToast());
        // A lone dot is no price and is refused like an empty field.
        fill(add, ".", "10");
        assertEquals(add.getString(R.string.please_input_all_info), ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        // None of the refused submits reached the server, so the record count is unchanged.
        assertEquals(before, server.store.records.size());

        // the rate field keeps a whole percent from 1 to 15 as it would stand after the edit: the
        // 10 that replaced the 2, not a 5 typed before a 1
        EditItemView rate = (EditItemView) add.findViewById(R.id.eiv_service_tariffing);
        assertEquals("10", rate.getMiddleText());
        rate.setMiddleText("1");
        // Typing 5 before the 1 would make 51, above 15, so the edit is rejected and the field
        // keeps 1.
        rate.getMiddleView().getText().insert(0, "5");
        assertEquals("1", rate.getMiddleText());
    }

    @Test
    public void contentsThatComeAfterAnEmptyListAreOffered() throws Exception {
        home();
        JsonArray presets;
        synchronized (server.store) {
            // Under the lock, the presets are swapped for an empty array so the first picker load
            // finds none. They are put back before the second tap.
            presets = server.store.contents;
            server.store.contents = new JsonArray();
        }
        AddRecordActivity add = open(main.findViewById(R.id.tv_add_new), AddRecordActivity.class);
        EditItemView content = (EditItemView) add.findViewById(R.id.eiv_consume_record);
        Callable<Boolean> pickerShows = () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_positive) != null;
        click(content);
        waitFor(pickerShows);
        confirmDialog();
        // With no presets, confirming leaves the field at the input_content_consumption text.
        assertEquals(add.getString(R.string.input_content_consumption), content.getMiddleText());
        synchronized (server.store) {
            server.store.contents = presets;
        }
        // A second tap loads the presets again instead of keeping the empty answer, so the
        // restored first preset is offered.
        click(content);
        waitFor(pickerShows);
        confirmDialog();
        assertEquals("餐饮消费", content.getMiddleText());
    }

    @Test
    public void publishedDynamicIsSavedAndListedFirst() throws Exception {
        home();
        PublishDynamicActivity publish = open(main.findViewById(R.id.tv_publish), PublishDynamicActivity.class);
        ((TextView) publish.findViewById(R.id.et_content)).setText("今晚八点半价");
        click(publish.findViewById(R.id.btn_confirm_publish));
        finishInto(publish);
        // whole pages come back: the new dynamic and the 12 before it
        waitFor(() -> rows(R.id.rv_mine_dynamic).getChildCount() == 13);
        assertEquals("今晚八点半价", text(R.id.rv_mine_dynamic, 0, R.id.tv_dynamic_msg));
        assertEquals("悦来小馆", text(R.id.rv_mine_dynamic, 0, R.id.tv_shop_name));
        View footer = main.findViewById(R.id.ll_dynamic_foot);
        click(footer);
        // The footer finds nothing beyond the 13 rows and disables itself, so the count stays the
        // same.
        waitFor(() -> !footer.isEnabled());
        assertEquals(13, rows(R.id.rv_mine_dynamic).getChildCount());
        synchronized (server.store) {
            List<JsonObject> zones = server.store.zones;
            // In the store the new dynamic is the last entry, while on screen it is listed first.
            assertEquals("今晚八点半价", zones.get(zones.size() - 1).get("content").getAsString());
        }
    }

    @Test
    public void dynamicsFooterLoadsTheNextPageUntilNoMore() throws Exception {
        home();
        View footer = main.findViewById(R.id.ll_dynamic_foot);
        click(footer);
        // One footer tap loads the rest: the 2 remaining dynamics take the list from 10 rows to
        // 12.
        waitFor(() -> rows(R.id.rv_mine_dynamic).getChildCount() == 12);
        assertEquals("本店新推出春季时令菜单，欢迎品尝！", text(R.id.rv_mine_dynamic, 11, R.id.tv_dynamic_msg));
        click(footer);
        // A tap with nothing left disables the footer and shows the no_more text.
        waitFor(() -> !footer.isEnabled());
        assertEquals(main.getString(R.string.no_more), text(main, R.id.tv_dynamic_foot));
        assertEquals(12, rows(R.id.rv_mine_dynamic).getChildCount());
    }

    @Test
    public void dynamicOpensWithItsComments() throws Exception {
        home();
        DynamicDetailActivity detail = open(rows(R.id.rv_mine_dynamic).getChildAt(0), DynamicDetailActivity.class);
        assertEquals("春季新品青团上线啦！", text(detail, R.id.tv_dynamic_msg));
        RecyclerView comments = (RecyclerView) detail.findViewById(R.id.rv_comment_list);
        // The comments load after the detail opens. Their count, 3, matches the comment number on
        // the home row.
        waitFor(() -> comments.getChildCount() == 3);
        assertEquals("全部评论（3）", text(detail, R.id.tv_all_comment));
        assertEquals("马超", ((TextView) comments.getChildAt(0).findViewById(R.id.tv_user_name)).getText().toString());
    }

    @Test
    public void recordsFooterOpensConsumeRecords() throws Exception {
        home();
        open(main.findViewById(R.id.ll_record_foot), ConsumeRecordActivity.class);
    }
}
