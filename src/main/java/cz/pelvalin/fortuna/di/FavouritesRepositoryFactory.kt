/*
 * Provides a single FavouritesRepository per qualifier, wrapping the unqualified FavouritesService
 * from the scope and caching the result in clientCache.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.repository.FavouritesRepository
import melnotro.remote.FavouritesService
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class FavouritesRepositoryFactory(private val qualifierName: String?) : Lambda<Any>(2), (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // With qualifierName null the key is just the class's qualified name; with "x" it becomes
        // that name plus "_x", a separate cache entry.
        val creatorKey = "${cz.pelvalin.fortuna.repository.FavouritesRepository::class.qualifiedName}${if (qualifierName == null) "" else "_" + qualifierName}"
        return synchronized(clientCache) {
            // The safe cast yields null when there is no entry or one of another type, and either
            // way a new repository replaces it.
            var repository = clientCache[creatorKey] as? cz.pelvalin.fortuna.repository.FavouritesRepository
            if (repository == null) {
                repository = FavouritesRepository(scope.get(FavouritesService::class, null, null))
                clientCache[creatorKey] = repository
            }
            repository
        }
    }
}
