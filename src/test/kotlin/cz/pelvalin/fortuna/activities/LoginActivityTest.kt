package cz.pelvalin.fortuna.activities

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithTag
import fortuna.core.brand.model.Brand
import fortuna.core.chat.model.ScreenName
import fortuna.core.chat.ui.ChatBannerProviderImpl
import fortuna.core.chat.ui.ChatComposableProvider
import fortuna.core.compose.theme.AppTheme
import fortuna.core.config.data.ChatConfiguration
import fortuna.core.test.TestingTagsEnum
import fortuna.core.toolbar.ui.DarkFortunaToolbar
import org.junit.Rule
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.bind
import app.account.AccountSessionStore
import app.account.SessionStore
import app.banners.BannerRepository
import app.dispatch.DefaultDispatcherProvider
import app.dispatch.DispatcherProvider
import app.home.EndpointResultProvider
import app.home.NewApiChecker
import app.home.RepositoryRegistry
import app.io.EndpointStoreImpl
import app.json.DateTimeDeserializer
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import cz.pelvalin.fortuna.account.AccountJobsTest
import cz.pelvalin.fortuna.di.LoginViewModelFactory
import cz.pelvalin.fortuna.di.UserRepositoryFactory
import cz.pelvalin.fortuna.di.UserStateUseCaseFactory
import cz.pelvalin.fortuna.di.clearClientCache
import cz.pelvalin.fortuna.model.Endpoint
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.model.notification.NotificationConfig
import cz.pelvalin.fortuna.model.notification.NotificationWrapper
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.provider.PersistentDataProviderImpl
import cz.pelvalin.fortuna.model.configuration.remote.DefaultRemoteConfig
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.repository.UserRepository
import cz.pelvalin.fortuna.services.rest.api.ClientApi
import cz.pelvalin.fortuna.services.rest.api.KeepAliveApi
import cz.pelvalin.fortuna.services.rest.api.LoginApi
import cz.pelvalin.fortuna.services.rest.service.ClientService
import cz.pelvalin.fortuna.services.rest.service.LoginMutexService
import cz.pelvalin.fortuna.usecases.RefreshRepositoriesUseCase
import cz.pelvalin.fortuna.view.ChatView
import fortuna.core.config.data.Configuration
import fortuna.core.config.data.RemoteConfigRepository
import melnotro.cache.Cache
import home.domain.ForcedFetcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import melnotro.contentstate.ContentState
import melnotro.userstate.StateSupplier
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowWindowManagerImpl
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.backend.Backend
import java.time.Duration
import java.util.concurrent.TimeUnit

/**
 * B1 log in on its screen: the app's Application starts Koin, the configuration of the stub backend
 * is loaded, and LoginActivity logs the stub's user in with the password typed into its form, or
 * shows the app's refusal for a wrong one. The app's modules do not bind UserRepository, ClientService
 * and LoginViewModel yet, so they are declared here as AccountJobsTest declares them.
 */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    private lateinit var backend: Backend
    private val cookies = mutableListOf<Cookie>()

    @Before
    fun setUp() {
        backend = Backend.start(0)
        if (java.security.Security.getProvider("AndroidKeyStore") == null) {
            java.security.Security.addProvider(AccountJobsTest.DeviceKeyStore())
        }
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // as Firebase's init provider does on a device (Robolectric runs no content providers)
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(
                app,
                FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("stub").setApiKey("stub").build(),
            )
        }
        val configuration = Gson().fromJson(
            Backend.data("bootstrap-configuration.json").replace("\${BACKEND}", backend.url()),
            Configuration::class.java,
        )
        // as the launcher's bootstrap leaves it
        ConfigurationManager.setConfiguration(configuration)
        val http = OkHttpClient.Builder()
            .cookieJar(object : CookieJar {
                override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
                    this@LoginActivityTest.cookies.removeAll { old -> cookies.any { it.name == old.name } }
                    this@LoginActivityTest.cookies += cookies.filter { it.value.isNotEmpty() }
                }

                override fun loadForRequest(url: HttpUrl): List<Cookie> = cookies
            })
            .build()
        val retrofit = Retrofit.Builder()
            .baseUrl(backend.url() + "rest/")
            .client(http)
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().registerTypeAdapter(DateTime::class.java, DateTimeDeserializer()).create()))
            .build()
        loadKoinModules(
            module {
                single<DispatcherProvider> { DefaultDispatcherProvider() }
                single { LoginMutexService() }
                single { retrofit.create(ClientApi::class.java) }
                single { retrofit.create(LoginApi::class.java) }
                single { retrofit.create(KeepAliveApi::class.java) }
                single {
                    NewApiChecker(EndpointResultProvider(EndpointStoreImpl({ listOf(Endpoint.NewApi(backend.url())) }, get())))
                }
                single { ClientService(get(), get(), get(), get(), get(), get()) }
                single<ContentState> { PersistentDataProviderImpl(get(), get()) }
                single<SessionStore> {
                    AccountSessionStore(android.accounts.AccountManager.get(app), backend.url() + "rest/", "cz.pelvalin.fortuna.pl", "fortuna")
                }
                single { RefreshRepositoriesUseCase(RepositoryRegistry(emptyMap())) }
                single { ForcedFetcher(NoBanners) }
                single { configuration }
                single<NotificationWrapper> { NoPush }
                single(definition = UserRepositoryFactory)
                single(definition = UserStateUseCaseFactory)
                factory { LoginViewModelFactory().createLoginViewModel(this, it) }
                // the chat banner's login state (useCaseModule's ObserveIsUserLoggedInUseCase does not compile yet)
                single<StateSupplier> { StateSupplier { MutableStateFlow(get<UserRepository>().isLogged) } }
            },
        )
    }

    @After
    fun tearDown() {
        stopKoin()
        ConfigurationManager.setConfiguration(null)
        clearClientCache()
        backend.stop()
    }

    private fun awaitMain(condition: () -> Boolean) {
        val end = System.nanoTime() + TimeUnit.SECONDS.toNanos(30)
        while (!condition()) {
            assertTrue("timed out", System.nanoTime() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun logIn(password: String): Activity {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.findViewById<TextView>(R.id.input_username).text = "tester"
        activity.findViewById<TextView>(R.id.input_password).text = password
        // the login button takes one tap a second, counted from the device's start
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        activity.findViewById<View>(R.id.login_confirm_btn).performClick()
        return activity
    }

    private fun shownDialog(): AlertDialog? = (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }

    private fun AlertDialog.title() = findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString()

    @Test
    fun theRightPasswordLogsInAndClosesTheScreen() {
        val users = GlobalContext.get().get<UserRepository>()
        val translations = GlobalContext.get().get<TranslationsRepository>()
        val activity = logIn("Tester123")

        awaitMain { users.isLogged }
        assertEquals(250.5, users.balance!!, 0.0)
        // the device has a fingerprint: the screen offers the biometric login, declined here
        awaitMain { shownDialog() != null }
        val offer = shownDialog()!!
        assertEquals(translations["biometrics.enable.dialog.title"], offer.title())
        offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()

        awaitMain { activity.isFinishing }
        assertEquals(10, shadowOf(activity).resultCode)
        assertTrue(users.isLogged)
    }

    @Test
    fun aWrongPasswordShowsTheRefusal() {
        val users = GlobalContext.get().get<UserRepository>()
        val translations = GlobalContext.get().get<TranslationsRepository>()
        val activity = logIn("wrong")

        // the loading dialog first, then the refusal
        awaitMain { shownDialog() != null }
        assertEquals(translations["login.dialog.unsuccess.title"], shownDialog()!!.title())
        assertFalse(users.isLogged)
        assertFalse(activity.isFinishing)
    }

    /** L3: the chat banner of the login screen, as the CMS chat settings of the stub give it for a guest. */
    @Test
    fun theChatBannerShowsForAGuestAndTellsWhenNoChatPageIsSet() {
        val koin = GlobalContext.get()
        val translations = koin.get<TranslationsRepository>()
        // the remote config switches the banner on (a fetched config as the cache keeps it)
        koin.get<Cache>().put("remoteConfig", DefaultRemoteConfig(isChatBannerEnabled = true))
        koin.get<RemoteConfigRepository>().init()

        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val banner = activity.findViewById<ChatView>(R.id.chat_view)
        awaitMain { banner.visibility == View.VISIBLE }
        assertEquals(
            translations["chat.banner.inbound"] + " " + translations["chat.banner.inbound.tap"],
            banner.messageView.text.toString(),
        )
        assertEquals(View.GONE, banner.circleView.visibility)

        // the configuration names no page of the old chat: the screen says so instead of opening one
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        banner.performClick()
        val windows = Shadow.extract<ShadowWindowManagerImpl>(activity.getSystemService(WindowManager::class.java))
        awaitMain { windows.views.any { it.shows(translations["chat.banner.error.url"]) } }
    }

    /** L3 in the new design: the toolbar's chat banner of the home page, outbound for a guest, once an old-chat page is set. */
    @Test
    fun theToolbarShowsTheChatBannerOfItsScreen() {
        val koin = GlobalContext.get()
        val translations = koin.get<TranslationsRepository>()
        koin.get<Cache>().put("remoteConfig", DefaultRemoteConfig(isChatBannerEnabled = true))
        koin.get<RemoteConfigRepository>().init()
        val configuration = ConfigurationManager.configuration!!
        ConfigurationManager.setConfiguration(configuration.copy(chat = ChatConfiguration(chatUrl = backend.url() + "chat")))
        // as uiModule binds it (the module does not start yet)
        loadKoinModules(module { factoryOf(::ChatBannerProviderImpl) bind ChatComposableProvider::class })

        compose.setContent {
            AppTheme(darkTheme = true, brand = Brand.PL) {
                DarkFortunaToolbar(screenName = ScreenName.HOMEPAGE)
            }
        }
        compose.waitUntil(30_000) { compose.onAllNodesWithTag(TestingTagsEnum.ChatBanner.text).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag(TestingTagsEnum.ChatBanner.text)
            .assertTextEquals(translations["chat.banner.outbound"] + " " + translations["chat.banner.outbound.tap"])
    }

    private fun View.shows(text: String): Boolean = when (this) {
        is TextView -> this.text.toString() == text
        is ViewGroup -> (0 until childCount).any { getChildAt(it).shows(text) }
        else -> false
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
