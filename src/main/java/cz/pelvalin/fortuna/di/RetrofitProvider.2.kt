package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.model.live.LiveScoreboardDeserializer
import cz.pelvalin.fortuna.model.live.sport.LiveMatch
import cz.pelvalin.fortuna.model.live.stream.LiveStream
import cz.pelvalin.fortuna.model.live.stream.StreamDeserializer
import app.retrofit.ApiCallAdapterFactory
import melnotro.network.CalendarConverterFactory
import melnotro.network2.RetrofitFactory
import okhttp3.OkHttpClient
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Each qualifier gets its own Retrofit. All of them use the same "default" client and
 * "restEndpoint" value, so qualified instances are separate objects with identical configuration.
 */
internal class RetrofitProvider(private val qualifierName: String?) : Lambda<Any>(2), (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        val creatorKey = "${Retrofit::class.qualifiedName}${if (qualifierName == null) "" else "_" + qualifierName}"
        return synchronized(clientCache) {
            var instance = clientCache[creatorKey] as? Retrofit
            if (instance == null) {
                instance = scope.get<RetrofitFactory>(RetrofitFactory::class, null, null).createRetrofit(
                    scope.get(OkHttpClient::class, named("default"), null),
                    scope.get(String::class, named("restEndpoint"), null),
                    mapOf(
                        LiveMatch::class.java to LiveScoreboardDeserializer(),
                        LiveStream::class.java to StreamDeserializer(),
                    ),
                    listOf(CalendarConverterFactory(scope.get(CalendarConverterFactory.CalendarConverter::class, null, null))),
                    listOf(ApiCallAdapterFactory())
                )
                clientCache[creatorKey] = instance
            }
            instance
        }
    }
}
