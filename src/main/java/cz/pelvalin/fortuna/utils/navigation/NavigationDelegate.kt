/*
 * Lets an activity register itself as the current activity held by ModuleNavigation, and
 * unregister itself again; Koin injects ModuleNavigation lazily on first use.
 */
package cz.pelvalin.fortuna.utils.navigation

import androidx.fragment.app.FragmentActivity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class NavigationDelegate : KoinComponent {

    private val moduleNavigation: ModuleNavigation by inject()

    fun clearActivity() {
        moduleNavigation.currentActivity = null
    }

    fun setActivity(activity: FragmentActivity) {
        moduleNavigation.currentActivity = activity
    }
}
