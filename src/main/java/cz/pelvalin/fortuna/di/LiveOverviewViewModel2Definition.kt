/*
 * Koin factory lambda that builds LiveOverviewViewModel2, sharing one StatefulRepository between
 * its overview source and refresh use case.
 */
package cz.pelvalin.fortuna.di

import app.home.LiveOverviewSource
import app.io.StatefulRepository
import cz.pelvalin.fortuna.viewmodel.LiveOverviewViewModel2
import melnotro.matchdetail2.MatchRefreshUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Arguments are positional, so their order must follow the constructor. The fifth and twelfth are
 * built here around the same repository instance, and all the others resolve by type.
 */
val LiveOverviewViewModel2Definition: Scope.(ParametersHolder) -> LiveOverviewViewModel2 = {
    val overview = get<StatefulRepository>()
    LiveOverviewViewModel2(
        get(),
        get(),
        get(),
        get(),
        LiveOverviewSource(overview, get()),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        MatchRefreshUseCase(overview),
        get(),
    )
}
