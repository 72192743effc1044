package cz.pelvalin.fortuna.viewmodel

import fortuna.core.jalvedor.domain.JalvedorRepository
import fortuna.core.odds.data.OddsCommand
import app.dispatch.DispatcherProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowKt
import kotlinx.coroutines.launch

open class LegacyJalvedorViewModel(
    private val fragmentName: String,
    private val repository: JalvedorRepository,
    appDispatchers: DispatcherProvider,
) : OddsViewModel(appDispatchers) {

    override val oddsState = FlowKt.asStateFlow(repository.observeJalvedorUpdates())

    override fun isSelected(command: OddsCommand.IsSelected): Boolean =
        repository.hasBet(command.oddId)

    override fun addOdds(command: OddsCommand.Add) = launch(Dispatchers.getIO()) {
        // Fails the coroutine with IllegalStateException before any bet is added when the kinds
        // differ. The message names the fragment so the creating screen can be found.
        check(command.kind == repository.ticketKind) {
            "Odd command kind(${command.kind}) != repository kind(${repository.ticketKind}), $fragmentName created this viewmodel"
        }

        repository.addBet(
            stake = command.value,
            oddId = command.oddId,
            info = command.info,
            displayMarket = command.marketMap,
            apiMarket = command.market
        )
    }

    /**
     * Removal runs without the kind check done in addOdds.
     */
    override fun removeOdds(command: OddsCommand.Remove) = launch(Dispatchers.getIO()) {
        repository.removeBet(
            oddId = command.oddId,
            info = command.info,
            apiMarket = command.market
        )
    }
}
