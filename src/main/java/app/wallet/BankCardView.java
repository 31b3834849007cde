package app.wallet;

/**
 * Contract for listing the bound bank cards and unbinding one of them.
 */
public interface BankCardView {
    void unbindCard(String cardNo, int cardCount);


    void loadBankCards(boolean refresh);
}
