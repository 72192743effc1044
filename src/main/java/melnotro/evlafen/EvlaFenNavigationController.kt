package melnotro.evlafen

import androidx.fragment.app.Fragment
import fortuna.feature.evlaFen.domain.EvlaFenOrigin
import melnotro.results.TopBettor

/**
 * Where the ticket arena's cards and widgets lead: the arena itself, a bettor's profile, a ticket's copy
 * onto the slip and a shared ticket's detail.
 */
interface EvlaFenNavigationController {
    fun openEvlaFen()

    fun navigateToUser(topBettor: TopBettor, origin: EvlaFenOrigin?)

    fun navigateToCopy(jalvedorId: String)

    fun navigateToTicket(jalvedorId: String, hashCode: String, showUserInfo: Boolean)

    fun openSportsBetting()

    fun createFragment(): Fragment?
}
