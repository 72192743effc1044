/*
 * Connects a JalvedorRepository to the OddsViewModel contract. Repository items become the odds
 * state, selection checks read the repository directly, and add and remove commands go to the
 * repository's bet calls in coroutines.
 */
package cz.pelvalin.fortuna.viewmodel

import fortuna.core.jalvedor.domain.JalvedorRepository
import fortuna.core.odds.data.OddsCommand
import app.dispatch.DispatcherProvider
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CombinedJalvedorViewModel(
    private val fragmentName: String,
    private val repository: JalvedorRepository,
    appDispatchers: DispatcherProvider,
) : OddsViewModel(appDispatchers) {

    /**
     * This flow is collected eagerly in this view model's own scope from construction, so
     * oddsState holds null until the repository first emits, and after that it holds the latest
     * item list.
     */
    private val jalvedorFlow = repository.observeJalvedorItems().stateIn(this, SharingStarted.Eagerly, null)

    override val oddsState
        get() = jalvedorFlow

    override fun isSelected(command: OddsCommand.IsSelected): Boolean =
        repository.hasBet(command.oddId)

    /**
     * The write runs on Dispatchers.IO, and the returned Job lets callers wait for it or cancel
     * it.
     */
    override fun addOdds(command: OddsCommand.Add): Job = launch(Dispatchers.IO) {
        repository.addBet(
            command.value,
            command.oddId,
            command.info,
            command.marketMap,
            command.market,
        )
    }

    override fun removeOdds(command: OddsCommand.Remove): Job = launch(Dispatchers.IO) {
        repository.removeBet(
            command.oddId,
            command.info,
            command.market,
        )
    }
}
