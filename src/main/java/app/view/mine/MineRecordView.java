package app.view.mine;

import app.base.BaseView;
import com.lorlano.seller.data.bean.mine.TransRecord;
import com.lorlano.seller.data.bean.mine.WithDrawRecord;

import java.util.List;

/**
 * Each record kind has its own call; refresh tells a first page from a further one.
 */
public interface MineRecordView<T> extends BaseView<T> {

    void showTransRecords(List<TransRecord> transRecords, boolean refresh);

    void showWithDrawRecords(List<WithDrawRecord> withDrawRecords, boolean refresh);
}
