/*
 * Builds the Retrofit client for the string bound to restapiServiceEndpoint, as a Koin definition
 * that forwards invoke to createRestapiServiceRetrofit. Under the clientCache lock, a stored
 * Retrofit for the key is returned. Otherwise a new client is built from the scope's
 * RetrofitFactory and "default" OkHttpClient, then stored.
 */
package cz.pelvalin.fortuna.di

import melnotro.network.CalendarConverterFactory
import melnotro.network2.RetrofitFactory
import app.retrofit.ApiCallAdapterFactory
import kotlin.jvm.internal.Lambda
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Custom Retrofit factory that uses restapiServiceEndpoint as its base URL.
 */
class RestapiServiceRetrofitFactory(qualifierName: String?) : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    private val qualifierName: String? = qualifierName

    override operator fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return createRestapiServiceRetrofit(scope, parameters)
    }

    fun createRestapiServiceRetrofit(scope: Scope, params: ParametersHolder): Any {
        val cacheKey = Retrofit::class.qualifiedName + (qualifierName?.let { "_$it" } ?: "")

        synchronized(clientCache) {
            val cached = clientCache[cacheKey] as? Retrofit
            if (cached != null) {
                return cached
            }

            // Dependencies are fetched only on a cache miss. A missing definition therefore throws
            // here on the first call and, since nothing was stored, again on the next.
            val factory = scope.get<RetrofitFactory>()
            val okHttpClient = scope.get<OkHttpClient>(named("default"))
            // Rebinding restapiServiceEndpoint after the first call does not change the cached
            // client's base URL.
            val baseUrl = scope.get<String>(named("restapiServiceEndpoint"))
            val converterFactories = listOf(CalendarConverterFactory(scope.get()))

            val retrofit = factory.createRetrofit(
                okHttpClient,
                baseUrl,
                null,
                converterFactories,
                listOf(ApiCallAdapterFactory())
            )

            clientCache[cacheKey] = retrofit
            return retrofit
        }
    }
}
