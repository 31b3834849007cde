package app.consume;

import com.lorlano.seller.data.bean.ConsumeRecord;

/**
 * 功能概要：消费记录相关操作内容
 */
public interface ConsumeActions {

    /**
     * 功能说明：加载消费记录列表
     */
    void loadRecords();

    /**
     * 功能说明：切换消费记录类型
     *
     * @param pageSize 每页条数
     * @param tab      所在分类
     */
    void switchRecordTab(int pageSize, int tab);

    /**
     * 功能说明：加载提现记录和消费记录列表
     *
     * @param pageId   页数
     * @param pageSize 每页条数
     * @param tabIndex 所在分类
     */
    void loadRecordPage(int pageId, int pageSize, int tabIndex);

    /**
     * 功能说明：反馈消费记录
     *
     * @param record 消费记录
     */
    void createRecord(ConsumeRecord record);

    /**
     * 功能说明：删除消费记录
     *
     * @param id       消费记录ID
     * @param type     消费记录类型
     * @param tabIndex 消费记录所在分类
     */
    void deleteRecord(String id, int type, int tabIndex);

    /**
     * 功能说明：更新消费记录
     *
     * @param record 消费记录
     */
    void updateRecord(ConsumeRecord record);
}
