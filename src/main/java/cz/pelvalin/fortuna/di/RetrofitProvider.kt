/*
 * Builds and caches Retrofit instances through the scope's RetrofitFactory, one per qualifier key
 * in clientCache. Whether a qualifier is set decides the endpoint and whether custom deserializers
 * are registered. Both variants get the same kind of calendar converter factory and call adapter
 * factory.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.model.live.LiveScoreboardDeserializer
import cz.pelvalin.fortuna.model.live.sport.LiveMatch
import cz.pelvalin.fortuna.model.live.stream.LiveStream
import cz.pelvalin.fortuna.model.live.stream.StreamDeserializer
import app.retrofit.ApiCallAdapterFactory
import melnotro.network.CalendarConverterFactory
import melnotro.network2.RetrofitFactory
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Each qualifier gets its own Retrofit, all on the same "default" client. The unqualified one
 * goes to "restEndpoint" and reads live scoreboards and streams with their deserializers; a
 * qualified one (e.g. "apiGatewayService") goes to "apiGatewayEndpoint".
 */
class RetrofitProvider(private val qualifierName: String?) : (Scope, ParametersHolder) -> Any {

    override fun invoke(scope: Scope, parameters: ParametersHolder): Retrofit {
        val keySuffix = if (qualifierName == null) "" else "_$qualifierName"
        // Keys are "retrofit2.Retrofit" for the unqualified instance and, for example,
        // "retrofit2.Retrofit_apiGatewayService" for a qualified one.
        val clientCacheKey = Retrofit::class.qualifiedName + keySuffix
        return synchronized(clientCache) {
            // Any non-null qualifier, whatever its value, goes to "apiGatewayEndpoint" with no
            // deserializer map (null). Distinct qualifiers still get distinct cached instances.
            clientCache[clientCacheKey] as? Retrofit
                ?: (if (qualifierName == null) createRestRetrofit(scope) else scope.get<RetrofitFactory>().createRetrofit(
                    scope.get(named("default")),
                    scope.get(named("apiGatewayEndpoint")),
                    null,
                    listOf(CalendarConverterFactory(scope.get())),
                    listOf(ApiCallAdapterFactory())
                )).apply {

                    clientCache[clientCacheKey] = this
                }
        }
    }

    /**
     * Uses the explicit get(class, qualifier, parameters) form. A null qualifier resolves the
     * unqualified binding, as the factory lookup does, while the client and endpoint use their
     * named qualifiers. The converter is looked up by its CalendarConverter type.
     */
    private fun createRestRetrofit(scope: Scope): Retrofit =
        scope.get<RetrofitFactory>(RetrofitFactory::class, null, null).createRetrofit(
            scope.get(OkHttpClient::class, named("default"), null),
            scope.get(String::class, named("restEndpoint"), null),
            mapOf(
                LiveMatch::class.java to LiveScoreboardDeserializer(),
                LiveStream::class.java to StreamDeserializer(),
            ),
            listOf(CalendarConverterFactory(scope.get(CalendarConverterFactory.CalendarConverter::class, null, null))),
            listOf(ApiCallAdapterFactory())
        )
}
