/*
 * Adds to BaseView two calls, showMemberRecords and appendMemberRecords, which both take
 * MemberRecord lists.
 */
package app.view.memberrecord;

import app.base.BaseView;
import com.lorlano.seller.data.bean.member.MemberRecord;

import java.util.List;

public interface MemberRecordView<T> extends BaseView<T> {

    void showMemberRecords(List<MemberRecord> memberRecords);

    void appendMemberRecords(List<MemberRecord> memberRecords);
}
