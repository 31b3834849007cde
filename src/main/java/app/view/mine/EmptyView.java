/*
 * Extends BaseView with one call, showEmpty, that takes no arguments.
 */
package app.view.mine;

import app.base.BaseView;

public interface EmptyView<T> extends BaseView<T> {

    void showEmpty();
}
