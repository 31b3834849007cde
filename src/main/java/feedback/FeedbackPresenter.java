/*
 * Sends feedback text and checks the app version through FeedbackApi, reporting to a BaseView.
 * Both requests use a ResultListener in which result code 1 means success and passes the returned
 * data to view.showData. The two differ on failure: the version check shows nothing for other
 * codes, while feedback submission toasts the message.
 */
package feedback;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import app.base.BaseView;
import com.lorlano.seller.R;
import app.feedback.FeedbackApi;
import network.ResultListener;
import presenter.BasePresenter;

public class FeedbackPresenter extends BasePresenter implements FeedbackContract {

    /**
     * The result code the API reports for success. Any other code is treated as a failure.
     */
    private final static int RESULT_OK = 1;
    private BaseView view;
    private FeedbackApi model;

    public FeedbackPresenter(@NonNull BaseView view) {
        super(view);
        this.view = view;
        this.model = new FeedbackApi();
    }

    @Override
    public void checkVersion() {
        model.checkVersion(new ResultListener<Object>() {
            @Override
            public void onResult(int resultCode, String msg, Object data) {
                // A non-success code is dropped silently here. Only errors from the error callback
                // reach the user as a toast.
                if (resultCode == RESULT_OK) {
                    view.showData(data);
                }
            }

            @Override
            public void onError(String error) {
                view.showToast(error);
            }
        });
    }

    @Override
    public void submitFeedback(String content) {
        // Null or empty text is rejected before any request, with a toast and no loading display.
        if (TextUtils.isEmpty(content)) {
            showErrorRes(R.string.please_input_content);
            return;
        }
        showLoadingRes(R.string.submitting);
        model.submitFeedback(1, content, new ResultListener<Object>() {
            @Override
            public void onResult(int resultCode, String msg, Object data) {
                // The loading display is closed for every result code before branching.
                view.dismissLoading();
                if (resultCode == RESULT_OK) {
                    view.showData(data);
                } else {
                    view.showToast(msg);
                }
            }

            @Override
            public void onError(String error) {
                // Hides the loading display and toasts the error through BasePresenter.
                FeedbackPresenter.this.onError(error);
            }
        });
    }
}
