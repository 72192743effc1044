/*
 * Builds a LiveDetailViewModel from four positional call-time parameters plus nine dependencies
 * resolved from a Koin scope. The positional values must arrive in the order Int, Boolean, String,
 * Configuration. The repositories, scoreboard and match sources, the countdown use case and the
 * state supplier all come from the scope.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.repository.KeyboardRepository
import cz.pelvalin.fortuna.repository.TopicRepository
import cz.pelvalin.fortuna.usecases.livedetail.LaunchLiveDetailCountdownUseCase
import cz.pelvalin.fortuna.viewmodel.LiveDetailViewModel
import fortuna.core.config.data.Configuration
import org.koin.core.parameter.ParametersHolder
import melnotro.matchdetail2.ScoreboardSelectUseCase
import melnotro.matchdetail2.ScoreboardResetUseCase
import melnotro.matchdetail2.ScoreboardSource
import melnotro.matchdetail2.MatchesSource
import melnotro.matchdetail2.UfcSource
import melnotro.userstate.StateSupplier
import org.koin.core.scope.Scope

object LiveDetailViewModelFactory : (Scope, ParametersHolder) -> LiveDetailViewModel {
    /**
     * Unlike TicketViewModelFactory, Configuration is taken from the parameters here, so callers
     * must supply it. An absent index or a value of another type makes elementAt fail before any
     * scope lookup runs.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ) = LiveDetailViewModel(
        params.elementAt(0, Int::class),
        params.elementAt(1, Boolean::class),
        params.elementAt(2, String::class),
        params.elementAt(3, Configuration::class),
        scope.get<KeyboardRepository>(),
        scope.get<TopicRepository>(),
        scope.get<ScoreboardSource>(),
        scope.get<ScoreboardSelectUseCase>(),
        scope.get<ScoreboardResetUseCase>(),
        scope.get<MatchesSource>(),
        scope.get<UfcSource>(),
        scope.get<LaunchLiveDetailCountdownUseCase>(),
        scope.get<StateSupplier>(),
    )
}
