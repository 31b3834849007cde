/*
 * Lists the shop's bank cards and unbinds one, reporting to a CardCountView through a ShopBankApi.
 * The card list is cached under BANK_CARDS and can be shown without a request unless a refresh is
 * asked for. Unbinding reads a raw result code rather than a success callback, so it decides
 * success itself.
 */
package app.wallet;

import com.lorlano.seller.R;
import com.lorlano.seller.data.bean.BankCard;

import app.bank.ShopBankApi;
import app.view.mine.CardCountView;
import app.data.MessageCodes;
import cache.CacheManager;
import network.ResultCallback;
import network.ResultListener;
import presenter.BasePresenter;

import java.util.List;

public class BankCardPresenter extends BasePresenter implements BankCardActions {
    private CardCountView view;
    private ShopBankApi repository;

    public BankCardPresenter(CardCountView view) {
        super(view);
        this.view = view;
        repository = new ShopBankApi();
    }

    /**
     * Unbinds card for users
     * @param cardNo user's card number
     * @param cardCount number of user's card
     */
    @Override
    public void unbindCard(String cardNo, final int cardCount) {
        // The caller supplies the card count to show after a successful unbind; this method does
        // not compute it.
        showLoadingRes(R.string.unbinding_card_wait);
        repository.deleteShopBank(cardNo, new ResultListener<Object>() {

            @Override
            public void onResult(int code, String message, Object data) {
                // Loading is dismissed for any result code before branching.
                view.dismissLoading();
                // Only code 1 updates the count. Any other code shows the server's message as a
                // toast and leaves the count unchanged.
                if (code == 1) {
                    view.showCardCount(cardCount);
                } else {
                    view.showToast(message);
                }
            }

            @Override
            public void onError(String error) {
                BankCardPresenter.this.onError(error);
            }
        });
    }

    /**
     * Loads user's cards
     * @param refresh whether to drop the cached cards
     */
    @Override
    public void loadBankCards(boolean refresh) {
        if (refresh) {
            CacheManager.getInstance().remove(MessageCodes.BANK_CARDS);
        } else {
            List<BankCard> bankCards = CacheManager.getInstance().get(MessageCodes.BANK_CARDS);
            if (bankCards != null && bankCards.size() > 0) {
                view.showData(bankCards);
                return;
            }
        }

        showLoadingRes(R.string.initing);
        repository.loadShopBanks(new ResultCallback<List<BankCard>>() {
            @Override
            public void onError(String data) {
                BankCardPresenter.this.onError(data);
            }

            @Override
            public void handleSuccess(List<BankCard> data) {
                hideLoading();
                view.showData(data);
            }
        });
    }
}
