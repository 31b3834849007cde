package app.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorlano.base.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over its own list of items. Added lists are copied, so callers may keep and change
 * theirs.
 */
public abstract class ListRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected Context context;
    protected List<T> items = new ArrayList<>();
    /**
     * Set while the list scrolls; subclasses then show placeholders instead of loading images.
     */
    protected boolean loading;
    private OnItemClickListener<T> listener;

    public ListRecyclerAdapter(Context context) {
        this.context = context;
    }

    protected abstract void bindItem(VH holder, int position, T item);

    @Override
    public void onBindViewHolder(VH holder, final int position) {
        bindItem(holder, position, getItem(position));
        // The position of this bind is reported, so rows that move are bound again (see removeItem).
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, position, getItem(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Null when position is outside the list.
     */
    public T getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    /**
     * The adapter's own list; changes to it show after a notify call.
     */
    public List<T> getItems() {
        return items;
    }

    public void addItems(List<T> list) {
        if (list != null) {
            items.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, items.size() - position);
    }

    public void updateItem(int position) {
        notifyItemChanged(position);
    }

    /**
     * Rows are bound again when loading ends.
     */
    public void setLoading(boolean loading) {
        if (this.loading != loading) {
            this.loading = loading;
            if (!loading) {
                notifyDataSetChanged();
            }
        }
    }

    public void setListener(OnItemClickListener<T> listener) {
        this.listener = listener;
    }

    public View inflateView(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, parent, false);
    }
}
