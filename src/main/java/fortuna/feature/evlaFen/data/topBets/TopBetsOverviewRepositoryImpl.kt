/*
 * Exposes observe, request and clear for top bets by forwarding each call unchanged to one base
 * overview repository built from the same four dependencies, so any state and call-order rules
 * live in that delegate.
 */
package fortuna.feature.evlaFen.data.topBets

import fortuna.feature.evlaFen.data.BaseBetsOverviewRepositoryImpl
import fortuna.feature.evlaFen.data.JalvedorMapper
import fortuna.feature.evlaFen.data.EvlaFenApi
import fortuna.feature.evlaFen.data.EvlaFenConfigurationMapper
import melnotro.configuration.LoadEvlaFenConfigurationUseCase

class TopBetsOverviewRepositoryImpl(
    api: EvlaFenApi,
    loadEvlaFenConfiguration: LoadEvlaFenConfigurationUseCase,
    configurationMapper: EvlaFenConfigurationMapper,
    jalvedorMapper: JalvedorMapper,
) {

    private val delegate = BaseBetsOverviewRepositoryImpl(
        api = api,
        loadEvlaFenConfiguration = loadEvlaFenConfiguration,
        configurationMapper = configurationMapper,
        jalvedorMapper = jalvedorMapper,
    ) {
        // Selector handed to the base repository: it reads the count from the overview
        // configuration of the value it receives.
        it.overviewConfiguration.count
    }
    fun observe() =
        delegate.observe()

    suspend fun request() =
        delegate.request()

    fun clear() =
        delegate.clear()
}
