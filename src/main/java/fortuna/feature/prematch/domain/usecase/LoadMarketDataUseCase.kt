/*
 * Holds a market data repository that Koin resolves lazily on first access, passing the match id
 * as its parameter.
 */
package fortuna.feature.prematch.domain.usecase

import melnotro.repository.MarketDataRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class LoadMarketDataUseCase(
    val matchId: String
) : KoinComponent {

    private val marketDataRepository: MarketDataRepository by inject { parametersOf(matchId) }
}
