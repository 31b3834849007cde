package app.view.accountbook;

import app.base.BaseView;
import com.lorlano.seller.data.bean.accountBook.GroupOrder;
import com.lorlano.seller.data.bean.accountBook.Order;

import java.util.List;

/**
 * Extends the raw BaseView. Each order-list call carries a boolean refresh flag next to its Order
 * or GroupOrder list.
 */
public interface AccountBookView extends BaseView {

    void showOrders(List<Order> orders, boolean refresh);

    void showGroupOrders(List<GroupOrder> orders, boolean refresh);

    void showSharePayOrders(List<Order> orders, boolean refresh);
}
