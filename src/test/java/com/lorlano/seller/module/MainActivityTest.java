/*
 * Logs in through the real login screen, then checks the main screen's tabs and the return to
 * login. The first test switches the bottom tabs by index and checks that exactly one fragment is
 * visible, with its title matching the tab. The second test empties the server's token store, so
 * the next request with the saved token is refused. The app must then start the login screen again
 * and leave no seller stored.
 */
package com.lorlano.seller.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lorlano.seller.R;
import com.lorlano.seller.ServerTestCase;
import com.lorlano.seller.app.MyApplication;
import com.lorlano.seller.module.login.LoginActivity;

import org.junit.Test;

import data.store.SellerPrefs;

/** From the login screen into the five tabs, and back to the login screen when the token is refused. */
public class MainActivityTest extends ServerTestCase {

    @Test
    public void loginOpensTheHomeTabAndEveryTabOpens() throws Exception {
        MainActivity main = loginToMain();
        RadioGroup tabs = (RadioGroup) main.findViewById(R.id.rg_main_tab);
        int[] titles = {R.string.home_page, R.string.account_book, R.string.receipt, R.string.menber_manager,
                R.string.mine};
        for (int i = 0; i < titles.length; i++) {
            // Tabs are addressed by child index, so the RadioGroup's buttons must come in the same
            // order as titles.
            tabs.check(tabs.getChildAt(i).getId());
            idle();
            Fragment shown = null;
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                if (fragment.isVisible()) {
                    // Finding a second visible fragment would mean the previous tab was not
                    // hidden.
                    assertNull("one tab at a time", shown);
                    shown = fragment;
                }
            }
            assertEquals(main.getString(titles[i]), ((TextView) shown.getView()
                    .findViewById(R.id.tv_middle_title_name)).getText().toString());
        }
    }

    @Test
    public void refusedTokenBringsBackTheLoginScreen() throws Exception {
        MainActivity main = loginToMain();
        synchronized (server.store) {
            // Clearing the tokens under the store's lock invalidates the token the app got at
            // login.
            server.store.tokens.clear();
        }
        RadioGroup tabs = (RadioGroup) main.findViewById(R.id.rg_main_tab);
        tabs.check(R.id.rb_member);
        // Switching to the member tab sends a request, and the refusal shows up as a newly started
        // activity.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        next(main, LoginActivity.class);
        assertNull(SellerPrefs.getInstance(MyApplication.instance).getSeller());
    }
}
