package app.view.shop;

import app.base.BaseView;
import com.lorlano.seller.data.bean.ConsumeRecord;
import com.lorlano.seller.data.bean.shop.MireNia;
import com.lorlano.seller.data.bean.shop.ShopType;

import java.util.List;

/**
 * The two scores differ in type: paygrade is int, serveGrade float.
 */
public interface ShopView<T> extends BaseView<T> {
    void showShopScore(int paygrade, float serveGrade);


    void showShopTypes(List<ShopType> shopTypes);

    void showTypeCount(int typeCount);

    void showConsumeRecords(List<ConsumeRecord> consumeRecords);

    void showShopDynamics(List<MireNia> shopDynamics);
}
