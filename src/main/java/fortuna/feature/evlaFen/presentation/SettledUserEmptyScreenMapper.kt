/*
 * Builds the empty-screen state for a user's settled tickets. An error gives a message with a
 * retry button, and no error gives a no-settled-tickets message with a button into sports betting.
 * Both variants use the same icon and take every text from localisation.
 */
package fortuna.feature.evlaFen.presentation

import fortuna.core.compose.ui.ods.ButtonState
import fortuna.core.localisation.domain.StringKey
import app.evlafen.EmptyScreenState
import melnotro.resources.CountryFlags
import melnotro.localisation.LocalisationManager
import melnotro.evlafen.EvlaFenNavigationController

internal class SettledUserEmptyScreenMapper(
    private val string: LocalisationManager,
    private val navigation: EvlaFenNavigationController
) : EmptyScreenMapper {

    override fun createEmptyState(isError: Boolean, refresh: () -> Unit): EmptyScreenState {
        // In the error case, refresh becomes the button action unchanged. The no-tickets case
        // ignores refresh and navigates instead.
        return if (isError) {
            EmptyScreenState(
                CountryFlags.emptyIcon,
                string.get(StringKey.TICKET_ARENA_ERROR),
                string.get(StringKey.TICKET_ARENA_ERROR_SUBTITLE),
                ButtonState(title = string.get(StringKey.TICKET_ARENA_ERROR_BUTTON), onClick = refresh)
            )
        } else {
            EmptyScreenState(
                CountryFlags.emptyIcon,
                string.get(StringKey.TICKET_ARENA_USER_NO_SETTLED_TICKETS),
                string.get(StringKey.TICKET_ARENA_USER_NO_SETTLED_TICKETS_SUBTITLE),
                ButtonState(
                    string.get(StringKey.TICKET_ARENA_USER_NO_SETTLED_TICKETS_BUTTON),
                    onClick = { navigation.openSportsBetting() }
                )
            )
        }
    }
}
