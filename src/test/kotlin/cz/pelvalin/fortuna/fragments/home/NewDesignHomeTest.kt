package cz.pelvalin.fortuna.fragments.home

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import cz.pelvalin.fortuna.activities.MultiNavigationActivity
import cz.pelvalin.fortuna.fragments.live.LiveDetailContainerFragment
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.utils.navigation.Navigation
import fortuna.core.test.TestingTagsEnum
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import cz.pelvalin.fortuna.AppTestRunner
import cz.pelvalin.fortuna.StubAppTest
import org.robolectric.Shadows.shadowOf
import cz.pelvalin.fortuna.StubApp
import cz.pelvalin.fortuna.awaitNode
import cz.pelvalin.fortuna.fragments
import cz.pelvalin.fortuna.idleUntil
import stubs.backend.LiveEndpoints

/**
 * D1 joined to the shell: the app starts from the launcher against the stub backend, the shell in the new design
 * opens on its home tab, HomePageContainerFragment, and the home page shows the widgets the stub's configuration
 * turns on, each with the backend's data; a score the stub pushes reaches the live events widget's card (the slip
 * unchanged) and the top events' card.
 */
@RunWith(AppTestRunner::class)
class NewDesignHomeTest : StubAppTest() {

    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun stop() {
        // Navigation, one a process, would keep this test's new design for the next tests' shells
        StubApp.navigationDesign(false)
    }

    @Test
    fun theShellOpensOnTheHomePageWithTheConfiguredWidgets() {
        val started = StubApp.launch()
        // the new design, as the endpoint settings switch it on; Navigation, one a process, keeps the settings it
        // injected first
        GlobalContext.get().get<PersistentData>().setNewDesign(true)
        StubApp.navigationDesign(true)
        val controller = Robolectric.buildActivity(MultiNavigationActivity::class.java, started).setup()
        try {
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(fragments(controller.get().supportFragmentManager).any { it is HomePageContainerFragment && it.isResumed })

            // each widget of the configuration's home page with what the backend serves for it: carousel, quick
            // navigation, top events, top competitions, premade accumulators, cross-sell, live events (the marathons
            // are a logged-in client's, and this is a guest)
            awaitInHome(hasTestTag(TestingTagsEnum.HomepageCarousel.text))
            awaitInHome(hasText("Live"))
            awaitInHome(hasText("1:0"))
            awaitInHome(hasTestTag(TestingTagsEnum.HomepageTopCompetitions.text))
            awaitInHome(hasText("Weekend treble"))
            awaitInHome(hasText("Roulette"))
            awaitInHome(hasTestTag(TestingTagsEnum.HomepageLiveEventsMatchCard.text) and hasText("Legia Warszawa"))
        } finally {
            // the home page's view models (the live events' overview clock) end with the shell
            controller.pause().stop().destroy()
        }
    }

    @Test
    fun aPushedScoreReachesTheLiveEventsWidget() {
        val controller = Robolectric.buildActivity(MultiNavigationActivity::class.java, StubApp.launchShell(new = true)).setup()
        try {
            val card = hasTestTag(TestingTagsEnum.HomepageLiveEventsMatchCard.text)
            awaitInHome(card and hasText("Legia Warszawa"))
            val score = hasTestTag(TestingTagsEnum.LiveOverviewMatchCardCompetitorScore.text) and hasText("7") and hasAnyAncestor(card)
            // pushed until the widget has subscribed; nothing touches the slip, so only the pushed overview redraws the card
            val live = backend.state["live"] as LiveEndpoints
            idleUntil {
                live.score(1001, 7, 0)
                compose.onAllNodes(score, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
            }
        } finally {
            controller.pause().stop().destroy()
        }
    }

    /** A tap on a top events card (the stub's Legia - Lech, 1:0) opens that match's live detail. */
    @Test
    fun aTopEventsCardOpensItsMatchsLiveDetail() {
        val controller = Robolectric.buildActivity(MultiNavigationActivity::class.java, StubApp.launchShell(new = true)).setup()
        try {
            awaitInHome(hasText("1:0"))
            compose.onAllNodes(hasText("1:0"), useUnmergedTree = true).onFirst().performClick()
            idleUntil { fragments(controller.get().supportFragmentManager).any { it is LiveDetailContainerFragment } }
            compose.awaitNode(hasText("Legia Warszawa - Lech Poznan"))
        } finally {
            controller.pause().stop().destroy()
        }
    }

    /** A score the stub pushes reaches the top events' card. */
    @Test
    fun aPushedScoreReachesTheTopEvents() {
        val controller = Robolectric.buildActivity(MultiNavigationActivity::class.java, StubApp.launchShell(new = true)).setup()
        try {
            awaitInHome(hasText("1:0"))
            val live = backend.state["live"] as LiveEndpoints
            // pushed until the top events have subscribed
            idleUntil {
                live.score(1001, 7, 0)
                compose.onAllNodes(hasText("7:0"), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
            }
        } finally {
            controller.pause().stop().destroy()
        }
    }

    /** The home page's list. */
    private fun home() = compose.onNode(hasScrollToNodeAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange))

    /** Waits until the home page's list, scrolled to it, holds a node the matcher takes. */
    private fun awaitInHome(matcher: SemanticsMatcher) {
        compose.waitUntil(TIMEOUT) {
            shadowOf(Looper.getMainLooper()).idle()
            runCatching { home().performScrollToNode(matcher) }.isSuccess
        }
    }

    private companion object {
        const val TIMEOUT = 60_000L
    }
}
