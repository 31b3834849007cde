package app.account2;

import com.lorlano.seller.data.bean.register.RegisterInfo;

import java.util.Map;

/**
 * 功能概要：用户注册相关操作
 */
public interface RegisterActions {

    /**
     * 功能说明：注册用户
     *
     * @param regInfo 注册信息内容
     */
    void submitRegister(RegisterInfo regInfo);

    /**
     * 功能说明：检查用户是否已经注册
     *
     * @param phone 注册手机号码
     */
    void checkPhoneRegistered(String phone);

    /**
     * 功能说明：设置登录密码
     *
     * @param phone    注册手机号码
     * @param password 新的密码
     * @param authCode 验证码
     */
    void resetPassword(String phone, String password, String authCode);

    /**
     * 功能说明：上传图片到服务器
     *
     * @param picMap         图片资源
     * @param saveChangeUrls 是否修改本地图片链接地址
     */
    void uploadPictures(Map<String, String> picMap, boolean saveChangeUrls);

    /**
     * 功能说明：请求失败后重试
     *
     * @param regInfo 注册信息内容
     */
    void retryRegister(RegisterInfo regInfo);

    /**
     * 功能说明：发送验证码
     *
     * @param phone 注册手机号码
     */
    void sendAuthCode(String phone);
}
