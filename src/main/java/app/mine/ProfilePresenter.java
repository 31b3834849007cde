/*
 * Updates the profile photo and shop picture and logs out, reporting to an EmptyView. Each picture
 * update is a two-step chain. First the local file is uploaded through a fresh FeedbackApi under a
 * form key. Then the first returned URL is saved through the ShopInfoApi, and only after that does
 * the view receive the URL along with a success message. Logout shows a progress message and, on
 * success, calls the view's showEmpty. Every failure along these chains is routed to the
 * presenter's shared onError.
 */
package app.mine;

import com.lorlano.seller.R;
import com.lorlano.seller.data.bean.register.ImageUrl;
import com.lorlano.seller.data.bean.register.UploadFileResult;

import app.bank.ShopInfoApi;
import app.feedback.FeedbackApi;
import app.view.mine.EmptyView;
import network.ResultCallback;
import presenter.BasePresenter;

import java.util.HashMap;
import java.util.Map;

public class ProfilePresenter extends BasePresenter implements ProfileActions {
    private EmptyView view;
    private ShopInfoApi repository;

    public ProfilePresenter(EmptyView view) {
        super(view);
        this.view = view;
        repository = new ShopInfoApi();
    }

    /**
     * Second step of the shop picture chain. shopPicture here is the uploaded URL, not the local
     * path, so the view is given the remote address.
     */
    private void saveShopPicture(String shopPicture) {
        repository.updateShopMainPicture(shopPicture, new ResultCallback<Object>() {
            @Override
            public void handleSuccess(Object data) {
                showMessageRes(R.string.update_success);
                view.showData(shopPicture);
            }

            @Override
            public void onError(String data) {
                ProfilePresenter.this.onError(data);
            }
        });
    }

    /**
     * Same as saveShopPicture but for the head photo. It is reached only after an upload returned
     * at least one URL.
     */
    private void saveHeadPhoto(String headPhoto) {
        repository.updateHeadPhoto(headPhoto, new ResultCallback<Object>() {
            @Override
            public void handleSuccess(Object data) {
                showMessageRes(R.string.update_success);
                view.showData(headPhoto);
            }

            @Override
            public void onError(String data) {
                ProfilePresenter.this.onError(data);
            }
        });
    }

    @Override
    public void logout() {
        // showEmpty runs only after the server confirms logout; a failed logout goes to onError
        // instead.
        showLoadingRes(R.string.logining_out);
        repository.logout(new ResultCallback<Object>() {
            @Override
            public void handleSuccess(Object data) {
                hideLoading();

                view.showEmpty();
            }

            @Override
            public void onError(String data) {
                ProfilePresenter.this.onError(data);
            }
        });
    }

    @Override
    public void updateHeadPhoto(String photoPath) {
        showLoading("");
        FeedbackApi feedbackApi = new FeedbackApi();
        // A new FeedbackApi is made for each upload. The map carries the single file under the key
        // it is uploaded with.
        Map<String, String> pictures = new HashMap<>();
        pictures.put("head_photo", photoPath);
        feedbackApi.uploadFiles(pictures, new ResultCallback<UploadFileResult>() {
            @Override
            public void handleSuccess(UploadFileResult data) {
                // Only the first returned URL is saved, because exactly one file was put in the
                // map. No returned URL means the upload failed.
                ImageUrl[] imageUrls = data.getSuccessFiles();
                if (imageUrls != null && imageUrls.length > 0) {
                    saveHeadPhoto(imageUrls[0].getUrl());
                } else {
                    onErrorRes(R.string.upload_picture_error);
                }
            }

            @Override
            public void onError(String data) {
                ProfilePresenter.this.onError(data);
            }
        });
    }

    @Override
    public void updateShopPicture(String shopPicture) {
        showLoading("");
        FeedbackApi feedbackApi = new FeedbackApi();
        Map<String, String> pictures = new HashMap<>();
        // Same flow as updateHeadPhoto, differing only in the upload key and the save call that
        // follows.
        pictures.put("shop_main_pic", shopPicture);
        feedbackApi.uploadFiles(pictures, new ResultCallback<UploadFileResult>() {
            @Override
            public void handleSuccess(UploadFileResult data) {
                // Same rule as for the profile photo: the first URL is saved, and no URL is a
                // failed upload.
                ImageUrl[] imageUrls = data.getSuccessFiles();
                if (imageUrls != null && imageUrls.length > 0) {
                    saveShopPicture(imageUrls[0].getUrl());
                } else {
                    onErrorRes(R.string.upload_picture_error);
                }
            }

            @Override
            public void onError(String data) {
                ProfilePresenter.this.onError(data);
            }
        });
    }
}
