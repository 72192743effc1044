package cz.pelvalin.fortuna.account

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import cz.pelvalin.fortuna.fragments.BarCodeFragment
import androidx.test.core.app.ApplicationProvider
import app.account.AccountSessionStore
import app.account.SessionStore
import app.banners.BannerRepository
import app.home.EndpointResultProvider
import app.home.NewApiChecker
import app.home.RepositoryRegistry
import app.io.EndpointStoreImpl
import cz.pelvalin.fortuna.model.Endpoint
import com.google.gson.Gson
import com.microsoft.appcenter.AppCenter
import cz.pelvalin.fortuna.activities.AccountModalActivity
import cz.pelvalin.fortuna.activities.LoginActivity
import cz.pelvalin.fortuna.activities.MultiNavigationActivity
import cz.pelvalin.fortuna.di.ClientRepositoryDefinition
import cz.pelvalin.fortuna.di.UserRepositoryFactory
import cz.pelvalin.fortuna.di.UserViewModelFactory
import cz.pelvalin.fortuna.di.clearClientCache
import cz.pelvalin.fortuna.fragments.account.AccountOverviewFragment
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.model.notification.NotificationConfig
import cz.pelvalin.fortuna.model.notification.NotificationWrapper
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.provider.PersistentDataProviderImpl
import cz.pelvalin.fortuna.repository.UserRepository
import cz.pelvalin.fortuna.services.rest.service.ClientService
import cz.pelvalin.fortuna.usecases.RefreshRepositoriesUseCase
import cz.pelvalin.fortuna.viewmodel.AccountOverviewViewModel
import fortuna.core.config.data.Configuration
import fortuna.core.user.di.userModule
import home.domain.ForcedFetcher
import kotlinx.coroutines.flow.emptyFlow
import melnotro.contentstate.ContentState
import melnotro.userstate.UserStateRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import retrofit2.Retrofit
import app.io.VersionSupportChecker
import cz.pelvalin.fortuna.services.rest.api.WebMessageApi
import cz.pelvalin.fortuna.di.WebMessageRepositoryDefinition
import cz.pelvalin.fortuna.viewmodel.SnackbarViewModel
import fortuna.core.webmessage.data.WebMessageMapper
import melnotro.remote.WebMessageSource2
import retrofit2.converter.gson.GsonConverterFactory
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import org.joda.time.DateTime
import app.json.DateTimeDeserializer
import com.google.gson.GsonBuilder
import cz.pelvalin.fortuna.services.rest.api.ClientApi
import cz.pelvalin.fortuna.services.rest.api.KeepAliveApi
import cz.pelvalin.fortuna.services.rest.api.LoginApi
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend
import java.time.Duration
import java.util.concurrent.TimeUnit

/**
 * B8: the account tab of the main shell shows the logged-in user's overview (name, login, balance) as the
 * stub backend sends it. The app's Application starts Koin as on a device, with the configuration that the
 * launcher's bootstrap loads from the stub; the entries of the modules that still wait in FortunaApplication
 * (the user module, the view models, the web-message module, the gateway Retrofit and the account entries of
 * the provider and use-case modules) are loaded after the start as those modules declare them.
 */
@RunWith(RobolectricTestRunner::class)
class AccountOverviewTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = Backend.start(0)
        AppCenter.setLogUrl(backend.url())
        // the configuration as the launcher's bootstrap loads it from the stub
        ConfigurationManager.setConfiguration(
            Gson().fromJson(Backend.data("bootstrap-configuration.json").replace("\${BACKEND}", backend.url()), Configuration::class.java),
        )
        loadKoinModules(listOf(userModule, waitingEntries))
    }

    @After
    fun stop() {
        stopKoin()
        ConfigurationManager.setConfiguration(null)
        clearClientCache()
        backend.stop()
    }

    private fun awaitMain(condition: () -> Boolean) {
        val end = System.nanoTime() + TimeUnit.SECONDS.toNanos(30)
        while (!condition()) {
            assertTrue("timed out", System.nanoTime() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    private val waitingEntries = module {
        // The account APIs on one client that keeps the session cookie, as the gateway Retrofit would
        // (RetrofitProvider.kt, which declares it, is not built yet).
        single {
            Retrofit.Builder()
                .baseUrl(backend.url() + "rest/")
                .client(OkHttpClient.Builder().cookieJar(SessionCookies()).build())
                .addConverterFactory(GsonConverterFactory.create(GsonBuilder().registerTypeAdapter(DateTime::class.java, DateTimeDeserializer()).create()))
                .build()
        }
        single { get<Retrofit>().create(ClientApi::class.java) }
        single { get<Retrofit>().create(LoginApi::class.java) }
        single { get<Retrofit>().create(KeepAliveApi::class.java) }
        single {
            NewApiChecker(EndpointResultProvider(EndpointStoreImpl({ listOf(Endpoint.NewApi(backend.url())) }, get())))
        }
        single<SessionStore> {
            AccountSessionStore(android.accounts.AccountManager.get(app), backend.url() + "rest/", app.packageName, "fortuna")
        }
        single<ContentState> { PersistentDataProviderImpl(get(), get()) }
        single { ForcedFetcher(NoBanners) }
        single { RefreshRepositoriesUseCase(RepositoryRegistry(emptyMap())) }
        single<NotificationWrapper> { NoPush }
        single(definition = UserRepositoryFactory)
        single<UserStateRepository> { get<UserRepository>() }
        single(definition = ClientRepositoryDefinition())
        // the shell's web-message snackbars (webMessageModule, which waits for the home part)
        single {
            val api = Retrofit.Builder().baseUrl(backend.url() + "native/api/v1/").addConverterFactory(GsonConverterFactory.create()).build()
            WebMessageSource2(api.create(WebMessageApi::class.java))
        }
        factory { WebMessageMapper() }
        single { WebMessageRepositoryDefinition()(this, it) as app.io.WebMessageRepository }
        single { VersionSupportChecker { true } } // AndroidVersionChecker does not compile yet
        viewModel { SnackbarViewModel(get(), get(), get(), get(), get()) }
        viewModel { AccountOverviewViewModel(get(), get()) }
        viewModel(definition = UserViewModelFactory)
    }

    /** Logs the stub user in and opens the account tab of the main shell. */
    private fun openAccountTab(): MultiNavigationActivity {
        val users = GlobalContext.get().get<UserRepository>()
        users.login("tester", "Tester123", false, ClientService.LoginType.MANUAL_LOGIN)
        awaitMain { users.isLogged }

        val shell = Robolectric.buildActivity(MultiNavigationActivity::class.java).setup().get()
        shell.findViewById<View>(R.id.account).performClick()
        awaitMain { shell.shown<AccountOverviewFragment>() != null }
        return shell
    }

    private inline fun <reified T : Fragment> MultiNavigationActivity.shown(): T? =
        supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .lastOrNull { it is T && it.isResumed && it.view != null } as T?

    @Test
    fun theAccountTabShowsTheBalanceOfTheLoggedInUser() {
        val shell = openAccountTab()

        val balance = shell.findViewById<TextView>(R.id.balance_text)
        awaitMain { balance.text.isNotEmpty() }
        assertEquals(View.VISIBLE, balance.visibility)
        assertTrue(balance.text.toString(), balance.text.startsWith("250.5 "))
        assertEquals("Jan Kowalski", shell.findViewById<TextView>(R.id.user_name_text).text.toString())
        assertEquals("tester", shell.findViewById<TextView>(R.id.user_login_text).text.toString())

        // Hiding the balance hides it here and is kept for the next start.
        shell.findViewById<View>(R.id.switch_hide_balance).performClick()
        assertEquals(View.GONE, shell.findViewById<View>(R.id.balance_container).visibility)
        assertTrue(GlobalContext.get().get<UserRepository>().isBalanceHidden())
    }

    /** A my-account link with a section opens the overview, which opens that section's own link. */
    @Test
    fun aMyAccountLinkOpensItsSection() {
        val users = GlobalContext.get().get<UserRepository>()
        users.login("tester", "Tester123", false, ClientService.LoginType.MANUAL_LOGIN)
        awaitMain { users.isLogged }

        val modal = Robolectric.buildActivity(
            AccountModalActivity::class.java,
            AccountModalActivity.createIntent(app, Uri.parse("ftnpl://myaccount/settings"), null),
        ).setup().get()
        var next: Intent? = null
        awaitMain {
            next = shadowOf(modal).nextStartedActivity
            next != null
        }
        assertEquals("ftnpl://settings", next!!.data.toString())
    }

    /** Logged out, the tab asks for the login once and covers the overview with the login placeholder. */
    @Test
    fun aLoggedOutUserIsAskedToLogIn() {
        val shell = Robolectric.buildActivity(MultiNavigationActivity::class.java).setup().get()
        shell.findViewById<View>(R.id.account).performClick()
        awaitMain { shell.shown<AccountOverviewFragment>() != null }

        val login = shadowOf(shell).nextStartedActivityForResult
        assertEquals(LoginActivity::class.java.name, login.intent.component?.className)
        val overview = shell.shown<AccountOverviewFragment>()!!
        awaitMain { overview.parentFragmentManager.findFragmentByTag("placeholder.login.account") != null }
    }

    /** B11: the barcode section of the account opens the client's card, its number drawn as an EAN-13 barcode. */
    @Test
    fun theBarcodeSectionShowsTheClientCard() {
        val shell = openAccountTab()
        val menu = shell.findViewById<ViewGroup>(R.id.menu)
        assertEquals(2, menu.childCount)
        menu.getChildAt(0).performClick()

        awaitMain { shell.shown<BarCodeFragment>() != null }
        val card = shell.shown<BarCodeFragment>()!!.requireView()
        val number = card.findViewById<TextView>(R.id.number_text)
        awaitMain { number.text.isNotEmpty() }
        assertEquals("5 901 234 123 457", number.text.toString())
        val image = card.findViewById<ImageView>(R.id.barcode_image)
        awaitMain { image.drawable != null }
        assertEquals(View.VISIBLE, image.visibility)
        assertEquals(View.GONE, card.findViewById<View>(R.id.error_image).visibility)
    }

    private class SessionCookies : CookieJar {
        private val cookies = mutableListOf<Cookie>()
        override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
            this.cookies.removeAll { old -> cookies.any { it.name == old.name } }
            this.cookies += cookies.filter { it.value.isNotEmpty() }
        }

        override fun loadForRequest(url: HttpUrl): List<Cookie> = cookies
    }

    private object NoBanners : BannerRepository {
        override fun observeMenuBanners() = emptyFlow<List<melnotro.marketing.MarketingBanner>>()
        override suspend fun request(force: Boolean) {}
        override fun observe() = emptyFlow<List<melnotro.marketing.MarketingBanner>>()
    }

    private object NoPush : NotificationWrapper {
        override fun subScribeMatchStartTopic(topicId: String) {}
        override fun unSubScribeFromMatchStartTopic(topicId: String) {}
        override fun checkMarketingTopicSubscribed() = false
        override fun subscribeToTopic(topicId: String) {}
        override fun subscribeMarketingTopic() {}
        override fun unSubscribeFromTopic(topicId: String) {}
        override fun unSubscribeMarketingTopic() {}
        override fun getConfig(): NotificationConfig? = null
        override fun updateNotificationConfig(): NotificationWrapper = this
    }
}
