package feedback;

/**
 * Submits feedback text and checks for a newer app version.
 */
public interface FeedbackContract {

    void submitFeedback(String content);

    void checkVersion();
}
