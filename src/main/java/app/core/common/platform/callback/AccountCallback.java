/*
 * Result of AccountManager.initAccount: the account map on success, or the error code and message
 * on failure.
 */
package app.core.common.platform.callback;

public interface AccountCallback {

    void onSuccess(Object data);

    void onFailed(int code, String message);
}
