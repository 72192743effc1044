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
 * Custom Retrofit factory that uses jalvedorServiceEndpoint as its base URL.
 */
class JalvedorServiceRetrofitFactory(qualifierName: String?) : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    private val qualifierName: String? = qualifierName

    override operator fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return createJalvedorServiceRetrofit(scope, parameters)
    }

    /**
     * The key holds only the type and qualifierName, e.g. "retrofit2.Retrofit_jalvedor". Every
     * Retrofit factory here builds keys the same way, so distinct qualifier names are what keep
     * their instances apart in clientCache.
     */
    fun createJalvedorServiceRetrofit(scope: Scope, params: ParametersHolder): Any {
        val cacheKey = Retrofit::class.qualifiedName + (qualifierName?.let { "_$it" } ?: "")

        // The JVM monitor is reentrant, so the scope.get calls below may lock clientCache again on
        // this thread without deadlocking.
        synchronized(clientCache) {
            val cached = clientCache[cacheKey] as? Retrofit
            if (cached != null) {
                return cached
            }

            val factory = scope.get<RetrofitFactory>()
            // If any lookup here throws, nothing is cached and the next resolve tries again.
            val okHttpClient = scope.get<OkHttpClient>(named("default"))
            val baseUrl = scope.get<String>(named("jalvedorServiceEndpoint"))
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
