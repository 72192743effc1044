/*
 * Exposes profile screen state as a StateFlow whose initial value is built from args.topBettor.id,
 * or 0 when it is null. Only when the id is null does the flow load the count by username and, on
 * a non-null result, emit it through buildProfileState.
 */
package fortuna.feature.evlaFen.presentation

import androidx.lifecycle.ViewModel
import fortuna.core.localisation.domain.StringKey
import fortuna.core.utils.stateInViewModel
import fortuna.feature.evlaFen.ui.profile.UserProfileState
import melnotro.inspiration.InspirationMapper
import melnotro.ips.LoadUserIpsUseCase
import melnotro.localisation.LocalisationManager
import melnotro.userprofile.UserProfileArgs
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class UserProfileViewModel(
    private val args: UserProfileArgs,
    private val strings: LocalisationManager,
    private val mapInspirationUseCase: InspirationMapper,
    private val loadUserIpsUseCase: LoadUserIpsUseCase
) : ViewModel() {
    val state: StateFlow<UserProfileState> = flow {
        // The count is already known from the args; the initial state covers it.
        if (args.topBettor.id != null) {
            return@flow
        }
        val ips =
            try {
                // Any exception becomes null, so a failed load emits nothing instead of failing
                // the flow.
                loadUserIpsUseCase.execute(username = args.topBettor.username)
            } catch (e: Exception) {
                null
            }
        // With no emission the state keeps the value built from 0.
        if (ips != null) {
            emit(ips)
        }
    }.map(::buildProfileState)
        .stateInViewModel(
            this,
            initialValue = buildProfileState(args.topBettor.id ?: 0)
        )

    /**
     * Builds both the initial and the loaded states; the count is the plural quantity and, once
     * mapped with false, a further format argument.
     */
    private fun buildProfileState(ips: Int): UserProfileState =
        UserProfileState(
            profileUser = UserProfileState.ProfileUser(
                username = args.topBettor.username,
                country = args.topBettor.country,
                inspiration = strings.formatQuantity(
                    key = StringKey.TICKET_ARENA_LEADERBOARDS_INSPIRATIONS,
                    quantity = ips,
                    ips.let { mapInspirationUseCase.map(it, false) }
                )
            )
        )
}
