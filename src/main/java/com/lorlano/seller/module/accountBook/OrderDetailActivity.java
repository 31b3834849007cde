/*
 * Shows one order's detail (buyer, payment, refund reason and invoice) and lets the seller act on
 * it through buttons and confirm dialogs that depend on the order's status. initData reads the
 * launching intent and picks one of two modes: list mode shows consume records and loads by order
 * number, otherwise the record is loaded by trade. Loaded data arrives through showOrderDetail,
 * which keeps it in orderDetail and fills the user, order and invoice sections. Button taps read
 * orderDetail.tradeStatus to pick a dialog and submit through the refund presenter. showSummary
 * records a status change, which finishWithResult hands back to the caller when the screen closes.
 */
package com.lorlano.seller.module.accountBook;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.IdRes;
import android.support.annotation.StringRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;

import com.lorlano.base.BaseTitleActivity;
import com.lorlano.dialog.DialogUtils.DialogButtonListener;
import com.lorlano.dialog.DialogUtils.MessageDialogBuilder;
import com.lorlano.seller.R;
import com.lorlano.seller.adapter.homepage.ConsumeRecordAdapter;
import com.lorlano.seller.data.bean.ConsumeRecord;
import com.lorlano.seller.data.bean.User;
import com.lorlano.seller.data.bean.accountBook.InvoiceDetail;
import com.lorlano.seller.data.bean.accountBook.OrderDetail;
import com.lorlano.widget.EditItemView;

import app.view.accountbook.OrderDetailView;
import app.view.accountbook.OrderSummaryView;

import accountbook.OrderDetailContract;
import accountbook.OrderDetailPresenter;
import accountbook.RefundContract;
import accountbook.RefundPresenter;

import util.ImageLoader;

import share.Labels;

import java.util.List;

/**
 * 发票详情
 */
public class OrderDetailActivity extends BaseTitleActivity implements OrderDetailView, OrderSummaryView {
    public static final int STATUS_PENDING = 0;
    public static final int STATUS_PROCESSING = 1;

    /**
     * Passed to setResult as the result code, so a caller has to compare resultCode against this
     * value.
     */
    public static final int RESULT_ORDER_CHANGED = 5000;

    public static final String EXTRA_ORDER_ID = "key_order_id";

    /**
     * An int value of 0 under this key turns on list mode; any other value, or no value (read as
     * -1), loads by trade instead.
     */
    public static final String EXTRA_ORDER_TYPE = "key_order_type";

    /**
     * This key and EXTRA_NEW_STATUS carry the statuses from the last showSummary back in the
     * result intent, next to EXTRA_ORDER_ID.
     */
    public static final String EXTRA_OLD_STATUS = "key_order_old_status";

    public static final String EXTRA_NEW_STATUS = "key_order_new_status";

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.iv_icon)
    ImageView mIvIcon;

    @BindView(R.id.tv_name)
    TextView mTvUserName;

    @BindView(R.id.tv_type)
    TextView mTvUserPhone;

    @BindView(R.id.tv_order_status)
    TextView mTvOrderStatus;

    @BindView(R.id.rv_order_list)
    RecyclerView mRvOrderList;

    @BindView(R.id.eiv_payment_amount)
    EditItemView mEivPayMoney;

    @BindView(R.id.eiv_pay_form)
    EditItemView mEivPayForm;

    @BindView(R.id.eiv_service_tariffing)
    EditItemView mEivServiceTariffing;

    @BindView(R.id.eiv_pay_time)
    EditItemView mEivPayTime;

    @BindView(R.id.ll_refund_reason)
    LinearLayout mLLRefundReason;

    @BindView(R.id.eiv_apply_refund_time)
    EditItemView mEivApplyRefundTime;

    @BindView(R.id.eiv_refund_reason)
    EditItemView mEivRefundReason;

    @BindView(R.id.eiv_decription)
    EditItemView mEivDescription;

    @BindView(R.id.layout_invoice_info)
    View mInvoiceInfoView;

    @BindView(R.id.iv_invoice_type)
    ImageView mIvInvoiceType;

    @BindView(R.id.eiv_invoice_title)
    EditItemView mEivInvoiceTitle;

    @BindView(R.id.eiv_duty_number)
    EditItemView mEivDutyNumber;

    @BindView(R.id.eiv_unit_address)
    EditItemView mEivUnitAddress;

    @BindView(R.id.eiv_phone_number)
    EditItemView mEivUnitPhone;

    @BindView(R.id.eiv_desposit_bank)
    EditItemView mEivDespositBank;

    @BindView(R.id.eiv_bank_number)
    EditItemView mEivBankNumber;

    @BindView(R.id.eiv_invoice_form)
    EditItemView mEivInvoiceForm;

    @BindView(R.id.eiv_email)
    EditItemView mEivEmail;

    @BindView(R.id.stub_receiver)
    ViewStub mStubReceiver;

    @BindView(R.id.stub_bottom_button)
    ViewStub mStubButton;

    /**
     * These three views come from the receiver stub, so they stay null until a paper invoice is
     * first shown.
     */
    EditItemView receiverView;
    EditItemView receiverPhoneView;
    EditItemView mailingAddressView;

    /**
     * Each holds the view returned when its stub is inflated, so the stub is inflated only the
     * first time; a ViewStub cannot be inflated twice.
     */
    private View receiverInfoView;
    private View bottomButtonsView;

    @BindArray(R.array.trade_status_array)
    String[] tradeStates;

    /**
     * -1 means no status change has been reported yet; finishWithResult sets a result only when
     * both values and orderId have been set by showSummary.
     */
    private int oldStatus = -1;
    private int newStatus = -1;
    private String orderId;

    private boolean isListMode; // 是否为列表模式
    /**
     * Null until the first non-null showOrderDetail; getOrderNo, the click handlers and
     * showSummary all read it, so they depend on a load having finished.
     */
    private OrderDetail orderDetail; // 订单详情

    private OrderDetailContract detailPresenter;
    private RefundContract operatePresenter;
    private ConsumeRecordAdapter recordAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invoice_detail;
    }

    @Override
    protected void initData() {
        mTvTitle.setText(R.string.user_info);
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_user);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        mTvTitle.setCompoundDrawables(drawable, null, null, null);

        detailPresenter = new OrderDetailPresenter(this);
        operatePresenter = new RefundPresenter(this);

        Intent intent = getIntent();
        // With no intent, neither load is started and the screen stays empty.
        if (intent != null) {
            String orderID = intent.getStringExtra(EXTRA_ORDER_ID);
            // Example: an order type of 0 gives list mode; 1, or a missing extra (-1), gives trade
            // mode.
            isListMode = intent.getIntExtra(EXTRA_ORDER_TYPE, -1) == 0;
            if (isListMode) {
                mRvOrderList.setVisibility(View.VISIBLE);
                initOrderList();
                // The return keeps the trade-based load below from also running in list mode.
                detailPresenter.loadOrderDetailByNo(orderID);
                return;
            }
            detailPresenter.loadOrderDetailByTrade(orderID); // 退款申请单
        }
    }

    @Override
    protected void initTitle() {
        setTitleWithBack(getString(R.string.invoice_detail), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title back arrow goes through the same path as the hardware back key, so
                // either one returns a reported status change.
                finishWithResult();
            }
        });
    }

    // 初始化订单信息
    private void initOrderList() {
        mRvOrderList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recordAdapter = new ConsumeRecordAdapter(this);
        mRvOrderList.setAdapter(recordAdapter);
    }

    // 更新交易状态
    private void updateStatusText(int status) {
        // Only indexes 0 to 10 are looked up in tradeStates; any other status leaves the current
        // text unchanged.
        if (status >= 0 && status < 11) {
            mTvOrderStatus.setText(tradeStates[status]);
            // The selected state is set only for status 5 and cleared for every other status in
            // range.
            mTvOrderStatus.setSelected(status == 5);
        }
    }

    // 显示确认框
    private void showConfirmDialog(@StringRes int titleRes, @StringRes int contentRes, int lines, final DialogButtonListener listener) {
        MessageDialogBuilder builder = new MessageDialogBuilder(this).setTitle(titleRes);
        // A positive line count turns contentRes into the hint of an input field with that many
        // lines; zero or less shows contentRes as a plain message with no input.
        if (lines > 0) {
            builder.setShowInput(true).setInputHint(contentRes).getInput().setLines(lines);
        } else {
            builder.setMessage(contentRes).setShowInput(false);
        }
        // Cancel has no listener, so it only closes the dialog; the caller's listener runs only on
        // confirm.
        builder.setPositiveButton(getString(R.string.confirm), listener).setNegativeButton(getString(R.string.cancel), null).create().show();
    }

    // 显示物流编号
    private void showLogisticsDialog(final String orderNo, final int status) {
        MessageDialogBuilder builder = new MessageDialogBuilder(this);
        builder.setTitle(R.string.select_delivery);
        View view = getLayoutInflater().inflate(R.layout.layout_logistics, null);
        final EditText logisticsInput = (EditText) view.findViewById(R.id.et_logistics); // 物流编号
        ((RadioGroup) view.findViewById(R.id.rg_delivery)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                boolean logistics = checkedId == R.id.rbtn_logistics; // 物流配送
                logisticsInput.setVisibility(logistics ? View.VISIBLE : View.GONE);
            }
        });
        builder.setView(view).setPositiveButton(getString(R.string.confirm), new DialogButtonListener() {
            @Override
            public void onClick(String input, View v) {
                // The field's text is read whether or not it is visible, and it is submitted with
                // 0 as the second argument and the current status as the third.
                operatePresenter.submitRefund(orderNo, 0, status, logisticsInput.getText().toString());
            }
        }).setNegativeButton(getString(R.string.cancel), null).create().show();
    }

    /**
     * 显示审核发票弹框
     */
    private void showAuditDialog(final String orderNo, final int status, final int refundStatus, final boolean agree) {
        // Agreeing shows a plain confirm message (lines -1). Refusing shows a three-line input for
        // the refusal reason.
        showConfirmDialog(agree ? R.string.hint : R.string.refuse_reason, agree ? R.string.agree_apply_invoice : R.string.refuse_reason,
                agree ? -1 : 3, new DialogButtonListener() {
                    @Override
                    public void onClick(String input, View v) {
                        // A refusal with an empty reason shows a toast and submits nothing; an
                        // agreement never needs input.
                        if (!agree && TextUtils.isEmpty(input)) {
                            showToast(getString(R.string.input_refuse_apply_invoice_reason));
                            return;
                        }
                        operatePresenter.submitRefund(orderNo, status, refundStatus, agree, input);
                    }
                });
    }

    /**
     * 获取订单编号
     */
    private String getOrderNo() {
        // List mode uses the order id and trade mode uses the trade id, so the submitted key
        // follows the mode chosen in initData.
        return isListMode ? orderDetail.orderId : orderDetail.tradeId;
    }

    // 显示底部按钮
    private void showBottomButtons(final int status) {
        // The stub is inflated on the first call only; later calls reuse the same view, so button
        // state carries over from the previous status.
        if (bottomButtonsView == null) {
            bottomButtonsView = mStubButton.inflate();
        }
        bottomButtonsView.setVisibility(View.VISIBLE);
        TextView textRight = (TextView) bottomButtonsView.findViewById(R.id.tv_right_btn);
        TextView textLeft = (TextView) bottomButtonsView.findViewById(R.id.tv_left_btn);
        // Example: status 1 shows two buttons (no pass and pass); 3 shows only the right button; 5
        // shows refuse and agree. Any other status hides the whole bar.
        switch (status) {
            case 1: // 审核中
                textLeft.setVisibility(View.VISIBLE);
                textLeft.setText(R.string.no_pass);
                textRight.setText(R.string.pass);
                break;
            case 3: // 待发票
                textRight.setText(R.string.confirm_send_invoice);
                textLeft.setVisibility(View.GONE);
                break;
            case 5: // 待退款
                textLeft.setVisibility(View.VISIBLE);
                textRight.setText(R.string.agree_refund);
                textLeft.setText(R.string.refuse_apply);
                break;
            default:
                bottomButtonsView.setVisibility(View.GONE);
                break;
        }
        // Both buttons share one dispatch: the clicked view's id tells the handler which button
        // was pressed, and the mode picks onStatusAction or onLeftRightClick.
        textRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isListMode) {
                    onStatusAction(v.getId());
                } else {
                    onLeftRightClick(v.getId());
                }
            }
        });
        textLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isListMode) {
                    onStatusAction(v.getId());
                } else {
                    onLeftRightClick(v.getId());
                }
            }
        });
    }

    // 回调
    private void finishWithResult() {
        // A result is set only after showSummary has reported a change; otherwise the activity
        // closes with the default result.
        if (!TextUtils.isEmpty(orderId) && oldStatus != -1 && newStatus != -1) {
            Intent intent = new Intent();
            intent.putExtra(EXTRA_ORDER_ID, orderId);
            intent.putExtra(EXTRA_OLD_STATUS, oldStatus);
            intent.putExtra(EXTRA_NEW_STATUS, newStatus);
            // The custom result code, not RESULT_OK, is what marks a changed order to the caller.
            setResult(RESULT_ORDER_CHANGED, intent);
        }
        finish();
    }

    // 发票操作
    private void onLeftRightClick(int viewId) {
        final String orderNo = getOrderNo();
        // The status is read when the button is tapped, so after showSummary the new status
        // decides which dialog opens.
        final int refundStatus = orderDetail.tradeStatus;
        // Statuses 1, 3 and 5 react to the buttons; the trade is updated. Status 1 passes 0 as the
        // status argument, while list mode passes 2.
        switch (refundStatus) {
            case 1: // 待审核
                showAuditDialog(orderNo, 0, refundStatus, viewId != R.id.tv_left_btn);
                break;
            case 3: // 待开发票
                // In trade mode a pending invoice opens the delivery dialog, not the confirm
                // dialog used by list mode; statuses other than 1, 3 and 5 do nothing.
                showLogisticsDialog(orderNo, refundStatus);
                break;
            case 5: // 待退款：与列表模式相同的对话框，按交易记录提交
                onStatusAction(viewId);
                break;
        }
    }

    // 订单列表信息
    private void showOrderInfo(OrderDetail detail) {
        List<ConsumeRecord> recordList = detail.recordList;
        // recordAdapter is created only in list mode, so records are added only there.
        if (recordAdapter != null && detail != null) {
            recordAdapter.addItems(recordList);
        }
        final int tradeStatus = detail.tradeStatus;
        // A payStatus of 1 shows the paying text in place of the trade status text.
        if (detail.payStatus == 1) { // 支付中
            mTvOrderStatus.setText(R.string.paying);
        } else {
            updateStatusText(tradeStatus);
        }
        mEivPayMoney.getMiddleView().setTextColor(Color.RED);
        // The amount shows tradeMoney in list mode and money in trade mode, after a yuan sign.
        mEivPayMoney.setMiddleText("￥" + (isListMode ? detail.tradeMoney : detail.money));
        mEivPayForm.setMiddleText(Labels.getPayTypeName(detail.payType));
        mEivPayTime.setMiddleText(detail.payTime);
        // Refund details appear for trade statuses 5 to 8 inclusive, e.g. 6 shows them and 4 does
        // not; this method only ever makes the block visible.
        if (tradeStatus >= 5 && tradeStatus <= 8) {
            mLLRefundReason.setVisibility(View.VISIBLE);
            mEivApplyRefundTime.setMiddleText(detail.tradeTime);
            mEivRefundReason.setMiddleText(detail.refundReason);
            mEivDescription.setMiddleText(detail.refundReasonDesc);
        }
    }

    // 显示发票详情
    private void showInvoice(InvoiceDetail detail) {
        // An invoice with an empty header counts as no invoice: the section is hidden and the
        // bottom buttons are not set up.
        if (detail != null && !TextUtils.isEmpty(detail.invoiceHead)) {
            mInvoiceInfoView.setVisibility(View.VISIBLE);
            // An invoiceWay of 1 means electronic (icon, form text and email row); any other value
            // is treated as paper.
            boolean typeElectric = detail.invoiceWay == 1;
            mIvInvoiceType.setImageResource(typeElectric ? R.mipmap.icon_elect : R.mipmap.icon_paper);

            mEivInvoiceTitle.setMiddleText(detail.invoiceHead);
            mEivDutyNumber.setMiddleText(detail.invoiceNo);

            // An invoiceType of 1 shows the four unit fields (address, phone, bank, account);
            // otherwise they are hidden and their text is not updated.
            boolean unit = detail.invoiceType == 1;
            int value = unit ? View.VISIBLE : View.GONE;
            mEivUnitAddress.setVisibility(value);
            mEivUnitPhone.setVisibility(value);
            mEivDespositBank.setVisibility(value);
            mEivBankNumber.setVisibility(value);
            if (unit) {
                mEivUnitAddress.setMiddleText(detail.companyAddress);
                mEivUnitPhone.setMiddleText(detail.unitPhone);
                mEivDespositBank.setMiddleText(detail.invoiceBankName);
                mEivBankNumber.setMiddleText(detail.invoiceBankNo);
            }

            String invoiceForm = getString(typeElectric ? R.string.electronic_invoice : R.string.paper_invoice);
            mEivInvoiceForm.setMiddleText(invoiceForm);
            if (typeElectric) {
                mEivEmail.setVisibility(View.VISIBLE);
                mEivEmail.setMiddleText(detail.invoiceEmail);
            } else {
                // The receiver views are inflated and looked up once, then reused on later
                // refreshes.
                if (receiverInfoView == null) {
                    receiverInfoView = mStubReceiver.inflate();
                }
                if (receiverView == null) {
                    receiverView = (EditItemView) receiverInfoView.findViewById(R.id.eiv_receiver);
                    receiverPhoneView = (EditItemView) receiverInfoView.findViewById(R.id.eiv_phone);
                    mailingAddressView = (EditItemView) receiverInfoView.findViewById(R.id.eiv_mailing_address);
                }
                receiverView.setMiddleText(detail.invoiceReceiverName);
                receiverPhoneView.setMiddleText(detail.invoicePhone);
                mailingAddressView.setMiddleText(detail.invoiceMailAddress);
            }
            // The buttons follow the invoice's own tradeStatus, not the order's.
            showBottomButtons(detail.tradeStatus); // 初始化状态
        } else {
            mInvoiceInfoView.setVisibility(View.GONE);
        }
    }

    // 订单里发票操作
    private void onStatusAction(int viewId) {
        final String orderNo = getOrderNo();
        final int refundStatus = orderDetail.tradeStatus;
        // Here status 1 sends 2 as the second argument. Status 3 and status 5 show the same
        // confirm dialog, with or without input.
        switch (orderDetail.tradeStatus) {
            case 1: // 待确认
                showAuditDialog(orderNo, 2, refundStatus, viewId != R.id.tv_left_btn);
                break;
            case 3: // 待开票
                // Assumes invoiceDetail is present, which holds when the buttons were set up by
                // showInvoice.
                final boolean electronic = orderDetail.invoiceDetail.invoiceWay == 1;
                showConfirmDialog(electronic ? R.string.hint : R.string.tracking_number, electronic ? R.string.confirm_invoice : R.string.input_tracking_number, electronic ? -1 : 1,
                        new DialogButtonListener() {
                            @Override
                            public void onClick(String input, View v) {
                                // A paper invoice needs a tracking number; an empty entry shows a
                                // toast and submits nothing.
                                if (!electronic && TextUtils.isEmpty(input)) {
                                    showToast(getString(R.string.input_tracking_number));
                                } else {
                                    operatePresenter.submitRefund(orderNo, 2, refundStatus, input);
                                }
                            }
                        });
                break;
            case 5: // 待退款
                // Only the right button counts as agreeing; the left button, or any other id,
                // opens the refusal input.
                final boolean agree = viewId == R.id.tv_right_btn;
                showConfirmDialog(agree ? R.string.hint : R.string.refuse_reason, agree ? R.string.confirm_refund : R.string.input_refuse_reason, agree ? -1 : 3,
                        new DialogButtonListener() {
                            @Override
                            public void onClick(String input, View v) {
                                if (!agree && TextUtils.isEmpty(input)) { // 不同意， 申请被拒绝
                                    showToast(getString(R.string.input_refuse_reason));
                                } else {
                                    // The second argument is 2 in list mode and 0 in trade mode,
                                    // matching the audit calls for status 1.
                                    operatePresenter.submitRefund(orderNo, isListMode ? 2 : 0, refundStatus, agree, input);
                                }
                            }
                        });
                break;
        }
    }

    @Override
    public void showOrderDetail(OrderDetail detail) {
        // A null detail is ignored. showData performs the same refresh through this method.
        if (detail != null) {
            this.orderDetail = detail;
            showUser(detail.user);
            showOrderInfo(detail);
            showInvoice(detail.invoiceDetail);
        }
    }

    @Override
    public void showSummary(String orderId, int oldStatus, int newStatus) {
        // These fields are what finishWithResult later puts into the result intent.
        this.orderId = orderId;
        this.oldStatus = oldStatus;
        this.newStatus = newStatus;
        // Writing the new status back makes later button taps take the branch for the new status;
        // this needs orderDetail to be loaded.
        orderDetail.tradeStatus = newStatus;
        updateStatusText(newStatus);
        // A new status outside 1, 3 and 5 hides the button bar.
        showBottomButtons(newStatus);
    }

    @Override
    public void showData(Object data) {
        // Any data passed here is cast to OrderDetail, so a value of another type throws
        // ClassCastException.
        showOrderDetail((OrderDetail) data);
    }

    // 显示用户个人信息
    private void showUser(User user) {
        // A null user leaves the avatar, name and phone as they were.
        if (user != null) {
            ImageLoader.loadCircleImage(this, R.mipmap.icon_shop_palce, user.headPhoto, mIvIcon);
            mTvUserName.setText(user.userName);
            mTvUserPhone.setText(user.phone);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        switch (keyCode) {
            // Back is always consumed here: the method returns true and finishWithResult closes
            // the screen.
            case KeyEvent.KEYCODE_BACK:
                finishWithResult();
                break;
            default:
                // Other keys keep the default handling and its return value.
                handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }
}
