package cz.pelvalin.fortuna.fragments.live

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.compose.runtime.CompositionLocal
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ApplicationProvider
import app.pelnefen.PelneFenPrefs
import com.microsoft.appcenter.AppCenter
import cz.pelvalin.fortuna.activities.LauncherActivity
import cz.pelvalin.fortuna.activities.MultiNavigationActivity
import cz.pelvalin.fortuna.di.clearClientCache
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import fortuna.core.test.TestingTagsEnum
import org.junit.After
import org.junit.Assert.assertFalse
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
import cz.pelvalin.fortuna.AppTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend
import stubs.backend.LiveEndpoints
import java.time.Duration
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import fortuna.core.jalvedor.domain.JalvedorRepository
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.ticketQualifier
import cz.pelvalin.fortuna.utils.navigation.ModuleNavigation

/**
 * F1: after the app's start against the stub backend, the shell's live-overview route (ModuleNavigation's
 * openLiveOverview, as the home page's live section opens it) shows LiveOverviewContainerFragment, whose
 * view model (LiveEventsOverviewViewModel from the app's Koin) lists the stub's live matches by sport and
 * league with their score; a tap on a match's odd puts its selection on the live slip; a score the stub pushes
 * over STOMP reaches the open overview, and an odd it pushes as suspended (1.00) shows locked and refuses a tap.
 */
@RunWith(AppTestRunner::class)
class LiveOverviewScreenTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = Backend.start(8089)
        AppCenter.setLogUrl(backend.url())
        PelneFenPrefs.saveAgeGating(app, false)
        forgetEarlierKoinInCompose()
    }

    @After
    fun stop() {
        backend.stop()
        stopKoin()
        forgetEarlierKoinInCompose()
        ConfigurationManager.setConfiguration(null)
        clearClientCache()
    }

    /** Koin's composables default to the Koin the first composition of this process met: made anew for each test. */
    private fun forgetEarlierKoinInCompose() {
        val holder = Class.forName("androidx.compose.runtime.LazyValueHolder").getConstructor(Function0::class.java)
        val default = CompositionLocal::class.java.getDeclaredField("defaultValueHolder").apply { isAccessible = true }
        for ((local, factory) in listOf(LocalKoinScope to "LocalKoinScope", LocalKoinApplication to "LocalKoinApplication")) {
            val create = Class.forName("org.koin.compose.KoinApplicationKt\$$factory\$1").getField("INSTANCE").apply { isAccessible = true }.get(null)
            default.set(local, holder.newInstance(create))
        }
    }

    @Test
    fun theLiveOverviewRouteListsTheStubsLiveMatchesBySport() {
        Robolectric.buildActivity(LauncherActivity::class.java).setup()
        var started: Intent? = null
        idleUntil { started != null || shadowOf(app).nextStartedActivity?.also { started = it } != null }
        val controller = Robolectric.buildActivity(MultiNavigationActivity::class.java, started).setup()
        try {
            shadowOf(Looper.getMainLooper()).idle()
            GlobalContext.get().get<ModuleNavigation>().openLiveOverview("FOOTBALL")
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(fragments(controller.get().supportFragmentManager).any { it is LiveOverviewContainerFragment })
            awaitNode(hasText("Ekstraklasa") and hasTestTag(TestingTagsEnum.LiveOverviewLeagueName.text))
            awaitNode(hasTestTag(TestingTagsEnum.LiveOverviewLeagueMatches.text))
            assertTrue(compose.onAllNodesWithText("Legia Warszawa", useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty())

            val slip = GlobalContext.get().get<JalvedorRepository>(ticketQualifier(TicketKind.LIVE, false))
            awaitNode(hasText("1.85") or hasText("1,85"))
            compose.onAllNodes(hasText("1.85") or hasText("1,85")).onFirst().performClick()
            idleUntil { slip.hasBet(100101) }
        } finally {
            controller.pause().stop().destroy()
        }
    }

    @Test
    fun changesTheStubPushesReachTheOpenOverview() {
        Robolectric.buildActivity(LauncherActivity::class.java).setup()
        var started: Intent? = null
        idleUntil { started != null || shadowOf(app).nextStartedActivity?.also { started = it } != null }
        val controller = Robolectric.buildActivity(MultiNavigationActivity::class.java, started).setup()
        try {
            shadowOf(Looper.getMainLooper()).idle()
            GlobalContext.get().get<ModuleNavigation>().openLiveOverview("FOOTBALL")
            awaitNode(hasText("Legia Warszawa"))
            val score = hasTestTag(TestingTagsEnum.LiveOverviewMatchCardCompetitorScore.text) and hasText("7")
            assertTrue(compose.onAllNodes(score, useUnmergedTree = true).fetchSemanticsNodes().isEmpty())
            // pushed once the overview has subscribed to the stub's topic
            val live = backend.state["live"] as LiveEndpoints
            idleUntil { live.score(1001, 7, 0) > 0 }
            awaitNode(score)

            // the match's first odd ("1", 1.85) suspended: locked, and a tap leaves the live slip as it was
            live.odd(1001, "100101", 1.0)
            compose.waitUntil(60_000) {
                shadowOf(Looper.getMainLooper()).idle()
                compose.onAllNodes(hasText("1.85") or hasText("1,85"), useUnmergedTree = true).fetchSemanticsNodes().isEmpty()
            }
            val suspended = compose.onAllNodes(hasTestTag(TestingTagsEnum.OddButton.text)).onFirst()
            suspended.assertIsNotEnabled()
            suspended.performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            assertFalse(GlobalContext.get().get<JalvedorRepository>(ticketQualifier(TicketKind.LIVE, false)).hasBet(100101))
        } finally {
            controller.pause().stop().destroy()
        }
    }

    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    private fun awaitNode(matcher: SemanticsMatcher) {
        compose.waitUntil(60_000) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.onAllNodes(matcher, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
        }
    }

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.nanoTime() + Duration.ofSeconds(60).toNanos()
        while (!condition() && System.nanoTime() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        assertTrue(condition())
    }
}
