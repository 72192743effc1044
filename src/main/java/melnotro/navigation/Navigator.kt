package melnotro.navigation

import androidx.activity.result.ActivityResultLauncher
import melnotro.filter.FilterId

/**
 * Routes of a sport's leagues list: a league's matches, and the login screen whose result comes
 * back to the given launcher.
 */
interface Navigator {
    fun openLeague(
        sportId: String,
        leagueId: String,
        leagueName: String,
        leagueLabel: String,
        sportName: String?,
        eventId: Int?,
        filterId: FilterId,
    )

    fun launchLogin(launcher: ActivityResultLauncher<*>)
}
