/*
 * Adapts a JalvedorRepository to the odds-command interface of OddsViewModel. Selection checks
 * read the repository synchronously. Adds and removes run as coroutines on the IO dispatcher in
 * this view model's own scope. The repository's item stream is shared as oddsState, which starts
 * at null.
 */
package cz.pelvalin.fortuna.viewmodel

import fortuna.core.jalvedor.domain.JalvedorRepository
import fortuna.core.odds.data.OddsCommand
import app.dispatch.DispatcherProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

open class LegacyJalvedorViewModel(
    private val fragmentName: String,
    private val repository: JalvedorRepository,
    appDispatchers: DispatcherProvider,
) : OddsViewModel(appDispatchers) {

    /**
     * Eager sharing starts collecting as soon as the view model is built, so oddsState holds the
     * latest items before any observer subscribes.
     */
    override val oddsState = repository.observeJalvedorItems().stateIn(this, SharingStarted.Eagerly, null)

    override fun isSelected(command: OddsCommand.IsSelected): Boolean =
        repository.hasBet(command.oddId)

    override fun addOdds(command: OddsCommand.Add) = launch(Dispatchers.IO) {
        // On a kind mismatch this throws IllegalStateException inside the launched coroutine,
        // naming the creating fragment, and no bet is added.
        check(command.kind == repository.kind) {
            "Odd command kind(${command.kind}) != repository kind(${repository.kind}), $fragmentName created this viewmodel"
        }

        repository.addBet(
            value = command.value,
            oddId = command.oddId,
            info = command.info,
            matchInfo = command.marketMap,
            market = command.market
        )
    }

    override fun removeOdds(command: OddsCommand.Remove) = launch(Dispatchers.IO) {
        repository.removeBet(
            oddId = command.oddId,
            info = command.info,
            market = command.market
        )
    }
}
