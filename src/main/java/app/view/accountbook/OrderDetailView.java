package app.view.accountbook;

import app.base.BaseView;
import com.lorlano.seller.data.bean.accountBook.OrderDetail;

/**
 * A detail loaded by order number or by trade is shown from the same OrderDetail type.
 */
public interface OrderDetailView<T> extends BaseView<T> {


    void showOrderDetail(OrderDetail orderDetail);
}
