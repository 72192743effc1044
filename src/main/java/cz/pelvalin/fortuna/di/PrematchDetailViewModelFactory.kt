/*
 * Builds a PrematchDetailViewModelImpl for one event, taking the event id and an optional name
 * from the caller's parameters and every other dependency from the Koin scope.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.viewmodel.prematch.PrematchDetailViewModelImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object PrematchDetailViewModelFactory {
    fun createPrematchDetailViewModel(scope: Scope, params: ParametersHolder): PrematchDetailViewModelImpl {
        // Destructuring reads the parameters by position and casts them, so the id must come first
        // as a String and the second value may be null.
        val (eventId: String, eventName: String?) = params
        // The betbuilder flag is looked up under its name qualifier, and the markets repository
        // receives the event id as its own parameter.
        return PrematchDetailViewModelImpl(
            analytics = scope.get(),
            observeEventStart = scope.get(),
            registerEventStart = scope.get(),
            unregisterEventStart = scope.get(),
            showNotificationIcon = scope.get(),
            getSportBackgroundColor = scope.get(),
            getSportBackgroundUrl = scope.get(),
            // The markets repository is resolved per event
            marketsRepository = scope.get { parametersOf(eventId) },
            getPages = scope.get(),
            dateFormat = scope.get(),
            string = scope.get(),
            matchId = eventId,
            sportId = eventName,
            zennolinEnabled = scope.get(named("feature_betbuilder")),
            storeCurrentDetailPage = scope.get(),
        )
    }
}
