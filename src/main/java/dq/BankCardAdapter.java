/*
 * Binds BankCard rows in a SwipeListAdapter. createItemView inflates item_bank_card, and the
 * View-taking onCreateViewHolder wraps a view in a CommonViewHolder. bindBankCard loads the bank
 * icon as a circle and fills in the bank name and card type. It also fills in a masked card number
 * that keeps only the final characters.
 */
package dq;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorlano.seller.R;
import app.recycler.CommonViewHolder;
import app.recycler.SwipeListAdapter;
import com.lorlano.seller.data.bean.BankCard;
import util.ImageLoader;

public class BankCardAdapter extends SwipeListAdapter {

    /**
     * The %s is filled with the result of maskCardNo. A non-empty result shows after the fixed
     * asterisk groups.
     */
    private String cardMask = "*** **** **** **** %s";

    public BankCardAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View view, int viewType) {
        return createCardHolder(view, viewType);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position, Object o) {
        bindBankCard((CommonViewHolder) holder, position, (BankCard) o);
    }

    protected void bindBankCard(CommonViewHolder holder, int position, BankCard bankCard) {
        ImageView imageView = (ImageView) holder.findView(R.id.iv_bank_card_icon);
        ImageLoader.loadCircleImage(context, R.mipmap.icon_shop_palce, bankCard.bankIcon, imageView);
        holder.setText(R.id.tv_bank_name, bankCard.bankName);
        holder.setText(R.id.tv_card_type, bankCard.getCardType());
        holder.setText(R.id.tv_card_number, String.format(cardMask, maskCardNo(bankCard.bandNo)));
    }

    /**
     * Only a non-empty number of exactly 19 characters is cut, and substring(15) keeps its last
     * four. For example, "1234567890123456789" gives "6789", shown as "*** **** **** **** 6789".
     * Null, empty or any other length, such as 16 digits, returns "". The row then shows only the
     * asterisks and a trailing space.
     */
    private String maskCardNo(String bankNo){
        if (!TextUtils.isEmpty(bankNo) && bankNo.length() == 19){
            return bankNo.substring(15);
        }
        return "";
    }

    public CommonViewHolder createCardHolder(View view, int viewType) {
        return new CommonViewHolder(view);
    }

    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        return inflateView(parent, R.layout.item_bank_card);
    }
}
