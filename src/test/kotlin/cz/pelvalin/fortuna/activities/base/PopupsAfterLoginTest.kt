package cz.pelvalin.fortuna.activities.base

import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import cz.pelvalin.fortuna.activities.MultiNavigationActivity
import cz.pelvalin.fortuna.fragments.dialog.BonusConfirmDialog
import cz.pelvalin.fortuna.fragments.dialog.BonusOfferedDialog
import cz.pelvalin.fortuna.fragments.dialog.UpdateDialog
import cz.pelvalin.fortuna.model.bonus.BonusItem
import cz.pelvalin.fortuna.model.bonus.BonusStatus
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.PopupRepository
import cz.pelvalin.fortuna.repository.UserRepository
import cz.pelvalin.fortuna.services.rest.service.ClientService
import fortuna.core.user.domain.UserEventType
import melnotro.remote.BonusService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import cz.pelvalin.fortuna.AppTestRunner
import cz.pelvalin.fortuna.StubAppTest
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowWebView
import java.lang.reflect.Field
import java.time.Duration
import cz.pelvalin.fortuna.StubApp
import cz.pelvalin.fortuna.awaitMain

/**
 * The base activity's work for the account (B12 consent and B13 bonus popups, the update offer after login, the
 * PL finish-registration dialog), as the program runs it: FortunaApplication starts Koin, the launcher loads the
 * configuration from the stub backend and opens the main shell, and a stub user logs in while the shell shows.
 * Web views report their pages loaded (the consent dialog shows once its text has loaded).
 */
@RunWith(AppTestRunner::class)
@Config(shadows = [PopupsAfterLoginTest.LoadingWebView::class])
class PopupsAfterLoginTest : StubAppTest() {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var shellController: ActivityController<MultiNavigationActivity>
    private val shell get() = shellController.get()
    private val users get() = GlobalContext.get().get<UserRepository>()

    @Before
    fun start() {
        val started = StubApp.launch()
        // the popup queue is one object for the process; a new process starts with it empty
        PopupRepository.reset()
        pointPopupRepositoryAtThisKoin()
        shellController = Robolectric.buildActivity(MultiNavigationActivity::class.java, started).setup()
    }

    /**
     * PopupRepository is one object for the whole test JVM: it took its repositories, once, from the Koin of
     * whichever test used it first. A process starts it once with the app's Koin; here it gets this test's.
     */
    private fun pointPopupRepositoryAtThisKoin() {
        val koin = GlobalContext.get()
        val unsafeClass = Class.forName("sun.misc.Unsafe")
        val unsafe = unsafeClass.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
        val entries = listOf("persistentData" to koin.get<PersistentData>(), "userRepository" to koin.get<UserRepository>(), "bonusService" to koin.get<BonusService>())
        for ((name, value) in entries) {
            val field = PopupRepository::class.java.getDeclaredField("$name\$delegate")
            val base = unsafeClass.getMethod("staticFieldBase", Field::class.java).invoke(unsafe, field)
            val offset = unsafeClass.getMethod("staticFieldOffset", Field::class.java).invoke(unsafe, field) as Long
            unsafeClass.getMethod("putObject", Any::class.java, Long::class.javaPrimitiveType, Any::class.java).invoke(unsafe, base, offset, lazyOf(value))
        }
    }

    /** Logs in as the login screen does; with [remember], the credentials are kept as its remember-me keeps them. */
    private fun logIn(username: String, password: String, remember: Boolean = false) {
        if (remember) {
            users.saveCredentials(false, true, username, password)
            awaitMain { GlobalContext.get().get<PersistentData>().keepMeL }
        }
        users.login(username, password, remember, ClientService.LoginType.MANUAL_LOGIN)
        awaitMain { users.isLogged && (!remember || users.hasStoredCredentials()) }
        // the dialogs' buttons take one tap a second
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    private inline fun <reified T : DialogFragment> awaitPopup(tag: String = "popup"): T {
        awaitMain { (shell.supportFragmentManager.findFragmentByTag(tag) as? T)?.dialog?.isShowing == true }
        return shell.supportFragmentManager.findFragmentByTag(tag) as T
    }

    private fun awaitDialog(title: String): AlertDialog {
        awaitMain {
            val dialog = ShadowDialog.getLatestDialog() as? AlertDialog
            dialog?.isShowing == true && dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text.toString() == title
        }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    @Suppress("UNCHECKED_CAST")
    private fun stubUser(username: String) = (backend.state["account.users"] as Map<String, JsonObject>).getValue(username)

    /** B13: the bonus the stub offers the user shows after the login; activating it moves it to the user's active bonuses. */
    @Test
    fun anOfferedBonusShowsAfterLoginAndItsActivationReachesTheServer() {
        logIn("tester", "Tester123", remember = true)

        val dialog = awaitPopup<BonusOfferedDialog>().requireDialog() as AlertDialog
        assertEquals("Bonus 100 PLN", dialog.findViewById<TextView>(R.id.bonus_dialog_type_text)!!.text.toString())
        dialog.findViewById<CheckBox>(R.id.bonus_dialog_condtions_checkbox)!!.isChecked = true
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        awaitPopup<BonusConfirmDialog>()
        val bonuses = stubUser("tester").getAsJsonObject("bonuses")
        assertEquals("b-501", bonuses.getAsJsonArray("activated").single().asJsonObject.get("id").asString)
        assertEquals(0, bonuses.getAsJsonArray("offered").size())
    }

    /** B12: a user whose consent is pending is asked for it after the login; the agreement is recorded by the server. */
    @Test
    fun aPendingConsentIsAskedForAfterLoginAndTheAgreementReachesTheServer() {
        logIn("consent", "Consent123", remember = true)

        val dialog = awaitDialog("Zgody marketingowe")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        awaitMain { stubUser("consent").getAsJsonObject("overview").get("consentStatus").asString == "AGREED" }
    }

    /** A session that has ended on the server closes the popup that shows, once the keep-alive finds it ended. */
    @Test
    fun aFailedRefreshClosesTheShownPopup() {
        logIn("tester", "Tester123")
        awaitPopup<BonusOfferedDialog>()

        // the session ends on the server, and the password has changed since, so the app cannot log in again
        @Suppress("UNCHECKED_CAST")
        (backend.state["account.sessions"] as MutableMap<String, Array<String>>).clear()
        stubUser("tester").addProperty("password", "Changed123")
        GlobalContext.get().get<ClientService>().keepAlive(0)

        awaitMain { users.lastEvent?.type == UserEventType.NOT_REFRESHED }
        awaitMain { shell.supportFragmentManager.findFragmentByTag("popup") == null }
    }

    /** With no popup queued after the login, the newer version the CMS reports for the user is offered. */
    @Test
    fun afterALoginWithNothingQueuedTheCmsUpdateIsOffered() {
        // the offered bonus was seen before, so nothing is queued
        GlobalContext.get().get<PersistentData>().viewedBonusItems = listOf(BonusItem(BonusStatus.OFFERED, "b-501"))
        backend.state["bootstrap.version"] = "99.0"
        backend.state["bootstrap.rollOutPercentage"] = "50"

        logIn("tester", "Tester123")

        val update = awaitPopup<UpdateDialog>("dialogOptionalUpdate")
        assertEquals("99.0", update.lastVersion)
    }

    /** PL: a client who has only pre-registered is asked on each return to finish the registration, or to log out. */
    @Test
    fun aPreRegisteredClientIsAskedToFinishTheRegistration() {
        logIn("newbie", "Newbie123")
        shellController.pause().resume()

        awaitDialog("Dokończ rejestrację").getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        var next: Intent? = null
        awaitMain { shadowOf(shell).nextStartedActivity?.also { next = it } != null }
        assertTrue(next!!.toUri(0), next!!.toUri(0).contains("web/preregistered-form"))

        shellController.pause().resume()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        awaitDialog("Dokończ rejestrację").getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        awaitMain { !users.isLogged }
    }

    /** A web view whose pages load at once, as a device's engine reports them. */
    @Implements(WebView::class)
    class LoadingWebView : ShadowWebView() {
        @Implementation
        override fun setWebViewClient(client: WebViewClient?) {
            super.setWebViewClient(client)
            performSuccessfulPageLoadClientCallbacks()
        }
    }
}
