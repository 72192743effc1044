/*
 * Builds the empty-screen content for a list of active tickets: either an error state with a retry
 * button or a no-active-tickets state whose button leads to sports betting. Both states use the
 * same icon and take all of their texts from the localisation manager by string key.
 */
package fortuna.feature.evlaFen.presentation

import fortuna.core.compose.ui.ods.ButtonState
import fortuna.core.localisation.domain.StringKey
import app.evlafen.EmptyScreenState
import melnotro.resources.CountryFlags
import melnotro.localisation.LocalisationManager
import melnotro.evlafen.EvlaFenNavigationController

class ActiveUserEmptyScreenMapper(
    private val string: LocalisationManager,
    private val navigation: EvlaFenNavigationController,
) : EmptyScreenMapper {

    /**
     * The caller decides the case through isError, and refresh is only wired into the error
     * state's button.
     */
    override fun createEmptyState(isError: Boolean, refresh: () -> Unit): EmptyScreenState {
        return if (isError) {
            EmptyScreenState(
                CountryFlags.emptyIcon,
                string[StringKey.TICKET_ARENA_ERROR],
                string[StringKey.TICKET_ARENA_ERROR_SUBTITLE],
                ButtonState(
                    title = string[StringKey.TICKET_ARENA_ERROR_BUTTON],
                    onClick = refresh,
                ),
            )
        } else {
            // In this state refresh is ignored, and the button calls the navigation controller
            // instead.
            EmptyScreenState(
                CountryFlags.emptyIcon,
                string[StringKey.TICKET_ARENA_USER_NO_ACTIVE_TICKETS],
                string[StringKey.TICKET_ARENA_USER_NO_ACTIVE_TICKETS_SUBTITLE],
                ButtonState(
                    title = string[StringKey.TICKET_ARENA_USER_NO_ACTIVE_TICKETS_BUTTON],
                    onClick = { navigation.openSportsBetting() },
                ),
            )
        }
    }
}
