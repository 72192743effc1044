package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.services.rest.api.BonusesApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal class BonusesApiFactory(
    private val qualifierName: String?,
) : (Scope, ParametersHolder) -> BonusesApi {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): BonusesApi {
        // Qualifier "x" gives "BonusesApi_x" and null gives "BonusesApi", so the two never share a
        // slot.
        val key = "${BonusesApi::class.simpleName}${qualifierName?.let { "_$it" } ?: ""}"
        // Reuse the cached client for this type and qualifier, creating it on first use.
        synchronized(clientCache) {
            return clientCache[key] as? BonusesApi ?: run {
                // Built from the "apiBonusesService" Retrofit, not the "apiGatewayService" one the
                // jalvedor and keep-alive APIs use.
                val retrofit = scope.get<Retrofit>(named("apiBonusesService"))
                val instance = retrofit.create(BonusesApi::class.java)
                clientCache[key] = instance
                instance
            }
        }
    }
}
