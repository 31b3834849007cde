/*
 * Loads one order's detail for an OrderDetailView through TradeApi, either by order number or by
 * trade number, and passes the result to view.showOrderDetail. Both loads follow the same steps:
 * show the loading display, send the request, then hide the display and show the data on success,
 * or hide it and toast the message on failure.
 */
package accountbook;

import app.view.accountbook.OrderDetailView;
import com.lorlano.seller.data.bean.accountBook.OrderDetail;
import network.ResultCallback;
import presenter.BasePresenter;
import app.trade.TradeApi;

public class OrderDetailPresenter extends BasePresenter implements
        OrderDetailContract {

	private OrderDetailView view;
	private TradeApi model;

	public OrderDetailPresenter(OrderDetailView view) {
		super(view);
		this.view = view;
		this.model = new TradeApi();
	}

	/**
	 * showLoading("") puts up the loading display. Success hides it. Failure also hides it, through
	 * BasePresenter.onError.
	 */
	@Override
	public void loadOrderDetailByNo(final String orderNo) {
		showLoading("");
		model.loadOrderDetail(orderNo, new ResultCallback<OrderDetail>() {
			@Override
			public void handleSuccess(OrderDetail data) {
				hideLoading();
				view.showOrderDetail(data);
			}

			@Override
			public void onError(String error) {
				OrderDetailPresenter.this.onError(error);
			}
		});
	}

	@Override
	public void loadOrderDetailByTrade(final String tradeNo) {
		showLoading("");
		// Uses the same callback as loadOrderDetailByNo. Only the request differs:
		// loadTradeDetail, keyed by the trade number.
		model.loadTradeDetail(tradeNo, new ResultCallback<OrderDetail>() {
			@Override
			public void handleSuccess(OrderDetail data) {
				hideLoading();
				view.showOrderDetail(data);
			}

			@Override
			public void onError(String error) {
				OrderDetailPresenter.this.onError(error);
			}
		});
	}
}
