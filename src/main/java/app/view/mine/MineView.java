/*
 * Adds no members to BaseView and carries the same type parameter T.
 */
package app.view.mine;

import app.base.BaseView;

public interface MineView<T> extends BaseView<T> {

}
