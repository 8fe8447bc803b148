// Stand-in for androidx.fragment's FragmentActivity: the support manager wraps the framework's.
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {

    public FragmentManager getSupportFragmentManager() {
        // A fresh wrapper around the framework manager on each call, unlike androidx, which
        // returns one support manager.
        return new FragmentManager(getFragmentManager());
    }
}
