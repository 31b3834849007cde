/*
 * Adds a bank card from the card list after asking the server for an SMS code sent to the seller's
 * phone. openAddCard goes through the account and card list screens, asks for the code and waits
 * for the server's toast, and keeps the card list for handing back the result. The tests read the
 * issued code from the server store. One test expects the new card to be listed under a bank found
 * from its number with a masked number; the other expects an empty field or a wrong code to leave
 * the store's cards unchanged.
 */
package com.lorlano.seller.module.mine.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.lorlano.seller.R;
import com.lorlano.widget.EditItemView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Adding a bank card from the card list: the SMS code to the seller's phone, the bank named by the number. */
public class BankCardListActivityTest extends MineTestCase {

    /**
     * Set by openAddCard so that a test can return the add screen's result to this list.
     */
    private BankCardListActivity list;

    private AddBankCardActivity openAddCard() throws Exception {
        AccountActivity account = openFromMine(R.id.siv_mine_account, AccountActivity.class);
        click(account.findViewById(R.id.siv_mine_bank_card));
        list = next(account, BankCardListActivity.class);
        click(list.findViewById(R.id.tv_add_card));
        AddBankCardActivity add = next(list, AddBankCardActivity.class);
        // The server answers the code request with a toast and keeps the code under the seller's
        // phone in its store.
        click(add.findViewById(R.id.tv_get_auth_code));
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast())); // the server's answer
        return add;
    }

    /**
     * Fills the holder name, card number and code, then submits at once. Each call presses confirm
     * again.
     */
    private static void fill(AddBankCardActivity add, String name, String number, String code) {
        ((EditItemView) add.findViewById(R.id.eiv_cardholder)).setMiddleText(name);
        ((EditItemView) add.findViewById(R.id.eiv_card_number)).setMiddleText(number);
        ((EditText) add.findViewById(R.id.et_auth_code)).setText(code);
        click(add.findViewById(R.id.btn_confirm_add));
    }

    @Test
    public void addedCardIsNamedFromItsNumberAndShowsInTheList() throws Exception {
        AddBankCardActivity add = openAddCard();
        fill(add, "王建国", "6217000010001234567", server.store.codes.get(SELLER_PHONE));
        waitFor(add::isFinishing);
        returnResult(list, add);
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv_bank_card);
        // 2 existing cards + 1 new = 3 rows. The masked number keeps only the last four digits.
        waitFor(() -> rows.getChildCount() == 3);
        assertNotNull(withText(rows, "中国建设银行"));
        assertNotNull(withText(rows, "*** **** **** **** 4567"));
    }

    @Test
    public void anEmptyFieldOrAWrongCodeAddsNoCard() throws Exception {
        AddBankCardActivity add = openAddCard();
        fill(add, "", "6217000010001234567", server.store.codes.get(SELLER_PHONE));
        // An empty name is rejected on the device with a toast, before any request.
        assertEquals(add.getString(R.string.please_input_all_info), ShadowToast.getTextOfLatestToast());
        // Any code that differs from the stored one will do: 000001 if the stored code is 000000,
        // otherwise 000000.
        String wrong = server.store.codes.get(SELLER_PHONE).equals("000000") ? "000001" : "000000";
        fill(add, "王建国", "6217000010001234567", wrong);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code keeps the add screen open, and the server still holds only its 2 cards.
        assertFalse(add.isFinishing());
        assertEquals(2, server.store.bankCards.size());
    }
}
