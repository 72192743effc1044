/*
 * Sets up the whole app process when it starts. onCreate starts Koin, then sets up process-wide
 * services in a fixed order: receivers, background cleanup, a chained crash handler, notification
 * channels, logging, remote config, Bloomreach (Exponea) tracking, a process lifecycle observer
 * and the night mode. The injected fields are lazy Koin lookups, so Koin must start before any of
 * them is read. Bloomreach setup reacts to configuration: a coroutine in appScope watches
 * ConfigurationManager.config and initialises the SDK whenever a config that enables it arrives.
 */
package cz.pelvalin.fortuna.application

import android.content.IntentFilter
import android.os.Build
import android.webkit.WebView

import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ProcessLifecycleOwner

import com.exponea.sdk.Exponea
import com.exponea.sdk.models.ExponeaConfiguration
import com.exponea.sdk.models.FlushMode
import com.google.firebase.messaging.FirebaseMessaging

import cz.pelvalin.fortuna.di.analyticsModule
import cz.pelvalin.fortuna.di.configModule
import cz.pelvalin.fortuna.di.delegateModule
import cz.pelvalin.fortuna.di.getRemoteModule
import cz.pelvalin.fortuna.di.integrationModule
import cz.pelvalin.fortuna.di.persistenceModule
import cz.pelvalin.fortuna.di.providerModule
import cz.pelvalin.fortuna.di.repositoryModule
import cz.pelvalin.fortuna.di.securityModule
import cz.pelvalin.fortuna.di.testUtilsModule
import cz.pelvalin.fortuna.di.ticketModule
import cz.pelvalin.fortuna.di.uiModule
import cz.pelvalin.fortuna.di.useCaseModule
import cz.pelvalin.fortuna.di.utilsModule
import cz.pelvalin.fortuna.di.viewModelModule
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.model.configuration.LocalConfig
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.receivers.ConnectivityChangeReceiver
import cz.pelvalin.fortuna.utils.analytics.Analytics
import cz.pelvalin.fortuna.utils.navigation.navigationModule

import eu.tormetor.lib.ssbt.creditslip.deposit.di.ssbtCreditslipDepositModule

import fortuna.core.jalvedor.di.jalvedorModule
import fortuna.core.brand.di.brandModule
import fortuna.core.config.data.RemoteConfigRepository
import fortuna.core.currency.di.currencyModule
import fortuna.core.datetime.di.dateTimeModule
import fortuna.core.live.di.coreLiveModule
import fortuna.core.localisation.di.localisationModule
import fortuna.core.log.FortunaLogger
import fortuna.core.log.di.logModule
import fortuna.core.marketbanners.di.marketingBannersModule
import fortuna.core.numberFormat.di.numberFormatModule
import fortuna.core.odds.di.oddsModule
import fortuna.core.resource.di.resourceModule
import fortuna.core.teamicon.di.coreTeamIconModule
import fortuna.core.toolbar.di.toolbarModule
import fortuna.core.user.di.userModule
import fortuna.core.vegas.di.vegasModule
import fortuna.core.webmessage.di.webMessageModule
import fortuna.feature.jalvedor.di.getCombinedJalvedorModule
import fortuna.feature.jalvedorHistory.di.jalvedorHistoryDetailModule
import fortuna.feature.jalvedorHistory.di.jalvedorHistoryModule
import fortuna.feature.home.di.homeModule
import fortuna.feature.live.di.liveModule
import fortuna.feature.menu.di.menuModule
import fortuna.feature.prematch.di.prematchModule
import fortuna.feature.evlaFen.di.evlaFenModule

import melnotro.app.BaseApplication
import melnotro.etnlog.LogFiles
import melnotro.etnlog.Logger2
import melnotro.lifecycle.AppActivityLifecycleCallbacks
import app.core.NotificationHelper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.qualifier.named

class FortunaApplication : BaseApplication() {

    /**
     * These delegates are resolved from Koin on first read, not when the object is built, so
     * reading any of them before startKoin runs in onCreate would fail because no Koin context
     * exists yet.
     */
    private val remoteConfigRepository: RemoteConfigRepository by inject()
    private val lifecycleOwner: FortunaLifecycleOwner by inject()
    private val persistentData: PersistentData by inject()
    /**
     * A Boolean bound in Koin under the qualifier "gms"; onCreate reads it to decide whether
     * notification channels are created.
     */
    private val featureEnabled: Boolean by inject(named("gms"))

    /**
     * SupervisorJob keeps a failure in one launched child from cancelling the whole scope, and
     * Dispatchers.Default keeps config collection off the main thread.
     */
    private val appScope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    /**
     * Wraps whichever handler was installed before it, so crash bookkeeping is added without
     * replacing the existing crash behaviour.
     */
    inner class CrashHandler(private val defaultHandler: Thread.UncaughtExceptionHandler?) :
        Thread.UncaughtExceptionHandler {
        override fun uncaughtException(t: Thread, e: Throwable) {
            // The crash time is stored before the log is written. Forwarding to defaultHandler
            // afterwards lets the previous handler end the crash as usual; when it is null,
            // nothing more happens here.
            persistentData.recordCrashTime()
            Logger2.writeError("EXCEPTION", "", e)
            defaultHandler?.uncaughtException(t, e)
        }
    }

    override fun onCreate() {
        super.onCreate()
        // This must come first after super, because every injected field and the CrashHandler read
        // from Koin.
        startDependencyInjection()

        // It is registered on the Application and this class never unregisters it, so it stays
        // active for the life of the process.
        registerReceiver(
            ConnectivityChangeReceiver(),
            IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
        )

        // A plain background thread keeps the file and database deletion from blocking onCreate.
        // It runs alongside the later startup steps, and fortuna.db is removed on every launch.
        Thread {
            LogFiles.deleteOldLogs(this, 15)
            deleteDatabase("fortuna.db")
        }.start()

        registerActivityLifecycleCallbacks(AppActivityLifecycleCallbacks)

        // The current default handler is captured before it is replaced, so CrashHandler can
        // forward to it.
        val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler(defaultHandler))
        persistentData.initFirstRunTime()
        // The push notification channels are created only when the "gms" flag is set and the
        // device runs API 26 or later.
        if (featureEnabled) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationHelper.Companion.createAllChannels(this)
            }
        }
        initLogger()
        initRemoteConfig()
        initBloomreach()
        // WebView remote debugging is turned on only when LocalConfig.mode equals "openshift";
        // every other mode leaves it off.
        if (LocalConfig.mode == "openshift") {
            // Enable webview debugging
            WebView.setWebContentsDebuggingEnabled(true)
        }
        // lifecycleOwner gets process-wide foreground and background events rather than events for
        // each activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleOwner)
        initAnalytics()
    }

    private fun initBloomreach() {
        val configuration = ExponeaConfiguration()
        appScope.launch {
            // collectLatest drops the handling of an older value when a newer one arrives. A null
            // config, a missing bloomreach section or useBloomreach set to false leaves the SDK
            // untouched for that emission.
            ConfigurationManager.config.collectLatest { config ->
                config?.bloomreach?.let {
                    if (it.useBloomreach) {
                        // The stored value gets a "Token " prefix, so for a value abc the SDK
                        // receives "Token abc".
                        configuration.authorization = "Token ${it.authorization}"
                        configuration.projectToken = it.token
                        configuration.baseURL = it.baseUrl
                        configuration.defaultProperties = hashMapOf("origin" to "sportsbook")
                        configuration.sessionTimeout = 1.0
                        // The same configuration object is filled in again, and init runs again,
                        // on each emission that enables Bloomreach.
                        Exponea.init(applicationContext, configuration)
                        Exponea.flushMode = FlushMode.IMMEDIATE
                        // The FCM token arrives asynchronously and is passed to Exponea only on
                        // success. No failure listener is attached, so a failed lookup registers
                        // no token.
                        FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
                            Exponea.handleNewToken(applicationContext, token)
                        }
                    }
                }
            }
        }
    }

    private fun initLogger() {
        FortunaLogger.flush()
    }

    private fun initRemoteConfig() {
        // This is the first use of remoteConfigRepository, so the call also triggers its lazy Koin
        // lookup.
        remoteConfigRepository.init()
    }

    private fun initAnalytics() {
        // The stored flag maps to a fixed mode: true gives MODE_NIGHT_YES and false gives
        // MODE_NIGHT_NO.
        val nightMode = if (persistentData.isDarkThemeEnabled) {
            AppCompatDelegate.MODE_NIGHT_YES
        } else {
            AppCompatDelegate.MODE_NIGHT_NO
        }
        AppCompatDelegate.setDefaultNightMode(nightMode)

        // The theme event is logged once across launches: the first launch logs it and sets the
        // flag, and later launches only apply the mode.
        if (!persistentData.isThemeLogged) {
            Analytics.logAppTheme(nightMode)
            persistentData.isThemeLogged = true
        }
    }

    private fun startDependencyInjection() {
        startKoin {
            // This passes the Application in as the Context, so module definitions can resolve
            // androidContext().
            androidContext(this@FortunaApplication)
            modules(
                listOf(
                    logModule,
                    securityModule,
                    getCombinedJalvedorModule(),
                    persistenceModule,
                    getRemoteModule(),
                    configModule,
                    viewModelModule,
                    ticketModule,
                    useCaseModule,
                    utilsModule,
                    analyticsModule,
                    repositoryModule,
                    userModule,
                    coreLiveModule,
                    testUtilsModule,
                    ssbtCreditslipDepositModule,
                    integrationModule,
                    jalvedorModule,
                    jalvedorHistoryModule,
                    jalvedorHistoryDetailModule,
                    currencyModule,
                    dateTimeModule,
                    coreTeamIconModule,
                    providerModule,
                    localisationModule,
                    navigationModule,
                    numberFormatModule,
                    homeModule,
                    menuModule,
                    resourceModule,
                    evlaFenModule,
                    uiModule,
                    brandModule,
                    webMessageModule,
                    prematchModule,
                    vegasModule,
                    marketingBannersModule,
                    toolbarModule,
                    oddsModule,
                    delegateModule,
                    providerModule,
                    getCombinedJalvedorModule(),
                    liveModule,
                )
            )
        }
    }
}
