/*
 * Builds a Retrofit client whose base URL is the string bound to gmCmsServiceEndpoint, as a Koin
 * definition whose invoke forwards to createGmCmsServiceRetrofit. Under the clientCache lock it
 * returns the Retrofit already stored for its key. Otherwise it takes the RetrofitFactory, the
 * "default" OkHttpClient and the endpoint string from the scope, builds the client, stores it and
 * returns it.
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
 * Custom Retrofit factory that uses gmCmsServiceEndpoint.
 */
class GmCmsServiceRetrofitFactory(qualifierName: String?) : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    private val qualifierName: String? = qualifierName

    override operator fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return createGmCmsServiceRetrofit(scope, parameters)
    }

    fun createGmCmsServiceRetrofit(scope: Scope, params: ParametersHolder): Any {
        val cacheKey = Retrofit::class.qualifiedName + (qualifierName?.let { "_$it" } ?: "")

        // The scope lookups below run while this lock is held. A nested definition that locks
        // clientCache again on this thread still proceeds, because JVM monitors are reentrant.
        synchronized(clientCache) {
            val cached = clientCache[cacheKey] as? Retrofit
            if (cached != null) {
                return cached
            }

            val factory = scope.get<RetrofitFactory>()
            val okHttpClient = scope.get<OkHttpClient>(named("default"))
            val baseUrl = scope.get<String>(named("gmCmsServiceEndpoint"))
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
