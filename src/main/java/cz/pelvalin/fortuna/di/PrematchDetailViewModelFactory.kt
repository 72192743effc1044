package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.viewmodel.prematch.PrematchDetailViewModelImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object PrematchDetailViewModelFactory {
    /**
     * withSimpleBetBuilder reads the "feature_betbuilder" qualified definition, which is a
     * different flag from the "feature_cb_full" one the ticket factories use.
     */
    fun createPrematchDetailViewModel(scope: Scope, params: ParametersHolder): PrematchDetailViewModelImpl {
        // Destructuring goes by position: the event id comes first and the event name second. The
        // name becomes initialData.
        val (eventId: String, eventName: String) = params
        return PrematchDetailViewModelImpl(
            oddsFeed = scope.get(),
            observeMatchStart = scope.get(),
            eventStartSaver = scope.get(),
            eventStartClearer = scope.get(),
            stalenessGuard = scope.get(),
            sportBackgrounds = scope.get(),
            sportResourceLookup = scope.get(),
            // The markets repository is resolved per event
            marketsRepository = scope.get { parametersOf(eventId) },
            matchDetailItemsFactory = scope.get(),
            dateFormatter = scope.get(),
            localisation = scope.get(),
            eventId = eventId,
            initialData = eventName,
            withSimpleBetBuilder = scope.get(named("feature_betbuilder")),
            eventStore = scope.get(),
        )
    }
}
