/*
 * Each test opens the same casino game link through the LinkTracker that Koin holds, then watches
 * what the app does instead of driving screens directly. It captures started activities from the
 * shadows of the application or the shell, download requests from the shadow DownloadManager, and
 * dialogs from ShadowDialog. Screens that the app only starts by intent are built here with
 * Robolectric from the captured intent. Asynchronous steps are waited for with awaitMain, so every
 * check polls until its condition holds.
 */
package cz.pelvalin.fortuna.help

import android.app.Application
import android.app.DownloadManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.ComponentName
import android.content.IntentFilter
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.CheckBox
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.vegas.LinkTracker
import cz.pelvalin.fortuna.AppTestRunner
import cz.pelvalin.fortuna.StubAppTest
import cz.pelvalin.fortuna.activities.MultiNavigationActivity
import cz.pelvalin.fortuna.activities.SingleNavigationActivity
import cz.pelvalin.fortuna.fragments.dialog.VegasCrossSellDialog
import cz.pelvalin.fortuna.fragments.vegas.VegasCrossSellFragment
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.pl.R
import melnotro.dialogs.ProgressDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowDownloadManager
import java.time.Duration
import cz.pelvalin.fortuna.StubApp
import cz.pelvalin.fortuna.awaitMain
import cz.pelvalin.fortuna.fragments
import cz.pelvalin.fortuna.tap

/**
 * L10: a casino cross-sell link (the home page's and menu's casino games) in the shell the launcher started against
 * the stub: without the casino app the cross-sell screen opens and its download goes to the DownloadManager, the
 * finished download leads to the installer (here the unknown-sources setting first); with the app installed the
 * cross-sell dialog asks, then opens the app by its launch intent, and not again once told so.
 */
@RunWith(AppTestRunner::class)
class VegasCrossSellTest : StubAppTest() {

    /**
     * Activities started from the application context show up in its shadow, while those started
     * from the shell show up in the shell's shadow; the tests read whichever context starts the
     * next step.
     */
    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var shell: MultiNavigationActivity
    private val game = "ftnvegaspl://game/roulette" // the stub CMS's casino game

    @Before
    fun start() {
        // StubApp.launch returns the intent the shell is built from, and setup() takes the shell
        // to resumed, so a dialog opened from a link can attach to the shell's fragment manager.
        shell = Robolectric.buildActivity(MultiNavigationActivity::class.java, StubApp.launch()).setup().get()
    }

    @Test
    fun withoutTheAppTheCrossSellScreenDownloadsIt() {
        GlobalContext.get().get<LinkTracker>().openWithArguments(game, null)
        var next: Intent? = null
        // nextStartedActivity removes the intent from the shadow's queue, so the also{} keeps the
        // non-null one that ended the wait; a second call would return a later start or null.
        awaitMain { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        assertEquals(SingleNavigationActivity::class.java.name, next!!.component?.className)
        val screen = Robolectric.buildActivity(SingleNavigationActivity::class.java, next).setup().get()
        awaitMain { screen.find<VegasCrossSellFragment>()?.isResumed == true }

        // Runs the main-thread tasks posted within the next second before the tap, so they are not
        // still pending when the button is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tap(screen, screen.find<VegasCrossSellFragment>()!!.requireView().findViewById(R.id.btnDownload)) // "Pobierz"
        val downloads = shadowOf(app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        awaitMain { downloads.requestCount == 1 }
        // Download ids are not known to the test, so ids 0 to 10 are scanned and the first
        // existing request is used; firstNotNullOf throws if none of them exists.
        val request = Shadow.extract<ShadowDownloadManager.ShadowRequest>((0L..10L).firstNotNullOf { downloads.getRequest(it) })
        assertEquals(backend.url() + "vegas/fortuna-vegas.apk", request.uri.toString())

        // the system's download service finishes it: the app asks for the right to install first
        request.status = DownloadManager.STATUS_SUCCESSFUL
        // Marking the shadow request successful is what the app's download handling reacts to, and
        // the wait catches the settings intent it starts from the application context.
        var settings: Intent? = null
        awaitMain { shadowOf(app).nextStartedActivity?.also { settings = it } != null }
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings!!.action)
        assertEquals("package:" + app.packageName, settings!!.dataString)
        assertNotNull(GlobalContext.get().get<PersistentData>().vegasApkUri)
        assertTrue(screen.isFinishing)
    }

    /** A download the user cancels from its notification closes the screen's progress, and the button starts it again: its progress shows and closes when it finishes. */
    @Test
    fun aDownloadCancelledFromItsNotificationCanBeStartedAgain() {
        GlobalContext.get().get<LinkTracker>().openWithArguments(game, null)
        var next: Intent? = null
        awaitMain { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        val screen = Robolectric.buildActivity(SingleNavigationActivity::class.java, next).setup().get()
        awaitMain { screen.find<VegasCrossSellFragment>()?.isResumed == true }
        val button = screen.find<VegasCrossSellFragment>()!!.requireView().findViewById<View>(R.id.btnDownload)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tap(screen, button)
        val manager = app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val downloads = shadowOf(manager)
        // This is a lambda, so each poll looks at the dialogs again instead of checking once; it
        // holds while any shown ProgressDialog is still showing.
        val progress = { ShadowDialog.getShownDialogs().any { it is ProgressDialog && it.isShowing } }
        awaitMain { downloads.requestCount == 1 && progress() }

        // This removes the pending request the way a cancel from the notification would, and the
        // screen's progress dialog is expected to close in response.
        manager.remove((0L..10L).first { downloads.getRequest(it) != null })
        awaitMain { !progress() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tap(screen, button)
        // A request count of 1 again relies on the removal above having dropped the first request
        // from the shadow.
        awaitMain { downloads.requestCount == 1 && progress() }
        Shadow.extract<ShadowDownloadManager.ShadowRequest>((0L..10L).firstNotNullOf { downloads.getRequest(it) }).status = DownloadManager.STATUS_SUCCESSFUL
        awaitMain { !progress() }
    }

    @Test
    fun theInstalledAppOpensAfterTheDialogAndThenWithoutIt() {
        val vegas = "cz.pelvalin.vegas.pl" // the stub configuration's casino app
        val main = ComponentName(vegas, "$vegas.MainActivity")
        // Both the activity and a MAIN/LAUNCHER filter are registered, so a lookup of the
        // package's launch intent finds an activity and the app treats the casino app as
        // installed.
        shadowOf(app.packageManager).addActivityIfNotPresent(main)
        shadowOf(app.packageManager).addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })

        GlobalContext.get().get<LinkTracker>().openWithArguments(game, null)
        var dialog: VegasCrossSellDialog? = null
        awaitMain { dialog = shell.find(); dialog?.dialog?.isShowing == true }
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        // The box is ticked before the positive button, so the choice is in place when the dialog
        // is confirmed and the second link skips the dialog.
        alert.findViewById<CheckBox>(R.id.vegasSwitchCheckbox)!!.performClick() // do not show again
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        var opened: Intent? = null
        awaitMain { shadowOf(shell).nextStartedActivity?.also { opened = it } != null }
        assertEquals(vegas, opened!!.component?.packageName)
        assertEquals(game, opened!!.dataString)

        GlobalContext.get().get<LinkTracker>().openWithArguments(game, null)
        // No dialog is waited for here, and the earlier start was already taken from the queue, so
        // any intent returned now comes from this second link.
        awaitMain { shadowOf(shell).nextStartedActivity?.also { opened = it } != null }
        assertEquals(vegas, opened!!.component?.packageName)
    }

    /**
     * Returns the last fragment of type T in the list that the fragments helper gives for this
     * manager, or null when there is none.
     */
    private inline fun <reified T : Fragment> FragmentActivity.find(): T? =
        fragments(supportFragmentManager).lastOrNull { it is T } as T?
}
