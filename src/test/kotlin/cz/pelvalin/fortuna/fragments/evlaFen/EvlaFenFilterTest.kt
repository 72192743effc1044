package cz.pelvalin.fortuna.fragments.evlaFen

import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import cz.pelvalin.fortuna.AppTestRunner
import cz.pelvalin.fortuna.StubAppTest
import cz.pelvalin.fortuna.StubApp
import cz.pelvalin.fortuna.activities.MultiNavigationActivity
import cz.pelvalin.fortuna.awaitMain
import cz.pelvalin.fortuna.rawKeys
import fortuna.core.localisation.domain.StringKey
import fortuna.core.test.TestingTagsEnum
import fortuna.feature.evlaFen.ui.EvlaFenFilterActivity
import melnotro.localisation.LocalisationManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * J3: after the app's start against the stub backend, the arena's inspirations tab's filter button opens
 * EvlaFenFilterActivity with the inspirations' filter (FilterScreen, InspirationFilterViewModel from the arena's scope);
 * bettors and a sport found by the screen's search fields and picked, then applied, narrow the tab's shared tickets.
 */
@RunWith(AppTestRunner::class)
class EvlaFenFilterTest : StubAppTest() {

    @get:Rule
    val compose = createEmptyComposeRule()

    /** A bettor found by the bettors' search (SearchUsersRepositoryImpl → the stub's usernames/). */
    @Test
    fun aBettorFoundByTheFiltersSearchLeavesOnlyHisSharedTickets() = filterInspirations(
        listOf(Triple(StringKey.TICKET_ARENA_FILTER_USERS_AUTOCOMPLETE_HINT, "kow", "kowal_bet")), shown = "kowal_bet", gone = listOf("tipster77"),
    )

    /**
     * Two bettors, one found by the bettors' search as typed (the stub's usernames/), and a sport found by the sports'
     * search (SearchSportsRepositoryImpl → the stub's search) as typed without Polish letters (as the search server
     * matches): only marek_p's ticket has a handball leg ("Piłka ręczna").
     */
    @Test
    fun bettorsAndASportFoundByTheFiltersSearchesNarrowTheSharedTickets() = filterInspirations(
        listOf(
            Triple(StringKey.TICKET_ARENA_FILTER_USERS_AUTOCOMPLETE_HINT, "kow", "kowal_bet"),
            Triple(StringKey.TICKET_ARENA_FILTER_USERS_AUTOCOMPLETE_HINT, "mar", "marek_p"),
            Triple(StringKey.TICKET_ARENA_FILTER_SPORTS_AUTOCOMPLETE_HINT, "Pilka", "Piłka ręczna"),
        ),
        shown = "marek_p", gone = listOf("tipster77", "kowal_bet"),
    )

    /**
     * The odds' upper field, emptied and left for the lower one, goes back to the highest odds (the stub's 101),
     * not to the step above the lower one.
     */
    @Test
    fun theOddsUpperFieldEmptiedAndLeftGoesBackToTheHighestOdds() {
        val (shell, filter) = openInspirationsFilter()
        val upper = hasSetTextAction() and hasText("101.00")
        compose.waitUntil(30_000) { compose.onAllNodes(upper).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(upper).performClick().performTextClearance()
        // the lower field takes the focus
        compose.onNode(hasSetTextAction() and hasText("1.00")).performClick()
        compose.waitForIdle()
        assertEquals(1, compose.onAllNodes(upper).fetchSemanticsNodes().size)
        filter.pause().stop().destroy()
        shell.close()
    }

    /**
     * Opens the arena in the shell by its link, its inspirations tab's filter; for each of the [picks] types its text into the
     * filter screen's search field of its hint and picks the suggestion it names; applies: the tab shows [shown]'s
     * ticket, no longer those of [gone] (the most inspiring one, tipster77's, among them).
     */
    private fun filterInspirations(picks: List<Triple<StringKey, String, String>>, shown: String, gone: List<String>) {
        val (shell, filter) = openInspirationsFilter()
        val texts = GlobalContext.get().get<LocalisationManager>()
        // a field keeps its text after a pick
        val typedInto = mutableMapOf<StringKey, String>()
        for ((hint, typed, found) in picks) {
            val field = hasSetTextAction() and (hasText(texts.get(hint)) or hasText(typedInto[hint] ?: texts.get(hint)))
            typedInto[hint] = typed
            compose.waitUntil(30_000) { compose.onAllNodes(field).fetchSemanticsNodes().isNotEmpty() }
            assertEquals(emptyList<String>(), compose.rawKeys())
            val search = compose.onNode(field)
            search.performScrollTo()
            search.performClick()
            search.performTextReplacement(typed)
            val suggestion = hasText("$found · ", substring = true) and hasClickAction()
            // the search is asked half a second after the typing
            awaitMain { compose.onAllNodes(suggestion).fetchSemanticsNodes().size == 1 }
            compose.onNode(suggestion).performClick()
            // the pick shows as a chip of the field
            compose.waitUntil(30_000) { shows(found) }
        }
        compose.onNode(hasText(texts.get(StringKey.TICKET_ARENA_FILTER_APPLY)) and hasClickAction()).performClick()
        awaitMain { filter.get().isFinishing }
        // the finished screen goes, with its chips of the picks
        filter.pause().stop().destroy()

        compose.waitUntil(30_000) { shows(shown) && gone.none { shows(it) } }
        compose.waitForIdle()
        shell.close()
    }

    /** Opens the arena in the shell by its link, and its inspirations tab's filter screen. */
    private fun openInspirationsFilter(): Pair<ActivityController<MultiNavigationActivity>, ActivityController<EvlaFenFilterActivity>> {
        // the arena's link, as the shell is started with it
        val shell = Robolectric.buildActivity(MultiNavigationActivity::class.java, StubApp.launch().setData(Uri.parse("ftnpl://evlafen"))).setup()
        val texts = GlobalContext.get().get<LocalisationManager>()
        val inspirations = texts.get(StringKey.TICKET_ARENA_TAB_INSPIRATION)
        compose.waitUntil(30_000) { shows(inspirations) }
        compose.onAllNodes(hasText(inspirations)).onFirst().performClick()
        // the most inspiring first: tipster77's ticket
        compose.waitUntil(30_000) { shows("tipster77") }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        compose.onAllNodes(hasTestTag(TestingTagsEnum.EvlaFenFilterButton.text)).onFirst().performClick()

        val started = shadowOf(StubApp.app).nextStartedActivity
        assertTrue(started.component?.className == EvlaFenFilterActivity::class.java.name)
        val filter = Robolectric.buildActivity(EvlaFenFilterActivity::class.java, started).setup()
        return shell to filter
    }

    private fun shows(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
}
