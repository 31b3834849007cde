/*
 * Shows either transfer records or withdrawal records, depending on the type fixed in the
 * constructor. getItemViewType returns that type for every row, so all rows share one layout.
 * Transfers use item_member_record with the amount text turned green, and any other type uses
 * item_withdraw. bindRecord casts each item to TransRecord or WithDrawRecord by the same type, so
 * the list must hold only the matching kind or the cast fails. Withdrawals with status 2 reveal a
 * reason view whose click goes to the OnItemClickListener.
 */
package dq;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorlano.seller.R;
import app.recycler.CommonViewHolder;
import app.recycler.ListRecyclerAdapter;
import com.lorlano.seller.data.bean.mine.TransRecord;
import com.lorlano.seller.data.bean.mine.WithDrawRecord;
import share.Labels;

public class MoneyRecordAdapter<T> extends ListRecyclerAdapter {

    public static final int TYPE_TRANS = 1;
    public static final int TYPE_WITHDRAW = 2;
    /**
     * This default is always overwritten by the constructor, so the value passed there alone
     * decides the layout and the binding path.
     */
    private int type = TYPE_TRANS;
    private MoneyRecordAdapter.OnItemClickListener listener;

    /**
     * Pass TYPE_TRANS for TransRecord lists. TYPE_WITHDRAW, or any other int, takes the withdrawal
     * path.
     */
    public MoneyRecordAdapter(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position, Object o) {
        // The cast to T is unchecked. A wrong element type only fails at the TransRecord or
        // WithDrawRecord cast inside bindRecord.
        bindRecord((CommonViewHolder) holder, position, (T) o);
    }

    protected void bindRecord(CommonViewHolder holder, int position, T t) {
        if (type == TYPE_TRANS) {
            TransRecord record = (TransRecord) t;
            holder.setText(R.id.tv_date, record.tradeTime);
            holder.setText(R.id.tv_pay_type, record.getPayTypeStr());
            holder.setText(R.id.tv_consume_type, context.getString(R.string.user_pay));
            // The money field is joined as a string after "+". An amount of 12.5, for example,
            // reads "+12.5".
            holder.setText(R.id.tv_pay_price, "+" + record.money);
        } else {
            WithDrawRecord record = (WithDrawRecord) t;
            // The time is passed through Labels.trimSeconds before display, unlike the trade time
            // of transfers, which is shown as is.
            holder.setText(R.id.tv_date, Labels.trimSeconds(record.createTime));
            holder.setText(R.id.tv_status, record.getStatusStr());
            holder.setText(R.id.tv_withdraw_money, "-" + record.money);
            TextView reason = (TextView) holder.findView(R.id.tv_reason);
            // status 2: the reason can be opened
            if (record.status == 2) {
                reason.setVisibility(View.VISIBLE);
                reason.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener field is read at click time, not at bind time. A listener
                        // set through setListener after the rows are bound is still called, and a
                        // null one makes the click do nothing.
                        if (listener != null) {
                            // The clicked view and the whole withdrawal record are handed over,
                            // not the position.
                            listener.onItemClick(v, t);
                        }
                    }
                });
            } else {
                // Needed because holders are recycled: a row reused from a status 2 record would
                // otherwise keep its reason view visible.
                reason.setVisibility(View.GONE);
            }
        }
    }

    public void setListener(MoneyRecordAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position returns the same type, so RecyclerView never mixes the two layouts within
        // one adapter.
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRecordHolder(parent, viewType);
    }

    public CommonViewHolder createRecordHolder(ViewGroup parent, int viewType) {
        View view = null;
        // The green colour is set once, when the view is inflated, and not in bindRecord. It
        // therefore persists across every reuse of the holder.
        if (viewType == TYPE_TRANS) {
            view = inflateView(parent, R.layout.item_member_record);
            TextView transAmount = (TextView) view.findViewById(R.id.tv_pay_price);
            transAmount.setTextColor(Color.GREEN);
        } else {
            view = inflateView(parent, R.layout.item_withdraw);
        }
        return new CommonViewHolder(view);
    }

    /**
     * The type parameter here is separate from the adapter's T. The adapter stores the listener as
     * a raw type, so onItemClick receives the record unchecked.
     */
    public interface OnItemClickListener<T> {
        void onItemClick(View item, T t);
    }
}
