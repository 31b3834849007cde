/*
 * Record calls carry an int tab index next to their data. A deletion reports both the list
 * position and the record id, and contents arrive as a ConContent list.
 */
package app.view.shop;

import app.base.BaseView;
import com.lorlano.seller.data.bean.ConsumeRecord;
import com.lorlano.seller.data.bean.shop.ConContent;

import java.util.List;

public interface ConsumeView<T> extends BaseView<T> {

    void appendConsumeRecords(List<ConsumeRecord> consumeRecords, int tabIndex, boolean refresh);

    void showConsumeRecordAt(int index, ConsumeRecord record);

    void showRecordDeleted(int position, String recordId, int tabIndex);

    void showContents(List<ConContent> contents);
}
