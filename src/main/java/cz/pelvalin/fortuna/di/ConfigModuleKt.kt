/*
 * Registers a Koin module that supplies the app's static configuration, a shared cache, a
 * remote-config repository built on that cache, and a set of named feature switches. The cache and
 * its expiry settings feed the repository, and every switch reads the repository's current data
 * value, cast to RemoteConfig. Switches declared with single are computed once, on first
 * injection, and keep that value; those declared with factory re-read the repository on every
 * injection. Remote config data should therefore be loaded before any switch is first resolved.
 */
package cz.pelvalin.fortuna.di

import melnotro.cache.Cache
import melnotro.cache.CacheConfig
import melnotro.clientsession.ConfigHelper
import melnotro.clientsession.UserClientHolder
import java.util.concurrent.TimeUnit
import org.koin.core.qualifier.named
import org.koin.dsl.module

val configModule = module {
    // configuration
    single<fortuna.core.config.data.Configuration> {
        // The !! throws a NullPointerException if no configuration is available; because this is a
        // single, that happens on the first injection of Configuration.
        cz.pelvalin.fortuna.model.configuration.ConfigurationManager.getConfiguration()!!
    }

    factory {
        // Each get() is resolved by parameter type from this or other loaded modules; factory
        // builds a new initializer on every injection.
        cz.pelvalin.fortuna.bootstrap.SportsInitializer(
            get(),
            get(),
            get(),
            get(),
        )
    }

    factory {
        ConfigHelper(get())
    }

    factory {
        UserClientHolder(get(), get())
    }

    single<Cache> {
        // As a single, this one Cache instance is shared with the repository below and any other
        // consumer.
        Cache.empty()
    }

    single<CacheConfig> {
        // Three hours converted to seconds gives 10800, the expiration passed to the builder.
        CacheConfig.Builder().setExpiration(TimeUnit.HOURS.toSeconds(3)).build()
    }

    single<fortuna.core.config.data.RemoteConfigRepository> {
        // Receives the single Cache and CacheConfig defined above, so the repository and other
        // cache users share state.
        app.io.FirebaseRemoteConfigRepository(
            cache = get(),
            cacheConfig = get(),
        )
    }

    // Full combined jalvedor feature switch
    single(named("feature_cb_full")) {
        // Because this switch is a single, its value is fixed after first resolution and later
        // remote-config updates do not change it.
        val remoteConfigRepository: fortuna.core.config.data.RemoteConfigRepository = get()
        // The cast throws if the repository's current value is not a RemoteConfig, for example
        // before any data has been loaded.
        val remoteConfig = remoteConfigRepository.data.value as fortuna.core.config.data.RemoteConfig
        // Also requires the jalvedorService endpoint to be configured.
        remoteConfig.isCombinedJalvedorEnabled &&
            get<fortuna.core.config.data.Configuration>().getEndpointUrl("jalvedorService") != null
    }

    // Combined jalvedor history list feature switch
    single(named("feature_jalvedor_history_list")) {
        val remoteConfigRepository: fortuna.core.config.data.RemoteConfigRepository = get()
        val remoteConfig = remoteConfigRepository.data.value as fortuna.core.config.data.RemoteConfig
        // Also a single, so the flag read on first injection stays for the rest of the module's
        // life.
        remoteConfig.isCombinedJalvedorHistoryListEnabled
    }

    // Combined jalvedor history detail feature switch
    single(named("feature_cb_history_full")) {
        val remoteConfigRepository: fortuna.core.config.data.RemoteConfigRepository = get()
        val remoteConfig = remoteConfigRepository.data.value as fortuna.core.config.data.RemoteConfig
        // Same single semantics: changes in remote config after first resolution are not seen
        // here.
        remoteConfig.isCombinedJalvedorHistoryDetailEnabled
    }

    // Combined jalvedor fasttrack feature switch
    single(named("feature_cb_fasttrack")) {
        val remoteConfigRepository: fortuna.core.config.data.RemoteConfigRepository = get()
        val remoteConfig = remoteConfigRepository.data.value as fortuna.core.config.data.RemoteConfig
        // Same single semantics as the switches above.
        remoteConfig.isCBFasttrackEnabled
    }

    // Unlike the single switches, this factory reads the repository again on each injection, so
    // later remote-config updates are picked up.
    factory(named("feature_theme_switch")) {
        val remoteConfigRepository: fortuna.core.config.data.RemoteConfigRepository = get()
        val remoteConfig = remoteConfigRepository.data.value as fortuna.core.config.data.RemoteConfig
        remoteConfig.isThemeSwitchEnabled
    }
    factory(named("feature_live_homepage")) {
        val remoteConfigRepository: fortuna.core.config.data.RemoteConfigRepository = get()
        val remoteConfig = remoteConfigRepository.data.value as fortuna.core.config.data.RemoteConfig
        remoteConfig.isLiveHomepageEnabled
    }
    factory(named("feature_careers")) {
        val remoteConfigRepository: fortuna.core.config.data.RemoteConfigRepository = get()
        val remoteConfig = remoteConfigRepository.data.value as fortuna.core.config.data.RemoteConfig
        remoteConfig.isCareersEnabled
    }
    factory(named("feature_rating_dialog")) {
        val remoteConfigRepository: fortuna.core.config.data.RemoteConfigRepository = get()
        val remoteConfig = remoteConfigRepository.data.value as fortuna.core.config.data.RemoteConfig
        remoteConfig.isRatingDialogEnabled
    }
    factory(named("feature_jalvedor_cancellation")) {
        val remoteConfigRepository: fortuna.core.config.data.RemoteConfigRepository = get()
        val remoteConfig = remoteConfigRepository.data.value as fortuna.core.config.data.RemoteConfig
        remoteConfig.isJalvedorCancellationEnabled
    }
    factory(named("feature_ssbt_scanner")) {
        val remoteConfigRepository: fortuna.core.config.data.RemoteConfigRepository = get()
        val remoteConfig = remoteConfigRepository.data.value as fortuna.core.config.data.RemoteConfig
        remoteConfig.isSsbtScannerDrawerItemEnabled
    }
    factory(named("feature_betbuilder")) {
        val remoteConfigRepository: fortuna.core.config.data.RemoteConfigRepository = get()
        val remoteConfig = remoteConfigRepository.data.value as fortuna.core.config.data.RemoteConfig
        remoteConfig.isBetBuilderEnabled
    }

    factory(named("feature_stake_split")) {
        val remoteConfigRepository: fortuna.core.config.data.RemoteConfigRepository = get()
        val remoteConfig = remoteConfigRepository.data.value as fortuna.core.config.data.RemoteConfig
        remoteConfig.isStakeSplitEnabled
    }

    factory(named("feature_dual_currency")) {
        val remoteConfigRepository: fortuna.core.config.data.RemoteConfigRepository = get()
        val remoteConfig = remoteConfigRepository.data.value as fortuna.core.config.data.RemoteConfig
        // Returns the dualCurrencyConfig object rather than a boolean, so consumers must inject it
        // with that property's type under this name.
        remoteConfig.dualCurrencyConfig
    }

    factory(named("feature_dual_currency_second_phase")) {
        val remoteConfigRepository: fortuna.core.config.data.RemoteConfigRepository = get()
        val remoteConfig = remoteConfigRepository.data.value as fortuna.core.config.data.RemoteConfig
        remoteConfig.isDualCurrencySecondPhaseEnabled
    }

    factory(named("feature_kyc_registration")) {
        val remoteConfigRepository: fortuna.core.config.data.RemoteConfigRepository = get()
        val remoteConfig = remoteConfigRepository.data.value as fortuna.core.config.data.RemoteConfig
        // Like the other factory switches, this one is re-evaluated on each injection.
        remoteConfig.isKycRegistrationEnabled
    }
}
