/*
 * Loads, creates, updates and deletes consumption records through FundsApi and reports to a
 * ConsumeView. Content lists are kept in SellerPrefs and served from there when present, while
 * paged record lists are fetched per tab. CacheManager holds per-tab record lists under
 * CONSUME_RECORDS for tab 0 and SOLD_CONSUME_RECORDS for any other tab. Switching tabs clears that
 * tab's cached list and reloads page 1, and a successful delete removes the record from it.
 */
package app.consume;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.lorlano.seller.R;
import com.lorlano.seller.app.MyApplication;
import app.funds.FundsApi;
import app.view.shop.ConsumeView;
import app.data.MessageCodes;
import cache.CacheManager;
import com.lorlano.seller.data.bean.ConsumeRecord;
import com.lorlano.seller.data.bean.shop.ConContent;
import data.store.SellerPrefs;
import network.ResultCallback;
import network.ResultListener;
import presenter.BasePresenter;
import util.AppUtil;

import java.util.List;
import java.util.Map;

/**
 * 功能概要：消费记录相关接口调用
 */
public class ConsumePresenter extends BasePresenter implements ConsumeActions {

    /**
     * 视图和接口调用
     */
    private ConsumeView view;
    private FundsApi api;

    /**
     * 构造方法
     *
     * @param view 视图
     */
    public ConsumePresenter(@NonNull ConsumeView view) {
        super(view);
        this.view = view;
        this.api = new FundsApi();
    }


    /**
     * 功能说明：删除缓存的消费记录
     *
     * @param recordId 消费记录ID
     * @param tabIndex 所在分类
     */
    private void removeCachedRecord(String recordId, int tabIndex) {
        // A null or empty id has nothing to match, so the cache is not read.
        if (TextUtils.isEmpty(recordId)) {
            return;
        }

        // The cached list is changed in place, under the tab's key that switchRecordTab clears.
        List<ConsumeRecord> cachedRecords =
                CacheManager.getInstance().get(tabIndex == 0 ? MessageCodes.CONSUME_RECORDS : MessageCodes.SOLD_CONSUME_RECORDS);
        if (cachedRecords != null) {
            // Only the first record with a matching id is removed, and then the method returns.
            for (int i = 0; i < cachedRecords.size(); i++) {
                if (recordId.equals(cachedRecords.get(i).id)) {
                    cachedRecords.remove(i);
                    return;
                }
            }
        }
    }

    /**
     * 功能说明：加载消费记录列表
     */
    @Override
    public void loadRecords() {
        final SellerPrefs prefs = SellerPrefs.getInstance(MyApplication.instance);
        List<ConContent> cachedContents = prefs.getConsumeRecords();
        // The SellerPrefs copy is used only when it has at least one entry. An empty saved list
        // counts as no cache, so an empty server reply is fetched again next time.
        if (cachedContents != null && cachedContents.size() > 0) {
            view.showContents(cachedContents);
        } else {
            showLoading("");
            api.loadConsumeContents(new ResultCallback<List<ConContent>>() {
                @Override
                public void onError(String error) {
                    ConsumePresenter.this.onError(error);
                }

                @Override
                public void handleSuccess(List<ConContent> list) {
                    hideLoading();
                    view.showContents(list);
                    // The list is saved after the view has it, so a failed request leaves the
                    // stored copy unchanged.
                    prefs.saveConsumeRecords(list);
                }
            });
        }
    }

    /**
     * 功能说明：切换消费记录类型
     *
     * @param pageSize 每页条数
     * @param tab      所在分类
     */
    @Override
    public void switchRecordTab(int pageSize, int tab) {
        // The key mapping matches removeCachedRecord: tab 0 uses CONSUME_RECORDS and any other tab
        // uses SOLD_CONSUME_RECORDS. The reload always starts from page 1.
        CacheManager.getInstance().remove(
                tab == 0 ? MessageCodes.CONSUME_RECORDS : MessageCodes.SOLD_CONSUME_RECORDS);
        this.loadRecordPage(1, pageSize, tab);
    }

    /**
     * 功能说明：加载提现记录和消费记录列表
     *
     * @param pageId   页数
     * @param pageSize 每页条数
     * @param tabIndex 所在分类
     */
    @Override
    public void loadRecordPage(int pageId, int pageSize, final int tabIndex) {
        // firstPage tells the view whether this page starts the list. The api gets tabIndex == 1
        // as its flag, so tab 1 sends true and any other tab sends false. No loading dialog is
        // shown, and errors go to showError.
        final boolean firstPage = pageId == 1;
        this.api.loadConsumeRecords(pageId, pageSize, tabIndex == 1, new ResultCallback<List<ConsumeRecord>>() {
            @Override
            public void onError(String error) {
                showError(error);
            }

            @Override
            public void handleSuccess(List<ConsumeRecord> list) {
                view.appendConsumeRecords(list, tabIndex, firstPage);
            }
        });
    }

    /**
     * 功能说明：反馈消费记录
     *
     * @param record 消费记录
     */
    @Override
    public void createRecord(ConsumeRecord record) {
        // Validation runs before any request: every param must be filled, then serviceRate must
        // lie between 0.03 and 0.15 inclusive. Example: 0.02 is rejected, 0.03 and 0.15 pass, and
        // 0.16 is rejected.
        if (AppUtil.hasEmptyValue(record.getParamMap())) {
            showErrorRes(R.string.please_input_all_info);
        } else if (record.serviceRate < 0.03F ||
                record.serviceRate > 0.15F) {
            showErrorRes(R.string.input_service_tariffing);
        } else {
            showLoadingRes(R.string.submitting);
            api.submitConsumeRecord(record, new ResultListener<Object>() {
                @Override
                public void onResult(int code, String msg, Object data) {
                    // Loading is dismissed for every code; code 1 passes data to the view, and any
                    // other code shows the server message.
                    view.dismissLoading();
                    if (code == 1) {
                        view.showData(data);
                    } else {
                        view.showToast(msg);
                    }
                }

                @Override
                public void onError(String error) {
                    ConsumePresenter.this.onError(error);
                }
            });
        }
    }

    /**
     * 功能说明：删除消费记录
     *
     * @param recordId 消费记录ID
     * @param type     消费记录类型
     * @param tabIndex 消费记录所在分类
     */
    @Override
    public void deleteRecord(final String recordId, final int type, final int tabIndex) {
        this.api.deleteConsumeRecord(recordId, new ResultListener<Object>() {
            @Override
            public void onResult(int code, String msg, Object data) {
                // On code 1 the cached list is updated before the view, so a later read of the
                // tab's cache no longer has the record. A transport error shows the same failure
                // text as a code other than 1.
                if (code == 1) {
                    removeCachedRecord(recordId, tabIndex);
                    showErrorRes(R.string.delete_success);
                    view.showRecordDeleted(type, recordId, tabIndex);
                } else {
                    showErrorRes(R.string.delete_fail);
                }
            }

            @Override
            public void onError(String error) {
                showErrorRes(R.string.delete_fail);
            }
        });
    }

    /**
     * 功能说明：更新消费记录
     *
     * @param record 消费记录
     */
    @Override
    public void updateRecord(ConsumeRecord record) {
        // The same checks as createRecord apply, but the param map itself is what gets sent to
        // updateFundsInfo.
        Map<String, String> paramMap = record.getParamMap();
        if (AppUtil.hasEmptyValue(paramMap)) {
            showErrorRes(R.string.please_input_all_info);
        } else if (record.serviceRate < 0.03F ||
                record.serviceRate > 0.15F) {
            showErrorRes(R.string.input_service_tariffing);
        } else {
            showLoadingRes(R.string.saving);
            this.api.updateFundsInfo(paramMap, new ResultCallback<Object>() {
                @Override
                public void handleSuccess(Object o) {
                    hideLoading();
                    view.showData(o);
                }

                @Override
                public void onError(String error) {
                    ConsumePresenter.this.onError(error);
                }
            });
        }
    }
}
