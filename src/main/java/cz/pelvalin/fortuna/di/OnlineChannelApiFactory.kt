/*
 * Provides an OnlineChannelApi whose Retrofit is derived from the scope's default one, with its
 * own base URL and a Gson converter that registers DateTimeDeserializer for Joda DateTime. The
 * built client is stored in the shared clientCache under the type-plus-qualifier key, so the scope
 * lookups and the builder run only on the first call for each key.
 */
package cz.pelvalin.fortuna.di

import com.google.gson.GsonBuilder
import cz.pelvalin.fortuna.services.rest.api.OnlineChannelApi
import app.json.DateTimeDeserializer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.joda.time.DateTime
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal class OnlineChannelApiFactory(
    private val qualifierName: String?,
) : (Scope, ParametersHolder) -> OnlineChannelApi {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): OnlineChannelApi {
        // A qualifier of "x" gives the key "OnlineChannelApi_x", and null gives
        // "OnlineChannelApi".
        val key = "${OnlineChannelApi::class.simpleName}${qualifierName?.let { "_$it" } ?: ""}"
        // Reuse the cached client for this type and qualifier, creating it on first use.
        synchronized(clientCache) {
            return clientCache[key] as? OnlineChannelApi ?: run {
                // The base URL is a String resolved from the scope, not read from
                // ConfigurationManager as JalvedorApi does.
                val instance = scope.get<Retrofit>().newBuilder()
                    .baseUrl(scope.get<String>(named("jalvedorSettlementServiceEndpoint")))
                    .addConverterFactory(
                        GsonConverterFactory.create(
                            GsonBuilder()
                                .registerTypeAdapter(DateTime::class.java, DateTimeDeserializer())
                                .create()
                        )
                    )
                    .build()
                    .create(OnlineChannelApi::class.java)
                // Storing happens inside the synchronized block, so two first calls through this
                // factory cannot both build and cache separate clients.
                clientCache[key] = instance
                instance
            }
        }
    }
}
