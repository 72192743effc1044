/*
 * Assembles a TopicRepository from the DispatcherProvider, the TopicDao and the
 * NotificationWrapper found in the scope.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.model.notification.NotificationWrapper
import cz.pelvalin.fortuna.repository.TopicRepository
import org.koin.core.parameter.ParametersHolder
import app.dispatch.DispatcherProvider
import melnotro.branchoffice.TopicDao
import org.koin.core.scope.Scope

object TopicRepositoryFactory : (Scope, ParametersHolder) -> TopicRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TopicRepository {
        // Arguments are passed positionally in constructor order, and each lookup throws if its
        // type is not registered.
        return TopicRepository(
                scope.get(DispatcherProvider::class),
                scope.get(TopicDao::class),
                scope.get(NotificationWrapper::class))
    }
}
