/*
 * Builds a SubscribeOverviewRestChangesUseCase for Koin from a TopLiveEventsInteractor and a
 * RemoteConfigRepository, both resolved in the given scope.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.usecases.SubscribeOverviewRestChangesUseCase
import fortuna.core.config.data.RemoteConfigRepository
import org.koin.core.parameter.ParametersHolder
import app.home.TopLiveEventsInteractor
import org.koin.core.scope.Scope

class CreateSubscribeOverviewRestChangesUseCaseFactory : Function2<Scope, ParametersHolder, SubscribeOverviewRestChangesUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): SubscribeOverviewRestChangesUseCase {
        // The interactor is passed first and the remote config repository second. p2 is never
        // read.
        return SubscribeOverviewRestChangesUseCase(p1.get<TopLiveEventsInteractor>(), p1.get<RemoteConfigRepository>())
    }
}
