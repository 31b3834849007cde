/*
 * Extends BaseView with a single call that passes an int count.
 */
package app.view.mine;

import app.base.BaseView;

public interface CardCountView<T> extends BaseView<T> {
    void showCardCount(int count);
}
