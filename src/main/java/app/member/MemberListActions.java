package app.member;

/**
 * This interface specifies the contract of the member list view and its presenter
 */
public interface MemberListActions {
    /**
     * Loads members
     * @param pageNum page index
     * @param pageSize number of returns
     * @param refresh whether to drop the cached first page
     */
    void loadMembers(int pageNum, int pageSize, boolean refresh);

    /**
     * Loads member records
     * @param memberId the member's id
     * @param pageNum page index
     * @param pageSize number of returns
     */
    void searchMemberRecords(String memberId, int pageNum, int pageSize);

    /**
     * Loads the records of one member by id, one page at a time; pageNum and pageSize mean the
     * same as in loadMembers.
     */
    void loadMemberRecords(String memberId, int pageNum, int pageSize);
}
