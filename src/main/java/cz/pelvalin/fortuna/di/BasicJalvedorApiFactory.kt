package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.services.rest.api.BasicJalvedorApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal class BasicJalvedorApiFactory(
    private val qualifierName: String?,
) : (Scope, ParametersHolder) -> BasicJalvedorApi {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): BasicJalvedorApi {
        // Key is the simple type name plus "_" and the qualifier: "BasicJalvedorApi_x" for "x", or
        // just "BasicJalvedorApi" for null.
        val key = "${BasicJalvedorApi::class.simpleName}${qualifierName?.let { "_$it" } ?: ""}"
        // Reuse the cached client for this type and qualifier, creating it on first use.
        synchronized(clientCache) {
            // Building inside the lock means one key never gets two clients.
            return clientCache[key] as? BasicJalvedorApi ?: run {
                val retrofit = scope.get<Retrofit>(named("apiGatewayService"))
                val instance = retrofit.create(BasicJalvedorApi::class.java)
                clientCache[key] = instance
                instance
            }
        }
    }
}
