/*
 * Fills recycled rows of the shared order layout from Order items. Items arrive untyped from the
 * raw ListRecyclerAdapter, are cast to Order in bindItem and handed to bindOrder, which fills the
 * row. tradeWay picks the row shape. A value of 1 shows a red discount label and no invoice icon.
 * A value of 0 shows trade status and the action buttons, and any other value shows the status but
 * hides the buttons. Button taps reach the listener set through setOnItemClickListener, along with
 * the trade status and order.
 */
package adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlano.base.OnItemClickListener;
import com.lorlano.seller.R;
import com.lorlano.seller.data.bean.accountBook.Order;

import app.recycler.CommonViewHolder;
import app.recycler.ListRecyclerAdapter;

import share.Labels;

import util.ImageLoader;

/**
 * Description：订单记录显示
 * <p>
 */

public class OrderAdapter extends ListRecyclerAdapter {
    private OnItemClickListener<Order> listener;
    /**
     * Indexed by tradeStatus for 0 to 10, so the array needs at least eleven entries.
     */
    private String[] statusArray;
    private String[] payTypeArray;
    private String orderNumFormat;
    private String moneyFormat;
    private String discountFormat;
    private Drawable electIcon;
    private Drawable paperIcon;

    public OrderAdapter(Context context) {
        super(context);
        statusArray = context.getResources().getStringArray(R.array.trade_status_array);
        payTypeArray = context.getResources().getStringArray(R.array.pay_type_array);
        orderNumFormat = context.getString(R.string.order_num_format);
        moneyFormat = context.getString(R.string.money_format);
        discountFormat = context.getString(R.string.discount_format);

        electIcon = context.getResources().getDrawable(R.mipmap.icon_elect);
        electIcon.setBounds(0, 0, electIcon.getIntrinsicWidth(), electIcon.getIntrinsicHeight());
        paperIcon = context.getResources().getDrawable(R.mipmap.icon_paper);
        paperIcon.setBounds(0, 0, paperIcon.getIntrinsicWidth(), paperIcon.getIntrinsicHeight());
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position, Object item) {
        // Any item that is not an Order fails here with a ClassCastException, since the adapter's
        // item type is not declared.
        Order order = (Order) item;
        bindOrder((CommonViewHolder) holder, position, order);
    }

    public void setOnItemClickListener(OnItemClickListener<Order> listener) {
        this.listener = listener;
    }

    protected void bindOrder(CommonViewHolder viewHolder, int position, final Order order) {
        TextView tvOrderNum = (TextView) viewHolder.findView(R.id.tv_order_number);
        tvOrderNum.setText(String.format(orderNumFormat, order.getOrderId()));

        Drawable drawable = null;
        // Discount payments (tradeWay 1) and status 0 get no invoice icon. Otherwise invoiceType 0
        // means the paper icon and any other value the electronic one. Null clears an icon left in
        // this recycled row by an earlier order.
        if (order.tradeWay != 1 && order.tradeStatus != 0) {
            if (order.invoiceType == 0) {
                drawable = paperIcon;
            } else {
                drawable = electIcon;
            }
        }
        tvOrderNum.setCompoundDrawables(drawable, null, null, null);

        viewHolder.setText(R.id.tv_date, Labels.trimSeconds(order.tradeTime));

        ImageView ivIcon = (ImageView) viewHolder.findView(R.id.iv_icon);
        if (loading) {
            ivIcon.setImageResource(R.mipmap.icon_shop_palce);
        } else {
            ImageLoader.loadCircleImage(context, R.mipmap.icon_shop_palce, order.headPhoto, ivIcon);
        }

        viewHolder.setText(R.id.tv_user_name, order.userName);

        viewHolder.setText(R.id.tv_price, String.format(moneyFormat, order.money));
        viewHolder.setText(R.id.tv_pay_type, Labels.getPayTypeName(order.payType));

        final int status = order.tradeStatus;
        TextView tvPayState = (TextView) viewHolder.findView(R.id.tv_pay_state);
        // the layout's colour again, for a row bound before to a discount payment
        tvPayState.setTextColor(context.getResources().getColor(R.color.colorPrimary));

        // The label is chosen in order. First, a discount payment (tradeWay 1) shows the discount
        // multiplied by ten in red, so 0.85 is formatted as 8.5. Next, payStatus 1 shows the
        // in-progress label. Otherwise statuses 0 to 10 show their label, selected only for 5, and
        // other values keep the text from the row's previous order.
        if (order.tradeWay == 1) {
            tvPayState.setTextColor(Color.RED);
            tvPayState.setText(String.format(discountFormat, order.discount * 10));
        } else if (order.payStatus == 1) {
            tvPayState.setText(R.string.paying);
        } else {
            if (status >= 0 && status <= 10) {
                tvPayState.setText(statusArray[status]);
                tvPayState.setSelected(status == 5);
            }
        }

        // Only tradeWay 0 gets action buttons. Every other way hides the bar, which also removes
        // buttons a recycled row showed for an earlier order.
        if (order.tradeWay == 0) {
            View viewBtn = viewHolder.findView(R.id.view_btn);
            viewBtn.setVisibility(View.VISIBLE);

            TextView tvRightBtn = (TextView) viewHolder.findView(R.id.tv_right_btn);
            TextView tvLeftBtn = (TextView) viewHolder.findView(R.id.tv_left_btn);
            // Status 1 shows two buttons, no_pass and pass. Status 3 shows a single
            // confirm_send_invoice button, and status 5 shows refuse_apply and agree_refund. Other
            // statuses hide the bar again.
            switch (status) {
                case 1:
                    tvLeftBtn.setVisibility(View.VISIBLE);
                    tvLeftBtn.setText(R.string.no_pass);
                    tvRightBtn.setText(R.string.pass);
                    break;
                case 3:
                    tvLeftBtn.setVisibility(View.GONE);
                    tvRightBtn.setText(R.string.confirm_send_invoice);
                    break;
                case 5:
                    tvLeftBtn.setVisibility(View.VISIBLE);
                    tvLeftBtn.setText(R.string.refuse_apply);
                    tvRightBtn.setText(R.string.agree_refund);
                    break;
                default:
                    viewBtn.setVisibility(View.GONE);
                    break;
            }

            // Handlers capture this binding's status and order and replace those from earlier
            // bindings. Both buttons send the same values, so the receiver uses the clicked view
            // to tell them apart.
            if (tvLeftBtn.getVisibility() == View.VISIBLE) {
                tvLeftBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(v, status, order);
                        }
                    }
                });
            }

            if (tvRightBtn.getVisibility() == View.VISIBLE) {
                tvRightBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(v, status, order);
                        }
                    }
                });
            }
        } else {
            viewHolder.findView(R.id.view_btn).setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createOrderHolder(parent, viewType);
    }

    /**
     * Prepares the row like the group-order list but leaves the pay-type label and price colour as
     * the layout sets them, since bindOrder fills the pay type. The inflated bottom stub is
     * hidden, and the null check covers a stub that is already replaced or absent.
     */
    public CommonViewHolder createOrderHolder(ViewGroup parent, int viewType) {
        View itemView = inflateView(parent, R.layout.item_order_info);

        ViewStub viewStub = (ViewStub) itemView.findViewById(R.id.stub_bottom);
        if (viewStub != null) {
            View inflate = viewStub.inflate();
            inflate.setVisibility(View.GONE);
        }

        itemView.findViewById(R.id.tv_pay_state).setVisibility(View.VISIBLE);

        return new CommonViewHolder(itemView);
    }
}
