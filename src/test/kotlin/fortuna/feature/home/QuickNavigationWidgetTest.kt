package fortuna.feature.home

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import cz.pelvalin.fortuna.AppTestRunner
import cz.pelvalin.fortuna.StubApp
import cz.pelvalin.fortuna.StubAppTest
import cz.pelvalin.fortuna.activities.MultiNavigationActivity
import cz.pelvalin.fortuna.activities.SingleNavigationActivity
import cz.pelvalin.fortuna.fragments.forum.ForumFragment
import cz.pelvalin.fortuna.fragments.prematch.FilterLeaguesFragment
import cz.pelvalin.fortuna.idleUntil
import cz.pelvalin.fortuna.shown
import cz.pelvalin.fortuna.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The new design's home page's quick navigation (D1), from the app's start on the stub: its tiles come from the
 * stub's CMS in their order, and a tap opens the tile's page through the app's own navigation (a sport of the
 * stub's offer opens its leagues, the forum's tile the forum); a failing CMS leaves no tiles.
 */
@RunWith(AppTestRunner::class)
class QuickNavigationWidgetTest : StubAppTest() {

    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun stop() {
        // Navigation, one a process, would keep this test's new design for the next tests' shells
        StubApp.navigationDesign(false)
    }

    @Test
    fun tilesFromTheBackendShowInOrderAndATapOpensThePage() {
        val controller = Robolectric.buildActivity(MultiNavigationActivity::class.java, StubApp.launchShell(new = true)).setup()
        try {
            awaitInHome(hasText("Results"))
            val tiles = listOf("Football", "Live", "Tennis", "Results")
                .map { compose.onAllNodesWithText(it).fetchSemanticsNodes().first().boundsInRoot.left }
            assertTrue(tiles.zipWithNext().all { (a, b) -> a < b })

            // a tile's picture takes the tap: the row's first, Football's
            compose.onAllNodes(hasClickAction() and hasAnySibling(hasText("Football")), useUnmergedTree = true)[0].performClick()
            // the sport's leagues, with its competitions
            idleUntil { controller.get().shown<FilterLeaguesFragment>()?.view?.let { "Ekstraklasa" in texts(it) } == true }
        } finally {
            controller.pause().stop().destroy()
        }
    }

    /** A tile to the forum (`ftnpl://forum/main`) opens the forum in the app, not a chooser. */
    @Test
    fun aTileToTheForumOpensTheForum() {
        val controller = Robolectric.buildActivity(MultiNavigationActivity::class.java, StubApp.launchShell(new = true)).setup()
        try {
            awaitInHome(hasText("Forum"))
            // the tiles' pictures are the row's clickable nodes; the forum's is the last
            compose.onAllNodes(hasClickAction() and hasAnySibling(hasText("Forum")), useUnmergedTree = true).onLast().performClick()
            val started = shadowOf(controller.get()).nextStartedActivity
            assertEquals(SingleNavigationActivity::class.java.name, started?.component?.className)
            val screen = Robolectric.buildActivity(SingleNavigationActivity::class.java, started).setup().get()
            // the forum's posts, by their authors
            idleUntil { screen.shown<ForumFragment>() != null && compose.onAllNodesWithText("tipster77").fetchSemanticsNodes().isNotEmpty() }
        } finally {
            controller.pause().stop().destroy()
        }
    }

    @Test
    fun aFailingCmsLeavesNoTiles() {
        backend.state["home.failing"] = "cms/four-item-widget-carousel"
        val controller = Robolectric.buildActivity(MultiNavigationActivity::class.java, StubApp.launchShell(new = true)).setup()
        try {
            // the top events' widget, below the quick navigation, has come
            awaitInHome(hasText("1:0"))
            assertTrue(compose.onAllNodesWithText("Results").fetchSemanticsNodes().isEmpty())
        } finally {
            controller.pause().stop().destroy()
        }
    }

    /** Waits until the home page's list, scrolled to it, holds a node the matcher takes. */
    private fun awaitInHome(matcher: SemanticsMatcher) {
        compose.waitUntil(60_000) {
            shadowOf(Looper.getMainLooper()).idle()
            runCatching {
                compose.onNode(hasScrollToNodeAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange))
                    .performScrollToNode(matcher)
            }.isSuccess
        }
    }
}
