/*
 * Binds News items into RecyclerView rows with two layouts. getItemViewType returns 1 for text
 * news and 0 for any other item. createNewsHolder turns that value into item_news_text or
 * item_news_order, and bindNews fills the time and message fields of text news.
 */
package app.ui.help;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lorlano.seller.R;
import app.recycler.CommonViewHolder;
import app.recycler.ListRecyclerAdapter;
import com.lorlano.seller.data.bean.News;

public class NewsAdapter extends ListRecyclerAdapter {

    private static final int TYPE_TEXT = 1;

    public NewsAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position, Object o) {
        bindNews((CommonViewHolder) holder, position, (News) o);
    }

    /**
     * The value returned here is the viewType that createNewsHolder receives. For example, a text
     * news item gives 1 and is inflated from item_news_text.
     */
    @Override
    public int getItemViewType(int position) {
        News news = (News) getItem(position);
        return news.isTextNews() ? TYPE_TEXT : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createNewsHolder(parent, viewType);
    }

    protected void bindNews(CommonViewHolder holder, int position, News news) {
        if (news.isTextNews()) {
            holder.setText(R.id.tv_news_time, news.createTime);
            holder.setText(R.id.tv_news_text, news.getMessage());
        }
    }

    public CommonViewHolder createNewsHolder(ViewGroup parent, int viewType) {
        View view = null;
        // Only TYPE_TEXT selects the text layout; 0 or any other value falls through to
        // item_news_order.
        if (viewType == TYPE_TEXT) {
            view = inflateView(parent, R.layout.item_news_text);
        } else {
            view = inflateView(parent, R.layout.item_news_order);
        }
        return new CommonViewHolder(view);
    }
}
