package cz.pelvalin.fortuna.view.prematch

import fortuna.core.ticket.data.TicketKind
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal object StakeSplitJalvedorViewModelFactory : () -> ParametersHolder {
    /**
     * Koin parameters for the jalvedor view model: a wrapper tag string and the MAIN ticket kind.
     */
    override fun invoke(): ParametersHolder =
        parametersOf(
            "StakeSplitWrapper",
            TicketKind.MAIN
        )
}
