/*
 * Registers the live-section league classes in Koin: four singletons are resolved through get() by
 * constructor type. LiveFiltersMapper and LeaguesFilterViewModel also need localManager, urlConfig
 * and id, which this module does not define, so another loaded module must provide them.
 */
package fortuna.feature.live.di

import fortuna.feature.live.presentation.LeaguesFilterViewModel
import fortuna.feature.live.presentation.LiveFiltersMapper
import melnotro.league.LeagueRepository
import melnotro.league.LeaguesBySportProvider
import melnotro.league.LeaguesUpdater
import melnotro.league.SportStatesProvider
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

internal val liveModule = module {
    single { LeagueRepository() }
    single {
        SportStatesProvider(
            get(),
        )
    }
    single {
        LeaguesBySportProvider(
            get(),
        )
    }
    single {
        LeaguesUpdater(
            get(),
        )
    }
    single {
        LiveFiltersMapper(
            get(),
            localManager = get(),
            urlConfig = get(),
            leaguesUpdater = get(),
        )
    }
    // viewModel gives each owner its own LeaguesFilterViewModel, unlike the shared single
    // instances above.
    viewModel {
        LeaguesFilterViewModel(
            sportStatesProvider = get(),
            leaguesBySportProvider = get(),
            leaguesUpdater = get(),
            localManager = get(),
            id = get(),
        )
    }
}
