/*
 * Adapts Comment beans into item_user_comment rows for a RecyclerView. onCreateViewHolder inflates
 * each row through createCommentHolder, and the base class's bindItem hook casts the holder and
 * item before bindComment fills in the avatar, user name, date and message text.
 */
package com.lorlano.seller.adapter.homepage;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorlano.seller.R;
import com.lorlano.seller.data.bean.Comment;

import app.recycler.CommonViewHolder;
import app.recycler.ListRecyclerAdapter;

import util.ImageLoader;

public class CommentAdapter extends ListRecyclerAdapter {

    public CommentAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position, Object item) {
        // Any item that is not a Comment, or any holder not built by createCommentHolder, throws
        // ClassCastException here.
        bindComment((CommonViewHolder) holder, position, (Comment) item);
    }


    protected void bindComment(CommonViewHolder holder, int position, Comment comment) {
        ImageView view = (ImageView) holder.findView(R.id.iv_user_icon);
        // Passes R.mipmap.icon_shop_palce along with the comment.icon URL to ImageLoader for the
        // avatar view.
        ImageLoader.loadImage(context, R.mipmap.icon_shop_palce, comment.icon, view);
        holder.setText(R.id.tv_user_name, comment.userName);
        holder.setText(R.id.tv_date_time, comment.time);
        holder.setText(R.id.tv_comment_msg, comment.content);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCommentHolder(parent, viewType);
    }

    public CommonViewHolder createCommentHolder(ViewGroup parent, int viewType) {
        return new CommonViewHolder(inflateView(parent, R.layout.item_user_comment));
    }
}
