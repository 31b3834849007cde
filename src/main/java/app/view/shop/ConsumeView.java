package app.view.shop;

import app.base.BaseView;
import com.lorlano.seller.data.bean.ConsumeRecord;
import com.lorlano.seller.data.bean.shop.ConContent;

import java.util.List;

/**
 * showConsumeRecordAt replaces or shows one record at a given index.
 */
public interface ConsumeView<T> extends BaseView<T> {

    void appendConsumeRecords(List<ConsumeRecord> consumeRecords, int total, boolean hasMore);

    void showConsumeRecordAt(int inedx, ConsumeRecord record);

    void showPayResult(int type, String aliPayInfo, int state);

    void showContents(List<ConContent> contents);
}
