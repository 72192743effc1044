/*
 * Writes favorite match ids into content state, gated by a single read of the observed user state.
 */
package fortuna.core.live.domain

import melnotro.contentstate.ContentState
import melnotro.state2.UserState
import melnotro.userstate.UserStateRepository
import kotlinx.coroutines.flow.first

class SaveFavoriteMatchIdsUseCase(
    private val userRepository: UserStateRepository,
    private val persistentData: ContentState
) {
    // Only a logged-in user gets the favorite match ids stored
    suspend operator fun invoke(
        list: List<String>
    ) {
        // first() suspends until the flow emits, then uses that one value and stops collecting.
        if (userRepository.observeDefaultState().first() is UserState.User) {
            persistentData.entries = list
        }
    }
}
