// Stand-in for androidx.fragment's FragmentManager: a handle on the framework's manager.
package androidx.fragment.app;

/**
 * No public methods here, unlike androidx's FragmentManager, which offers transactions and
 * fragment lookups.
 */
public class FragmentManager {

    final android.app.FragmentManager framework;

    FragmentManager(android.app.FragmentManager framework) {
        this.framework = framework;
    }
}
