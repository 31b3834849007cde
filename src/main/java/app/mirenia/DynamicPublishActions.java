package app.mirenia;

/**
 * 功能概要：发布店铺动态相关操作
 */
public interface DynamicPublishActions {

    /**
     * 功能说明：发布动态
     *
     * @param text 动态文本
     */
    void submitDynamic(String text);
}
