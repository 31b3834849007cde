/*
 * Exercises the account book tab through the AccountBookTestCase helpers against the stub server.
 * list(tab) picks a page, row() finds a row by its number, confirm() fills and accepts the latest
 * dialog, and waitForStatus() polls the server's stored row. The tests cover paging, pull to
 * refresh, status actions, and the prompts for a reason or tracking number. They also check that
 * the server refuses a status that is no longer current.
 */
package com.lorlano.seller.module.accountBook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.google.gson.JsonObject;
import com.lorlano.seller.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The account book tab: its three lists and the actions on their rows. */
public class AccountBookFragmentTest extends AccountBookTestCase {

    @Test
    public void threeListsShowTwentyRowsAPageRefreshAndLoadMoreToTheEnd() throws Exception {
        openAccountBook();
        RecyclerView groups = list(0);
        assertEquals(21, groups.getAdapter().getItemCount()); // 20 newest group orders and the load-more footer
        assertTrue(text(row(groups, "202503240024")).contains("支付金额：￥245.00"));

        groups.scrollToPosition(20);
        idle();
        click(groups.getLayoutManager().findViewByPosition(20));
        // A count of 25 means 24 group orders plus the footer, so the second page brought 4 rows.
        waitFor(() -> groups.getAdapter().getItemCount() == 25);
        row(groups, "202503010001");
        groups.scrollToPosition(24);
        idle();
        assertEquals("没有更多|", text(groups.getLayoutManager().findViewByPosition(24))); // a short page ends paging

        synchronized (server.store) {
            JsonObject order = stored(server.store.orders, "o_id", "202503240024");
            // stored returns a deep copy, so the order is added under a new, later number without
            // changing the original.
            order.addProperty("o_id", "202504010025");
            server.store.orders.add(order);
        }
        ((PtrFrameLayout) groups.getParent()).autoRefresh(true);
        waitFor(() -> groups.getAdapter().getItemCount() == 21);
        row(groups, "202504010025");

        RecyclerView trades = list(1);
        assertEquals(17, trades.getAdapter().getItemCount()); // the 16 trades of trade_way 0
        // Trades are found by a numeric trade number, while group orders use a string order
        // number.
        assertTrue(text(row(trades, 3030)).contains("未申请发票|支付宝支付"));
        RecyclerView discounted = list(2);
        assertEquals(9, discounted.getAdapter().getItemCount()); // the 8 of trade_way 1
        assertTrue(text(row(discounted, 3031)).contains("9.5折"));
    }

    @Test
    public void rowActionsStoreTheNewStatusAndTheRowShowsIt() throws Exception {
        openAccountBook();
        RecyclerView groups = list(0);
        View groupRow = row(groups, "202503170017");
        // The position is kept because the changed row is read back later through shown(), which
        // looks at this position without scrolling.
        int group = groups.getChildAdapterPosition(groupRow);
        click(groupRow.findViewById(R.id.tv_right_btn)); // 通过
        confirm(null);
        waitForStatus(server.store.orders, "o_id", "202503170017", 3);
        // The server stores the new status first; the row then shows its new status and buttons.
        waitFor(() -> shown(groups, group).contains("待开发票|确认开票"));

        RecyclerView trades = list(1);
        View tradeRow = row(trades, 3026);
        assertTrue(text(tradeRow).contains("|申请退款|支付宝支付|"));
        int trade = trades.getChildAdapterPosition(tradeRow);
        click(tradeRow.findViewById(R.id.tv_right_btn)); // 同意退款
        confirm(null);
        // Trades are stored under the trId key, and the id is compared as a string.
        waitForStatus(server.store.records, "trId", "3026", 7);
        waitFor(() -> shown(trades, trade).endsWith("|同意退款|支付宝支付|")); // the new status, no buttons
    }

    @Test
    public void refusalsNeedAReasonAndPaperInvoicesATrackingNumber() throws Exception {
        openAccountBook();
        RecyclerView groups = list(0);
        click(row(groups, "202503190019").findViewById(R.id.tv_left_btn)); // 拒绝申请
        confirm("");
        // An empty reason is rejected with a toast. The button is tapped again so that confirm
        // works on a fresh latest dialog.
        assertEquals("请输入拒绝原因", ShadowToast.getTextOfLatestToast());
        click(row(groups, "202503190019").findViewById(R.id.tv_left_btn));
        confirm("已正常用餐");
        waitForStatus(server.store.orders, "o_id", "202503190019", 6);
        // The refusal reason is stored in handle_reason.
        assertEquals("已正常用餐", stored(server.store.orders, "o_id", "202503190019").get("handle_reason").getAsString());

        click(row(groups, "202503180018").findViewById(R.id.tv_right_btn)); // paper: 确认开票
        confirm("");
        assertEquals("请输入快递单号", ShadowToast.getTextOfLatestToast());
        click(row(groups, "202503180018").findViewById(R.id.tv_right_btn));
        confirm("SF1001");
        waitForStatus(server.store.orders, "o_id", "202503180018", 4);
        // For a paper invoice, the same handle_reason field holds the tracking number.
        assertEquals("SF1001", stored(server.store.orders, "o_id", "202503180018").get("handle_reason").getAsString());

        click(row(groups, "202503100010").findViewById(R.id.tv_right_btn)); // electronic: a confirmation only
        // The electronic invoice's dialog must not ask for a courier tracking number.
        assertFalse(text(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("快递"));
        confirm(null);
        waitForStatus(server.store.orders, "o_id", "202503100010", 4);
    }

    @Test
    public void onlyWaitingRowsOfferActionsAndAStaleStatusIsRefused() throws Exception {
        openAccountBook();
        RecyclerView groups = list(0);
        for (String done : new String[] {"202503240024", "202503230023", "202503220022", "202503210021", "202503200020"}) {
            assertEquals(View.GONE, row(groups, done).findViewById(R.id.view_btn).getVisibility()); // 7, 6, 2, 4, 0
        }
        synchronized (server.store) {
            // The status is changed on the server only, so the list still shows the row as waiting
            // and offers its buttons.
            server.store.orders.get(8).addProperty("trade_status", 3); // 202503090009, moved elsewhere
        }
        click(row(groups, "202503090009").findViewById(R.id.tv_right_btn));
        confirm(null);
        waitFor(() -> "当前状态不能进行此操作".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal, the row keeps its old status text and both buttons.
        assertTrue(text(row(groups, "202503090009")).contains("待审核|不通过|通过"));
    }
}
