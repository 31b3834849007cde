/*
 * Renders MireNia entries as item_shop_dynamic rows with a circular shop photo, name, time,
 * message text and a count. onCreateViewHolder delegates to createMireNiaHolder to inflate the
 * row, and the inherited bindItem hook hands each cast holder and item to bindMireNia.
 */
package com.lorlano.seller.adapter.homepage;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorlano.seller.R;
import com.lorlano.seller.data.bean.shop.MireNia;

import app.recycler.CommonViewHolder;
import app.recycler.ListRecyclerAdapter;

import util.ImageLoader;

/**
 * Binds MireNia items to item_shop_dynamic rows. Any other item type fails the cast in
 * bindItem.
 */
public class MireNiaAdapter extends ListRecyclerAdapter {

    public MireNiaAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position, Object item) {
        bindMireNia((CommonViewHolder) holder, position, (MireNia) item);
    }


    protected void bindMireNia(CommonViewHolder holder, int position, MireNia item) {
        ImageView view = (ImageView) holder.findView(R.id.iv_shop_icon);
        // Unlike CommentAdapter, the photo goes through loadCircleImage, with
        // R.mipmap.icon_shop_palce passed alongside the headPhoto URL.
        ImageLoader.loadCircleImage(context, R.mipmap.icon_shop_palce, item.headPhoto, view);
        holder.setText(R.id.tv_shop_name, item.name);
        holder.setText(R.id.tv_time, item.time);
        holder.setText(R.id.tv_dynamic_msg, item.content);
        // nums is turned into text by string concatenation, so 12 shows as "12".
        holder.setText(R.id.tv_comment_num, item.nums + "");

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMireNiaHolder(parent, viewType);
    }

    public CommonViewHolder createMireNiaHolder(ViewGroup parent, int viewType) {
        return new CommonViewHolder(inflateView(parent, R.layout.item_shop_dynamic));
    }
}
