package app.mine;

/**
 * This interface specifies the contract of Activity and Presenter of
 * watching news and questions
 */
public interface HomeFeedActions {
    /**
     * Loads news
     * @param pageNum page index
     * @param pageSize number of returns
     * @param refresh whether the list is refreshed
     */
    void loadNews(int pageNum, int pageSize, boolean refresh);

    /**
     * Loads questions
     * @param pageNum page index
     * @param pageSize number of returns
     * @param refresh whether to drop the cached first page
     */
    void loadQuestions(int pageNum, int pageSize, boolean refresh);
}
