package melnotro.evlafen

import androidx.fragment.app.Fragment
import fortuna.feature.evlaFen.domain.EvlaFenOrigin
import melnotro.results.TopBettor
import fortuna.feature.evlaFen.ui.EvlaFenFilterActivity

/**
 * Where the ticket arena's cards and widgets lead: the arena itself, a bettor's profile, a ticket's copy
 * onto the slip, a shared ticket's detail and the lists' filter.
 */
interface EvlaFenNavigationController {
    fun openEvlaFen()

    fun navigateToUser(topBettor: TopBettor, origin: EvlaFenOrigin?)

    fun navigateToCopy(jalvedorId: String)

    fun navigateToTicket(jalvedorId: String, hashCode: String, showUserInfo: Boolean)

    fun openSportsBetting()

    fun createFragment(): Fragment?

    fun openFilter(mode: EvlaFenFilterActivity.Companion.Mode)
}
