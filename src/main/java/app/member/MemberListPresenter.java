/*
 * Presents members and member records to a MemberRecordView, fetching them through its own
 * UserApi. loadMembers can answer page 1 from the MEMBERS cache entry without a request. The two
 * record methods always go to the network. Members go to showData, searched records to
 * showMemberRecords, and loadMemberRecords results to appendMemberRecords.
 */
package app.member;

import com.lorlano.seller.data.bean.member.Member;
import com.lorlano.seller.data.bean.member.MemberRecord;

import app.user.UserApi;
import app.view.memberrecord.MemberRecordView;
import app.data.MessageCodes;
import cache.CacheManager;
import network.ResultCallback;
import presenter.BasePresenter;

import java.util.List;

public class MemberListPresenter extends BasePresenter implements MemberListActions {
    private MemberRecordView view;
    private UserApi repository;

    public MemberListPresenter(MemberRecordView view) {
        super(view);
        this.view = view;
        repository = new UserApi();
    }

    @Override
    public void loadMembers(int pageNum, int pageSize, boolean refresh) {
        // A refresh removes the cached member list and then always falls through to the request.
        if (refresh) {
            CacheManager.getInstance().remove(MessageCodes.MEMBERS);
        } else if (pageNum == 1) {
            List memberList = CacheManager.getInstance().get(MessageCodes.MEMBERS);
            if (memberList != null && memberList.size() > 0) {
                view.showData(memberList);
                return;
            }
        }
        // No loading indicator is started here, but an error still calls hideLoading before
        // showError.
        repository.loadUsers(pageNum, pageSize, new ResultCallback<List<Member>>() {
            @Override
            public void onError(String data) {
                hideLoading();
                showError(data);
            }

            @Override
            public void handleSuccess(List<Member> data) {
                view.showData(data);
            }
        });
    }

    @Override
    public void searchMemberRecords(String memberId, int pageNum, int pageSize) {
        // Unlike loadMembers, the search shows a loading indicator, which success hides. Errors go
        // to the presenter's shared onError.
        showLoading("");
        repository.loadUserRecords(memberId, pageNum, pageSize, new ResultCallback<List<MemberRecord>>() {
            @Override
            public void onError(String data) {
                MemberListPresenter.this.onError(data);
            }

            @Override
            public void handleSuccess(List<MemberRecord> data) {
                hideLoading();
                view.showMemberRecords(data);
            }
        });
    }

    @Override
    public void loadMemberRecords(String memberId, int pageNum, int pageSize) {
        repository.loadUserOrders(memberId, pageNum, pageSize, new ResultCallback<List<MemberRecord>>() {
            @Override
            public void onError(String data) {
                hideLoading();
                showError(data);
            }

            @Override
            public void handleSuccess(List<MemberRecord> data) {
                view.appendMemberRecords(data);
            }
        });
    }
}
