package app.account2;

/**
 * 功能概要：登录相关功能
 */
public interface LoginActions {

    /**
     * 功能说明：用户登录操作
     *
     * @param username 登录账号
     * @param password 登录密码
     */
    void login(String username, String password);

    /**
     * 功能说明：用户更新登录密码
     *
     * @param oldPwd 旧的登录密码
     * @param newPwd 新的登录密码
     */
    void changePassword(String oldPwd, String newPwd);
}
