package app.mirenia;

/**
 * 功能概要：动态详情相关操作
 */
public interface DynamicDetailActions {

    /**
     * 功能说明：加载动态详情
     *
     * @param zoneId 动态ID
     */
    void loadDetail(int zoneId);
}
