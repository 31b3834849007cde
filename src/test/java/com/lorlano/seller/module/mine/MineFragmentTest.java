/*
 * Logs in, opens the mine tab and checks its header and the message, help-centre and about screens
 * it opens. openMineTab finds the MineFragment among the main activity's fragments and keeps its
 * view for lookups. The two list tests read bound rows with row() and ask for the next page with
 * loadMore(), both from the member list test. Every count they check includes the list's footer
 * row.
 */
package com.lorlano.seller.module.mine;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.lorlano.seller.R;
import com.lorlano.seller.ServerTestCase;
import com.lorlano.seller.module.MainActivity;

import org.junit.Test;

import static com.lorlano.seller.module.member.MemberListFragmentTest.loadMore;
import static com.lorlano.seller.module.member.MemberListFragmentTest.row;

/** The mine tab's header and the message, help and about screens it opens. */
public class MineFragmentTest extends ServerTestCase {

    /**
     * main is set by openMineTab before any test reads it, and mine is set there as well.
     */
    private MainActivity main;
    private View mine;

    private void openMineTab() throws Exception {
        main = loginToMain();
        ((RadioGroup) main.findViewById(R.id.rg_main_tab)).check(R.id.rb_mine);
        idle();
        // Scans every fragment the manager holds and keeps the view of the MineFragment. If none
        // is found, mine stays null and the header lookups fail.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof MineFragment) mine = tab.getView();
        }
    }

    /**
     * Reads a TextView's current text as a String. It is used with the tab view and with an
     * activity's decor view.
     */
    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void headerShowsTheStoredSeller() throws Exception {
        // The header's phone is compared against the seller phone the base test case logs in with.
        openMineTab();
        assertEquals("王建国", text(mine, R.id.tv_name));
        assertEquals(SELLER_PHONE, text(mine, R.id.tv_phone));
    }

    @Test
    public void messagesComeTenAPage() throws Exception {
        openMineTab();
        // The title's right icon opens the message list.
        click(mine.findViewById(R.id.iv_title_right_icon));
        MessageActivity messages = next(main, MessageActivity.class);
        RecyclerView list = (RecyclerView) messages.findViewById(R.id.recyclerview);
        PtrFrameLayout frame = (PtrFrameLayout) messages.findViewById(R.id.recycler_frame);
        // The first page is checked only after the initial refresh has ended.
        waitFor(() -> !frame.isRefreshing());
        // 10 messages on the first page + 1 footer = 11 rows, and the newest message is row 0.
        assertEquals(11, list.getAdapter().getItemCount());
        assertEquals("2025-03-25 20:01:00", row(list, 0, R.id.tv_news_time));
        assertEquals("会员朱琳支付了310.00元", row(list, 0, R.id.tv_news_text));
        loadMore(list, frame);
        // 13 messages: the second page has 3, the oldest last, and the list ends
        assertEquals(14, list.getAdapter().getItemCount());
        assertEquals("会员李明支付了100.00元", row(list, 12, R.id.tv_news_text));
        assertEquals("没有更多", row(list, 13, 0));
    }

    @Test
    public void helpCentreNumbersTheQuestionsWithTheirAnswers() throws Exception {
        openMineTab();
        click(main.findViewById(R.id.siv_help));
        HelpCenterActivity help = next(main, HelpCenterActivity.class);
        RecyclerView list = (RecyclerView) help.findViewById(R.id.recyclerview);
        PtrFrameLayout frame = (PtrFrameLayout) help.findViewById(R.id.recycler_frame);
        // 10 questions + 1 footer = 11 rows.
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        // Questions are numbered from 1, so row 0 shows 1.
        assertEquals("1", row(list, 0, R.id.tv_order_num));
        assertEquals("如何添加消费记录？", row(list, 0, R.id.tv_question));
        assertEquals("在首页点击“添加记录”，填写金额、消费内容、服务费率和日期后提交。", row(list, 0, R.id.tv_answer));
        // 12 questions of the seller's type (1), 10 a page
        loadMore(list, frame);
        // 12 questions + 1 footer = 13 rows, and index 11 is numbered 12, which shows that
        // numbering continues across pages.
        assertEquals(13, list.getAdapter().getItemCount());
        assertEquals("12", row(list, 11, R.id.tv_order_num));
    }

    @Test
    public void aboutShowsTheVersion() throws Exception {
        openMineTab();
        click(main.findViewById(R.id.siv_about));
        AboutUsActivity about = next(main, AboutUsActivity.class);
        // The version label is built from this package's installed versionName, so it is checked
        // against the package manager and not a fixed string.
        assertEquals(about.getString(R.string.about_us), text(about.getWindow().getDecorView(), R.id.tv_middle_title_name));
        assertEquals("shopkeeper V" + about.getPackageManager()
                .getPackageInfo(about.getPackageName(), 0).versionName, text(about.getWindow().getDecorView(), R.id.tv_version));
    }
}
