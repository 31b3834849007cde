/*
 * Contract for unbinding a card and loading the card list.
 */
package app.wallet;

public interface BankCardActions {
    void unbindCard(String cardNo, int cardCount);


    void loadBankCards(boolean refresh);
}
