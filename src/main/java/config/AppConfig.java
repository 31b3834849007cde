/*
 * Fixed build settings, plus server(), which can redirect an address to another host through the
 * seller.server system property.
 */
package config;

public final class AppConfig {
    /**
     * 配置信息
     */
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.example.seller";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "huawei";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0.0";
    public static final String LOG_TAG = "seller";

    /**
     * 服务器地址：设置了系统属性 seller.server（如 http://127.0.0.1:8081）时，用它替换地址中的协议、主机和端口
     */
    public static String server(String address) {
        String server = System.getProperty("seller.server");
        if (server == null || server.isEmpty()) {
            return address;
        }
        int pathStart = address.indexOf('/', address.indexOf("//") + 2);
        return pathStart < 0 ? server : server + address.substring(pathStart);
    }
}
