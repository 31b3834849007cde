/*
 * A view contract that adds one call taking a BankCard to the BaseView calls.
 */
package app.view.mine;

import app.base.BaseView;
import com.lorlano.seller.data.bean.BankCard;

/**
 * <br/><br/><br/>
 * 银行卡页面View
 * <p>
 */
public interface BankCardView<T> extends BaseView<T> {

    void showBankCard(BankCard card);
}
