package app.view.mine;

import app.base.BaseView;
import com.lorlano.seller.data.bean.mine.TransRecord;
import com.lorlano.seller.data.bean.mine.WithDrawRecord;

import java.util.List;

/**
 * Each record kind has its own call and hasMore flag.
 */
public interface MineRecordView<T> extends BaseView<T> {

    void showTransRecords(List<TransRecord> transRecords, boolean hasMore);

    void showWithDrawRecords(List<WithDrawRecord> withDrawRecords, boolean hasMore);
}
