package fortuna.feature.evlaFen.di

import androidx.lifecycle.ViewModel
import fortuna.feature.evlaFen.presentation.EvlaFenViewModel
import melnotro.arena.EvlaFenAnalyticsController
import melnotro.arena.EvlaFenConfiguration
import melnotro.localisation.LocalisationManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class EvlaFenViewModelFactory {

    /**
     * Returns the base ViewModel type, so callers that need EvlaFenViewModel members must
     * cast. Named arguments keep each value bound to the right parameter if the constructor's
     * order changes.
     */
    fun createEvlaFenViewModel(scope: Scope, params: ParametersHolder): ViewModel {
        val localisationManager: LocalisationManager = scope.get<LocalisationManager>()
        val analyticsController: EvlaFenAnalyticsController = scope.get<EvlaFenAnalyticsController>()
        val configuration: EvlaFenConfiguration = scope.get<EvlaFenConfiguration>()

        return EvlaFenViewModel(
            localisationManager = localisationManager,
            analyticsController = analyticsController,
            configuration = configuration
        )
    }
}
