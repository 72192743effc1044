package cz.pelvalin.fortuna.activities

import cz.pelvalin.fortuna.rawKeys
import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonObject
import cz.pelvalin.fortuna.fragments.dialog.ChangePasswordDialog
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.test.core.app.ApplicationProvider
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.repository.UserRepository
import cz.pelvalin.fortuna.utils.navigation.Navigation
import cz.pelvalin.fortuna.view.ChatView
import fortuna.core.brand.model.Brand
import cz.pelvalin.fortuna.services.rest.service.ClientService
import fortuna.core.chat.model.ChatBannerMode
import fortuna.core.chat.model.ScreenName
import fortuna.core.compose.theme.AppTheme
import fortuna.core.config.data.ChatConfiguration
import fortuna.core.test.TestingTagsEnum
import fortuna.core.toolbar.ui.DarkFortunaToolbar
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import melnotro.chat.ChatController
import melnotro.state2.ViewState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import cz.pelvalin.fortuna.AppTestRunner
import cz.pelvalin.fortuna.StubAppTest
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowWindowManagerImpl
import java.time.Duration
import cz.pelvalin.fortuna.awaitMain

/**
 * B1 log in on its screen, as the program runs it: FortunaApplication starts Koin, the launcher loads
 * the configuration from the stub backend, and LoginActivity logs the stub's user in with the password
 * typed into its form, or shows the app's refusal for a wrong one. L3: the chat banner of the login
 * screen and of the toolbar, from the stub's CMS chat settings.
 */
@RunWith(AppTestRunner::class)
class LoginActivityTest : StubAppTest() {

    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        Robolectric.buildActivity(LauncherActivity::class.java).setup()
        awaitMain(step = Duration.ZERO) { shadowOf(app).nextStartedActivity != null }
    }

    /** The login screen as the app's links open it (ftnpl://login, Navigation and UserRepository's login intent). */
    private fun openLogin(): Activity {
        val intent = Navigation.resolveIntent(app, Navigation.buildUri("login", params = mapOf("username" to "tester")), null)!!
        assertEquals(LoginActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
    }

    private fun logIn(password: String, username: String = "tester"): Activity {
        val activity = openLogin()
        activity.findViewById<TextView>(R.id.input_username).text = username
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

        awaitMain(step = Duration.ZERO) { users.isLogged }
        assertEquals(250.5, users.balance!!, 0.0)
        // the device has a fingerprint: the screen offers the biometric login, declined here
        awaitMain(step = Duration.ZERO) { shownDialog() != null }
        val offer = shownDialog()!!
        assertEquals(translations["biometrics.enable.dialog.title"], offer.title())
        offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()

        awaitMain(step = Duration.ZERO) { activity.isFinishing }
        assertEquals(10, shadowOf(activity).resultCode)
        assertTrue(users.isLogged)
    }

    @Test
    fun aWrongPasswordShowsTheRefusal() {
        val users = GlobalContext.get().get<UserRepository>()
        val translations = GlobalContext.get().get<TranslationsRepository>()
        val activity = logIn("wrong")

        // the loading dialog first, then the refusal
        awaitMain(step = Duration.ZERO) { shownDialog() != null }
        assertEquals(translations["login.dialog.unsuccess.title"], shownDialog()!!.title())
        assertFalse(users.isLogged)
        assertFalse(activity.isFinishing)
    }

    /** B6: a user whom the server asks for a new password types it into ChangePasswordDialog; the server takes it. */
    @Test
    fun aRequiredPasswordChangeTakesTheNewPassword() {
        val users = GlobalContext.get().get<UserRepository>()
        val activity = logIn("Newpass123", "newpass") as FragmentActivity
        var shown: ChangePasswordDialog? = null
        awaitMain(step = Duration.ZERO) {
            shown = activity.supportFragmentManager.findFragmentByTag(ChangePasswordDialog::class.java.name) as ChangePasswordDialog?
            shown?.dialog?.isShowing == true
        }
        val dialog = shown!!.dialog as AlertDialog
        assertEquals(emptyList<String>(), rawKeys(dialog.window!!.decorView))
        dialog.findViewById<EditText>(R.id.input_hint_one)!!.setText("Renewed123")
        dialog.findViewById<EditText>(R.id.input_hint_two)!!.setText("Renewed123")
        // typing takes the user a while (the login button, which the dialog taps again, takes one tap a second)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        val user = (backend.state["account.users"] as Map<*, *>)["newpass"] as JsonObject
        awaitMain(step = Duration.ZERO) { user["password"].asString == "Renewed123" }
        // the dialog closes and the login goes on with the new password: the biometric offer, then the screen ends
        awaitMain(step = Duration.ZERO) { activity.supportFragmentManager.findFragmentByTag(ChangePasswordDialog::class.java.name) == null }
        assertFalse(dialog.isShowing)
        assertEquals("Renewed123", activity.findViewById<TextView>(R.id.input_password).text.toString())
        awaitMain(step = Duration.ZERO) { shownDialog() != null }
        assertEquals(GlobalContext.get().get<TranslationsRepository>()["biometrics.enable.dialog.title"], shownDialog()!!.title())
        shownDialog()!!.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        awaitMain(step = Duration.ZERO) { activity.isFinishing }
        assertEquals(10, shadowOf(activity).resultCode)
        assertTrue(users.isLogged)
    }

    /** L3: the chat banner of the login screen, as the CMS chat settings of the stub give it for a guest. */
    @Test
    fun theChatBannerShowsForAGuestAndTellsWhenNoChatPageIsSet() {
        val koin = GlobalContext.get()
        val translations = koin.get<TranslationsRepository>()

        val activity = openLogin()
        val banner = activity.findViewById<ChatView>(R.id.chat_view)
        awaitMain(step = Duration.ZERO) { banner.visibility == View.VISIBLE }
        assertEquals(
            translations["chat.banner.inbound"] + " " + translations["chat.banner.inbound.tap"],
            banner.messageView.text.toString(),
        )
        assertEquals(View.GONE, banner.circleView.visibility)

        // the configuration names no page of the old chat: the screen says so instead of opening one
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        banner.performClick()
        val windows = Shadow.extract<ShadowWindowManagerImpl>(activity.getSystemService(WindowManager::class.java))
        awaitMain(step = Duration.ZERO) { windows.views.any { it.shows(translations["chat.banner.error.url"]) } }
    }

    /** L3 in the new design: the toolbar's chat banner of the home page, outbound for a guest, once an old-chat page is set. */
    @Test
    fun theToolbarShowsTheChatBannerOfItsScreen() {
        val koin = GlobalContext.get()
        val translations = koin.get<TranslationsRepository>()
        val configuration = ConfigurationManager.configuration!!
        ConfigurationManager.setConfiguration(configuration.copy(chat = ChatConfiguration(chatUrl = backend.url() + "chat")))

        compose.setContent {
            AppTheme(darkTheme = true, brand = Brand.PL) {
                DarkFortunaToolbar(screenName = ScreenName.HOMEPAGE)
            }
        }
        compose.waitUntil(30_000) { compose.onAllNodesWithTag(TestingTagsEnum.ChatBanner.text).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag(TestingTagsEnum.ChatBanner.text)
            .assertTextEquals(translations["chat.banner.outbound"] + " " + translations["chat.banner.outbound.tap"])
    }

    /** L3's rules: which banner a screen gets from the CMS settings, by login state (the stub's remote switch has it on). */
    @Test
    fun theBannerModeFollowsTheScreenTheLoginAndTheSwitch() = runBlocking {
        val koin = GlobalContext.get()
        val chat = koin.get<ChatController>()
        withTimeout(30_000) { chat.messageFlow.first { it is ViewState.Success } }
        suspend fun modeOf(screen: ScreenName): ChatBannerMode? {
            chat.openScreen(screen)
            return withTimeout(30_000) { chat.chatFlow.first() }
        }

        assertEquals(ChatBannerMode.INBOUND_NOT_LOGGED, modeOf(ScreenName.LOGIN))
        assertEquals(ChatBannerMode.OUTBOUND_NOT_LOGGED, modeOf(ScreenName.HOMEPAGE)) // its inbound entry is switched off
        assertNull(modeOf(ScreenName.TICKETS))

        val users = koin.get<UserRepository>()
        users.login("tester", "Tester123", false, ClientService.LoginType.MANUAL_LOGIN)
        awaitMain(step = Duration.ZERO) { users.isLogged }
        assertEquals(ChatBannerMode.INBOUND, modeOf(ScreenName.HOMEPAGE))
        assertEquals(ChatBannerMode.OUTBOUND, modeOf(ScreenName.TICKETS))
        assertNull(modeOf(ScreenName.LOGIN))
    }

    private fun View.shows(text: String): Boolean = when (this) {
        is TextView -> this.text.toString() == text
        is ViewGroup -> (0 until childCount).any { getChildAt(it).shows(text) }
        else -> false
    }
}
