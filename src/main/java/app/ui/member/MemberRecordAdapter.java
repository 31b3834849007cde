/*
 * Binds MemberRecord rows from item_member_record. Each row shows a time, a pay type label, a
 * trade way label and a money amount formatted with the money_format string resource. The adapter
 * is typed with MemberRecord, so bindItem receives records without a cast.
 */
package app.ui.member;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lorlano.seller.R;
import app.recycler.CommonViewHolder;
import app.recycler.ListRecyclerAdapter;
import com.lorlano.seller.data.bean.member.MemberRecord;

public class MemberRecordAdapter extends ListRecyclerAdapter<MemberRecord, RecyclerView.ViewHolder> {

    private String moneyFormat;

    public MemberRecordAdapter(Context context) {
        super(context);
        // Reads the format string once per adapter, so it is not looked up again for every bound
        // row.
        moneyFormat = context.getString(R.string.money_format);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position, MemberRecord memberRecord) {
        // This cast is valid because onCreateViewHolder only ever returns a CommonViewHolder.
        CommonViewHolder viewHolder = (CommonViewHolder) holder;
        viewHolder.setText(R.id.tv_date, memberRecord.getTime());
        viewHolder.setText(R.id.tv_pay_type, memberRecord.getPayTypeStr());
        viewHolder.setText(R.id.tv_consume_type, memberRecord.getTradeWayStr());
        viewHolder.setText(R.id.tv_pay_price, String.format(moneyFormat, memberRecord.getMoney()));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflateView(parent, R.layout.item_member_record);
        return new CommonViewHolder(view);
    }
}
