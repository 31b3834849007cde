package feedback;

/**
 * Submits feedback text and loads previously submitted feedback.
 */
public interface FeedbackContract {

    void submitFeedback(String content);

    void loadFeedbackHistory();
}
