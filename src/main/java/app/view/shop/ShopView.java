package app.view.shop;

import app.base.BaseView;
import com.lorlano.seller.data.bean.ConsumeRecord;
import com.lorlano.seller.data.bean.shop.MireNia;
import com.lorlano.seller.data.bean.shop.ShopType;

import java.util.List;

/**
 * showServiceRate takes the row position as int and the rate as float.
 */
public interface ShopView<T> extends BaseView<T> {
    void showServiceRate(int position, float serviceRate);


    void showShopTypes(List<ShopType> shopTypes);

    void showRecordDeleted(int position);

    void showConsumeRecords(List<ConsumeRecord> consumeRecords);

    void showShopDynamics(List<MireNia> shopDynamics);
}
