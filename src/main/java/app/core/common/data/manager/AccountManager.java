/*
 * Registers the device with the server: initAccount sends a GET to the account init endpoint and
 * keeps the returned "account_id" in memory. It reports the outcome through an AccountCallback.
 * LoginManager later reads the id with getAccountId.
 */
package app.core.common.data.manager;

import app.core.common.platform.callback.AccountCallback;

import com.media.core.data.api.Api;
import com.media.core.data.manager.HttpManager;

import java.util.Map;

/** Registers this device with the server and keeps the account id it gets. */
public class AccountManager {

    private static final AccountManager INSTANCE = new AccountManager();

    private String accountId;

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    public void initAccount(AccountCallback callback) {
        HttpManager.getInstance().<Map<String, String>>get(Api.ACCOUNT_INIT, null, HttpManager.STRING_MAP).subscribe(account -> {
            // The id is stored before onSuccess runs, so code in the callback already sees it
            // through getAccountId.
            accountId = account.get("account_id");
            callback.onSuccess(account);
        }, error -> callback.onFailed(HttpManager.codeOf(error), error.getMessage()));
    }

    public String getAccountId() {
        return accountId;
    }

    public void reset() {
        accountId = null;
    }
}
