/*
 * Reads and writes the login token in the private "user" preferences.
 */
package app.core.module.user.manager;

import app.core.common.util.AppContext;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/** The signed-in user's token, kept in the app's preferences. */
public class UserManager {

    private static final UserManager INSTANCE = new UserManager();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        // The user counts as logged in only when a non-empty token is stored. A missing token or
        // "" means not logged in.
        return !TextUtils.isEmpty(preferences().getString("token", null));
    }

    /**
     * Package-private, so only classes in this package, such as LoginManager, can store a token.
     */
    void setToken(String token) {
        preferences().edit().putString("token", token).apply();
    }

    private static SharedPreferences preferences() {
        return AppContext.get().getSharedPreferences("user", Context.MODE_PRIVATE);
    }
}
