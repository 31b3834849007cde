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
}
