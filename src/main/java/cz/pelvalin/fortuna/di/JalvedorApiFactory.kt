package cz.pelvalin.fortuna.di

import com.google.gson.GsonBuilder
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.services.rest.api.JalvedorApi
import app.json.DateTimeDeserializer
import org.koin.core.parameter.ParametersHolder
import org.joda.time.DateTime
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal class JalvedorApiFactory(
    private val qualifierName: String?,
) : (Scope, ParametersHolder) -> JalvedorApi {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): JalvedorApi {
        // Key is "JalvedorApi" for a null qualifier and "JalvedorApi_x" for "x".
        val key = "${JalvedorApi::class.simpleName}${qualifierName?.let { "_$it" } ?: ""}"
        // Reuse the cached client for this type and qualifier, creating it on first use.
        synchronized(clientCache) {
            return clientCache[key] as? JalvedorApi ?: run {
                // newBuilder copies the shared Retrofit's settings, so this base URL and the
                // DateTime-aware Gson converter apply only to JalvedorApi.
                val instance = scope.get<Retrofit>().newBuilder()
                    .baseUrl(ConfigurationManager.configuration?.getEndpointUrl("jalvedorService").toString()
                    )
                    .addConverterFactory(
                        GsonConverterFactory.create(
                            GsonBuilder()
                                .registerTypeAdapter(DateTime::class.java, DateTimeDeserializer())
                                .create()
                        )
                    )
                    .build()
                    .create(JalvedorApi::class.java)
                // The endpoint URL is read once, so later configuration changes never reach the
                // cached client.
                clientCache[key] = instance
                instance
            }
        }
    }
}
