/*
 * Drives the home screen for a ShopView. It uses ShopListApi for the home page, FundsApi for
 * consume records, ZoneApi for shop dynamics and ShopApi for shop types. CacheManager is the
 * shared state. A home page fetch stores its record list and its dynamics list under separate
 * keys, and getCachedHomePage rebuilds a cached bean from those keys. Deleting a record also
 * removes it from the cached list. Refresh methods clear a cache key and load page 1. The paged
 * loads always call the network, treat result code 1 as success and otherwise toast the message.
 */
package homepage;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import app.data.MessageCodes;
import cache.CacheManager;
import com.lorlano.seller.R;
import com.lorlano.seller.data.bean.ConsumeRecord;
import com.lorlano.seller.data.bean.homepage.HomePageBean;
import com.lorlano.seller.data.bean.shop.MireNia;
import com.lorlano.seller.data.bean.shop.ShopType;
import app.funds.FundsApi;
import network.ResultCallback;
import network.ResultListener;
import presenter.BasePresenter;
import app.shop.ShopApi;
import app.shop.ShopListApi;
import app.view.shop.ShopView;
import zone.ZoneApi;

import java.util.List;

public class HomePresenter extends BasePresenter implements HomeContract {

    private ShopView view;
    private ShopListApi homeModel;
    private FundsApi recordModel;
    private ZoneApi mireNiaModel;

    public HomePresenter(@NonNull ShopView view) {
        super(view);
        this.view = view;
        this.homeModel = new ShopListApi();
        this.recordModel = new FundsApi();
        this.mireNiaModel = new ZoneApi();
    }


    /**
     * Only the two lists are stored here. The HOME_PAGE entry that getCachedHomePage reads is not
     * written by this class.
     */
    private void cacheHomePage(HomePageBean bean) {
        CacheManager.getInstance().put(MessageCodes.CONSUME_RECORDS, bean.recordList);
        CacheManager.getInstance().put(MessageCodes.SHOP_DYNAMICS,
                bean.mireNiaList);
    }

    /**
     * 修改服务费的百分比
     *
     * @param recordId    消费明细ID
     * @param serviceRate 服务费比例
     */
    private void updateCachedServiceRate(String recordId, float serviceRate) {
        if (TextUtils.isEmpty(recordId)) {
            return;
        }
        List<ConsumeRecord> recordList = CacheManager
                .getInstance().get(MessageCodes.CONSUME_RECORDS);
        if (recordList != null) {
            for (int i = 0; i < recordList.size(); i++) {
                ConsumeRecord record = recordList.get(i);
                if (recordId.equals(record.id)) {
                    record.serviceRate = serviceRate;
                    break;
                }
            }
        }
    }

    /**
     * 获取缓存的首页数据
     */
    private HomePageBean getCachedHomePage() {
        // The lists stored under their own keys replace the bean's lists, so a record deleted
        // since the fetch stays gone. Either list may be null if a refresh has cleared its key.
        HomePageBean data = (HomePageBean) CacheManager.getInstance().get(
                MessageCodes.HOME_PAGE);
        if (data != null) {
            data.recordList = CacheManager.getInstance()
                    .get(MessageCodes.CONSUME_RECORDS);
            data.mireNiaList = CacheManager
                    .getInstance().get(MessageCodes.SHOP_DYNAMICS);
        }
        return data;
    }

    /**
     * 从缓存列表中删除一条消费明细
     *
     * @param recordId 消费明细ID
     */
    private void removeCachedRecord(String recordId) {
        if (TextUtils.isEmpty(recordId)) {
            return;
        }
        List<ConsumeRecord> recordList = CacheManager
                .getInstance().get(MessageCodes.CONSUME_RECORDS);
        if (recordList != null) {
            // Removes only the first record whose id matches, then stops, so the loop never runs
            // on after the list shifts.
            for (int i = 0; i < recordList.size(); i++) {
                ConsumeRecord item = recordList.get(i);
                if (recordId.equals(item.id)) {
                    // i is an int, so this is removal by index, not by object.
                    recordList.remove(i);
                    break;
                }
            }
        }
    }


    @Override
    public void loadShopTypes() {
        List<ShopType> types = CacheManager.getInstance().get(
                MessageCodes.SHOP_TYPES);
        // Any non-null cached list, even an empty one, is shown without a network call. The
        // fetched result is not cached here.
        if (types != null) {
            view.showShopTypes(types);
            return;
        }
        new ShopApi().loadShopTypes(new ResultListener<List<ShopType>>() {
            @Override
            public void onResult(int resultCode, String msg,
                                 List<ShopType> shopTypes) {
                // Other result codes and errors are ignored, so the view receives nothing in those
                // cases.
                if (resultCode == 1) {
                    view.showShopTypes(shopTypes);
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }


    @Override
    public void refreshShopDynamics(int pageSize) {
        // 清除商铺动态的缓存
        CacheManager.getInstance().remove(MessageCodes.SHOP_DYNAMICS);
        // Page 1 is loaded at the given page size. This load never reads the cache.
        loadShopDynamics(1, pageSize);
    }

    @Override
    public void loadShopDynamics(int page, int pageSize) {
        // Results go straight to the view. The SHOP_DYNAMICS entry is neither read nor updated by
        // this load.
        mireNiaModel.loadZoneRecords(page, pageSize, new ResultListener<List<MireNia>>() {
            @Override
            public void onResult(int resultCode, String msg, List<MireNia> dynamicRecords) {
                if (resultCode == 1) {
                    view.showShopDynamics(dynamicRecords);
                } else {
                    view.showToast(msg);
                }
            }

            @Override
            public void onError(String error) {
                view.showToast(error);
            }
        });
    }

    @Override
    public void loadConsumeRecords(int page, int pageSize,
                                   final boolean isSell) {
        // Like the shop dynamics load, this always fetches and never touches the CONSUME_RECORDS
        // cache.
        recordModel.loadConsumeRecords(page, pageSize, isSell,
                new ResultListener<List<ConsumeRecord>>() {
                    @Override
                    public void onResult(int resultCode, String msg, List<ConsumeRecord> consumeRecords) {
                        if (resultCode == 1) {
                            view.showConsumeRecords(consumeRecords);
                        } else {
                            view.showToast(msg);
                        }
                    }

                    @Override
                    public void onError(String error) {
                        view.showToast(error);
                    }
                });
    }

    @Override
    public void refreshConsumeRecords(int pageSize, boolean isSell) {
        // 清除消费明细的缓存
        CacheManager.getInstance().remove(MessageCodes.CONSUME_RECORDS);
        // isSell is passed on as the is_sell parameter.
        loadConsumeRecords(1, pageSize, isSell);
    }

    @Override
    public void updateServiceRate(final String id, final float serviceRate, final int index) {

    }

    @Override
    public void deleteRecord(final String id, final int position) {
        // On result code 1 the record is removed from the cached list before the view
        // removes its row. Both success and failure text go through showErrorRes to the view's toast.
        recordModel.deleteConsumeRecord(id, new ResultListener<Object>() {
            @Override
            public void onResult(int resultCode, String msg, Object data) {
                // Removing from the cache before the view drops row position keeps a later cached
                // home page in step with the screen.
                if (resultCode == 1) {
                    removeCachedRecord(id);
                    showErrorRes(R.string.delete_success);
                    view.showRecordDeleted(position);
                } else {
                    // A failed delete leaves the cached list and the view's rows as they were.
                    showErrorRes(R.string.delete_fail);
                }
            }

            @Override
            public void onError(String error) {
                showErrorRes(R.string.delete_fail);
            }
        });
    }

    @Override
    public void loadHomePage(boolean isNeedInit, int pageSize) {
        // With isNeedInit false, a cached home page is shown if one exists. Otherwise, or when
        // isNeedInit is true, page 1 is fetched.
        if (!isNeedInit) {
            HomePageBean res = getCachedHomePage();
            if (res != null) {
                view.showData(res);
                return;
            }
        }
        showLoadingRes(R.string.initing);
        // Always requests page 1 at the given page size, whatever was shown before.
        homeModel.loadHomePage(1, pageSize, new ResultCallback<HomePageBean>() {
            @Override
            public void handleSuccess(HomePageBean data) {
                hideLoading();
                // Caching before showing means a later cached load sees the same lists the view
                // just received.
                cacheHomePage(data);
                view.showData(data);
            }

            @Override
            public void onError(String error) {
                HomePresenter.this.onError(error);
                // No data: the view still ends a pull-to-refresh.
                view.showData(null);
            }
        });
    }
}
