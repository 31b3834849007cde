/*
 * Contract for loading account details and releasing the presenter.
 */
package app.mine;

public interface AccountActions {
    void loadAccount();

    void release();
}
