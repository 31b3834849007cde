/*
 * Loads news and help questions through an IncomeApi and passes either list to the same view. Page
 * 1 of the questions can be answered from the HELP_QUESTIONS cache entry unless a refresh is asked
 * for. News is always fetched.
 */
package app.mine;

import com.lorlano.seller.data.bean.News;
import com.lorlano.seller.data.bean.mine.Question;

import app.bank.IncomeApi;
import app.base.BaseView;
import app.data.MessageCodes;
import cache.CacheManager;
import network.ResultCallback;
import presenter.BasePresenter;

import java.util.List;

/**
 * This class implements HomeFeedActions to load news and questions
 */
public class HomeFeedPresenter extends BasePresenter implements HomeFeedActions {
    /**
     * Passed unchanged as the type argument of every question request.
     */
    private static final int QUESTION_TYPE = 1;

    /**
     * The view receives both news and question lists through the same showData call.
     */
    private BaseView view;
    private IncomeApi repository;

    public HomeFeedPresenter(BaseView view) {
        super(view);
        this.view = view;
        this.repository = new IncomeApi();
    }

    @Override
    public void loadNews(int pageNum, int pageSize, boolean refresh) {
        // News requests never consult the cache or start a loading indicator. Errors still hide it
        // before showing the message.
        repository.loadNews(pageNum, pageSize, new ResultCallback<List<News>>() {
            @Override
            public void onError(String data) {
                hideLoading();
                showError(data);
            }

            @Override
            public void handleSuccess(List<News> data) {
                view.showData(data);
            }
        });
    }

    @Override
    public void loadQuestions(int pageNum, int pageSize, boolean refresh) {
        // With refresh, the cached questions are removed before loading. Without it, page 1 is
        // served from a non-empty cached list and the method returns early.
        if (refresh) {
            CacheManager.getInstance().remove(MessageCodes.HELP_QUESTIONS);
        } else if (pageNum == 1) {
            List questions = CacheManager.getInstance().get(MessageCodes.HELP_QUESTIONS);
            if (questions != null && questions.size() > 0) {
                view.showData(questions);
                return;
            }
        }
        // The indicator appears only for a refresh, so plain page loads and cache misses load
        // silently. Success hides it either way.
        if (refresh) {
            showLoading("");
        }
        repository.loadQuestions(pageNum, pageSize, QUESTION_TYPE, new ResultCallback<List<Question>>() {
            @Override
            public void onError(String data) {
                HomeFeedPresenter.this.onError(data);
            }

            @Override
            public void handleSuccess(List<Question> data) {
                hideLoading();
                view.showData(data);
            }
        });
    }
}
