package melnotro.navigation

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

/**
 * Routes of the prematch sports list: a sport's leagues, and the login screen whose result comes
 * back to the given launcher.
 */
interface Navigation {
    fun openSport(sportId: String, sportName: String, resId: Int, filter: String?)

    fun openLogin(launcher: ActivityResultLauncher<Intent>)
}
