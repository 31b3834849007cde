/*
 * Drives seller registration and related account steps against UserAccountApi, uploads pictures
 * through FeedbackApi, and reports to a RegisterView. A registration first uploads whichever of
 * four local pictures still exist. It then swaps each uploaded path in the RegisterInfo for its
 * returned URL, and only after that saves the info, as a new account or, on retry, as an update.
 * The isRetry flag is the state shared between calls: retryRegister sets it and the upload
 * callback reads it. Phone checks, verification codes and password resets are single requests
 * whose results go to the view.
 */
package app.account2;

import android.support.annotation.NonNull;

import com.lorlano.seller.R;
import app.account.UserAccountApi;
import app.feedback.FeedbackApi;
import app.view.settings.RegisterView;
import com.lorlano.seller.data.bean.register.ImageUrl;
import com.lorlano.seller.data.bean.register.RegisterInfo;
import com.lorlano.seller.data.bean.register.UploadFileResult;
import com.lorlano.seller.module.login.register.RegisterSetPwdFragment;
import network.ResultCallback;
import network.ResultListener;
import presenter.BasePresenter;
import util.AppUtil;
import util.Logger;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 功能概要：用户注册相关操作
 */
public class RegisterPresenter extends BasePresenter implements RegisterActions {

    /**
     * 日志标签
     */
    private final static String TAG = RegisterPresenter.class.getSimpleName();

    /**
     * 视图和接口调用
     */
    private RegisterView view;
    /**
     * Used for register, account update, phone lookup, verification codes and password reset;
     * uploads go through uploadApi instead.
     */
    private UserAccountApi api;
    private FeedbackApi uploadApi;

    /**
     * 是否重试
     */
    private boolean isRetry;

    /**
     * 构造方法
     *
     * @param view 视图
     */
    public RegisterPresenter(@NonNull RegisterView view) {
        super(view);
        this.view = view;
        this.api = new UserAccountApi();
        this.uploadApi = new FeedbackApi();
    }

    /**
     * 功能说明：上传用户注册时需要的图片
     *
     * @param regInfo  注册信息
     * @param callback 结果响应接口
     */
    private void uploadRegisterPictures(RegisterInfo regInfo, ResultListener<UploadFileResult> callback) {
        // The keys are the upload names that submitRegister's callback matches again in the result
        // to decide which RegisterInfo field to replace.
        Map<String, String> picMap = new HashMap<>();

        // 只上传本地存在的图片
        File file = new File(regInfo.idCardFacePic);
        // Each of the four paths must be non-null, because new File(null) throws
        // NullPointerException. A field that holds something other than an existing file, such as
        // a URL set by an earlier upload, is left out, so a retry sends only the pictures that
        // were not yet replaced.
        if (file.exists()) {
            picMap.put("card_pic_z", regInfo.idCardFacePic);
        }
        file = new File(regInfo.idCardBackPic);
        if (file.exists()) {
            picMap.put("card_pic_f", regInfo.idCardBackPic);
        }
        file = new File(regInfo.shopLogo);
        if (file.exists()) {
            picMap.put("shop_main_pic", regInfo.shopLogo);
        }
        file = new File(regInfo.licensePic);
        if (file.exists()) {
            picMap.put("business_license_pic", regInfo.licensePic);
        }

        // With nothing to upload, the listener is called at once with code 1 and null data and no
        // network call is made; submitRegister's handler has a separate branch for a null result.
        if (picMap.size() == 0) {
            // 没有需要上传的图片
            callback.onResult(1, "", null);
        } else {
            // 上传图片
            this.uploadApi.uploadFiles(picMap, callback);
        }
    }

    /**
     * 功能说明：保存注册信息到服务器
     *
     * @param regInfo 注册信息
     * @param isNew   是否是新信息，false-更新
     */
    private void saveRegisterInfo(RegisterInfo regInfo, boolean isNew) {
        // isNew picks register, otherwise updateAccountInfo; submitRegister passes false when
        // isRetry is set. Both callbacks hide loading and pass the response to view.showData.
        if (isNew) {
            this.api.register(regInfo, new ResultCallback<Object>() {
                @Override
                public void handleSuccess(Object obj) {
                    hideLoading();
                    view.showData(obj);
                }

                @Override
                public void onError(String error) {
                    RegisterPresenter.this.onError(error);
                }
            });
        } else {
            this.api.updateAccountInfo(regInfo, new ResultCallback<Object>() {
                @Override
                public void handleSuccess(Object obj) {
                    hideLoading();
                    view.showData(obj);
                }

                @Override
                public void onError(String error) {
                    RegisterPresenter.this.onError(error);
                }
            });
        }
    }

    /**
     * 功能说明：注册用户
     *
     * @param regInfo 注册信息内容
     */
    @Override
    public void submitRegister(final RegisterInfo regInfo) {
        // 显示提交数据提示框
        showLoadingRes(R.string.submitting);

        // 上传注册所需图片
        uploadRegisterPictures(regInfo, new ResultCallback<UploadFileResult>() {
            @Override
            public void handleSuccess(UploadFileResult result) {
                // Each returned name is matched to one RegisterInfo field: the local file is
                // deleted and the field is set to the URL. This happens even when other files
                // failed, so after a partial failure the uploaded fields already hold URLs. Names
                // other than the four keys are ignored.
                if (result != null) {
                    ImageUrl[] successUrls = result.getSuccessFiles();
                    ImageUrl[] failedUrls = result.getFailedFiles();
                    if (successUrls != null) {
                        // 有些图片链接不需要修改
                        for (int i = 0; i < successUrls.length; i++) {
                            switch (successUrls[i].getName()) {
                                case "card_pic_z": // > 身份证正面
                                    AppUtil.deleteFile(regInfo.idCardFacePic);
                                    regInfo.idCardFacePic = successUrls[i].getUrl();
                                    break;
                                case "card_pic_f": // > 身份证反面
                                    AppUtil.deleteFile(regInfo.idCardBackPic);
                                    regInfo.idCardBackPic = successUrls[i].getUrl();
                                    break;
                                case "shop_main_pic": // > 店铺Logo
                                    AppUtil.deleteFile(regInfo.shopLogo);
                                    regInfo.shopLogo = successUrls[i].getUrl();
                                    break;
                                case "business_license_pic": // > 营业执照
                                    AppUtil.deleteFile(regInfo.licensePic);
                                    regInfo.licensePic = successUrls[i].getUrl();
                                    break;
                                default:
                                    break;
                            }
                        }
                    }

                    // Any failed file stops the save; with none failed, the info is saved as new
                    // unless isRetry is set. Example: a first submit with isRetry false calls
                    // register, and a later retryRegister call leads to updateAccountInfo.
                    if (failedUrls != null && failedUrls.length > 0) {
                        onErrorRes(R.string.upload_picture_error);
                    } else {
                        saveRegisterInfo(regInfo, !isRetry);
                    }
                } else if (isRetry) {
                    // A null result, meaning nothing was uploaded, leads to a save only on a
                    // retry, which clears the flag and updates; on a first submission nothing
                    // further is called. Only this branch resets isRetry, so after a non-null
                    // result the flag keeps its value.
                    isRetry = false;
                    saveRegisterInfo(regInfo, false);
                }
            }

            @Override
            public void onError(String error) {
                RegisterPresenter.this.onError(error);
            }
        });
    }

    /**
     * 功能说明：检查用户是否已经注册
     *
     * @param phone 注册手机号码
     */
    @Override
    public void checkPhoneRegistered(String phone) {
        // An invalid number is rejected locally, and enableGetAuthCode is still called so the
        // view's code request can be used again.
        if (!AppUtil.isPhoneNumber(phone)) {
            showErrorRes(R.string.phone_error);
            view.enableGetAuthCode();
        } else {
            this.api.loadUserByPhone(phone, new ResultListener<Object>() {
                @Override
                public void onResult(int code, String msg, Object data) {
                    Logger.debug(TAG, "checkRegister onSuccess: " + code + " " + msg + " " + data);
                    // Code 0 says the phone is not registered, any other code that it is. Only a
                    // RegisterSetPwdFragment view shows the message.
                    if (code == 0) {
                        view.showPhoneRegistered(false);
                    } else {
                        if (view instanceof RegisterSetPwdFragment) {
                            view.showToast(msg);
                        }
                        view.showPhoneRegistered(true);
                    }
                }

                @Override
                public void onError(String error) {
                    showError(error);
                    // After a transport error the view still enables the code request again, so it
                    // can leave its waiting state.
                    view.enableGetAuthCode();
                }
            });
        }
    }

    /**
     * 功能说明：设置登录密码
     *
     * @param phone    注册手机号码
     * @param password 新的密码
     * @param authCode 验证码
     */
    @Override
    public void resetPassword(String phone, String password, String authCode) {
        // password must be non-null; only the lower bound of 6 characters is checked here.
        if (password.length() < 6) {
            showErrorRes(R.string.input_pwd_6_18);
        } else {
            // 显示提交数据提示框
            showLoadingRes(R.string.submitting);
            // The api takes authCode before password, the reverse of this method's parameter
            // order.
            this.api.resetPassword(phone, authCode, password, new ResultListener<Object>() {
                @Override
                public void onResult(int code, String msg, Object data) {
                    // The server message goes through onError for every code, and code 1 also
                    // passes the data to view.showData.
                    RegisterPresenter.this.onError(msg);
                    if (code == 1) {
                        view.showData(data);
                    }
                }

                @Override
                public void onError(String error) {
                    RegisterPresenter.this.onError(error);
                }
            });
        }
    }

    /**
     * 功能说明：上传图片到服务器
     *
     * @param picMap         图片资源
     * @param saveChangeUrls 是否修改本地图片链接地址
     */
    @Override
    public void uploadPictures(final Map<String, String> picMap, final boolean saveChangeUrls) {
        // A null or empty map is rejected locally and no request is sent.
        if (picMap == null || picMap.size() == 0) {
            showErrorRes(R.string.please_input_all_info);
        } else {
            // 显示提交数据提示框
            showLoading("");

            // 上传图片
            this.uploadApi.uploadFiles(picMap, new ResultCallback<UploadFileResult>() {
                @Override
                public void handleSuccess(UploadFileResult result) {
                    // Loading is hidden before the result is checked, so a null result ends with
                    // nothing else shown.
                    hideLoading();
                    if (result != null) {
                        ImageUrl[] successUrls = result.getSuccessFiles();
                        ImageUrl[] failedUrls = result.getFailedFiles();
                        if (successUrls != null) {
                            for (int i = 0; i < successUrls.length; i++) {
                                String key = successUrls[i].getName();
                                String originUrl = picMap.get(key);
                                // With saveChangeUrls, each uploaded entry's local file is deleted
                                // and its value in the caller's map is replaced by the URL;
                                // without it the map is left as given. The map is changed in
                                // place, so the caller sees the new values.
                                if (saveChangeUrls) {
                                    AppUtil.deleteFile(originUrl);
                                    picMap.put(key, successUrls[i].getUrl());
                                }
                            }
                        }

                        // If any file failed, only the error is shown and showSettings is not
                        // called, although entries that did upload may already have been replaced
                        // above.
                        if (failedUrls != null && failedUrls.length > 0) {
                            showErrorRes(R.string.upload_picture_error);
                        } else {
                            view.showSettings(picMap);
                        }
                    }
                }

                @Override
                public void onError(String error) {
                    RegisterPresenter.this.onError(error);
                }
            });
        }
    }

    /**
     * 功能说明：请求失败后重试
     *
     * @param regInfo 注册信息内容
     */
    @Override
    public void retryRegister(RegisterInfo regInfo) {
        // The flag must be set before submitRegister, because the upload callback reads it to
        // choose between register and updateAccountInfo.
        this.isRetry = true;
        submitRegister(regInfo);
    }

    /**
     * 功能说明：发送验证码
     *
     * @param phone 注册手机号码
     */
    @Override
    public void sendAuthCode(String phone) {
        // The phone is not validated here, unlike in checkPhoneRegistered; the number goes to the
        // api as given.
        showLoading("");
        this.api.sendVerifyCode(phone, new ResultListener<Object>() {
            @Override
            public void onResult(int code, String msg, Object data) {
                // The message is shown for every code. Only code 1 tells the view that the code
                // was sent.
                RegisterPresenter.this.onError(msg);
                view.showAuthCodeSent(code == 1);
                Logger.debug(TAG, "sendAuthCode onSuccess: " + code + " " + msg + " " + data);
            }

            @Override
            public void onError(String error) {
                RegisterPresenter.this.onError(error);
                // After a transport error the view still enables the code request again, so it can
                // leave its waiting state.
                view.enableGetAuthCode();
            }
        });
    }
}
