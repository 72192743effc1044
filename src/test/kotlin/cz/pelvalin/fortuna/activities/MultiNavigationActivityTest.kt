package cz.pelvalin.fortuna.activities

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.dispatch.DefaultDispatcherProvider
import app.dispatch.DispatcherProvider
import app.navhost.NavHostFragment
import app.vegas.LoadConfigUseCase
import com.google.gson.Gson
import app.brand.BrandRepository
import cz.pelvalin.fortuna.di.DefaultLocaleProviderFactory
import cz.pelvalin.fortuna.di.MainViewModelDefinition
import fortuna.core.brand.di.brandModule
import fortuna.core.log.di.logModule
import cz.pelvalin.fortuna.di.persistenceModule
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.services.rest.api.PrematchApi
import cz.pelvalin.fortuna.services.rest.service.PrematchService
import cz.pelvalin.fortuna.utils.navigation.Navigation
import cz.pelvalin.fortuna.utils.navigation.navigationModule
import cz.pelvalin.fortuna.view.FortunaBottomNavigationView
import fortuna.core.config.data.Configuration
import melnotro.vegas.VegasConfigLoader
import app.vegas.VegasConfigStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import cz.pelvalin.fortuna.di.analyticsModule
import cz.pelvalin.fortuna.di.configModule
import cz.pelvalin.fortuna.di.getRemoteModule
import cz.pelvalin.fortuna.di.providerModule
import cz.pelvalin.fortuna.di.repositoryModule
import cz.pelvalin.fortuna.di.securityModule
import cz.pelvalin.fortuna.di.uiModule
import cz.pelvalin.fortuna.di.useCaseModule
import cz.pelvalin.fortuna.di.utilsModule
import cz.pelvalin.fortuna.di.viewModelModule
import fortuna.core.currency.di.currencyModule
import fortuna.core.datetime.di.dateTimeModule
import fortuna.core.localisation.di.localisationModule
import fortuna.core.numberFormat.di.numberFormatModule
import fortuna.core.resource.di.resourceModule
import fortuna.core.toolbar.di.toolbarModule
import fortuna.core.user.di.userModule
import fortuna.core.webmessage.di.webMessageModule
import fortuna.feature.prematch.di.prematchModule
import fortuna.feature.home.di.homeModule
import cz.pelvalin.fortuna.di.ticketModule
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import cz.pelvalin.fortuna.di.ConnectivityRepositoryFactory
import cz.pelvalin.fortuna.di.ConnectivityViewModelFactory
import retrofit2.converter.gson.GsonConverterFactory
import stubs.backend.Backend

/**
 * The main shell as the launcher opens it: the configuration of the stub backend loaded, Koin with the
 * modules the shell resolves, the stub backend answering (FortunaApplication does not compile yet, so the
 * manifest's Application class is replaced by the plain one).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MultiNavigationActivityTest {

    private lateinit var backend: Backend

    @Before
    fun setUp() {
        backend = Backend.start(0)
        val retrofit = Retrofit.Builder()
            .baseUrl(backend.url())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        val configuration = Gson().fromJson(Backend.data("bootstrap-configuration.json"), Configuration::class.java)
        ConfigurationManager.setConfiguration(configuration)
        startKoin {
            androidContext(ApplicationProvider.getApplicationContext())
            modules(
                logModule,
                persistenceModule,
                navigationModule,
                brandModule,
                // what the old design's prematch tab (FilterSportsFragment) takes, as the app's modules give it
                securityModule,
                getRemoteModule(),
                configModule,
                viewModelModule,
                useCaseModule,
                utilsModule,
                analyticsModule,
                repositoryModule,
                userModule,
                currencyModule,
                dateTimeModule,
                providerModule,
                localisationModule,
                numberFormatModule,
                resourceModule,
                uiModule,
                webMessageModule,
                prematchModule,
                toolbarModule,
                homeModule,
                ticketModule,
                module {
                    // As utilsModule, configModule (remote config defaults: the features off), vegasModule and
                    // the remote module (on the stub backend) give them; they do not compile yet.
                    single { PrematchService(retrofit.create(PrematchApi::class.java)) }
                    single { retrofit }
                    single(named("apiGatewayService")) { retrofit }
                    single<DispatcherProvider> { DefaultDispatcherProvider() }
                    single { configuration }
                    single(named("feature_cb_history_full")) { false }
                    factory(named("feature_kyc_registration")) { false }
                    factory<BrandRepository> { params -> DefaultLocaleProviderFactory(this, params) }
                    factory<VegasConfigStore> { VegasConfigLoader(get()) }
                    factory { LoadConfigUseCase(get()) }
                    viewModel { params -> MainViewModelDefinition(this, params) }
                    // the connectivity watch of every screen (repositoryModule gives it)
                    single { ConnectivityRepositoryFactory(this, it) }
                    viewModel { params -> ConnectivityViewModelFactory(this, params) }
                },
            )
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        ConfigurationManager.setConfiguration(null)
        backend.stop()
    }

    private fun launch(link: String? = null) = Robolectric.buildActivity(
        MultiNavigationActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), MultiNavigationActivity::class.java).apply {
            if (link != null) data = Uri.parse(link)
        },
    ).setup().get()

    private fun MultiNavigationActivity.tabHost() =
        supportFragmentManager.findFragmentById(R.id.frameLayout_container) as NavHostFragment

    @Test
    fun showsTheBottomNavigationAndATapSwitchesTheTabHost() {
        val activity = launch()
        val bottomNavigation = activity.findViewById<FortunaBottomNavigationView>(R.id.bottomNavigationView)
        assertEquals(View.VISIBLE, bottomNavigation.visibility)
        // The old design (the PL default) has the drawer instead of the menu tab.
        assertFalse(bottomNavigation.menu.findItem(R.id.menu).isVisible)
        assertTrue(bottomNavigation.menu.findItem(R.id.account).isVisible)

        val home = activity.tabHost()
        assertEquals("tab-${R.id.homepage}", home.tag)

        activity.findViewById<View>(R.id.prematch).performClick()
        shadowOf(activity.mainLooper).idle()
        assertEquals(R.id.prematch, bottomNavigation.selectedItemId)
        assertEquals("tab-${R.id.prematch}", activity.tabHost().tag)
        assertTrue(home.isDetached)

        // Back on the first tab its host, with its back stack, is attached again.
        activity.findViewById<View>(R.id.homepage).performClick()
        shadowOf(activity.mainLooper).idle()
        assertSame(home, activity.tabHost())
    }

    @Test
    fun aDeepLinkOpensItsScreen() {
        // A browser link leaves the app for the web page it carries, marked as coming from the app.
        val browser = launch("ftnpl://browser?url=https%3A%2F%2Fwww.efortuna.pl%2Fpromo")
        val web = shadowOf(browser).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, web.action)
        assertEquals("www.efortuna.pl/promo", web.data!!.host + web.data!!.path)
        assertEquals("sportsbook", web.data!!.getQueryParameter("app"))

        // A screen of its own opens in the single-screen host with the link.
        val search = launch("ftnpl://search")
        val screen = shadowOf(search).nextStartedActivity
        assertEquals(SingleNavigationActivity::class.java.name, screen.component?.className)
        assertEquals("ftnpl://search", screen.data.toString())

        // A tab link selects its tab; the old design then also opens the link's own screen.
        val prematch = launch("ftnpl://prematch")
        assertEquals(R.id.prematch, prematch.findViewById<FortunaBottomNavigationView>(R.id.bottomNavigationView).selectedItemId)
        assertEquals("ftnpl://prematch", shadowOf(prematch).nextStartedActivity.data.toString())
    }

    @Test
    fun anEventStartLinkOpensTheMatchTheBackendNames() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        fun resolve(link: String): Intent? {
            val result = Navigation.liveDataForScheme(context, Uri.parse(link), null)!!
            var answered = false
            var intent: Intent? = null
            result.observeForever { answered = true; intent = it }
            val deadline = System.currentTimeMillis() + 5000
            while (!answered && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
            assertTrue(answered)
            return intent
        }

        val match = resolve("ftnpl://eventstart/8765433")!!
        assertEquals(SingleNavigationActivity::class.java.name, match.component?.className)
        assertEquals("ftnpl://prematch/fotbal/liga-mistru/ucl-sk-a/8765433", match.data.toString())
        // A match the backend does not know opens nothing.
        assertNull(resolve("ftnpl://eventstart/1"))
    }

    @Test
    fun linksAreRoutedByHostAndScheme() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        fun route(link: String) = Navigation.resolveIntent(context, Uri.parse(link), null)

        // My account without a section opens the account modal with no link, with a section with it.
        val account = route("ftnpl://myaccount")!!
        assertEquals(AccountModalActivity::class.java.name, account.component?.className)
        assertNull(account.data)
        assertEquals("ftnpl://myaccount/limits", route("ftnpl://myaccount/limits")!!.data.toString())
        assertEquals(AccountModalActivity::class.java.name, route("ftnpl://bonuses")!!.component?.className)

        // Only http and https targets leave the app; another scheme resolves to nothing.
        assertNull(route("ftnpl://browser?url=javascript%3Aalert(1)"))
        assertNull(route("ftnpl://browser"))

        // Web links to a ticket preview stay in the app, other web links go to the browser.
        assertEquals(
            SingleNavigationActivity::class.java.name,
            route("https://www.efortuna.pl/nahled-tiketu?id=1")!!.component?.className,
        )
        assertEquals(Intent.ACTION_VIEW, route("https://example.org/")!!.action)
        assertNull(route("mailto:someone@example.org"))

        // Any other app host opens the single-screen host.
        assertEquals(SingleNavigationActivity::class.java.name, route("ftnpl://help")!!.component?.className)
    }
}
