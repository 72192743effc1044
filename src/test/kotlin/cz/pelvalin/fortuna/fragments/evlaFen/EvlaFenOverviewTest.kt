package cz.pelvalin.fortuna.fragments.evlaFen

import android.app.Application
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import cz.pelvalin.fortuna.fragments.ticket.combined.JalvedorHistoryFragment
import fortuna.core.test.TestingTagsEnum
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ApplicationProvider
import cz.pelvalin.fortuna.AppTestRunner
import cz.pelvalin.fortuna.StubAppTest
import cz.pelvalin.fortuna.activities.MultiNavigationActivity
import cz.pelvalin.fortuna.activities.SingleNavigationActivity
import cz.pelvalin.fortuna.utils.navigation.Navigation
import fortuna.core.jalvedor.domain.JalvedorRepository
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.ticketQualifier
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import melnotro.evlafen.EvlaFenNavigationController
import fortuna.core.localisation.domain.StringKey
import melnotro.localisation.LocalisationManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import cz.pelvalin.fortuna.StubApp
import cz.pelvalin.fortuna.awaitMain
import cz.pelvalin.fortuna.shown
import cz.pelvalin.fortuna.rawKeys
import stubs.backend.RemoteConfigEndpoints
import org.junit.rules.TestName

/**
 * J1: the ticket arena as the shell opens it (`ftnpl://evlafen`, with the remote switch that enables it) after the
 * app's start, with the stub backend: the overview lists its tabs, the inspirations, settled and top tickets tabs
 * their shared tickets, the top bettors tab the ranking (narrowed by its time filter), and the FAQ tab lists the
 * arena's questions; a shared ticket's copy puts its selections on the slip, and its card opens its detail.
 */
@RunWith(AppTestRunner::class)
class EvlaFenOverviewTest : StubAppTest() {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Application = ApplicationProvider.getApplicationContext()

    @get:Rule
    val test = TestName()

    /** The app's start, the arena on as the stub's remote switch has it (and the new ticket detail, for the card's test). */
    @Before
    fun start() {
        RemoteConfigEndpoints.set(backend, "an_feature_combined_jalvedor_history", test.methodName == "aSharedTicketsCardOpensItsDetail")
        StubApp.launchForCompose()
    }

    @Test
    fun theArenaLinkOpensTheOverviewWhoseTabsListTheSharedTicketsAndTheQuestions() {
        val koin = GlobalContext.get()

        val intent = Navigation.resolveIntent(app, Uri.parse("ftnpl://evlafen"), null)!!
        val screen = Robolectric.buildActivity(SingleNavigationActivity::class.java, intent).setup().get()
        awaitMain { screen.shown<EvlaFenOverviewFragment>() != null }
        val texts = koin.get<LocalisationManager>()
        val faq = texts.get(StringKey.TICKET_ARENA_TAB_FAQ)
        compose.waitUntil(30_000) { shows(texts.get(StringKey.TICKET_ARENA_TAB_INSPIRATION)) && shows(faq) }
        // the inspirations: the shared tickets still in play; the settled tab: the settled ones
        compose.waitUntil(30_000) { shows("tipster77") && shows("kowal_bet") }
        assertEquals(emptyList<String>(), compose.rawKeys())
        assertTrue(!shows("lucky_anna"))
        compose.onNodeWithText(texts.get(StringKey.TICKET_ARENA_TAB_SETTLED)).performSemanticsAction(SemanticsActions.OnClick)
        compose.waitUntil(30_000) { shows("lucky_anna") }
        // the top tickets: the biggest wins (their owners unnamed), the odds of the stub's best one
        compose.onNodeWithText(texts.get(StringKey.TICKET_ARENA_TAB_TOP_TICKETS)).performSemanticsAction(SemanticsActions.OnClick)
        compose.waitUntil(30_000) { shows("48.37", substring = true) || shows("48,37", substring = true) }
        assertEquals(emptyList<String>(), compose.rawKeys())
        // the top bettors: the ranking; the week's narrows it to those who rank in it
        compose.onNodeWithText(texts.get(StringKey.TICKET_ARENA_TAB_BETTORS)).performSemanticsAction(SemanticsActions.OnClick)
        compose.waitUntil(30_000) { shows("queen_of_odds") && shows("kowal_bet") }
        compose.onNodeWithText(texts.get(StringKey.TICKET_ARENA_TOP_BETTORS_WEEK)).performSemanticsAction(SemanticsActions.OnClick)
        compose.waitUntil(30_000) { !shows("kowal_bet") }
        assertTrue(shows("queen_of_odds"))
        assertEquals(emptyList<String>(), compose.rawKeys())

        compose.onNodeWithText(faq).performSemanticsAction(SemanticsActions.OnClick)
        compose.waitUntil(30_000) { shows("How do I share my ticket?") && shows("Where are the rules?") }
        assertEquals(emptyList<String>(), compose.rawKeys())
    }

    /** J2: a bettor of the ranking opens the tipster's profile: his active tickets, and his settled ones (none). */
    @Test
    fun aBettorOfTheRankingOpensHisProfileWithHisTickets() {
        val koin = GlobalContext.get()
        // the arena as the inspirations widget's "see all" opens it in the shell
        val shell = Robolectric.buildActivity(MultiNavigationActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val screen = shell.get()
        koin.get<EvlaFenNavigationController>().openEvlaFen()
        awaitMain { screen.shown<EvlaFenOverviewFragment>() != null }
        val texts = koin.get<LocalisationManager>()
        compose.waitUntil(30_000) { shows(texts.get(StringKey.TICKET_ARENA_TAB_BETTORS)) }
        compose.onNodeWithText(texts.get(StringKey.TICKET_ARENA_TAB_BETTORS)).performSemanticsAction(SemanticsActions.OnClick)
        compose.waitUntil(30_000) { shows("tipster77") }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        compose.onNodeWithText("tipster77").performSemanticsAction(SemanticsActions.OnClick)
        awaitMain { screen.shown<EvlaFenUserProfileFragment>() != null }
        // his one ticket in play (odds 1.85), none of the others'
        compose.waitUntil(30_000) { shows("1.85", substring = true) || shows("1,85", substring = true) }
        assertTrue(!shows("3.15", substring = true) && !shows("3,15", substring = true))
        assertEquals(emptyList<String>(), compose.rawKeys())
        compose.onNodeWithText(texts.get(StringKey.TICKET_ARENA_PROFILE_TAB_SETTLED)).performSemanticsAction(SemanticsActions.OnClick)
        compose.waitUntil(30_000) { shows(texts.get(StringKey.TICKET_ARENA_USER_NO_SETTLED_TICKETS)) }
        assertEquals(emptyList<String>(), compose.rawKeys())
        shell.close()
    }

    /** A shared ticket's copy (its card's copy button calls the arena's navigation) puts its selections on the slip. */
    @Test
    fun aCopiedSharedTicketsSelectionsAreOnTheSlip() {
        val shell = Robolectric.buildActivity(MultiNavigationActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val slip = GlobalContext.get().get<JalvedorRepository>(ticketQualifier(TicketKind.MAIN, false))
        GlobalContext.get().get<EvlaFenNavigationController>().navigateToCopy("SH-1002")
        // the slip's ids flow starts with an empty list, then follows the slip
        awaitMain { runBlocking { slip.observeSelectedOddIds().drop(1).first() } == listOf(131) }
        shell.close()
    }

    /** A shared ticket's card opens the ticket's detail, by its id and hash code as the arena's navigation hands them on. */
    @Test
    fun aSharedTicketsCardOpensItsDetail() {
        val koin = GlobalContext.get()
        val shell = Robolectric.buildActivity(MultiNavigationActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val screen = shell.get()
        koin.get<EvlaFenNavigationController>().openEvlaFen()
        awaitMain { screen.shown<EvlaFenOverviewFragment>() != null }
        val inspirations = koin.get<LocalisationManager>().get(StringKey.TICKET_ARENA_TAB_INSPIRATION)
        compose.waitUntil(30_000) { shows(inspirations) }
        compose.onNodeWithText(inspirations).performSemanticsAction(SemanticsActions.OnClick)
        compose.waitUntil(30_000) { shows("tipster77") }
        StubApp.login()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        compose.onNode(hasTestTag(TestingTagsEnum.EvlaFenCard.text) and (hasText("tipster77") or hasAnyDescendant(hasText("tipster77"))))
            .performSemanticsAction(SemanticsActions.OnClick)
        awaitMain { screen.shown<JalvedorHistoryFragment>() != null }
        compose.waitUntil(30_000) { shows("SH-1002") }
        shell.close()
    }

    private fun shows(text: String, substring: Boolean = false) =
        compose.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty()

}
