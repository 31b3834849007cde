/*
 * Checks the account screen's figures and its reload after a bank card is unbound, then the
 * account detail's two lists. The trade list and the withdrawal list each load 10 rows a page, and
 * scrolling to the end of a list loads its next page. Helpers from MineTestCase open screens from
 * the mine tab, read text, find views by their text and hand results back. recyclers() collects
 * the detail screen's lists in the order they appear in its view tree, and that order decides
 * which entry is the withdrawal list.
 */
package com.lorlano.seller.module.mine.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorlano.seller.R;
import com.lorlano.widget.SettingItemView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** My account: its figures, their reload, and the account detail's two paged lists. */
public class AccountActivityTest extends MineTestCase {

    /**
     * Returns the right-hand message of a SettingItemView, the place where these rows show their
     * figures.
     */
    private static String right(AccountActivity account, int id) {
        return ((SettingItemView) account.findViewById(id)).getRightMsg();
    }

    /**
     * Walks the tree depth-first and adds each RecyclerView before the views inside it, so the
     * found list follows layout order.
     */
    private static void recyclers(View view, List<RecyclerView> found) {
        if (view instanceof RecyclerView) found.add((RecyclerView) view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            recyclers(((ViewGroup) view).getChildAt(i), found);
        }
    }

    @Test
    public void accountShowsItsFiguresAndReloadsAfterACardIsUnbound() throws Exception {
        AccountActivity account = openFromMine(R.id.siv_mine_account, AccountActivity.class);
        // The figures load asynchronously, and the balance text is empty until they arrive.
        waitFor(() -> !text(account, R.id.tv_remaining).isEmpty());
        assertEquals("￥5680.50", text(account, R.id.tv_remaining));
        assertEquals("￥10250.00", right(account, R.id.siv_tixian_sum)); // failed withdrawals left out
        assertEquals("2张", right(account, R.id.siv_mine_bank_card));

        click(account.findViewById(R.id.siv_mine_bank_card));
        BankCardListActivity list = next(account, BankCardListActivity.class);
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv_bank_card);
        // The child count is the number of rows laid out, here one per card the seller holds.
        waitFor(() -> rows.getChildCount() == 2);
        click(withText(rows.getChildAt(0), list.getString(R.string.unbind)));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_positive));
        waitFor(() -> rows.getChildCount() == 1);
        // With one row left, findViewById finds that row's bank name, the card that was not
        // unbound.
        assertEquals("招商银行", text(list, R.id.tv_bank_name));

        click(list.findViewById(R.id.iv_title_left));
        // Returning from the card list makes the account screen reload its figures, so the card
        // count drops to 1.
        returnResult(account, list);
        waitFor(() -> "1张".equals(right(account, R.id.siv_mine_bank_card)));
    }

    @Test
    public void detailPagesBothListsAndReappliesAFailedWithdrawal() throws Exception {
        AccountActivity account = openFromMine(R.id.siv_mine_account, AccountActivity.class);
        click(account.findViewById(R.id.tv_title_right));
        AccountDetailActivity detail = next(account, AccountDetailActivity.class);
        // Adapter 0 is the trade list and adapter 1 the withdrawal list. Each starts with a first
        // page of 10.
        RecyclerView.Adapter trades = detail.getAdapter(0), withdrawals = detail.getAdapter(1);
        waitFor(() -> trades.getItemCount() == 10 && withdrawals.getItemCount() == 10);
        List<RecyclerView> lists = new ArrayList<>();
        recyclers(detail.getWindow().getDecorView(), lists);

        // Scrolling past the end asks for the next withdrawal page, which holds 2 more: 10 + 2 =
        // 12.
        lists.get(1).scrollBy(0, 10000); // to the end of the withdrawals: the next page, 2 more
        waitFor(() -> withdrawals.getItemCount() == 12);
        // After scrolling back to the top, idle() lays the rows out again so that a view holder
        // exists for position 3.
        lists.get(1).scrollToPosition(0);
        idle();
        View failed = lists.get(1).findViewHolderForAdapterPosition(3).itemView;
        assertEquals("提现失败", ((TextView) failed.findViewById(R.id.tv_status)).getText().toString());
        click(failed.findViewById(R.id.tv_reason));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("银行卡信息有误，请核对后重新申请",
                ((TextView) dialog.findViewById(R.id.tv_dialog_message)).getText().toString());
        click(dialog.findViewById(R.id.tv_dialog_positive));
        // The reapply intent is only peeked to check its target, and then taken to read its
        // request code.
        Intent reapply = shadowOf(detail).peekNextStartedActivityForResult().intent;
        assertEquals(WithDrawActivity.class.getName(), reapply.getComponent().getClassName());
        assertEquals(1000, shadowOf(detail).getNextStartedActivityForResult().requestCode);
    }
}
