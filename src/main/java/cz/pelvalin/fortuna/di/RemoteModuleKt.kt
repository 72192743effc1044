/*
 * Declares the Koin module for the networking layer. It builds HTTP clients through one
 * RetrofitFactory, turns them into Retrofit API interfaces aimed at endpoints read from
 * configuration, and registers named Retrofit instances and endpoint URLs for the per-service
 * factory objects. Each client registered here is built by createClient, which applies the shared
 * interceptors, timeouts and allowed domains. Of the three clients registered here, only the
 * "default" one gets a Context, is cacheable and is kept in clientCache, so the APIs that resolve
 * it share one client until clearClientCache runs. ConfigurationManager must hold a configuration
 * before the configuration-backed singles are first resolved.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.services.rest.service.BranchOfficeService
import android.content.Context
import cz.pelvalin.fortuna.model.configuration.JalvedorHistoryFilterConfRepositoryImpl
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.model.configuration.EvlaFenConfigurationRepositoryImpl
import cz.pelvalin.fortuna.model.popup.AutoReminderPopup
import cz.pelvalin.fortuna.services.rest.service.LoginMutexService
import fortuna.core.jalvedorHistory.data.JalvedorHistoryFilterConfMapper
import fortuna.core.config.data.RemoteConfigRepository
import fortuna.core.generated.api.JalvedorControllerApi
import fortuna.feature.evlaFen.data.EvlaFenApi
import fortuna.feature.evlaFen.data.EvlaFenConfigurationMapper
import fortuna.feature.evlaFen.data.EvlaFenConfigurationRepository
import fortuna.feature.evlaFen.di.ConfigurationMapperFactory
import fortuna.feature.evlaFen.data.EvlaFenSearchSportsApi
import fortuna.feature.evlaFen.data.EvlaFenSearchUsersApi
import app.retrofit.ApiCallAdapterFactory
import app.jalvedor.history.FilterConfigSource
import app.jalvedor.filters.EarlyCashOutRepository
import fortuna.feature.evlaFen.data.EvlaFenConfigurationRepository as EvlaFenConfiguration2
import app.core.DeviceInfo
import app.core.appendTrailingSlash
import app.home.NewApiChecker
import melnotro.interceptors.ConnectivityInterceptor
import melnotro.interceptors.PerformanceInterceptor
import melnotro.interceptors.RemainingLimitInterceptor
import melnotro.interceptors.VersionInterceptor
import melnotro.network.CalendarConverterFactory
import melnotro.network.SessionReloginAuthenticator
import melnotro.network2.RetrofitFactory
import melnotro.remote.RetrofitFactoryImpl
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module
import cz.pelvalin.fortuna.services.rest.api.BasicJalvedorApi
import cz.pelvalin.fortuna.services.rest.api.BonusesApi
import cz.pelvalin.fortuna.services.rest.api.ClientApi
import cz.pelvalin.fortuna.services.rest.api.JalvedorApi
import cz.pelvalin.fortuna.services.rest.api.KeepAliveApi
import cz.pelvalin.fortuna.services.rest.api.LoginApi
import cz.pelvalin.fortuna.services.rest.service.ClientService
import cz.pelvalin.fortuna.services.rest.service.LiveService
import cz.pelvalin.fortuna.services.rest.service.TicketService
import cz.pelvalin.fortuna.services.rest.service.GmCmsService
import cz.pelvalin.fortuna.services.rest.service.ZennolinService
import fortuna.core.jalvedorHistory.data.JalvedorHistoryApi
import melnotro.network2.ParamEncoder
import melnotro.remote.BonusService
import melnotro.remote.BonusesService
import melnotro.remote.ESportRepository
import melnotro.remote.ForumService
import melnotro.remote.NotificationService
import fortuna.core.notificationHub.data.NotificationHubApi
import fortuna.core.notificationHub.domain.service.NotificationHubService
import cz.pelvalin.fortuna.model.notification.NotificationWrapper
import retrofit2.Retrofit

/**
 * Domain list passed unchanged to createHttpClient for every client that createClient builds.
 */
private val allowedDomains = listOf("site-a.example", "site-b.example", "site-c.example", "site-d.example", "site-e.example", "site-f.example")

/**
 * Instances cached by clearableFactory, keyed by the type's simple name plus "_qualifier". The
 * shown code reads and writes it only inside synchronized(clientCache), and that lock keeps the
 * check-then-create step atomic.
 */
internal val clientCache = mutableMapOf<String, Any>()

private val remoteModule = module {
    single {
        LoginMutexService()
    }

    single<FilterConfigSource> {
        // Being a single, this captures the configuration present at first resolution. If none is
        // loaded yet, error throws IllegalStateException and the resolution fails.
        val configuration = ConfigurationManager.configuration ?: error("Required value was null.")

        val mapper = get<JalvedorHistoryFilterConfMapper>()

        JalvedorHistoryFilterConfRepositoryImpl(
            configuration,
            mapper,
        )
    }

    // Same rule as the filter source: the configuration must already be loaded, and later changes
    // to it are not seen by this single.
    single<EvlaFenConfigurationRepository> {
        val configuration = ConfigurationManager.configuration ?: error("Required value was null.")

        val mapper = get<EvlaFenConfigurationMapper>()
        val repository = get<RemoteConfigRepository>()

        EvlaFenConfigurationRepositoryImpl(
            configuration,
            mapper,
            repository,
        )
    }
    // Builds the mapper through a factory object, passing the resolving scope and the definition
    // parameters. The cast fixes the type this definition is registered under.
    factory { ConfigurationMapperFactory()(this, it) as EvlaFenConfigurationMapper }

    // A new Retrofit is built on every resolution, using the cached "default" client.
    // EvlaFenConfiguration2 is an alias of EvlaFenConfigurationRepository, so load() runs on the
    // single above and picks up its current endpoint.
    factory {
        get<RetrofitFactory>()
            .createRetrofit(
                get(named("default")),
                get<EvlaFenConfiguration2>().load().endpoint,
                null,
                listOf(
                    CalendarConverterFactory(get()),
                ),
                listOf(ApiCallAdapterFactory()),
            ).create(EvlaFenApi::class.java)
    }

    // Same construction as the API above, but aimed at topEndpoint.
    factory {
        get<RetrofitFactory>()
            .createRetrofit(
                get(named("default")),
                get<EvlaFenConfiguration2>().load().topEndpoint,
                null,
                listOf(
                    CalendarConverterFactory(get()),
                ),
                listOf(ApiCallAdapterFactory()),
            ).create(JalvedorControllerApi::class.java)
    }

    // Same construction, aimed at searchSportsEndpoint.
    factory {
        get<RetrofitFactory>()
            .createRetrofit(
                get(named("default")),
                get<EvlaFenConfiguration2>().load().searchSportsEndpoint,
                null,
                listOf(
                    CalendarConverterFactory(get()),
                ),
                listOf(ApiCallAdapterFactory()),
            ).create(EvlaFenSearchSportsApi::class.java)
    }

    // Same construction, aimed at searchUsersEndpoint.
    factory {
        get<RetrofitFactory>()
            .createRetrofit(
                get(named("default")),
                get<EvlaFenConfiguration2>().load().searchUsersEndpoint,
                null,
                listOf(
                    CalendarConverterFactory(get()),
                ),
                listOf(ApiCallAdapterFactory()),
            ).create(EvlaFenSearchUsersApi::class.java)
    }

    // One factory instance serves all clients and Retrofit instances, including those built by
    // createClient.
    single<RetrofitFactory> {
        RetrofitFactoryImpl()
    }

    // Unqualified client, rebuilt on every resolution. With no Context it is not cacheable and
    // gets no relogin authenticator.
    factory {
        createClient(this, null, false)
    }

    // The STOMP sockets' client, which StompConnection takes by this name; each connection shuts its own
    // dispatcher down, so every connection gets a new one.
    factory(named("stomp")) {
        createClient(this, null, false)
    }

    // Client kept in the cache until clearClientCache() is called
    clearableFactory("default") {
        // Passing the Context enables the cacheable option and the SessionReloginAuthenticator in
        // createClient.
        createClient(this, get<Context>(), true)
    }

    single {
        // A single, so the numeric version is read once and then reused by every client's
        // interceptor chain.
        VersionInterceptor(DeviceInfo.getNumericVersion(), get())
    }

    single {
        ConnectivityInterceptor(get())
    }

    single {
        CalendarConverterFactory.CalendarConverter()
    }

    // REST services and their clients, each kept in clientCache until clearClientCache()
    factory { ClientApiFactory(null)(this, it) }
    // Each provider object is created with a null qualifier and then called with the scope and
    // parameters. The cast fixes the registered type.
    factory { LoginApiFactory(null)(this, it) as LoginApi }
    factory { KeepAliveApiFactory(null)(this, it) }
    factory { ClientServiceFactory(null)(this, it) }
    factory { TicketServiceProvider(null)(this, it) as TicketService }
    factory { BonusServiceProvider(null)(this, it) as BonusService }
    factory { JalvedorApiFactory(null)(this, it) }
    factory { BasicJalvedorApiFactory(null)(this, it) }
    factory { JalvedorServiceFactory(null)(this, it) }
    factory { BonusesApiFactory(null)(this, it) }
    factory { BonusesServiceFactory(null)(this, it) }
    factory { ESportServiceProvider(null)(this, it) as ESportRepository }
    factory { LiveServiceProvider(null)(this, it) as LiveService }
    factory { ForumServiceProvider(null)(this, it) as ForumService }
    factory { JalvedorHistoryApiFactory(null)(this, it) as JalvedorHistoryApi }
    factory { JalvedorHistoryServiceFactory(null)(this, it) }
    factory { OnlineChannelApiFactory(null)(this, it) }
    factory { OnlineChannelFactory(null)(this, it) as EarlyCashOutRepository }
    factory { ParamEncoderFactory(null)(this, it) as ParamEncoder }
    factory { GmCmsServiceFactory(null)(this, it) as GmCmsService }
    factory { NotificationServiceProvider(null)(this, it) as NotificationService }
    factory { NotificationWrapperProvider(null)(this, it) as NotificationWrapper }
    factory { BranchOfficeServiceProvider(null)(this, it) as BranchOfficeService }
    factory { NotificationHubService(get<Retrofit>().create(NotificationHubApi::class.java)) }
    factory { ZennolinServiceFactory(null)(this, it) as ZennolinService }
    factory { SportsbookmobileApiFactory(null)(this, it) }
    // The provider gets the qualifier name it is registered under.
    factory(named("evlaFenApi")) { EvlaFenApiFactory("evlaFenApi")(this, it) as EvlaFenApi }
    // The arena's top tickets (the lists ask for it under the arena's API name), on the same gateway
    factory(named("evlaFenApi")) { get<Retrofit>(named("apiGatewayService")).create(JalvedorControllerApi::class.java) }
    // Gateway Retrofit that other definitions resolve by this name, such as the top tickets API.
    factory(named("apiGatewayService")) { RetrofitProvider("apiGatewayService")(this, it) as Retrofit }
    // Re-evaluated on each resolution, so a configuration change shows up in the next lookup.
    factory(named("apiGatewayEndpoint")) { getApiGatewayUrl() }
    factory(named("restapiService")) { RestapiServiceRetrofitFactory("restapiService")(this, it) as Retrofit }
    factory(named("gmCmsService")) { GmCmsServiceRetrofitFactory("gmCmsService")(this, it) as Retrofit }
    factory(named("jalvedorService")) { JalvedorServiceRetrofitFactory("jalvedorService")(this, it) as Retrofit }
    factory(named("apiBonusesService")) { JalvedorBonusesRetrofitFactory("apiBonusesService")(this, it) as Retrofit }
    // The endpoint resolvers return Strings, so the cast is what registers each one under String
    // with its own qualifier.
    factory(named("restapiServiceEndpoint")) { Rest3UrlResolver("restapiServiceEndpoint")(this, it) as String }
    factory(named("gmCmsServiceEndpoint")) { CmsUrlResolver("gmCmsServiceEndpoint")(this, it) as String }
    factory(named("jalvedorServiceEndpoint")) { JalvedorServiceUrlResolver("jalvedorServiceEndpoint")(this, it) as String }
    factory(named("jalvedorSettlementServiceEndpoint")) { JalvedorSettlementUrlResolver("jalvedorSettlementServiceEndpoint")(this, it) as String }
    factory(named("jalvedorBonusesEndpoint")) { BonusManagerUrlResolver("jalvedorBonusesEndpoint")(this, it) as String }
}

/**
 * Gives callers the module so they can load it into Koin.
 */
fun getRemoteModule(): Module = remoteModule

/**
 * Wraps a factory so that repeated resolutions return one cached instance. The key is built from
 * the type's simple name and the qualifier: for a type Foo with qualifier "default" it is
 * "Foo_default", and without a qualifier it is "Foo". The definition runs while the lock is held.
 * If the entry under that key is not a T, a new instance replaces it.
 */
private inline fun <reified T : Any> Module.clearableFactory(
    qualifierName: String? = null,
    crossinline definition: Scope.() -> T,
) {
    factory(qualifierName?.let { named(it) }) {
        // An empty-string qualifier still adds "_", which gives a key distinct from the
        // unqualified one.
        val key = T::class.simpleName + (qualifierName?.let { "_$it" } ?: "")
        synchronized(clientCache) {
            (clientCache[key] as? T) ?: definition().also { clientCache[key] = it }
        }
    }
}

/**
 * Removes every cached entry, so the next resolution of a clearable definition builds a fresh
 * instance. Objects that callers already hold stay alive and keep being used.
 */
fun clearClientCache() {
    synchronized(clientCache) {
        clientCache.clear()
    }
}

/**
 * Adds a trailing slash to the configured "apiGateway" URL. If there is no configuration or no
 * such endpoint, it throws a plain Exception.
 */
private fun getApiGatewayUrl(): String =
    ConfigurationManager.configuration?.getEndpointUrl("apiGateway")?.appendTrailingSlash()
        ?: throw Exception("No endpoint defined")

fun getConnectTimeout(): Long = 30L

/**
 * The read timeout follows the connect timeout, 30, while the write timeout is 60. The units are
 * whatever createHttpClient expects.
 */
fun getReadTimeout(): Long = getConnectTimeout()

fun getWriteTimeout(): Long = 60L

private fun isNewApiEnabled(scope: Scope): Boolean = scope.get<NewApiChecker>().isNewApiEndpoint()

/**
 * Builds each client with interceptors in a fixed order: performance, then connectivity, then
 * version. A missing device id becomes an empty string. RemainingLimitInterceptor is added only if
 * AutoReminderPopup.isAvailable holds when this runs, and the relogin authenticator only when a
 * Context is given.
 */
internal fun createClient(
    scope: Scope,
    context: Context?,
    cacheable: Boolean,
) = scope.get<RetrofitFactory>().createHttpClient(
    context,
    allowedDomains,
    DeviceInfo.getVersionName(),
    DeviceInfo.deviceId ?: "",
    "aos",
    getConnectTimeout(),
    getReadTimeout(),
    getWriteTimeout(),
    cacheable,
    false,
    scope.get(),
    listOf(
        PerformanceInterceptor(com.google.firebase.perf.FirebasePerformance.getInstance()),
        scope.get<ConnectivityInterceptor>(),
        scope.get<VersionInterceptor>(),
    ),
    if (AutoReminderPopup.isAvailable) listOf(RemainingLimitInterceptor()) else null,
    if (context != null) SessionReloginAuthenticator(5) else null,
)
