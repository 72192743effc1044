package cz.pelvalin.fortuna.account

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.ComponentName
import android.content.IntentFilter
import android.provider.MediaStore
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import android.net.Uri
import cz.pelvalin.fortuna.activities.AccountModalActivity
import cz.pelvalin.fortuna.activities.LoginActivity
import cz.pelvalin.fortuna.activities.SingleNavigationActivity
import com.google.gson.JsonObject
import cz.pelvalin.fortuna.fragments.webview.DocumentUploaderFragment
import cz.pelvalin.fortuna.fragments.webview.NativeFormWebViewFragment
import cz.pelvalin.fortuna.fragments.webview.VerifyIdCardFragment
import cz.pelvalin.fortuna.fragments.webview.WebViewFragment
import cz.pelvalin.fortuna.model.configuration.ConfigurationExtensionsKt
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.utils.navigation.Navigation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import cz.pelvalin.fortuna.AppTestRunner
import cz.pelvalin.fortuna.StubAppTest
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration
import cz.pelvalin.fortuna.StubApp
import cz.pelvalin.fortuna.awaitMain

/**
 * B4, B5, B9: the account's web pages as the app opens them. FortunaApplication starts Koin, the launcher loads
 * the configuration from the stub backend; the login screen's links and the account's sections open the app's
 * web view, whose page is the one the configuration or the stub's account URLs give.
 */
@RunWith(AppTestRunner::class)
class AccountWebPagesTest : StubAppTest() {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        StubApp.launch()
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
        val modal = openDeposit()
        val page = modal.loadedPage()
        assertTrue(modal.webViewFragment() is NativeFormWebViewFragment)
        assertTrue(page, page.startsWith(backend.url() + "web/deposit"))
    }

    /** The web links (ftnpl://webview?url=) load a page of the configuration's white list, and no other page. */
    @Test
    fun aWebLinkLoadsOnlyAWhiteListedPage() {
        fun open(url: String) = Robolectric.buildActivity(
            SingleNavigationActivity::class.java,
            Navigation.resolveIntent(app, Uri.parse("ftnpl://webview?url=" + Uri.encode(url)), null)!!,
        ).setup().get()

        val page = open(backend.url() + "web/help").loadedPage()
        assertEquals(backend.url() + "web/help", page)

        val elsewhere = open("https://elsewhere.example/help")
        awaitMain { elsewhere.webViewFragment()?.view != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(null, shadowOf(elsewhere.webViewFragment()!!.webview).lastLoadedUrl)
    }

    /** B9: the bonus page link, for a client whose account URLs hold no bonus page, opens the configuration's one. */
    @Test
    fun theBonusesLinkFallsBackToTheConfiguredPage() {
        StubApp.login()
        val intent = Navigation.resolveIntent(app, Uri.parse("ftnpl://bonuses"), null)!!
        assertEquals(AccountModalActivity::class.java.name, intent.component?.className)

        val page = Robolectric.buildActivity(AccountModalActivity::class.java, intent).setup().get().loadedPage()
        assertTrue(page, page.startsWith(backend.url() + "web/bonuses"))
    }

    private fun openDeposit(): FragmentActivity {
        StubApp.login()
        return Robolectric.buildActivity(
            AccountModalActivity::class.java,
            AccountModalActivity.createIntent(app, Uri.parse("ftnpl://myaccount/deposit"), null),
        ).setup().get()
    }

    /**
     * B10: when the account page goes to the configured ID-card check, the my-account web view covers it with the
     * app's own form; the two photos picked are sent to the configured upload address, and the page the server
     * answers with is shown.
     */
    @Test
    @Suppress("DEPRECATION")
    fun theIdCardCheckSendsBothPhotosAndShowsTheAnswer() {
        val modal = openDeposit()
        modal.loadedPage()
        val form = modal.webViewFragment() as NativeFormWebViewFragment
        // the page goes to the ID-card check as the configuration names it
        val check = ConfigurationExtensionsKt.getWebViewUrl(ConfigurationManager.configuration!!, "idCardVerify")!!
        assertTrue(check, check.startsWith(backend.url() + "web/verify-id-card"))
        assertTrue(shadowOf(form.webview).webViewClient.shouldOverrideUrlLoading(form.webview, check))
        var card: VerifyIdCardFragment? = null
        awaitMain {
            card = form.childFragmentManager.findFragmentByTag("webview-verify-id") as VerifyIdCardFragment?
            card?.isResumed == true
        }
        assertEquals(View.GONE, form.webview.visibility)

        // the device: a camera app to take the photos with, and the permissions granted
        val camera = ComponentName("camera", "camera.Capture")
        shadowOf(app.packageManager).addActivityIfNotPresent(camera)
        shadowOf(app.packageManager).addIntentFilterForActivity(camera, IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA)
        for ((button, name) in listOf(R.id.label_frontScanButton to "front.jpg", R.id.label_backScanButton to "back.jpg")) {
            val photo = File(app.cacheDir, name).apply { writeBytes(ByteArray(2048) { it.toByte() }) }
            card!!.requireView().findViewById<View>(button).performClick()
            val chooser = shadowOf(modal).nextStartedActivityForResult
            shadowOf(modal).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        }
        val upload = card!!.requireView().findViewById<View>(R.id.btn_upload)
        assertEquals(View.VISIBLE, upload.visibility)
        upload.performClick()

        awaitMain { shadowOf(form.webview).lastLoadedUrl?.startsWith(backend.url() + "web/verification-received") == true }
        @Suppress("UNCHECKED_CAST")
        val tester = (backend.state["account.users"] as Map<String, JsonObject>)["tester"]!!
        assertEquals("[\"front.jpg\",\"back.jpg\"]", tester.getAsJsonObject("verifications").get("id-card").toString())
    }

    /**
     * B10: the account page's documents check is covered by the app's uploader form; the photos of an ID card (front
     * and rear) and of a health insurance card are sent to the configured upload address.
     */
    @Test
    @Suppress("DEPRECATION")
    fun theDocumentsCheckSendsThePhotosOfBothDocuments() {
        val modal = openDeposit()
        val form = modal.run { loadedPage(); webViewFragment() as NativeFormWebViewFragment }
        val check = ConfigurationExtensionsKt.getWebViewUrl(ConfigurationManager.configuration!!, "documentsVerify")!!
        assertTrue(shadowOf(form.webview).webViewClient.shouldOverrideUrlLoading(form.webview, check))
        val uploader = { form.childFragmentManager.findFragmentByTag("webview-document-uploader") as DocumentUploaderFragment? }
        awaitMain { uploader()?.isResumed == true }

        val camera = ComponentName("camera", "camera.Capture")
        shadowOf(app.packageManager).addActivityIfNotPresent(camera)
        shadowOf(app.packageManager).addIntentFilterForActivity(camera, IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA)
        for ((button, name) in listOf(R.id.btn_first_doc_photo_front to "id-front.jpg", R.id.btn_first_doc_photo_rear to "id-rear.jpg", R.id.btn_second_doc_photo_front to "insurance.jpg")) {
            val photo = File(app.cacheDir, name).apply { writeBytes(ByteArray(2048) { it.toByte() }) }
            uploader()!!.requireView().findViewById<View>(button).performClick()
            val chooser = shadowOf(modal).nextStartedActivityForResult
            shadowOf(modal).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        }
        uploader()!!.requireView().findViewById<View>(R.id.btn_upload).performClick()

        awaitMain { shadowOf(form.webview).lastLoadedUrl?.startsWith(backend.url() + "web/verification-received") == true }
        @Suppress("UNCHECKED_CAST")
        val tester = (backend.state["account.users"] as Map<String, JsonObject>)["tester"]!!
        assertEquals("[\"id-front.jpg\",\"id-rear.jpg\",\"insurance.jpg\"]", tester.getAsJsonObject("verifications").get("documents").toString())
    }
}
