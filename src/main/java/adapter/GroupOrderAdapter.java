/*
 * Fills recycled rows of the shared order layout from GroupOrder items. onCreateViewHolder
 * prepares each row once: the bottom stub is inflated and hidden, the pay-type label is hidden and
 * the price is turned black. bindItem then sets the order number with an invoice icon, the date,
 * avatar, user name, a partly red price, a status label and up to two action buttons chosen by
 * trade status. Button taps go to the listener from setOnItemClickListener, along with the trade
 * status and the order.
 */
package adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlano.base.OnItemClickListener;
import com.lorlano.seller.R;
import com.lorlano.seller.data.bean.accountBook.GroupOrder;

import app.recycler.CommonViewHolder;
import app.recycler.ListRecyclerAdapter;

import share.Labels;

import util.ImageLoader;

/**
 * Description： 团购数据显示，与普通订单类似
 * <p>
 */

public class GroupOrderAdapter extends ListRecyclerAdapter<GroupOrder, RecyclerView.ViewHolder> {
    private OnItemClickListener<GroupOrder> listener;
    /**
     * Trade status labels indexed directly by tradeStatus. bindItem reads indexes 0 to 10, so the
     * resource array needs at least eleven entries.
     */
    private String[] statusArray;
    private String orderNumFormat;
    private String serviceRateFormat;
    private String payPriceFormat;
    /**
     * Both icons get their bounds in the constructor because setCompoundDrawables draws a drawable
     * at the bounds it already has, and a drawable with empty bounds shows nothing.
     */
    private Drawable electIcon;
    private Drawable paperIcon;
    private int blackColor;

    public GroupOrderAdapter(Context context) {
        super(context);
        statusArray = context.getResources().getStringArray(R.array.trade_status_array);
        orderNumFormat = context.getString(R.string.order_num_format);
        serviceRateFormat = context.getString(R.string.service_rate_fromat);
        payPriceFormat = context.getString(R.string.pay_price_format);

        electIcon = context.getResources().getDrawable(R.mipmap.icon_elect);
        electIcon.setBounds(0, 0, electIcon.getIntrinsicWidth(), electIcon.getIntrinsicHeight());
        paperIcon = context.getResources().getDrawable(R.mipmap.icon_paper);
        paperIcon.setBounds(0, 0, paperIcon.getIntrinsicWidth(), paperIcon.getIntrinsicHeight());

        blackColor = context.getResources().getColor(R.color.color_black_text);
    }

    /**
     * Binds one order into a row that may have shown another order before, so the invoice icon is
     * set to null rather than left alone when none applies.
     */
    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position, final GroupOrder order) {
        CommonViewHolder viewHolder = (CommonViewHolder) holder;
        TextView tvOrderNum = (TextView) viewHolder.findView(R.id.tv_order_number);
        tvOrderNum.setText(String.format(orderNumFormat, order.getOrderId()));
        Drawable drawable = null;
        // Status 0 gets no icon. Any other status shows the paper icon for invoiceType 0 and the
        // electronic icon for every other value.
        if (order.tradeStatus != 0) {
            if (order.invoiceType == 0) {
                drawable = paperIcon;
            } else {
                drawable = electIcon;
            }
        }
        tvOrderNum.setCompoundDrawables(drawable, null, null, null);

        viewHolder.setText(R.id.tv_date, Labels.trimSeconds(order.tradeTime));

        ImageView ivIcon = (ImageView) viewHolder.findView(R.id.iv_icon);
        // While the inherited loading flag is set, only the placeholder is shown, so no image
        // request is started for the avatar.
        if (loading) {
            ivIcon.setImageResource(R.mipmap.icon_shop_palce);
        } else {
            ImageLoader.loadCircleImage(context, R.mipmap.icon_shop_palce, order.headPhoto, ivIcon);
        }

        viewHolder.setText(R.id.tv_user_name, order.userName);

        String priceText = String.format(payPriceFormat, order.money);
        SpannableString spannableString = new SpannableString(priceText);
        // Colours from index 5 to the end of the formatted text red. For a 12-character result,
        // characters 5 to 11 change and the first five keep the black set in createOrderHolder.
        spannableString.setSpan(new ForegroundColorSpan(Color.RED), 5, priceText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHolder.setText(R.id.tv_price, spannableString);

        final int status = order.tradeStatus;
        TextView tvTradeStatus = (TextView) viewHolder.findView(R.id.tv_pay_state);

        // A payment in progress (payStatus 1) overrides the trade status label. Statuses outside 0
        // to 10 leave whatever text the recycled row last had, and only status 5 marks the label
        // selected.
        if (order.payStatus == 1) {
            tvTradeStatus.setText(R.string.paying);
        } else {
            if (status >= 0 && status < 11) {
                tvTradeStatus.setText(statusArray[status]);
                tvTradeStatus.setSelected(status == 5);
            }
        }

        View viewBtn = viewHolder.findView(R.id.view_btn);
        viewBtn.setVisibility(View.VISIBLE);

        TextView tvRightBtn = (TextView) viewHolder.findView(R.id.tv_right_btn);
        TextView tvLeftBtn = (TextView) viewHolder.findView(R.id.tv_left_btn);
        // Status 1 offers two buttons, no_pass and pass. Status 3 offers only
        // confirm_send_invoice, and status 5 offers refuse_apply and agree_refund. Any other
        // status hides the whole button bar made visible just above.
        switch (status) {
            case 1:
                // 待审核
                tvLeftBtn.setVisibility(View.VISIBLE);
                tvLeftBtn.setText(R.string.no_pass);
                tvRightBtn.setText(R.string.pass);
                break;
            case 3:
                // 待开发票
                tvLeftBtn.setVisibility(View.GONE);
                tvRightBtn.setText(R.string.confirm_send_invoice);
                break;
            case 5:
                // 退款申请
                tvLeftBtn.setVisibility(View.VISIBLE);
                tvLeftBtn.setText(R.string.refuse_apply);
                tvRightBtn.setText(R.string.agree_refund);
                break;
            default:
                viewBtn.setVisibility(View.GONE);
                break;
        }

        // Handlers are set again on every bind, replacing those from the row's previous order.
        // Both buttons report the same status and order, so the receiver tells them apart by the
        // clicked view.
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
    }

    /**
     * The listener field is read inside each click handler, so setting or replacing it later also
     * affects rows already bound.
     */
    public void setOnItemClickListener(OnItemClickListener<GroupOrder> listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createOrderHolder(parent, viewType);
    }

    /**
     * Inflating a ViewStub replaces it in the hierarchy, so the null check covers a stub that is
     * gone or absent. The inflated bottom part is hidden straight away.
     */
    public CommonViewHolder createOrderHolder(ViewGroup parent, int viewType) {
        View itemView = inflateView(parent, R.layout.item_order_info);

        // 加载ViewStub后隐藏
        ViewStub viewStub = (ViewStub) itemView.findViewById(R.id.stub_bottom);
        if (viewStub != null) {
            View inflate = viewStub.inflate();
            inflate.setVisibility(View.GONE);
        }

        itemView.findViewById(R.id.tv_pay_state).setVisibility(View.VISIBLE);
        itemView.findViewById(R.id.tv_pay_type).setVisibility(View.GONE);

        TextView priceView = (TextView) itemView.findViewById(R.id.tv_price);
        priceView.setTextColor(blackColor);

        return new CommonViewHolder(itemView);
    }
}
