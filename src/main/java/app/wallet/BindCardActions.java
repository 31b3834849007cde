/*
 * Contract for requesting a bind code and binding a bank card.
 */
package app.wallet;

public interface BindCardActions {
    void requestVerifyCode(String phone);

    void bindBankCard(String name, String bankNo, String code);
}
