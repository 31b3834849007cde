/*
 * Receives a parsed server reply through onResult, or a failure message through onError.
 */
package network;

/**
 * Description： 网络返回参数处理
 * <p>
 */

public interface ResultListener<T> {
    void onResult(int code, String msg, T result);

    void onError(String errMessage);
}
