/*
 * Shows each ShopType's typeName in a single-TextView item_textview row. createShopTypeHolder
 * inflates the row for onCreateViewHolder, and bindItem casts the holder and item before
 * bindShopType sets the text.
 */
package com.lorlano.seller.adapter.homepage;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorlano.seller.R;
import com.lorlano.seller.data.bean.shop.ShopType;

import app.recycler.CommonViewHolder;
import app.recycler.ListRecyclerAdapter;

public class ShopTypeAdapter extends ListRecyclerAdapter {

    public ShopTypeAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position, Object item) {
        bindShopType((CommonViewHolder) holder, position, (ShopType) item);
    }


    /**
     * Looks up tv_textview on every bind and casts it to TextView; items that are not ShopType
     * fail the cast in bindItem first.
     */
    protected void bindShopType(CommonViewHolder holder, int position, ShopType item) {
        ((TextView) holder.findView(R.id.tv_textview)).setText(item.typeName);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createShopTypeHolder(parent, viewType);
    }

    public CommonViewHolder createShopTypeHolder(ViewGroup parent, int viewType) {
        return new CommonViewHolder(inflateView(parent, R.layout.item_textview));
    }
}
