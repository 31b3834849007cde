/*
 * Extends the raw BaseView with two boolean result calls, a string-to-string settings map, and
 * enableGetAuthCode.
 */
package app.view.settings;

import app.base.BaseView;

import java.util.Map;

public interface RegisterView extends BaseView {

    void showAuthCodeSent(boolean sent);

    void showPhoneRegistered(boolean registered);

    void showSettings(Map<String, String> content);

    void enableGetAuthCode();
}
