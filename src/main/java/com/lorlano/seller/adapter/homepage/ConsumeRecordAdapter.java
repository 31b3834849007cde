/*
 * Lists consume records as swipeable item_consume_record rows, each showing a row number, a price
 * with a yuan sign, the pay date and the service rate as a percentage. createItemView inflates a
 * row and tints its rate text, onCreateViewHolder wraps it in a CommonViewHolder, and bindItem
 * fills it in. setLimited caps the visible count at three without changing items.
 */
package com.lorlano.seller.adapter.homepage;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorlano.seller.R;
import com.lorlano.seller.data.bean.ConsumeRecord;

import app.recycler.CommonViewHolder;
import app.recycler.SwipeListAdapter;

import listener.ItemActionListener;

import util.DateFormats;

public class ConsumeRecordAdapter extends SwipeListAdapter<ConsumeRecord, RecyclerView.ViewHolder> {
    /**
     * When true, getItemCount reports at most three rows, while items keeps its full size.
     */
    private boolean limited = false;
    private String serviceFormat;
    private ItemActionListener listener;

    public ConsumeRecordAdapter(Context context) {
        super(context);
        serviceFormat = context.getString(R.string.service_format);
    }

    @Override
    public int getItemCount() {
        // Show at most three records while limited
        if (items.size() > 3 && limited) {
            // With five items and limited set, three rows show; with two items, both show because
            // the base count is used.
            return 3;
        }
        return super.getItemCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View itemView, int viewType) {
        return new CommonViewHolder(itemView);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position, ConsumeRecord item) {
        CommonViewHolder commonViewHolder = (CommonViewHolder) holder;
        // Row numbers are one-based, so position 0 shows "1".
        commonViewHolder.setText(R.id.tv_order_num, position + 1 + "");
        commonViewHolder.setText(R.id.tv_original_price, "￥" + item.price);
        commonViewHolder.setText(R.id.tv_consume_content, item.conContent);
        commonViewHolder.setText(R.id.tv_pay_time, DateFormats.formatDotDate(item.getPayTime()));
        // serviceRate is a fraction: 0.006 becomes about 0.6 before formatting with serviceFormat,
        // and then a percent sign is appended.
        commonViewHolder.setText(R.id.tv_service_tariffing, String.format(serviceFormat, item.serviceRate * 100) + "%");
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    public void setLimited(boolean limited) {
        this.limited = limited;
    }

    public boolean isLimited() {
        return limited;
    }

    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        View view = inflateView(parent, R.layout.item_consume_record);
        ((TextView) view.findViewById(R.id.tv_service_tariffing)).setTextColor(context.getResources().getColor(R.color.color_light_red));
        return view;
    }
}
