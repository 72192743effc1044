package melnotro.navigation

import androidx.fragment.app.Fragment
import app.navigation.Navigator

/**
 * Opens a screen from a fragment through the navigation host the fragment is attached to. A fragment
 * that is no Navigator, or one whose host does not navigate, opens nothing.
 */
object FragmentNavigator {

    fun navigate(from: Fragment, to: Fragment) {
        (from as? Navigator)?.navigate(to, null)
    }
}
