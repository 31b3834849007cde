/*
 * Binds the detail screen's views by id into the activity's fields and reads the trade status
 * labels from resources. It assigns each field directly, so the fields must not be private. Each
 * lookup goes through Butter Knife's required-view helpers, which fail at bind time if the id is
 * absent or the view has the wrong type. unbind clears the references again and may be called only
 * once.
 */
package com.lorlano.seller.module.accountBook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.lorlano.seller.R;
import com.lorlano.widget.EditItemView;

/**
 * 发票详情页控件绑定
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind and is set to null there, which also marks the
     * bindings as cleared.
     */
    private OrderDetailActivity target;

    @UiThread
    public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
        // With only an activity given, views are looked up from its window's decor view, so the
        // layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
        this.target = target;

        // The string in each call names the field in the error raised when that view is missing.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
        target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvUserName'", TextView.class);
        target.mTvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvUserPhone'", TextView.class);
        target.mTvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'mTvOrderStatus'", TextView.class);
        target.mRvOrderList = Utils.findRequiredViewAsType(source, R.id.rv_order_list, "field 'mRvOrderList'", RecyclerView.class);

        target.mEivPayMoney = Utils.findRequiredViewAsType(source, R.id.eiv_payment_amount, "field 'mEivPayMoney'", EditItemView.class);
        target.mEivPayForm = Utils.findRequiredViewAsType(source, R.id.eiv_pay_form, "field 'mEivPayForm'", EditItemView.class);
        target.mEivServiceTariffing = Utils.findRequiredViewAsType(source, R.id.eiv_service_tariffing, "field 'mEivServiceTariffing'", EditItemView.class);
        target.mEivPayTime = Utils.findRequiredViewAsType(source, R.id.eiv_pay_time, "field 'mEivPayTime'", EditItemView.class);

        target.mLLRefundReason = Utils.findRequiredViewAsType(source, R.id.ll_refund_reason, "field 'mLLRefundReason'", LinearLayout.class);
        target.mEivApplyRefundTime = Utils.findRequiredViewAsType(source, R.id.eiv_apply_refund_time, "field 'mEivApplyRefundTime'", EditItemView.class);
        target.mEivRefundReason = Utils.findRequiredViewAsType(source, R.id.eiv_refund_reason, "field 'mEivRefundReason'", EditItemView.class);
        target.mEivDescription = Utils.findRequiredViewAsType(source, R.id.eiv_decription, "field 'mEivDescription'", EditItemView.class);

        // This container is bound as a plain View, so no type check or cast is made for it.
        target.mInvoiceInfoView = Utils.findRequiredView(source, R.id.layout_invoice_info, "field 'mInvoiceInfoView'");
        target.mIvInvoiceType = Utils.findRequiredViewAsType(source, R.id.iv_invoice_type, "field 'mIvInvoiceType'", ImageView.class);
        target.mEivInvoiceTitle = Utils.findRequiredViewAsType(source, R.id.eiv_invoice_title, "field 'mEivInvoiceTitle'", EditItemView.class);
        target.mEivDutyNumber = Utils.findRequiredViewAsType(source, R.id.eiv_duty_number, "field 'mEivDutyNumber'", EditItemView.class);

        target.mEivUnitAddress = Utils.findRequiredViewAsType(source, R.id.eiv_unit_address, "field 'mEivUnitAddress'", EditItemView.class);
        target.mEivUnitPhone = Utils.findRequiredViewAsType(source, R.id.eiv_phone_number, "field 'mEivUnitPhone'", EditItemView.class);
        target.mEivDespositBank = Utils.findRequiredViewAsType(source, R.id.eiv_desposit_bank, "field 'mEivDespositBank'", EditItemView.class);
        target.mEivBankNumber = Utils.findRequiredViewAsType(source, R.id.eiv_bank_number, "field 'mEivBankNumber'", EditItemView.class);
        target.mEivInvoiceForm = Utils.findRequiredViewAsType(source, R.id.eiv_invoice_form, "field 'mEivInvoiceForm'", EditItemView.class);
        target.mEivEmail = Utils.findRequiredViewAsType(source, R.id.eiv_email, "field 'mEivEmail'", EditItemView.class);
        target.mStubReceiver = Utils.findRequiredViewAsType(source, R.id.stub_receiver, "field 'mStubReceiver'", ViewStub.class);
        target.mStubButton = Utils.findRequiredViewAsType(source, R.id.stub_bottom_button, "field 'mStubButton'", ViewStub.class);

        // The labels come from resources, not from a view, and updateStatusText indexes them by
        // status.
        target.tradeStates = source.getContext().getResources().getStringArray(R.array.trade_status_array);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderDetailActivity target = this.target;
        // A second unbind throws at once, so each binding can be released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so the check above catches any later call.
        this.target = null;

        // Nulling each view field releases the activity's references to the view tree; a field
        // read after this returns null.
        target.mTvTitle = null;
        target.mIvIcon = null;
        target.mTvUserName = null;
        target.mTvUserPhone = null;
        target.mTvOrderStatus = null;
        target.mRvOrderList = null;

        target.mEivPayMoney = null;
        target.mEivPayForm = null;
        target.mEivServiceTariffing = null;
        target.mEivPayTime = null;

        target.mLLRefundReason = null;
        target.mEivApplyRefundTime = null;
        target.mEivRefundReason = null;
        target.mEivDescription = null;

        target.mInvoiceInfoView = null;
        target.mIvInvoiceType = null;
        target.mEivInvoiceTitle = null;
        target.mEivDutyNumber = null;
        target.mEivUnitAddress = null;
        target.mEivUnitPhone = null;
        target.mEivDespositBank = null;
        target.mEivBankNumber = null;
        target.mEivInvoiceForm = null;
        target.mEivEmail = null;
        target.mStubReceiver = null;
        target.mStubButton = null;
    }
}
