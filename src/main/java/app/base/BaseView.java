/*
 * Generic view contract for data of type T, plus toast messages and a loading indicator with text.
 */
package app.base;

public interface BaseView<T> {
    void showData(T data);

    void showToast(String message);

    void showLoading(String text);

    void dismissLoading();
}
