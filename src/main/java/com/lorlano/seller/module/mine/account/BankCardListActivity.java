/*
 * Lists the seller's bank cards in a swipeable list whose right swipe menu offers unbinding. When
 * there are no cards, it shows an inflated empty view with an add button, and both add buttons
 * open AddBankCardActivity. BankCardPresenter delivers cards to showData and showCards and reports
 * unbinds through showCardCount, which reloads the list. A launcher can pass EXTRA_SELECT_CARD as
 * true so that a tapped card returns as RESULT_CARD_SELECTED with the card in EXTRA_RESULT_CARD.
 * Any add or unbind sets cardChanged, and leaving through exit then hands RESULT_REFRESH back to
 * AccountActivity.
 */
package com.lorlano.seller.module.mine.account;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.OnClick;

import com.lorlano.base.BaseTitleActivity;
import com.lorlano.dialog.DialogUtils;
import com.lorlano.seller.R;
import com.lorlano.seller.data.bean.BankCard;
import com.yanzhenjie.recyclerview.swipe.Closeable;
import com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import app.recycler.LinearDividerDecoration;

import dq.BankCardAdapter;

import app.view.mine.CardCountView;

import app.wallet.BankCardPresenter;
import app.wallet.BankCardActions;

import com.lorlano.base.OnItemClickListener;

import util.ActivityNavigator;

import java.util.List;

/**
 * 我的银行卡
 */
public class BankCardListActivity extends BaseTitleActivity implements CardCountView {

    /**
     * Request code for AddBankCardActivity, shared by the toolbar add view and the empty-view
     * button.
     */
    private static final int REQUEST_ADD_CARD = 5000;

    private BankCardAdapter bankCardAdapter;

    @BindView(R.id.rv_bank_card)
    SwipeMenuRecyclerView mRvCardList;
    @BindView(R.id.rl_bank_card)
    RelativeLayout mRlCardList;
    @BindDimen(R.dimen.card_list_menu_size)
    int mMenuSize;
    @BindColor(R.color.color_light_red)
    int mMenuBg;
    @BindDimen(R.dimen.default_padding)
    int mDivideHeight;

    @BindView(R.id.stub_no_add_card)
    ViewStub mStubNoAddCard;
    /**
     * Stays null until the stub is inflated, the first time the list comes back empty.
     */
    private View noCardView;

    private BankCardActions presenter;
    /**
     * Set after an add or an unbind; exit reads it to decide the result.
     */
    private boolean cardChanged;
    /**
     * 选择模式：点击银行卡后带结果返回
     */
    private boolean selectMode;

    /**
     * Must run after selectMode is read, because the item click listener is attached only in
     * select mode.
     */
    private void initList() {
        mRvCardList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        bankCardAdapter = new BankCardAdapter(this);
        mRvCardList.setAdapter(bankCardAdapter);
        // The divider size comes from the default_padding dimension.
        mRvCardList.addItemDecoration(new LinearDividerDecoration(this, 0,
                mDivideHeight));
        SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu,
                                int viewType) {
                // A single unbind item with white text at size 14, square at card_list_menu_size
                // on both sides.
                SwipeMenuItem unBind = new SwipeMenuItem(BankCardListActivity.this)
                        .setBackgroundColor(mMenuBg)
                        .setText(R.string.unbind)
                        .setTextColor(Color.WHITE)
                        .setTextSize(14)
                        .setWidth(mMenuSize)
                        .setHeight(mMenuSize);
                rightMenu.addMenuItem(unBind);
            }
        };
        mRvCardList.setSwipeMenuCreator(swipeMenuCreator);
        mRvCardList.setSwipeMenuItemClickListener(new OnSwipeMenuItemClickListener() {
            @Override
            public void onItemClick(Closeable closeable, final int position,
                                int menu, int direction) {//当用户点击“解绑”时，确认是否要删除
                // The adapter position is captured here and used only once the user confirms.
                confirmUnbind(position);
            }
        });

        // Outside select mode no item listener is set, so tapping a card does nothing.
        if (selectMode) bankCardAdapter.setListener(new OnItemClickListener<BankCard>() {
            @Override
            public void onItemClick(View view, int position, BankCard card) {
                Intent data = new Intent();
                data.putExtra(BankCardListActivity.EXTRA_RESULT_CARD, card);
                // RESULT_CARD_SELECTED (5001) differs from RESULT_REFRESH (10000), so the caller
                // can tell a chosen card from a changed list.
                setResult(RESULT_CARD_SELECTED, data);
                finish();
            }
        });
    }

    private void exit() {
        // The result must be set before finish so that it reaches the caller.
        if (cardChanged) setResult(AccountActivity.RESULT_REFRESH);
        finish();
    }

    public static final String EXTRA_SELECT_CARD = "key_select_card";

    public static final String EXTRA_RESULT_CARD = "key_result_card";
    public static final int RESULT_CARD_SELECTED = 5001;

    private void confirmUnbind(final int position) {
        DialogUtils.DialogButtonListener positiveListener = new DialogUtils.DialogButtonListener() {
            @Override
            public void onClick(String text, View view) {
                // The card is read when the user confirms, using the position captured at swipe
                // time.
                BankCard bankCard = (BankCard) bankCardAdapter.getItem(position);
                // The position goes to the presenter along with the card id and comes back in
                // showCardCount.
                presenter.unbindCard(bankCard.bandCardId, position);
            }
        };
        new DialogUtils.MessageDialogBuilder(this)
                .setTitle(R.string.hint)
                .setMessage(R.string.confirm_unbind)
                .setPositiveButton(getString(R.string.confirm), positiveListener)
                .setNegativeButton(getString(R.string.cancel), null)
                .create().show();
    }

    /**
     * 点击“解绑”之后返回的结果
     */
    @Override
    public void showCardCount(int position) {
        // The returned position is not used; the whole list is reloaded instead.
        presenter.loadBankCards(true);
        cardChanged = true;

    }

    public void showCards(List<BankCard> cards) {
        // A null list and an empty list both count as having no cards.
        if (cards != null && cards.size() != 0) {
            if (noCardView != null) noCardView.setVisibility(View.GONE);
            mRlCardList.setVisibility(View.VISIBLE);
            // The items are replaced rather than appended, so a reload does not duplicate cards.
            bankCardAdapter.clear();
            bankCardAdapter.addItems(cards);
        } else {
            bankCardAdapter.clear();
            // A ViewStub can be inflated only once, so later empty results just show the saved
            // view again.
            if (noCardView == null) {
                noCardView = mStubNoAddCard.inflate();//避免提前加载、多次加载
                noCardView.findViewById(R.id.tv_add_right_now).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {//跳转到添加银行卡页面
                        ActivityNavigator.startActivityForResult(BankCardListActivity.this, AddBankCardActivity.class, REQUEST_ADD_CARD);
                    }
                });
            } else {
                noCardView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showData(Object data) {
        // Unchecked cast that assumes the presenter passes a List<BankCard>.
        showCards((List<BankCard>) data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_card_list;
    }

    @Override
    protected void initData() {
        Intent data = getIntent();
        // A missing intent or a missing extra leaves selectMode false.
        if (data != null) selectMode = data.getBooleanExtra(EXTRA_SELECT_CARD, false);//获取是否是选择模式
        initList();
        presenter = new BankCardPresenter(this);
        // The first load passes false; reloads after a change pass true.
        presenter.loadBankCards(false);
    }

    @Override
    protected void initViews() {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exit();
            }
        };
        setTitleWithBack(getString(R.string.mine_bank_card), listener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ADD_CARD && resultCode == AddBankCardActivity.RESULT_ADDED) {
            // The list is cleared before the reload so that stale cards vanish at once.
            bankCardAdapter.clear();
            presenter.loadBankCards(true);
            cardChanged = true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // exit sets the result before the default back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) exit();
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.tv_add_card})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add_card:
                // Uses the same request code as the empty-view button, so both paths end in the
                // same reload.
                ActivityNavigator.startActivityForResult(this, AddBankCardActivity.class, REQUEST_ADD_CARD);
                break;
        }
    }

}
