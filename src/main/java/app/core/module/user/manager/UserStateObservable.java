/*
 * A shared java.util.Observable for user state changes. LoginManager posts to it, and observers
 * join through register.
 */
package app.core.module.user.manager;

import java.util.Observable;
import java.util.Observer;

/** Tells the observers of a change in the user's state: "b" after a login. */
public class UserStateObservable extends Observable {

    private static final UserStateObservable INSTANCE = new UserStateObservable();

    public static UserStateObservable getInstance() {
        return INSTANCE;
    }

    public void register(Observer observer) {
        addObserver(observer);
    }

    public void unregister(Observer observer) {
        deleteObserver(observer);
    }

    public void post(String state) {
        // Calling setChanged first makes every post notify, even one that repeats the last state,
        // unlike ConfigManager, which skips unchanged configs.
        setChanged();
        notifyObservers(state);
    }
}
