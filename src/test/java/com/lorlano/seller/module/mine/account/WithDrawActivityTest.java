/*
 * Drives the withdraw screen from the account screen against the test server. The first test reads
 * the default card, swaps it for one picked from the card list, sends an amount, then checks the
 * cash record the server stores and the balance shown afterwards. The second test types amounts
 * just outside the allowed range, which must give toasts and send no request, then empties the
 * stored cards so that opening the screen offers to bind one. Each finished screen's result is
 * handed back by hand through returnResult, innermost screen first.
 */
package com.lorlano.seller.module.mine.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorlano.seller.R;
import com.lorlano.widget.EditItemView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Withdrawing from the account screen: the card, the amount rules, the server's balance and records. */
public class WithDrawActivityTest extends MineTestCase {

    /**
     * Kept across openWithdraw calls within one test, so a second withdraw screen opens from the
     * same account screen without logging in again.
     */
    private AccountActivity account;

    private WithDrawActivity openWithdraw() throws Exception {
        if (account == null) account = openFromMine(R.id.siv_mine_account, AccountActivity.class);
        click(account.findViewById(R.id.tv_withdraw));
        return next(account, WithDrawActivity.class);
    }

    /**
     * Types the amount into the amount field and presses withdraw; the caller checks what follows.
     */
    private static void withdraw(WithDrawActivity screen, String amount) {
        ((EditItemView) screen.findViewById(R.id.eiv_trans_amount)).setMiddleText(amount);
        click(screen.findViewById(R.id.tv_withdraw));
    }

    @Test
    public void withdrawToAPickedCardShowsSuccessAndTheNewBalance() throws Exception {
        WithDrawActivity screen = openWithdraw();
        // The default card comes from the server after the screen opens, so the test waits for the
        // bank name before reading it.
        waitFor(() -> !text(screen, R.id.tv_bank_name).isEmpty());
        assertEquals("中国工商银行", text(screen, R.id.tv_bank_name));
        assertEquals("6222 *** **** **** 3334", text(screen, R.id.tv_card_number));

        click(screen.findViewById(R.id.rl_bank_card));
        BankCardListActivity list = next(screen, BankCardListActivity.class);
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv_bank_card);
        // Waits until both stored cards are laid out; the second row is the one picked.
        waitFor(() -> rows.getChildCount() == 2);
        click(rows.getChildAt(1));
        // The list finishes with the picked card, and handing its result back is what changes the
        // bank name shown.
        returnResult(screen, list);
        assertEquals("招商银行", text(screen, R.id.tv_bank_name));

        withdraw(screen, "300");
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        WithDrawSuccessActivity success = next(screen, WithDrawSuccessActivity.class);
        // The newest cash record is the request just sent: 300, the picked card's id and status 0.
        JsonObject record = server.store.cashRecords.get(server.store.cashRecords.size() - 1);
        assertEquals(300, record.get("money").getAsDouble(), 0);
        assertEquals("9002", record.get("shop_bank_id").getAsString());
        assertEquals(0, record.get("status").getAsInt());

        click(success.findViewById(R.id.iv_title_left));
        returnResult(screen, success);
        // The success screen closes back to withdraw, then withdraw closes back to account, which
        // reloads the balance; the wait covers that reload.
        returnResult(account, screen);
        waitFor(() -> "￥5380.50".equals(text(account, R.id.tv_remaining)));
    }

    @Test
    public void amountsOutside200To2000AreRefusedAndNoCardLeadsToTheCardList() throws Exception {
        WithDrawActivity screen = openWithdraw();
        waitFor(() -> !text(screen, R.id.tv_bank_name).isEmpty());
        // Amounts are in cents, with 0 meaning an empty field: 19999 is typed as 199.99 and 200001
        // as 2000.01, one cent either side of the 200 to 2000 range.
        int[][] cases = {{0, R.string.wtidraw_no_null}, {19999, R.string.must_large_200},
                {200001, R.string.largest_200}};
        for (int[] c : cases) {
            withdraw(screen, c[0] == 0 ? "" : String.valueOf(c[0] / 100.0));
            assertEquals(screen.getString(c[1]), ShadowToast.getTextOfLatestToast());
        }
        // A lone dot parses to no number, so it gets the same message as an empty field.
        withdraw(screen, "."); // no number at all
        assertEquals(screen.getString(R.string.wtidraw_no_null), ShadowToast.getTextOfLatestToast());
        // No refused amount reaches the server: the stored records stay at 12 and no screen is
        // started.
        assertEquals(12, server.store.cashRecords.size());
        assertNull(shadowOf(screen).peekNextStartedActivity());

        // The cards are cleared while holding the store's lock, so the clear cannot interleave
        // with other code that locks on the store.
        synchronized (server.store) {
            server.store.bankCards.clear();
        }
        WithDrawActivity noCard = openWithdraw();
        // the message dialog, not the loading one shown while the default card is asked for
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_message) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(noCard.getString(R.string.goto_bind_bank_car),
                ((TextView) dialog.findViewById(R.id.tv_dialog_message)).getText().toString());
        click(dialog.findViewById(R.id.tv_dialog_positive));
        BankCardListActivity list = next(noCard, BankCardListActivity.class);
        // The card list is opened with the select-card extra set to true.
        assertTrue(list.getIntent().getBooleanExtra(BankCardListActivity.EXTRA_SELECT_CARD, false));
    }
}
