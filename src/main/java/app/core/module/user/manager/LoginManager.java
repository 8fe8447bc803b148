/*
 * Sends the login request with a login type and the account id from AccountManager. It stores the
 * returned token in UserManager and then posts to UserStateObservable.
 */
package app.core.module.user.manager;

import app.core.common.data.manager.AccountManager;
import app.core.module.util.ToastUtils;

import com.media.core.data.api.Api;
import com.media.core.data.manager.HttpManager;

import java.util.HashMap;
import java.util.Map;

/** Signs this device's account in with the server, then notifies "b" to the user state observers. */
public class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void login(int type) {
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        // The id comes from AccountManager, so it is null unless initAccount has already
        // succeeded.
        params.put("account_id", AccountManager.getInstance().getAccountId());
        // The token is stored before "b" is posted, so observers that call isLogin see the new
        // state. A failure only shows the error message as a toast and changes nothing.
        HttpManager.getInstance().<Map<String, String>>get(Api.LOGIN, params, HttpManager.STRING_MAP).subscribe(account -> {
            UserManager.getInstance().setToken(account.get("token"));
            UserStateObservable.getInstance().post("b");
        }, error -> ToastUtils.show(error.getMessage()));
    }
}
