/*
 * Loads one zone post's detail by id through ZoneApi and shows it on the BaseView passed to the
 * constructor.
 */
package app.mirenia;

import android.support.annotation.NonNull;

import com.lorlano.seller.R;
import app.base.BaseView;
import zone.ZoneApi;
import com.lorlano.seller.data.bean.homepage.MireNiaDetail;
import network.ResultCallback;
import presenter.BasePresenter;

/**
 * 功能概要：动态详情
 */
public class DynamicDetailPresenter extends BasePresenter implements DynamicDetailActions {

    /**
     * 视图和接口调用
     */
    private BaseView view;
    private ZoneApi api;

    /**
     * 构造方法
     *
     * @param view 视图
     */
    public DynamicDetailPresenter(@NonNull BaseView view) {
        super(view);
        this.view = view;
        this.api = new ZoneApi();
    }

    /**
     * 功能说明：加载动态详情
     *
     * @param zoneId 动态ID
     */
    @Override
    public void loadDetail(int zoneId) {
        // The loading message is shown before the request. Success hides it and hands the
        // MireNiaDetail to view.showData, and errors go through the inherited onError.
        showLoadingRes(R.string.initing);
        api.loadZoneInfo(zoneId, new ResultCallback<MireNiaDetail>() {
            @Override
            public void handleSuccess(MireNiaDetail mireNiaDetail) {
                hideLoading();
                view.showData(mireNiaDetail);
            }

            @Override
            public void onError(String error) {
                DynamicDetailPresenter.this.onError(error);
            }
        });
    }
}
