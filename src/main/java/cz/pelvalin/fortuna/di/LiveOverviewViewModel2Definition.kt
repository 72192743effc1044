package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.viewmodel.LiveOverviewViewModel2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Takes no caller parameters and no ticket kind. Every dependency resolves by type from the scope
 * that runs this definition.
 */
val LiveOverviewViewModel2Definition: Scope.(ParametersHolder) -> LiveOverviewViewModel2 = {
    LiveOverviewViewModel2(
        dispatcherProvider = get(),
        liveOverviewChangeHandler = get(),
        liveOverviewReducer = get(),
        liveOverviewSource = get(),
        liveOverviewSubscribeSource = get(),
        configuration = get(),
        liveGameTimeUpdater = get(),
        changeFavoriteMatchUseCase = get(),
        saveFavoriteMatchIdsUseCase = get(),
        matchStatsProvider = get(),
        userProfileProvider = get(),
        jalvedorFlowSource = get(),
        favoritesFlowProvider = get(),
    )
}
