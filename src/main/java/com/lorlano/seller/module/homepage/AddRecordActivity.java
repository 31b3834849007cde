/*
 * Screen that either adds a consume record or edits one passed in through the intent, then returns
 * a result code to the caller. initViews reads record and editing, and only initTitle sets them,
 * from the KEY_RECORD_BEAN extra, so the edit form is filled only if initTitle has run first.
 * Tapping the content item either shows the picker or asks ConsumePresenter.loadRecords for
 * options, which come back through showContents and open the picker. saveRecord checks and fills
 * the record, then calls createRecord or updateRecord. showData is the success callback that sets
 * the result and closes the screen.
 */
package com.lorlano.seller.module.homepage;

import android.content.Intent;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import app.consume.ConsumeActions;
import app.consume.ConsumePresenter;
import app.view.shop.ConsumeView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorlano.base.BaseTitleActivity;
import com.lorlano.dialog.DialogUtils;
import com.lorlano.seller.R;
import com.lorlano.seller.data.bean.ConsumeRecord;
import com.lorlano.seller.data.bean.shop.ConContent;
import com.lorlano.widget.EditItemView;

import ui.picker.DateSelector;
import ui.picker.ListPicker;

import util.DateFormats;

import java.util.ArrayList;
import java.util.List;

public class AddRecordActivity extends BaseTitleActivity implements ConsumeView<Object> {

    /**
     * Intent extra key for the ConsumeRecord to edit; without it the screen adds a new record.
     */
    public final static String KEY_RECORD_BEAN = "key_record_bean";
    /**
     * Extra key under which the changed record goes back with RESULT_UPDATE_OK.
     */
    public final static String RESULT_UPDATE_RECORD = "result_update_record";
    /**
     * Result codes that HomePageFragment.onActivityResult tells apart, to reload the list after an
     * add or to patch one row after an update.
     */
    public final static int RESULT_ADD_OK = 100000;
    public final static int RESULT_UPDATE_OK = 100001;

    @BindView(R.id.eiv_price)
    EditItemView mEivPrice;

    @BindView(R.id.eiv_consume_record)
    EditItemView mEivContent;

    @BindView(R.id.eiv_pay_time)
    EditItemView mEivPayTime;

    @BindView(R.id.eiv_service_tariffing)
    EditItemView mEivServiceRate;

    @BindView(R.id.btn_confirm_add)
    Button mBtnAddRecord;

    /**
     * Content options last delivered by showContents; null until the first load.
     */
    private List<ConContent> contents;
    private ConsumeActions presenter;
    private ConsumeRecord record;
    /**
     * True only when a record came in through the intent; it picks updateRecord over createRecord
     * and the update result in showData.
     */
    private boolean editing;

    /**
     * The chosen values as text. The hint texts set in add mode never reach these fields, so
     * saveRecord still sees them as empty.
     */
    private String payTime;
    private String content;

    /**
     * Built lazily in showContentPicker and dropped in onViewClick when contents are empty.
     */
    private ListPicker contentPicker;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_consume_record;
    }

    @Override
    protected void initViews() {
        // Price accepts a decimal such as "12.5"; the rate field below accepts digits only.
        mEivPrice.setMiddleEtInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        mEivServiceRate.setMiddleEtInputType(InputType.TYPE_CLASS_NUMBER);
        // service rate is entered as a whole percentage from 1 to 15
        mEivServiceRate.setMiddleFilters(new InputFilter[]{new InputFilter.LengthFilter(2), new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (TextUtils.isDigitsOnly(source)) {
                    // Checks the value the field would hold with the typed text in place of the
                    // replaced range. For example, "5" after "1" gives 15 and is kept, while "5"
                    // before "1" gives 51 and is dropped. A deletion is always kept.
                    if (start == end)
                        return source;
                    int number = Integer.parseInt(dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                            + dest.subSequence(dend, dest.length()));
                    if (number >= 1 && number <= 15)
                        return source;
                }
                return "";
            }
        }});
        // A record with tradeWay 1 keeps its price and pay time: the price field can't take focus
        // and the time picker is never attached. In add mode record is null, so both stay
        // editable.
        boolean isVerified = record != null && record.tradeWay == 1;
        if (editing) {
            payTime = record.getPayTimeStr();
            content = record.conContent;
            mEivPrice.setMiddleText(String.valueOf(record.price));
            mEivContent.setMiddleText(content);
            mEivPayTime.setMiddleText(payTime);
            // serviceRate is stored as a fraction and shown as a whole percent, so 0.12 shows as
            // 12; the cast drops any fraction.
            mEivServiceRate.setMiddleText(String.valueOf((int) (record.serviceRate * 100)));
            mEivPrice.getMiddleView().setFocusable(!isVerified);
            mBtnAddRecord.setText(R.string.save);
        } else {
            mEivContent.setMiddleText(getString(R.string.input_content_consumption));
            mEivPayTime.setMiddleText(getString(R.string.select_time));
        }
        if (!isVerified)
            mEivPayTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTimePicker();
                }
            });
        // The presenter gets this screen as its view, so its results come back through
        // showContents and showData.
        presenter = new ConsumePresenter(this);
    }

    @Override
    protected void initTitle() {
        Intent intent = getIntent();
        if (intent != null) {
            // editing is set only from a non-null record, so a missing intent or extra means add
            // mode.
            record = intent.getParcelableExtra(KEY_RECORD_BEAN);
            editing = record != null;
        }
        setTitleText(editing ? R.string.update_consume_record : R.string.add_consume_record);
    }

    private void showTimePicker() {
        final DateSelector selector = new DateSelector();
        selector.show(this, "", new DialogUtils.DialogButtonListener() {
            @Override
            public void onClick(String message, View view) {
                // The date text is kept as shown and parsed with DateFormats.parseDate in
                // saveRecord.
                payTime = selector.getDate();
                mEivPayTime.setMiddleText(payTime);
            }
        });
    }

    /**
     * The picker is built from the contents loaded at that time and then reused until contents are
     * loaded again. Null contents give it a null list.
     */
    private void showContentPicker() {
        if (contentPicker == null) {
            List<String> list = null;
            if (contents != null) {
                list = new ArrayList<>(contents.size());
                for (ConContent con : contents) {
                    list.add(con.content);
                }
            }
            contentPicker = new ListPicker(this, list);
        }
        contentPicker.show(new DialogUtils.DialogButtonListener() {
            @Override
            public void onClick(String message, View view) {
                int index = contentPicker.getSelectedIndex();
                // The selected index must line up with contents, because the picker list was built
                // in the same order. An empty or null list offers nothing to pick.
                if (contents == null || index >= contents.size()) {
                    return;
                }
                content = contents.get(index).content;
                mEivContent.setMiddleText(content);
            }
        });
    }

    @OnClick({R.id.eiv_consume_record, R.id.btn_confirm_add})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.eiv_consume_record:
                if (contents == null || contents.size() == 0) {
                    // A picker built from an empty or null list is dropped, so the loaded contents
                    // get a new one.
                    contentPicker = null;
                    // The loaded list arrives in showContents, which opens the new picker.
                    presenter.loadRecords();
                } else {
                    showContentPicker();
                }
                break;
            case R.id.btn_confirm_add:
                saveRecord();
                break;
        }
    }

    /**
     * Pay time, content, price and rate must all be given before the record is filled in.
     */
    private void saveRecord() {
        if (TextUtils.isEmpty(payTime) || TextUtils.isEmpty(content) || TextUtils.isEmpty(mEivPrice.getMiddleText())
                || TextUtils.isEmpty(mEivServiceRate.getMiddleText())) {
            showToast(getString(R.string.please_input_all_info));
        } else {
            // In edit mode the passed-in record itself is changed, and showData returns that same
            // object.
            if (record == null) {
                record = new ConsumeRecord();
            }
            try {
                // Float.valueOf accepts the decimal text the price field allows, such as "12.5".
                record.price = Float.valueOf(mEivPrice.getMiddleText());
            } catch (NumberFormatException e) {
                // such as "." alone: no price was given
                showToast(getString(R.string.please_input_all_info));
                return;
            }
            record.conContent = content;
            record.setPayTime(DateFormats.parseDate(payTime));
            // The whole percent typed goes back to a fraction: 15 becomes 0.15.
            record.serviceRate = Float.valueOf(mEivServiceRate.getMiddleText()) / 100F;
            if (editing) {
                presenter.updateRecord(record);
            } else {
                presenter.createRecord(record);
            }
        }
    }

    /**
     * These list callbacks from ConsumeView have no list on this screen to update, so they do
     * nothing.
     */
    @Override
    public void showConsumeRecordAt(int position, ConsumeRecord record) {

    }

    @Override
    public void showContents(List<ConContent> contentList) {
        this.contents = contentList;
        if (contentPicker == null || !contentPicker.isShowing()) {
            showContentPicker();
        }
    }

    @Override
    public void appendConsumeRecords(List<ConsumeRecord> recordList, int loadType, boolean showProgress) {

    }

    @Override
    public void showRecordDeleted(int position, String recordId, int tabIndex) {

    }

    @Override
    public void showData(Object data) {
        if (editing) {
            Intent intent = new Intent();
            intent.putExtra(RESULT_UPDATE_RECORD, record);
            setResult(RESULT_UPDATE_OK, intent);
        } else {
            setResult(RESULT_ADD_OK);
        }
        finish();
    }
}
