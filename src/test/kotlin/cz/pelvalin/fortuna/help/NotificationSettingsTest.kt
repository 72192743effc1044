package cz.pelvalin.fortuna.help

import androidx.appcompat.app.AlertDialog
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.widget.Switch
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import cz.pelvalin.fortuna.activities.LauncherActivity
import cz.pelvalin.fortuna.activities.LoginActivity
import cz.pelvalin.fortuna.activities.MultiNavigationActivity
import cz.pelvalin.fortuna.fragments.NotificationSettingsFragment
import cz.pelvalin.fortuna.fragments.dialog.QuietHoursDialog
import cz.pelvalin.fortuna.model.notification.DefaultNotificationWrapper
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.utils.navigation.Navigation
import melnotro.remote.NotificationService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.annotation.GraphicsMode
import cz.pelvalin.fortuna.AppTestRunner
import cz.pelvalin.fortuna.StubAppTest
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import cz.pelvalin.fortuna.StubApp
import cz.pelvalin.fortuna.awaitMain
import cz.pelvalin.fortuna.rawKeys
import cz.pelvalin.fortuna.logIn
import cz.pelvalin.fortuna.tap
import cz.pelvalin.fortuna.fragments

/**
 * L7: the notification settings as the app opens them (the settings link, and the system's notification-preferences
 * entry to the launcher), after the launcher has started the app against the stub backend and the user has logged in:
 * the winning-tickets category and the quiet hours are kept, and the push settings sent to the stub carry them.
 */
@RunWith(AppTestRunner::class)
class NotificationSettingsTest : StubAppTest() {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun start() {
        StubApp.launch()
        StubApp.login()
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the ticket row's texts take their height from the font's metrics (none in LEGACY)
    fun theCategoriesAndQuietHoursAreKeptAndSent() {
        // the system's "app notification settings" link starts the launcher, which opens the notification settings
        val launcher = Robolectric.buildActivity(
            LauncherActivity::class.java,
            Intent(Intent.ACTION_MAIN).addCategory("android.intent.category.NOTIFICATION_PREFERENCES").setPackage(app.packageName),
        ).setup().get()
        var settingsScreen: Intent? = null
        awaitMain { shadowOf(app).nextStartedActivity?.also { settingsScreen = it } != null }
        assertEquals(Navigation.notificationsUri, settingsScreen!!.data)
        val screen = Robolectric.buildActivity(MultiNavigationActivity::class.java, settingsScreen).setup().get()
        awaitMain { screen.find<NotificationSettingsFragment>()?.isResumed == true }
        val view = screen.find<NotificationSettingsFragment>()!!.requireView()
        val settings = GlobalContext.get().get<PersistentData>()

        // winning tickets only
        val win = view.findViewById<Switch>(R.id.win_switch)
        awaitMain { win.isEnabled }
        assertEquals(emptyList<String>(), rawKeys(screen.window.decorView))
        win.performClick()
        assertTrue(settings.isOnlyWinningEnabled)

        // quiet hours: the switch opens the picker, both bounds picked and set
        view.findViewById<Switch>(R.id.quiet_hours_switch).performClick()
        var quiet: QuietHoursDialog? = null
        awaitMain { quiet = screen.find(); quiet?.dialog?.isShowing == true }
        val picker = quiet!!.dialog as AlertDialog
        for (bound in listOf(R.id.quiet_hours_from_btn, R.id.quiet_hours_to_btn)) {
            picker.findViewById<TextView>(bound)!!.performClick()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        val from = picker.findViewById<TextView>(R.id.quiet_hours_from_btn)!!.text.toString()
        val to = picker.findViewById<TextView>(R.id.quiet_hours_to_btn)!!.text.toString()
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(settings.isQuietHoursChecked)
        assertEquals(from, settings.quietHoursFrom)
        assertEquals(to, settings.quietHoursTo)
        awaitMain {
            view.findViewById<Switch>(R.id.quiet_hours_switch).isChecked &&
                view.findViewById<TextView>(R.id.quiet_hours_switch_description).text == "$from - $to"
        }

        // a device with Google services sends them with its push token (Firebase's, kept by the app)
        settings.gcmRegistrationToken = "fcm-token"
        DefaultNotificationWrapper("PL", settings, GlobalContext.get().get(), GlobalContext.get().get<NotificationService>())
            .updateNotificationConfig()
        @Suppress("UNCHECKED_CAST")
        val configs = backend.state["help.notify"] as JsonObject
        awaitMain { configs.has("tester") }
        val sent = configs.getAsJsonObject("tester")
        assertEquals("fcm-token", sent.get("fcmToken").asString)
        assertTrue(sent.get("onlyWinning").asBoolean)
        assertTrue(sent.has("from") && sent.has("to"))

        // a tap on the ticket row's text: logged in without keeping the credentials, it asks for a login that keeps
        // them (the login screen's "keep me logged in" is on); after that login it opens the ticket channel's settings
        val ticketRow = view.findViewById<TextView>(R.id.ticket_state)
        tap(screen, ticketRow)
        val askLogin = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(askLogin.isShowing)
        askLogin.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(screen).nextStartedActivityForResult.intent).setup().get()
        login.logIn("Tester123")
        // the device has a fingerprint: the biometric login offered is declined
        awaitMain { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.getButton(DialogInterface.BUTTON_NEGATIVE) != null }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        tap(screen, ticketRow)
        assertTrue(generateSequence { shadowOf(screen).nextStartedActivity }.any { it.action == Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS })
    }

    private inline fun <reified T : Fragment> FragmentActivity.find(): T? =
        fragments(supportFragmentManager).lastOrNull { it is T } as T?
}
