/*
 * Creates the Retrofit client for the string Koin binds to jalvedorBonusesEndpoint; Koin calls
 * invoke, which hands off to createJalvedorBonusesRetrofit. The first call for a key builds the
 * client from the scope's RetrofitFactory and "default" OkHttpClient, with one calendar converter
 * and one call adapter. Later calls return that same instance from clientCache.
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
 * Custom Retrofit factory that uses jalvedorBonusesEndpoint as its base URL.
 */
class JalvedorBonusesRetrofitFactory(qualifierName: String?) : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    private val qualifierName: String? = qualifierName

    override operator fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return createJalvedorBonusesRetrofit(scope, parameters)
    }

    fun createJalvedorBonusesRetrofit(scope: Scope, params: ParametersHolder): Any {
        val cacheKey = Retrofit::class.qualifiedName + (qualifierName?.let { "_$it" } ?: "")

        synchronized(clientCache) {
            // A non-Retrofit entry under this key makes the cast yield null, so it is overwritten
            // by a newly built Retrofit.
            val cached = clientCache[cacheKey] as? Retrofit
            if (cached != null) {
                return cached
            }

            val factory = scope.get<RetrofitFactory>()
            val okHttpClient = scope.get<OkHttpClient>(named("default"))
            val baseUrl = scope.get<String>(named("jalvedorBonusesEndpoint"))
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
