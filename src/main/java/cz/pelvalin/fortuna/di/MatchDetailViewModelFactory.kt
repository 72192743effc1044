/*
 * Builds a MatchDetailViewModel from two positional String parameters and nine scope-resolved
 * dependencies covering matches, remote config, statistics, persistence and stake splitting.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.repository.MatchesRepository
import cz.pelvalin.fortuna.viewmodel.MatchDetailViewModel
import fortuna.core.config.data.RemoteConfigRepository
import fortuna.core.stakeSplit.StakeSplitUtils
import fortuna.feature.prematch.domain.usecase.RefreshStakeSplitDataUseCase
import app.dispatch.DispatcherProvider
import melnotro.matchdetail2.LiveDetailStatisticsSource
import org.koin.core.parameter.ParametersHolder
import app.core.SupportCalculator
import melnotro.market.StakeSelector
import org.koin.core.scope.Scope

object MatchDetailViewModelFactory : (Scope, ParametersHolder) -> MatchDetailViewModel {
    /**
     * Positions 0 and 1 are both Strings, so swapping them at the call site still compiles and
     * resolves without error. Only the order the caller uses decides which value lands in which
     * constructor slot.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ) = MatchDetailViewModel(
        params.elementAt(0, String::class),
        params.elementAt(1, String::class),
        scope.get<MatchesRepository>(),
        scope.get<SupportCalculator>(),
        scope.get<RemoteConfigRepository>(),
        scope.get<DispatcherProvider>(),
        scope.get<LiveDetailStatisticsSource>(),
        scope.get<PersistentData>(),
        scope.get<StakeSplitUtils>(),
        scope.get<RefreshStakeSplitDataUseCase>(),
        scope.get<StakeSelector>(),
    )
}
