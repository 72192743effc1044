package cz.pelvalin.fortuna.help

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import cz.pelvalin.fortuna.AppTestRunner
import cz.pelvalin.fortuna.StubAppTest
import cz.pelvalin.fortuna.activities.MultiNavigationActivity
import melnotro.notificationhub.NotificationHubBottomSheetType
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import cz.pelvalin.fortuna.StubApp
import cz.pelvalin.fortuna.awaitMain

/**
 * L9: the notification hub in the shell's bottom sheet, for a user logged in after the launcher started the app against
 * the stub: the stub's notifications and their new count show, those shown are marked displayed, a tapped one read,
 * and a deleted one leaves the list and the stub.
 */
@RunWith(AppTestRunner::class)
class NotificationHubTest : StubAppTest() {

    @get:Rule
    val compose = createEmptyComposeRule()
    private lateinit var shellIntent: Intent

    @Before
    fun start() {
        shellIntent = StubApp.launch()
        StubApp.forgetEarlierKoinInCompose()
        StubApp.login()
    }

    @Test
    fun theHubListsMarksAndDeletesTheUsersNotifications() {
        val shell = Robolectric.buildActivity(MultiNavigationActivity::class.java, shellIntent).setup().get()
        shell.showBottomSheet(NotificationHubBottomSheetType)
        compose.waitUntil(30_000) { shows("Weekend odds boost") && shows("Deposit received") && shows("Nowe: 2") }

        // the two new ones are marked displayed once listed
        awaitMain { flag(3, "displayed") && flag(2, "displayed") }

        compose.onNodeWithText("Weekend odds boost").performSemanticsAction(SemanticsActions.OnClick)
        awaitMain { flag(3, "read") }

        // the bonus notification's delete button (rows are newest first: 3, 2, 1)
        compose.onAllNodesWithText("Usuń")[1].performSemanticsAction(SemanticsActions.OnClick)
        awaitMain { hub().none { it.asJsonObject["id"].asInt == 2 } }
        compose.waitUntil(30_000) { !shows("Bonus assigned") && shows("Nowe: 0") }
    }

    private fun hub(): JsonArray = backend.state["help.hub:tester"] as JsonArray? ?: JsonArray()

    private fun flag(id: Int, name: String) =
        hub().map { it as JsonObject }.firstOrNull { it["id"].asInt == id }?.get(name)?.asBoolean == true

    private fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
}
