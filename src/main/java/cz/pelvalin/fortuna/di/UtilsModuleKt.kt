/*
 * Registers Koin dependency definitions for Android system services, formatters, image helpers,
 * analytics hooks and service-availability flags, so other code can inject them by type or by name
 * qualifier. Definitions made with single are built on first request and then shared, while
 * factory ones are built again on each request. Several entries bind one implementation to extra
 * interface types, so a lookup by any of those types reaches the same definition. The definitions
 * here that call get() need a Context and the named values to be resolvable in the same Koin
 * container when they are first built.
 */
package cz.pelvalin.fortuna.di

import android.accounts.AccountManager
import android.app.DownloadManager
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import cz.pelvalin.fortuna.application.FortunaLifecycleOwner
import cz.pelvalin.fortuna.model.homepage.Base64DecoderImpl
import cz.pelvalin.fortuna.model.homepage.TodayIconGeneratorImpl
import cz.pelvalin.fortuna.model.statistics.UfcHtmlGenerator
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.utils.AppUtils
import cz.pelvalin.fortuna.utils.analytics.Analytics
import melnotro.scope.ScopeControllerImpl
import melnotro.analytics2.AnalyticsListener
import melnotro.analytics.AnalyticsListenerImpl
import app.banners.BannerClickListener
import melnotro.toolbar.ToolbarLogoProvider
import melnotro.image.BitmapDecoder
import melnotro.image.BitmapGenerator
import melnotro.image.KeyIndexResolver
import melnotro.resource.ResourceSource
import melnotro.pages.PageTracker
import melnotro.time.TimeRepository
import melnotro.tracking.EventTracker
import melnotro.tracking.ScreenTracker
import melnotro.format.DateFormatter
import melnotro.widgets.ToolbarLogoProviderImpl
import app.core.AutostartIntentResolver
import app.core.BarcodeParser
import app.core.HmsGmsAvailabilityChecker
import app.core.ImageLoader2
import app.core.LocalizedDateFormatter
import app.core.MillionsFormatter
import app.core.ServerTimeProvider
import app.core.ServiceAvailabilityChecker
import app.core.SportIconMap
import app.core.SupportCalculator
import app.core.SupportingOddsHelperImpl
import app.core.TextFormatter
import app.core.ThemedContextFactory
import app.dispatch.DefaultDispatcherProvider
import app.dispatch.DispatcherProvider
import app.dispatch.ScopeController
import app.prematch.SupportingOddsRules
import fortuna.core.stakeSplit.StakeSplitUtils
import fortuna.feature.home.model.HomeSupportingOddsHelper
import home.domain.ScreenNavigator
import org.joda.time.DateTime
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.factoryOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module

val utilsModule = module {
    single<PackageManager> { androidContext().packageManager }
    single<AccountManager> { AccountManager.get(get<Context>()) }
    // The cast throws if getSystemService returns null, so a missing system service fails when
    // this definition is first resolved.
    single<LocationManager> { androidContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager }
    single<DownloadManager> { androidContext().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager }
    // Both strings share the type String, so only the qualifier tells them apart; without named
    // they would clash.
    single<String>(named("accountType")) { get<Context>().getString(R.string.shared_account_type) }
    single<String>(named("accountName")) { get<Context>().getString(R.string.shared_account_name) }
    single { AutostartIntentResolver(get()) }
    
    // Dispatcher Provider
    single<DispatcherProvider> { DefaultDispatcherProvider() }
    
    // Support calculator
    single { SupportCalculator() }.binds(arrayOf(SupportingOddsRules::class))
    
    // Supporting odds helper
    single { SupportingOddsHelperImpl() }.bind(HomeSupportingOddsHelper::class)
    
    // Fortuna lifecycle owner
    single { FortunaLifecycleOwner(get(), get(), get()) }
    
    // Scope controller
    single { ScopeControllerImpl() }.bind(ScopeController::class)
    
    // Theme support
    single { ThemedContextFactory(get(), get()) }
    
    // Service availability
    single<ServiceAvailabilityChecker> { HmsGmsAvailabilityChecker(get()) }
    // The availability check runs once, on first lookup, and the result is cached as a singleton
    // for the container's lifetime, so later changes in service availability are not seen.
    single(named("gms")) { get<ServiceAvailabilityChecker>().isGoogleServicesAvailable() }
    single(named("hms")) { get<ServiceAvailabilityChecker>().isHuaweiServicesAvailable() }
    // fastTrack is looked up by the qualifier feature_cb_fasttrack, so resolution fails if no
    // definition carries that name.
    single {
        AppUtils(
            fastTrack = get(named("feature_cb_fasttrack"))
        )
    }
    // Being a factory, each injection gets a DateTime taken at that moment; a single would freeze
    // the first timestamp.
    factory { DateTime() }
    single { StakeSplitUtils() }
    factory<MillionsFormatter> {
        MillionsFormatter(
            get(),
            get()
        )
    }
    single { BarcodeParser(get(named("feature_ssbt_scanner"))) }
    factory { UfcHtmlGenerator() }
    // factoryOf fills each constructor parameter through get(), so every parameter type must
    // itself be resolvable.
    factoryOf(::LocalizedDateFormatter).bind(DateFormatter::class)
    factory<TimeRepository> { ServerTimeProvider() }
    // Even as a factory, this hands back the same INSTANCE object on every request.
    factory<ResourceSource> { ImageLoader2.INSTANCE }
    // The single Analytics object is returned for the Analytics type and for each of the five
    // listed interface types.
    factory<Analytics> { Analytics }.binds(arrayOf(
        BannerClickListener::class, PageTracker::class, EventTracker::class, ScreenNavigator::class, ScreenTracker::class
    ))
    factoryOf(::TodayIconGeneratorImpl).bind(BitmapGenerator::class)
    factoryOf(::Base64DecoderImpl).bind(BitmapDecoder::class)
    // Requests for KeyIndexResolver resolve to this same shared SportIconMap instance.
    factory { SportIconMap.INSTANCE }.bind(KeyIndexResolver::class)
    factory { TextFormatter }
    factoryOf(::ToolbarLogoProviderImpl).bind(ToolbarLogoProvider::class)
    factoryOf(::AnalyticsListenerImpl).bind(AnalyticsListener::class)
}
