package app.mine;

/**
 * Contract for loading the current account and releasing the presenter.
 */
public interface AccountView {
    void loadAccount();

    void release();
}
