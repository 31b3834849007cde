/*
 * Splits onResult: code 1 calls handleSuccess with the result, and any other code calls onError
 * with the message.
 */
package network;

/**
 * Description： 网络结果回调
 * <p>
 */

public abstract class ResultCallback<T> implements ResultListener<T> {
    @Override
    public void onResult(int code, String msg, T result) {
        if (code == 1) {
            handleSuccess(result);
        } else {
            onError(msg);
        }
    }

    public abstract void handleSuccess(T result);
}
