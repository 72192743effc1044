package cz.pelvalin.fortuna.fragments.evlaFen

import android.os.Looper
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import melnotro.cache.Cache
import cz.pelvalin.fortuna.model.configuration.remote.DefaultRemoteConfig
import fortuna.core.config.data.RemoteConfigRepository
import cz.pelvalin.fortuna.AppTestRunner
import cz.pelvalin.fortuna.StubApp
import cz.pelvalin.fortuna.activities.MultiNavigationActivity
import cz.pelvalin.fortuna.awaitMain
import fortuna.core.filter.presentation.FilterType
import fortuna.core.localisation.domain.StringKey
import fortuna.core.test.TestingTagsEnum
import fortuna.feature.evlaFen.presentation.InspirationFilterViewModel
import fortuna.feature.evlaFen.ui.EvlaFenFilterActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import melnotro.evlafen.EvlaFenNavigationController
import melnotro.filter2.FilterViewState
import melnotro.localisation.LocalisationManager
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend
import java.time.Duration

/**
 * J3: after the app's start against the stub backend, the arena's inspirations tab's filter button opens
 * EvlaFenFilterActivity with the inspirations' filter (InspirationFilterViewModel from the arena's scope); a bettor
 * found by the bettors' search (SearchUsersRepositoryImpl → the stub's usernames/) and picked, then applied, leaves
 * only his shared tickets in the tab (kowal_bet's, where the most inspiring, tipster77's, was first).
 */
@RunWith(AppTestRunner::class)
class EvlaFenFilterTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = StubApp.start()
    }

    @After
    fun stop() {
        StubApp.stop(backend)
    }

    @Test
    fun aBettorFoundByTheFiltersSearchLeavesOnlyHisSharedTickets() {
        val shell = Robolectric.buildActivity(MultiNavigationActivity::class.java, StubApp.launch()).setup()
        val koin = GlobalContext.get()
        koin.get<Cache>().put("remoteConfig", DefaultRemoteConfig(isEvlaFenEnabled = true))
        koin.get<RemoteConfigRepository>().init()
        koin.get<EvlaFenNavigationController>().openEvlaFen()
        val inspirations = koin.get<LocalisationManager>().get(StringKey.TICKET_ARENA_TAB_INSPIRATION)
        compose.waitUntil(30_000) { shows(inspirations) }
        compose.onAllNodes(hasText(inspirations)).onFirst().performClick()
        // the most inspiring first: tipster77's ticket
        compose.waitUntil(30_000) { shows("tipster77") }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        compose.onAllNodes(hasTestTag(TestingTagsEnum.EvlaFenFilterButton.text)).onFirst().performClick()

        val started = shadowOf(StubApp.app).nextStartedActivity
        assertTrue(started.component?.className == EvlaFenFilterActivity::class.java.name)
        val filter = Robolectric.buildActivity(EvlaFenFilterActivity::class.java, started).setup()
        var model: InspirationFilterViewModel? = null
        awaitMain {
            val store = filter.get().viewModelStore
            model = store.keys().map { store[it] }.filterIsInstance<InspirationFilterViewModel>().firstOrNull()
            model != null
        }
        val usersTitle = koin.get<LocalisationManager>().get(StringKey.TICKET_ARENA_FILTER_USERS_AUTOCOMPLETE)
        fun state(): FilterViewState = runBlocking { model!!.state.first() }
        fun users() = state().items.filterIsInstance<FilterType.TextFieldWithDropdown>().single { it.title == usersTitle }.state
        // the bettors' field: "kow" typed, then the stub's kowal_bet picked from the suggestions
        users().chipTextFieldState.onTextChanged.invoke("kow")
        awaitMain { users().dropdownState.dropDownItems.map { it.title }.let { it.size == 1 && it[0].startsWith("kowal_bet") } }
        users().dropdownState.dropDownItems.single().onClick.invoke()
        awaitMain { users().chipTextFieldState.chipItems.map { it.title } == listOf("kowal_bet") }
        state().applyButton.onClick()
        awaitMain { filter.get().isFinishing }

        compose.waitUntil(30_000) { shows("kowal_bet") && !shows("tipster77") }
        shell.close()
    }

    private fun shows(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
}
