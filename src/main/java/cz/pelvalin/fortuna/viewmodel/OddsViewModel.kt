/*
 * Declares the bet-selection operations a screen needs: adding and removing odds return a Job,
 * checking a selection answers at once, and the current ticket data is observed through a
 * StateFlow that may hold null.
 */
package cz.pelvalin.fortuna.viewmodel

import app.dispatch.DispatcherProvider
import fortuna.core.jalvedor.data.TicketData
import fortuna.core.odds.data.OddsCommand
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow

abstract class OddsViewModel(appDispatchers: DispatcherProvider) : ScopedViewModel(appDispatchers) {
    abstract fun addOdds(command: OddsCommand.Add): Job

    abstract val oddsState: StateFlow<TicketData?>

    abstract fun isSelected(command: OddsCommand.IsSelected): Boolean

    abstract fun removeOdds(command: OddsCommand.Remove): Job
}
