/*
 * Contract for loading paged trade and withdrawal records.
 */
package app.wallet;

public interface RecordListActions {
    void loadTransRecords(int pageIndex, int pageSize, boolean refresh);

    void loadWithdrawRecords(int pageIndex, int pageSize, boolean refresh);
}
