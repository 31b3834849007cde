/*
 * Binds Member items into RecyclerView rows inflated from item_menber_list. Each row shows a
 * circular head photo, the member's name and a time. While the inherited loading flag is set, the
 * placeholder icon is used instead of calling ImageLoader.
 */
package app.ui.member;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorlano.seller.R;
import app.recycler.CommonViewHolder;
import app.recycler.ListRecyclerAdapter;
import com.lorlano.seller.data.bean.member.Member;
import util.ImageLoader;

public class MemberListAdapter extends ListRecyclerAdapter {

    public MemberListAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position, Object o) {
        bindMember((CommonViewHolder) holder, position, (Member) o);
    }

    protected void bindMember(CommonViewHolder holder, int position, Member member) {
        ImageView imageView = (ImageView) holder.findView(R.id.iv_member_icon);
        // Rows are recycled, so both branches must set the image. Otherwise a reused row could
        // keep the previous member's photo.
        if (loading) {
            imageView.setImageResource(R.mipmap.icon_shop_palce);
        } else {
            // R.mipmap.icon_shop_palce is passed as the placeholder alongside headPhoto, the same
            // resource that the loading branch sets directly.
            ImageLoader.loadCircleImage(context, R.mipmap.icon_shop_palce, member.headPhoto, imageView);
        }
        holder.setText(R.id.tv_member_name, member.getName());
        holder.setText(R.id.tv_date, member.getTime());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMemberHolder(parent, viewType);
    }

    public CommonViewHolder createMemberHolder(ViewGroup parent, int viewType) {
        View view = inflateView(parent, R.layout.item_menber_list);
        return new CommonViewHolder(view);
    }
}
