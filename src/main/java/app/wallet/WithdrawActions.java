package app.wallet;

/**
 * This interface specifies the contract of Activity and Presenter of
 * withdrawing to a bank card
 */
public interface WithdrawActions {
    /**
     * Contract for loading the withdrawal card and submitting a withdrawal.
     */
    void loadBankCard();

    void submitWithdraw(String bankNo, double money);
}
