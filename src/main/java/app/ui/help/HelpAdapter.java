/*
 * Binds a list of Question items into RecyclerView rows. Each row is inflated from item_help_msg
 * and wrapped in a CommonViewHolder. bindQuestion then fills in a 1-based order number, the
 * question and the answer.
 */
package app.ui.help;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorlano.seller.R;
import app.recycler.CommonViewHolder;
import app.recycler.ListRecyclerAdapter;
import com.lorlano.seller.data.bean.mine.Question;

public class HelpAdapter extends ListRecyclerAdapter {

    public HelpAdapter(Context context) {
        super(context);
    }

    /**
     * Casts the holder to CommonViewHolder and the item to Question; this holds because
     * onCreateViewHolder only ever builds CommonViewHolder, and the list must contain only
     * Question items.
     */
    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position, Object o) {
        bindQuestion((CommonViewHolder) holder, position, (Question) o);
    }

    protected void bindQuestion(CommonViewHolder holder, int position, Question question) {
        TextView orderText = (TextView) holder.findView(R.id.tv_order_num);
        TextView questionText = (TextView) holder.findView(R.id.tv_question);
        TextView answerText = (TextView) holder.findView(R.id.tv_answer);
        // Position is 0-based, so the first row shows "1" and the fifth shows "5".
        orderText.setText(String.valueOf(position + 1));
        questionText.setText(question.getQuestion());
        answerText.setText(question.getAnswer());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHelpHolder(parent, viewType);
    }

    public CommonViewHolder createHelpHolder(ViewGroup parent, int viewType) {
        View view = inflateView(parent, R.layout.item_help_msg);
        return new CommonViewHolder(view);
    }
}
