package cz.pelvalin.fortuna.fragments.evlaFen

import android.os.Looper
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import cz.pelvalin.fortuna.AppTestRunner
import cz.pelvalin.fortuna.StubAppTest
import cz.pelvalin.fortuna.StubApp
import cz.pelvalin.fortuna.activities.MultiNavigationActivity
import cz.pelvalin.fortuna.awaitMain
import cz.pelvalin.fortuna.rawKeys
import fortuna.core.localisation.domain.StringKey
import fortuna.core.test.TestingTagsEnum
import fortuna.feature.evlaFen.ui.EvlaFenFilterActivity
import melnotro.evlafen.EvlaFenNavigationController
import melnotro.localisation.LocalisationManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * J3: after the app's start against the stub backend, the arena's inspirations tab's filter button opens
 * EvlaFenFilterActivity with the inspirations' filter (FilterScreen, InspirationFilterViewModel from the arena's scope);
 * a bettor found by the screen's bettors' search field and picked, then applied, narrows the tab's shared tickets.
 */
@RunWith(AppTestRunner::class)
class EvlaFenFilterTest : StubAppTest() {

    @get:Rule
    val compose = createEmptyComposeRule()

    /** A bettor found by the bettors' search (SearchUsersRepositoryImpl → the stub's usernames/). */
    @Test
    fun aBettorFoundByTheFiltersSearchLeavesOnlyHisSharedTickets() = filterInspirations(StringKey.TICKET_ARENA_FILTER_USERS_AUTOCOMPLETE_HINT, typed = "kow", found = "kowal_bet")

    /**
     * Opens the arena in the shell, its inspirations tab's filter, types [typed] into the filter screen's search field
     * of the [hint], picks the suggestion [found] and applies: the tab shows kowal_bet's ticket, no longer the most
     * inspiring one, tipster77's.
     */
    private fun filterInspirations(hint: StringKey, typed: String, found: String) {
        val shell = Robolectric.buildActivity(MultiNavigationActivity::class.java, StubApp.launch()).setup()
        val koin = GlobalContext.get()
        koin.get<EvlaFenNavigationController>().openEvlaFen()
        val texts = koin.get<LocalisationManager>()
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
        val field = hasSetTextAction() and hasText(texts.get(hint))
        compose.waitUntil(30_000) { compose.onAllNodes(field).fetchSemanticsNodes().isNotEmpty() }
        assertEquals(emptyList<String>(), compose.rawKeys())
        val search = compose.onNode(field)
        search.performScrollTo()
        search.performClick()
        search.performTextInput(typed)
        val suggestion = hasText("$found · ", substring = true) and hasClickAction()
        // the search is asked half a second after the typing
        awaitMain { compose.onAllNodes(suggestion).fetchSemanticsNodes().size == 1 }
        compose.onNode(suggestion).performClick()
        // the pick shows as a chip of the field
        compose.waitUntil(30_000) { shows(found) }
        compose.onNode(hasText(texts.get(StringKey.TICKET_ARENA_FILTER_APPLY)) and hasClickAction()).performClick()
        awaitMain { filter.get().isFinishing }

        compose.waitUntil(30_000) { shows("kowal_bet") && !shows("tipster77") }
        shell.close()
    }

    private fun shows(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
}
