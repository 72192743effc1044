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
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
    )
}
