package com.lorlano.seller.module.member;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.google.gson.JsonObject;
import com.lorlano.seller.R;
import com.lorlano.seller.ServerTestCase;
import com.lorlano.seller.module.MainActivity;

import org.junit.Test;

/** The members tab: the shop's members 20 a page, pull to refresh, load more, and a member's detail. */
public class MemberListFragmentTest extends ServerTestCase {

    /** The text a row of the list shows in the view with this id, bound by the list's own adapter. */
    public static String row(RecyclerView list, int position, int id) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        View view = id == 0 ? holder.itemView : holder.itemView.findViewById(id);
        return ((TextView) view).getText().toString();
    }

    /** The user scrolls to the end of the list and taps its footer, each asking for more; waits for the answer. */
    public static void loadMore(RecyclerView list, PtrFrameLayout frame) throws Exception {
        list.scrollBy(0, 100000);
        click(list.getChildAt(list.getChildCount() - 1));
        waitFor(() -> !frame.isLoadingMore());
    }

    /** The user pulls the list down from its top and lets go; waits until the refresh has ended. */
    static void pull(PtrFrameLayout frame, RecyclerView list) throws Exception {
        list.scrollBy(0, -100000);
        frame.onStartNestedScroll(list, list, ViewCompat.SCROLL_AXIS_VERTICAL);
        frame.onNestedScrollAccepted(list, list, ViewCompat.SCROLL_AXIS_VERTICAL);
        frame.onNestedScroll(list, 0, 0, 0, -2000);
        frame.onStopNestedScroll(list);
        waitFor(() -> !frame.isRefreshing());
    }

    private MainActivity main;
    private RecyclerView list;
    private PtrFrameLayout frame;

    private void openMembersTab() throws Exception {
        main = loginToMain();
        ((RadioGroup) main.findViewById(R.id.rg_main_tab)).check(R.id.rb_member);
        idle();
        View tab = main.findViewById(R.id.fl_main_content);
        list = (RecyclerView) tab.findViewById(R.id.recyclerview);
        frame = (PtrFrameLayout) tab.findViewById(R.id.recycler_frame);
        waitFor(() -> list.getAdapter().getItemCount() > 1);
    }

    @Test
    public void membersComeTwentyAPageAndRefreshShowsANewOne() throws Exception {
        openMembersTab();
        // 23 seeded members, newest first, 20 on the first page; the footer row follows them
        assertEquals(21, list.getAdapter().getItemCount());
        assertEquals("谢娜", row(list, 0, R.id.tv_member_name));
        loadMore(list, frame);
        assertEquals(24, list.getAdapter().getItemCount());
        assertEquals("李明", row(list, 22, R.id.tv_member_name));
        // the last page was short: the list has ended and asks for no more
        assertEquals("没有更多", row(list, 23, 0));
        loadMore(list, frame);
        assertEquals(24, list.getAdapter().getItemCount());

        JsonObject member = new JsonObject();
        member.addProperty("user_id", 2099);
        member.addProperty("shop_id", 1001);
        member.addProperty("user_name", "新会员");
        member.addProperty("create_time", "2025-04-01 09:00:00");
        synchronized (server.store) {
            server.store.members.add(member);
        }
        pull(frame, list);
        assertEquals(21, list.getAdapter().getItemCount());
        assertEquals("新会员", row(list, 0, R.id.tv_member_name));
        assertEquals("2025-04-01 09:00:00", row(list, 0, R.id.tv_date));
    }

    @Test
    public void tappedMemberShowsPaymentsAndOrdersEachWithLoadMore() throws Exception {
        openMembersTab();
        loadMore(list, frame);
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(22));
        adapter.bindViewHolder(holder, 22);
        click(holder.itemView);
        MemberDetailActivity detail = next(main, MemberDetailActivity.class);
        assertEquals("李明  男", ((TextView) detail.findViewById(R.id.tv_name_sex)).getText().toString());
        assertEquals("13900000000", ((TextView) detail.findViewById(R.id.tv_number)).getText().toString());

        ViewPager pager = (ViewPager) detail.findViewById(R.id.vp_record_list);
        RecyclerView payments = (RecyclerView) pager.getChildAt(0).findViewById(R.id.recyclerview);
        RecyclerView orders = (RecyclerView) pager.getChildAt(1).findViewById(R.id.recyclerview);
        waitFor(() -> payments.getAdapter().getItemCount() == 10 && orders.getAdapter().getItemCount() == 3);
        // newest first: a share payment by balance, then the group orders by their money
        assertEquals("2025-03-31 14:30:00", row(payments, 0, R.id.tv_date));
        assertEquals("分享支付", row(payments, 0, R.id.tv_consume_type));
        assertEquals("￥368.00", row(payments, 0, R.id.tv_pay_price));
        assertEquals("团购消费", row(orders, 1, R.id.tv_consume_type));
        assertEquals("￥88.00", row(orders, 1, R.id.tv_pay_price));

        // each tab asks for its next page from its footer; an empty page ends it
        loadMore(payments, (PtrFrameLayout) pager.getChildAt(0));
        loadMore(orders, (PtrFrameLayout) pager.getChildAt(1));
        assertEquals(9, payments.getAdapter().getItemCount());
        assertEquals(2, orders.getAdapter().getItemCount());
    }
}
