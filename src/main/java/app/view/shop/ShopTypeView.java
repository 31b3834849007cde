/*
 * Extends the raw BaseView with one call that takes a ShopType list.
 */
package app.view.shop;

import app.base.BaseView;
import com.lorlano.seller.data.bean.shop.ShopType;

import java.util.List;

public interface ShopTypeView extends BaseView {

    void showShopTypes(List<ShopType> shopTypes);
}
