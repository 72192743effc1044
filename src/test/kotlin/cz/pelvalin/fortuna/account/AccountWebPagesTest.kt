package cz.pelvalin.fortuna.account

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.pelnefen.PelneFenPrefs
import com.microsoft.appcenter.AppCenter
import android.net.Uri
import cz.pelvalin.fortuna.activities.AccountModalActivity
import cz.pelvalin.fortuna.activities.LauncherActivity
import cz.pelvalin.fortuna.activities.LoginActivity
import cz.pelvalin.fortuna.activities.SingleNavigationActivity
import cz.pelvalin.fortuna.di.clearClientCache
import cz.pelvalin.fortuna.fragments.webview.NativeFormWebViewFragment
import cz.pelvalin.fortuna.fragments.webview.WebViewFragment
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.UserRepository
import cz.pelvalin.fortuna.services.rest.service.ClientService
import cz.pelvalin.fortuna.utils.navigation.Navigation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend
import java.time.Duration
import java.util.concurrent.TimeUnit

/**
 * B4, B5, B9: the account's web pages as the app opens them. FortunaApplication starts Koin, the launcher loads
 * the configuration from the stub backend; the login screen's links and the account's sections open the app's
 * web view, whose page is the one the configuration or the stub's account URLs give.
 */
@RunWith(RobolectricTestRunner::class)
class AccountWebPagesTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var backend: Backend
    private val uncaught = mutableListOf<Throwable>()

    @Before
    fun setUp() {
        if (java.security.Security.getProvider("AndroidKeyStore") == null) {
            java.security.Security.addProvider(AccountJobsTest.DeviceKeyStore())
        }
        AccountJobsTest.startFirebase(app, uncaught)
        backend = Backend.start(8089) // the app's endpoint setting
        AppCenter.setLogUrl(backend.url())
        PelneFenPrefs.saveAgeGating(app, false)
        Robolectric.buildActivity(LauncherActivity::class.java).setup()
        awaitMain { shadowOf(app).nextStartedActivity != null }
    }

    @After
    fun tearDown() {
        uncaught.forEach { it.printStackTrace() }
        stopKoin()
        backend.stop()
        ConfigurationManager.setConfiguration(null)
        clearClientCache()
    }

    private fun awaitMain(condition: () -> Boolean) {
        val end = System.nanoTime() + TimeUnit.SECONDS.toNanos(30)
        while (!condition()) {
            assertTrue("timed out", System.nanoTime() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    private fun openLogin(): Activity {
        val intent = Navigation.resolveIntent(app, Navigation.buildUri("login"), null)!!
        return Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
    }

    private fun nextStarted(activity: Activity): Intent {
        var next: Intent? = null
        awaitMain {
            next = shadowOf(activity).nextStartedActivity
            next != null
        }
        return next!!
    }

    /** The web view screen a started intent opens, once its page is loaded: the page's address. */
    private fun loadedPage(intent: Intent): String {
        assertEquals(SingleNavigationActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(SingleNavigationActivity::class.java, intent).setup().get().loadedPage()
    }

    private fun FragmentActivity.loadedPage(): String {
        var page: String? = null
        awaitMain {
            val webView = webViewFragment()?.view?.findViewById<View>(R.id.webview)
            page = webView?.let { shadowOf(it as android.webkit.WebView).lastLoadedUrl }
            page != null
        }
        return page!!
    }

    private fun FragmentActivity.webViewFragment(): WebViewFragment? =
        supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .lastOrNull { it is WebViewFragment } as WebViewFragment?

    /** B5: the login screen's forgotten-password link opens the configuration's page in the app's web view. */
    @Test
    fun theForgottenPasswordLinkOpensItsPage() {
        val login = openLogin()
        login.findViewById<View>(R.id.login_forgotten_pass_btn).performClick()

        val page = loadedPage(nextStarted(login))
        assertTrue(page, page.startsWith(backend.url() + "web/forgotten-password"))
    }

    /** B4: the login screen's register button opens the configuration's registration page (KYC registration off). */
    @Test
    fun theRegisterButtonOpensTheRegistrationPage() {
        val login = openLogin()
        shadowOf(Looper.getMainLooper()).idle()
        login.findViewById<View>(R.id.login_register_btn).performClick()

        val browser = nextStarted(login)
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertTrue(browser.dataString!!, browser.dataString!!.startsWith(backend.url() + "web/registration"))
    }

    /**
     * B9, C3: the account's deposit section (a link to it, as the deposit button and the web pages open it) opens the
     * my-account web view with the deposit page that the stub's account URLs give the logged-in client.
     */
    @Test
    fun theDepositSectionOpensTheClientsDepositPage() {
        val users = GlobalContext.get().get<UserRepository>()
        users.login("tester", "Tester123", false, ClientService.LoginType.MANUAL_LOGIN)
        awaitMain { users.isLogged }

        val modal = Robolectric.buildActivity(
            AccountModalActivity::class.java,
            AccountModalActivity.createIntent(app, Uri.parse("ftnpl://myaccount/deposit"), null),
        ).setup().get()

        val page = modal.loadedPage()
        assertTrue(modal.webViewFragment() is NativeFormWebViewFragment)
        assertTrue(page, page.startsWith(backend.url() + "web/deposit"))
    }
}
