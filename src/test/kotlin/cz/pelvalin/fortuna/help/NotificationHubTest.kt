package cz.pelvalin.fortuna.help

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.compose.runtime.CompositionLocal
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ApplicationProvider
import app.pelnefen.PelneFenPrefs
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.microsoft.appcenter.AppCenter
import cz.pelvalin.fortuna.AppTestRunner
import cz.pelvalin.fortuna.activities.LauncherActivity
import cz.pelvalin.fortuna.activities.MultiNavigationActivity
import cz.pelvalin.fortuna.di.clearClientCache
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.repository.UserRepository
import cz.pelvalin.fortuna.services.rest.service.ClientService
import melnotro.notificationhub.NotificationHubBottomSheetType
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.compose.LocalKoinApplication
import org.koin.compose.LocalKoinScope
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend
import java.time.Duration

/**
 * L9: the notification hub in the shell's bottom sheet, for a user logged in after the launcher started the app against
 * the stub: the stub's notifications and their new count show, those shown are marked displayed, a tapped one read,
 * and a deleted one leaves the list and the stub.
 */
@RunWith(AppTestRunner::class)
class NotificationHubTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var backend: Backend
    private lateinit var shellIntent: Intent

    @Before
    fun start() {
        backend = Backend.start(8089) // the app's endpoint setting
        AppCenter.setLogUrl(backend.url())
        PelneFenPrefs.saveAgeGating(app, false)
        Robolectric.buildActivity(LauncherActivity::class.java).setup()
        awaitMain { shadowOf(app).peekNextStartedActivity() != null }
        shellIntent = shadowOf(app).nextStartedActivity
        forgetEarlierKoinInCompose()
        val users = GlobalContext.get().get<UserRepository>()
        users.login("tester", "Tester123", false, ClientService.LoginType.MANUAL_LOGIN)
        awaitMain { users.isLogged }
    }

    @After
    fun stop() {
        stopKoin()
        ConfigurationManager.setConfiguration(null)
        clearClientCache()
        backend.stop()
    }

    @Test
    fun theHubListsMarksAndDeletesTheUsersNotifications() {
        val shell = Robolectric.buildActivity(MultiNavigationActivity::class.java, shellIntent).setup().get()
        shell.showBottomSheet(NotificationHubBottomSheetType)
        compose.waitUntil(30_000) { shows("Weekend odds boost") && shows("Deposit received") && shows("2 new") }

        // the two new ones are marked displayed once listed
        awaitMain { flag(3, "displayed") && flag(2, "displayed") }

        compose.onNodeWithText("Weekend odds boost").performSemanticsAction(SemanticsActions.OnClick)
        awaitMain { flag(3, "read") }

        // the bonus notification's delete button (rows are newest first: 3, 2, 1)
        compose.onAllNodesWithText("Delete")[1].performSemanticsAction(SemanticsActions.OnClick)
        awaitMain { hub().none { it.asJsonObject["id"].asInt == 2 } }
        compose.waitUntil(30_000) { !shows("Bonus assigned") && shows("0 new") }
    }

    private fun hub(): JsonArray = backend.state["help.hub:tester"] as JsonArray? ?: JsonArray()

    private fun flag(id: Int, name: String) =
        hub().map { it as JsonObject }.firstOrNull { it["id"].asInt == id }?.get(name)?.asBoolean == true

    private fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    private fun awaitMain(condition: () -> Boolean) {
        val end = System.nanoTime() + Duration.ofSeconds(30).toNanos()
        while (!condition()) {
            assertTrue("timed out", System.nanoTime() < end)
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    /** Koin's compose locals keep the first test's Koin as their default; each test's app starts a new one. */
    private fun forgetEarlierKoinInCompose() {
        val holder = Class.forName("androidx.compose.runtime.LazyValueHolder").getConstructor(Function0::class.java)
        val default = CompositionLocal::class.java.getDeclaredField("defaultValueHolder").apply { isAccessible = true }
        for ((local, factory) in listOf(LocalKoinScope to "LocalKoinScope", LocalKoinApplication to "LocalKoinApplication")) {
            val create = Class.forName("org.koin.compose.KoinApplicationKt\$$factory\$1").getField("INSTANCE").apply { isAccessible = true }.get(null)
            default.set(local, holder.newInstance(create))
        }
    }
}
