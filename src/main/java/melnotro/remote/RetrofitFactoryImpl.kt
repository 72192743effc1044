/*
 * Builds the app's network stack in two steps. createHttpClient makes an OkHttp client whose first
 * interceptor adds the app and device headers to requests for the listed domains, then adds the
 * caller's interceptors, cookie jar, authenticator and an optional disk cache. createRetrofit
 * wraps such a client with a base URL and a Gson converter that reads Joda DateTime plus any
 * custom type adapters. The untyped lists are filtered by type, so entries of another type are
 * skipped.
 */
package melnotro.remote

import android.content.Context
import app.json.DateTimeDeserializer
import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import melnotro.network2.RetrofitFactory
import okhttp3.Authenticator
import okhttp3.Cache
import okhttp3.CookieJar
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.joda.time.DateTime
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the app's OkHttp clients and Retrofit instances.
 */
class RetrofitFactoryImpl : RetrofitFactory {

    /**
     * The app version, device id and platform go as headers to the hosts of the allowed domains
     * only. A cacheable client with a Context gets an HTTP cache in the app's cache directory.
     */
    override fun createHttpClient(
        context: Context?,
        allowedDomains: List<*>?,
        appVersion: String?,
        deviceId: String?,
        platform: String?,
        connectTimeout: Long,
        readTimeout: Long,
        writeTimeout: Long,
        cacheable: Boolean,
        retryOnConnectionFailure: Boolean,
        cookieJar: CookieJar?,
        interceptors: List<*>?,
        networkInterceptors: List<*>?,
        authenticator: Authenticator?,
    ): OkHttpClient {
        // A null list gives no domains, so no request gets the headers.
        val domains = allowedDomains.orEmpty().filterIsInstance<String>()
        // Each timeout is in seconds, so a readTimeout of 30 allows 30 s between reads.
        val builder = OkHttpClient.Builder()
            .connectTimeout(connectTimeout, TimeUnit.SECONDS)
            .readTimeout(readTimeout, TimeUnit.SECONDS)
            .writeTimeout(writeTimeout, TimeUnit.SECONDS)
            .retryOnConnectionFailure(retryOnConnectionFailure)
            .addInterceptor(Interceptor { chain ->
                val request = chain.request()
                val host = request.url.host
                // Matches the exact host or a subdomain: for domain d, the host "api." + d
                // matches, but a host that only ends in d without the dot does not.
                if (domains.any { host == it || host.endsWith(".$it") }) {
                    // header() replaces any value already set under that name, and a null version,
                    // id or platform is sent as an empty string.
                    chain.proceed(
                        request.newBuilder()
                            .header("X-App-Version", appVersion.orEmpty())
                            .header("X-Device-Id", deviceId.orEmpty())
                            .header("X-Platform", platform.orEmpty())
                            .build(),
                    )
                } else {
                    chain.proceed(request)
                }
            })
        // These are added after the header interceptor, so they run later and see the request with
        // the headers already added.
        interceptors.orEmpty().filterIsInstance<Interceptor>().forEach { builder.addInterceptor(it) }
        networkInterceptors.orEmpty().filterIsInstance<Interceptor>().forEach { builder.addNetworkInterceptor(it) }
        cookieJar?.let { builder.cookieJar(it) }
        authenticator?.let { builder.authenticator(it) }
        // Both conditions are needed, so a cacheable client built without a Context has no cache.
        if (cacheable && context != null) {
            builder.cache(Cache(context.cacheDir.resolve("http"), CACHE_SIZE))
        }
        return builder.build()
    }

    /**
     * customParsers maps a class to the Gson type adapter that reads it.
     */
    override fun createRetrofit(
        client: OkHttpClient,
        baseUrl: String,
        customParsers: Map<*, *>?,
        converterFactories: List<*>?,
        callAdapterFactories: List<*>?,
    ): Retrofit {
        val gson = GsonBuilder().registerTypeAdapter(DateTime::class.java, DateTimeDeserializer()).apply {
            // Each key is cast to Class, so a key of another type throws here when the Retrofit is
            // built.
            customParsers?.forEach { (type, adapter) -> registerTypeAdapter(type as Class<*>, adapter) }
        }.create()
        return Retrofit.Builder()
            .client(client)
            .baseUrl(baseUrl)
            .apply {
                // Retrofit asks converter factories in the order they were added, so these come
                // before the Gson factory added below, which accepts any type.
                converterFactories.orEmpty().filterIsInstance<Converter.Factory>().forEach { addConverterFactory(it) }
                callAdapterFactories.orEmpty().filterIsInstance<CallAdapter.Factory>().forEach { addCallAdapterFactory(it) }
            }
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    private companion object {
        /**
         * 10 × 1024 × 1024 = 10,485,760 bytes of disk cache.
         */
        const val CACHE_SIZE = 10L * 1024 * 1024
    }
}
