package cz.pelvalin.fortuna.fragments.home

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ApplicationProvider
import app.navhost.NavHostFragment
import app.viewmodel.BrandState
import com.google.gson.Gson
import cz.pelvalin.fortuna.activities.MultiNavigationActivity
import cz.pelvalin.fortuna.di.ManagerConfigurationWrapperFactory
import cz.pelvalin.fortuna.di.SportsbookmobileApiFactory
import cz.pelvalin.fortuna.di.clearClientCache
import cz.pelvalin.fortuna.model.live.overview.LiveOverviewCarouselProviderImpl
import cz.pelvalin.fortuna.repository.KycBannerRepositoryImpl
import fortuna.core.chat.ui.ChatBannerProviderImpl
import fortuna.core.chat.ui.ChatComposableProvider
import fortuna.core.compose.tool.Origin
import melnotro.homewidget.InspirationsWidgetParams
import melnotro.widgets.InspirationsWidgetProvider
import melnotro.widgets.LiveOverviewCarouselProvider
import melnotro.widgets.TopLiveEventsWidgetProvider
import melnotro.widgets.TopPrematchEventsWidgetProvider
import org.koin.core.module.dsl.factoryOf
import fortuna.feature.home.data.LiveEventRepository
import fortuna.feature.home.data.LiveEventRepositoryImpl
import fortuna.feature.home.data.LiveOverviewRestEventChange
import fortuna.feature.home.data.TopLiveEventsWebsocket
import kotlinx.coroutines.flow.emptyFlow
import fortuna.feature.home.data.WidgetPremadeAkoRepository
import fortuna.feature.home.data.WidgetPremadeAkoRepositoryImpl
import home.domain.KycBannerRepository
import org.koin.dsl.bind
import cz.pelvalin.fortuna.fragments.menu.MenuContainerFragment
import cz.pelvalin.fortuna.model.Endpoint
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.utils.navigation.Navigation
import cz.pelvalin.fortuna.repository.UserRepository
import cz.pelvalin.fortuna.viewmodel.UserViewModel
import fortuna.core.user.domain.ListenInAppNotificationUseCase
import fortuna.core.webmessage.di.webMessageModule
import fortuna.feature.menu.di.menuModule
import melnotro.userstate.StateSupplier
import melnotro.userstate.UserStateRepository
import kotlinx.coroutines.flow.MutableStateFlow
import cz.pelvalin.fortuna.provider.DebugMenuDataProviderImpl
import melnotro.debugmenu.DebugMenuDataProvider
import melnotro.dialog3.ContextLauncher
import fortuna.core.vegas.presentation.VegasCrossSellViewModel
import app.vegas.LinkTracker
import android.net.Uri
import android.os.Bundle
import app.sport.overview.ErrorDialogShower
import androidx.compose.runtime.CompositionLocal
import org.koin.compose.LocalKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.module.dsl.singleOf
import fortuna.core.config.data.Configuration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import app.pelnefen.PelneFenPrefs
import stubs.backend.Backend

/**
 * The new-design shell (D1, D7): FortunaApplication starts Koin as on a device, the app's endpoint
 * setting points at the stub backend and the configuration is the one the bootstrap loads from it;
 * the shell opens on the home tab, whose page shows what the backend serves, and the menu tab opens
 * the menu with its settings.
 */
@RunWith(RobolectricTestRunner::class)
class HomeAndMenuTabTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var backend: Backend

    /**
     * Koin's compose scope local keeps, once read, the root scope of the Koin running then (one Koin a
     * process on a device); Robolectric starts a new Application and Koin per test in the same class
     * loader, so the local is pointed at this test's Koin again.
     */
    @OptIn(KoinInternalApi::class)
    private fun pointKoinComposeAtThisKoin() {
        val holder = CompositionLocal::class.java.getDeclaredField("defaultValueHolder")
            .apply { isAccessible = true }
            .get(LocalKoinScope)
        holder.javaClass.getDeclaredField("current\$delegate")
            .apply { isAccessible = true }
            .set(holder, lazy { GlobalContext.get().scopeRegistry.rootScope })
    }

    /**
     * Navigation (an object, one a process) keeps the persistent data of the Koin of the first test that
     * used it: the design switch is set there too.
     */
    @Suppress("UNCHECKED_CAST")
    private fun newDesignForNavigation(newDesign: Boolean = true) {
        val persistentData = Navigation::class.java.getDeclaredField("persistentData\$delegate")
            .apply { isAccessible = true }
            .get(null) as Lazy<PersistentData>
        persistentData.value.setNewDesign(newDesign)
    }

    @Before
    fun start() {
        pointKoinComposeAtThisKoin()
        // an adult, as the age gate has recorded
        PelneFenPrefs.saveAgeGating(app, false)
        backend = Backend.start(0)
        PersistentData(app).apply {
            endpoint = Endpoint.NewApi(backend.url().removeSuffix("/"))
            setNewDesign(true)
        }
        newDesignForNavigation()
        ConfigurationManager.setConfiguration(
            Gson().fromJson(Backend.data("bootstrap-configuration.json").replace("\${BACKEND}", backend.url()), Configuration::class.java),
        )
        // what the app's modules that do not start yet would give the shell's screens
        loadKoinModules(
            listOf(
                webMessageModule,
                menuModule,
                module {
                    viewModelOf(::UserViewModel)
                    single<UserStateRepository> { get<UserRepository>() }
                    singleOf(::ListenInAppNotificationUseCase)
                    single { ConfigurationManager }
                    factory { ManagerConfigurationWrapperFactory(this, it) }
                    viewModelOf(::BrandState)
                    single<DebugMenuDataProvider> { DebugMenuDataProviderImpl() }
                    factory<ContextLauncher> { ErrorDialogShower() }
                    // the casino cross-sell (vegasModule waits for it); its link router is in no file
                    // of the tree: it opens nothing
                    viewModelOf(::VegasCrossSellViewModel)
                    factory<LinkTracker> {
                        object : LinkTracker {
                            override fun handleLink(linkData: Uri) = Unit
                            override fun openWithArguments(destinationKey: String, bundle: Bundle) = Unit
                        }
                    }
                    // the login state the toolbar's chat banner reads (useCaseModule builds it from a
                    // Function0 that nothing binds; ObserveIsUserLoggedInUseCaseImpl does not compile
                    // yet): a guest
                    factory<StateSupplier> { StateSupplier { MutableStateFlow(false) } }
                    // the home module's repositories of this part and the REST service they read
                    factory { SportsbookmobileApiFactory(null)(this, it) }
                    singleOf(::KycBannerRepositoryImpl) bind KycBannerRepository::class
                    singleOf(::LiveEventRepositoryImpl) bind LiveEventRepository::class
                    singleOf(::WidgetPremadeAkoRepositoryImpl) bind WidgetPremadeAkoRepository::class
                    // the top-events carousel and the toolbar's chat banner (uiModule, which waits for
                    // the other parts' widgets)
                    factoryOf<LiveOverviewCarouselProvider>(::LiveOverviewCarouselProviderImpl)
                    factoryOf(::ChatBannerProviderImpl) bind ChatComposableProvider::class
                    // the live, prematch and community parts' widgets (their providers do not compile
                    // yet): they show nothing
                    factory<TopLiveEventsWidgetProvider> {
                        object : TopLiveEventsWidgetProvider {
                            @Composable
                            override fun createState(key: Unit): Any? = null
                            override fun LazyListScope.items(state: Any?, origin: Origin, modifier: Modifier) = Unit
                        }
                    }
                    factory<TopPrematchEventsWidgetProvider> {
                        object : TopPrematchEventsWidgetProvider {
                            @Composable
                            override fun compose(modifier: Modifier) = Unit
                        }
                    }
                    factory<InspirationsWidgetProvider> {
                        object : InspirationsWidgetProvider {
                            @Composable
                            override fun createState(key: InspirationsWidgetParams): Any? = null
                            @Composable
                            override fun render(state: Any?, modifier: Modifier) = Unit
                            override fun LazyListScope.items(state: Any?, origin: Origin, modifier: Modifier) = Unit
                        }
                    }
                    // the live part's websocket of top-event changes (SubscribeOverviewRestChangesUseCase,
                    // not compiling yet): no change arrives
                    single<TopLiveEventsWebsocket> {
                        object : TopLiveEventsWebsocket {
                            override fun observe() = emptyFlow<LiveOverviewRestEventChange>()
                        }
                    }
                },
            ),
        )
    }

    @After
    fun stop() {
        shell?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        newDesignForNavigation(false)
        stopKoin()
        // the next test's compose screens take their own Koin
        pointKoinComposeAtThisKoin()
        ConfigurationManager.setConfiguration(null)
        clearClientCache()
        backend.stop()
    }

    private var shell: ActivityController<MultiNavigationActivity>? = null

    private fun openShell(): MultiNavigationActivity = Robolectric.buildActivity(
        MultiNavigationActivity::class.java,
        Intent(app, MultiNavigationActivity::class.java),
    ).also { shell = it }.setup().get()

    private fun MultiNavigationActivity.tabScreen() = shadowOf(Looper.getMainLooper()).idle().let {
        (supportFragmentManager.findFragmentById(R.id.frameLayout_container) as NavHostFragment)
            .childFragmentManager.fragments.single()
    }

    private fun awaitText(text: String) {
        compose.waitUntil(10_000) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
        }
    }

    @Test
    fun shellOpensOnTheHomePageWithTheBackendsContent() {
        val shell = openShell()
        assertTrue(shell.tabScreen() is HomePageContainerFragment)
        // the first hero banner of the stub CMS
        awaitText("Bet on the derby tonight")
    }

    @Test
    fun menuTabOpensTheMenuWithItsSettings() {
        val shell = openShell()
        shell.findViewById<View>(R.id.menu)!!.performClick()
        shadowOf(shell.mainLooper).idle()
        assertTrue(shell.tabScreen() is MenuContainerFragment)
        // the settings section, below the menu's carousel and links
        awaitText("menu.explore.title")
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("navigation.darktheme", substring = true))
        awaitText("menu.settings")
        // its rows, from the configuration's app structure (the dark-theme switch itself: SettingsSectionTest)
        awaitText("navigation.darktheme")
    }
}
