/*
 * Builds a LiveDetailOverviewStateMapper for Koin, taking each of its four collaborators from the
 * given scope by the type that its constructor parameter expects.
 */
package cz.pelvalin.fortuna.di

import fortuna.feature.live.presentation.LiveDetailOverviewStateMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class LiveDetailOverviewStateMapperFactory {
    fun createLiveDetailOverviewStateMapper(scope: Scope, params: ParametersHolder) = LiveDetailOverviewStateMapper(
        brandProvider = scope.get(),
        localisationManager = scope.get(),
        oddStateMapper = scope.get(),
        iconObtainer = scope.get(),
    )
}
