// Stand-in for androidx.fragment's Fragment: it sits on the framework's android.app.Fragment.
package androidx.fragment.app;

/**
 * Built on the framework Fragment here, unlike androidx, whose Fragment is its own class.
 */
public class Fragment extends android.app.Fragment {
}
