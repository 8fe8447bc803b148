// Stand-in for androidx.appcompat's AppCompatActivity (androidx is not on Maven Central).
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

/**
 * Empty here, while the real class adds a support action bar and AppCompat theming.
 */
public class AppCompatActivity extends FragmentActivity {
}
