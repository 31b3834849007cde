/*
 * Drives the order detail screen from the account book's two lists. The first test opens a group
 * order from the first list and checks the buyer, trade records, payment and invoice sections. It
 * then confirms the invoice, which the server stores as trade_status 4, and after the detail's
 * result is handed back, the list row shows the new status. The second test opens a trade from the
 * second list and refuses it, which the server stores as status 2. It then checks that an order in
 * refund shows its reason and note.
 */
package com.lorlano.seller.module.accountBook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.lorlano.seller.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/** The order and invoice detail, opened by tapping a row of the account book. */
public class OrderDetailActivityTest extends AccountBookTestCase {

    private OrderDetailActivity open(RecyclerView list, Object number) throws Exception {
        click(row(list, number));
        OrderDetailActivity detail = next(main, OrderDetailActivity.class);
        // Until the name field has text, the detail's data has not been bound, so asserting
        // earlier would read blank views.
        waitFor(() -> ((TextView) detail.findViewById(R.id.tv_name)).length() > 0);
        return detail;
    }

    @Test
    public void groupOrderDetailActsAndHandsTheNewStatusBackToTheList() throws Exception {
        openAccountBook();
        RecyclerView groups = list(0);
        OrderDetailActivity detail = open(groups, "202503180018");
        String shown = text(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("高峰|13900000017|待开发票|"));
        assertTrue(shown, shown.contains("团体聚餐|")); // the order's trade records
        assertTrue(shown, shown.contains("付款金额|￥209.0|支付方式|余额支付|"));
        assertTrue(shown, shown.contains("发票抬头|上海云帆科技有限公司|"));
        assertTrue(shown, shown.contains("发票形式|纸质发票|收件人|林婷|联系电话|13900000018|"));

        click(detail.findViewById(R.id.tv_right_btn)); // 确认开票
        confirm("SF2002");
        waitFor(() -> "已开发票".contentEquals(((TextView) detail.findViewById(R.id.tv_order_status)).getText()));
        assertEquals(4, stored(server.store.orders, "o_id", "202503180018").get("trade_status").getAsInt());

        detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(detail.isFinishing());
        ShadowActivity finished = shadowOf(detail);
        // Robolectric does not pass results between activities by itself, so the finished detail's
        // result code and intent go to the account book by hand, as on return in the app. The idle
        // that follows lets the row update before it is read.
        shadowOf(main).receiveResult(detail.getIntent(), finished.getResultCode(), finished.getResultIntent());
        idle();
        assertTrue(text(row(groups, "202503180018")).contains("已开发票|"));
    }

    @Test
    public void tradeDetailComesFromTheTradeAndARefundShowsItsReasons() throws Exception {
        openAccountBook();
        OrderDetailActivity detail = open(list(1), 3010);
        String shown = text(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("周杰|") && shown.contains("付款金额|￥391.0|"));
        // A detail opened from a trade rather than an order keeps its order item list hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.rv_order_list).getVisibility());
        click(detail.findViewById(R.id.tv_left_btn)); // 不通过
        confirm("抬头有误");
        waitForStatus(server.store.records, "trId", "3010", 2);
        detail.finish();

        // The refund case is a different order from the first list, opened after the trade's
        // detail was closed.
        shown = text(open(list(0), "202503190019").getWindow().getDecorView());
        assertTrue(shown, shown.contains("申请退款|"));
        assertTrue(shown, shown.contains("退款原因|菜品与描述不符|退款说明|上菜太慢，未用餐，申请退款|"));
    }
}
