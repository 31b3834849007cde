package app.view.accountbook;

import app.base.BaseView;
import com.lorlano.seller.data.bean.accountBook.OrderDetail;

/**
 * Both detail and refund are shown from the same OrderDetail type.
 */
public interface OrderDetailView<T> extends BaseView<T> {


    void showOrderDetail(OrderDetail orderDetail);

    void showRefundDetail(OrderDetail orderDetail);
}
