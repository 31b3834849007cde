package app.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;

/**
 * List adapter whose rows carry the swipe menus of a SwipeMenuRecyclerView. In any other
 * RecyclerView the rows are shown as they are.
 */
public abstract class SwipeListAdapter<T, VH extends RecyclerView.ViewHolder> extends ListRecyclerAdapter<T, VH> {

    public SwipeListAdapter(Context context) {
        super(context);
    }

    /**
     * The row's own view, before it is wrapped.
     */
    public abstract View createItemView(ViewGroup parent, int viewType);

    /**
     * itemView is the row, wrapped with its menus when it has any.
     */
    public abstract VH onCreateViewHolder(View itemView, int viewType);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = SwipeMenuLayout.wrap(parent, createItemView(parent, viewType), viewType);
        return onCreateViewHolder(itemView, viewType);
    }
}
