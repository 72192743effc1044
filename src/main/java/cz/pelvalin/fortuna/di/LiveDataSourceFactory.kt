/*
 * Creates a UfcStreamLoader whose single constructor argument is the LiveService bound in the
 * scope, and returns it typed as the loader class itself.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.services.rest.service.LiveService
import org.koin.core.parameter.ParametersHolder
import app.io.UfcStreamLoader
import org.koin.core.scope.Scope

object LiveDataSourceFactory : (Scope, ParametersHolder) -> UfcStreamLoader {

    override fun invoke(scope: Scope, parameters: ParametersHolder): UfcStreamLoader {
        return UfcStreamLoader(
            scope.get(LiveService::class),
        )
    }
}
