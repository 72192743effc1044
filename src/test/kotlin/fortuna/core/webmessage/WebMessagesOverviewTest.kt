package fortuna.core.webmessage

import android.os.Looper
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import cz.pelvalin.fortuna.AppTestRunner
import cz.pelvalin.fortuna.StubApp
import cz.pelvalin.fortuna.StubAppTest
import cz.pelvalin.fortuna.activities.MultiNavigationActivity
import cz.pelvalin.fortuna.awaitNode
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The new design's home page's web messages (D6), from the app's start on the stub: the stub's homepage message
 * shows over the home page, and a tap on its close icon closes it.
 */
@RunWith(AppTestRunner::class)
class WebMessagesOverviewTest : StubAppTest() {

    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun stop() {
        // Navigation, one a process, would keep this test's new design for the next tests' shells
        StubApp.navigationDesign(false)
    }

    @Test
    fun theHomesMessageShowsAndItsCloseIconClosesIt() {
        val controller = Robolectric.buildActivity(MultiNavigationActivity::class.java, StubApp.launchShell(new = true)).setup()
        try {
            val message = hasText("New markets for the Ekstraklasa are open.")
            compose.awaitNode(message)
            compose.onNodeWithContentDescription("Image Close Icon").performClick()
            compose.waitUntil(10_000) {
                shadowOf(Looper.getMainLooper()).idle()
                compose.onAllNodes(message, useUnmergedTree = true).fetchSemanticsNodes().isEmpty()
            }
        } finally {
            controller.pause().stop().destroy()
        }
    }
}
