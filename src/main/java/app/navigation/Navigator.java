/*
 * Abstraction over fragment navigation, with queries for whether navigation is allowed, state is
 * saved or the host is visible.
 */
package app.navigation;

import androidx.fragment.app.Fragment;

public interface Navigator {

    public static abstract class NavigatorDefaults {
        // Default-argument bridge: the second bit of the mask means the tag was left out
        public static void navigate$default(Navigator navigator, Fragment fragment, String tag, int mask, Object handler) {
            // A non-null handler signals a super call with default arguments, which this bridge
            // cannot serve.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: navigate");
            }
            if ((mask & 2) != 0) {
                tag = null;
            }
            // So navigate$default(n, f, "x", 2, null) ends up calling n.navigate(f, null).
            navigator.navigate(fragment, tag);
        }
    }

    boolean isNavigationAllowed();

    boolean isStateSaved2();

    boolean isVisible2();

    void navigate(Fragment fragment, String tag);

    void popBackStack();
}
