package cz.pelvalin.fortuna.di

import app.retrofit.ApiCallAdapterFactory
import melnotro.network.CalendarConverterFactory
import melnotro.network2.RetrofitFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

class RetrofitProvider(private val qualifierName: String?) : (Scope, ParametersHolder) -> Any {

    override fun invoke(scope: Scope, parameters: ParametersHolder): Retrofit {
        val keySuffix = if (qualifierName == null) "" else "_$qualifierName"
        // A null qualifier gives key "retrofit2.Retrofit", and qualifier "x" gives
        // "retrofit2.Retrofit_x".
        val clientCacheKey = Retrofit::class.qualifiedName + keySuffix
        // The qualifier changes only the key. Client and base URL always come from the "default"
        // and "apiGatewayEndpoint" bindings.
        return synchronized(clientCache) {
            clientCache[clientCacheKey] as? Retrofit
                ?: scope.get<RetrofitFactory>().createRetrofit(
                    okHttpClient = scope.get(named("default")),
                    baseUrl = scope.get(named("apiGatewayEndpoint")),
                    interceptors = null,
                    converters = listOf(CalendarConverterFactory(scope.get())),
                    callAdapters = listOf(ApiCallAdapterFactory())
                ).apply {

                    clientCache[clientCacheKey] = this
                }
        }
    }
}
