package cz.pelvalin.fortuna.fragments.prematch

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.pelnefen.PelneFenPrefs
import com.microsoft.appcenter.AppCenter
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.onChildren
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithTag
import fortuna.core.test.TestingTagsEnum
import androidx.compose.ui.test.performClick
import cz.pelvalin.fortuna.activities.MultiNavigationActivity
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.model.statistics.sport.StatsType
import cz.pelvalin.fortuna.utils.navigation.Navigation
import cz.pelvalin.fortuna.pl.R
import org.junit.FixMethodOrder
import org.junit.Rule
import org.junit.runners.MethodSorters
import androidx.compose.ui.test.hasText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import android.webkit.WebView
import cz.pelvalin.fortuna.activities.SingleNavigationActivity
import cz.pelvalin.fortuna.fragments.webview.BetBuilderFragment
import cz.pelvalin.fortuna.utils.navigation.ModuleNavigation
import org.junit.Assert.assertEquals
import fortuna.core.jalvedor.domain.JalvedorRepository
import fortuna.core.odds.data.OddAnalytics
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.ticketQualifier
import melnotro.oddclick.PrematchOddToggleHandler
import melnotro.odds2.OddBetParams
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.androidx.viewmodel.ext.android.getViewModel
import fortuna.core.odds.presentation.OddButtonContent
import fortuna.feature.prematch.presentation.detail.PrematchOfferViewModel
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import cz.pelvalin.fortuna.AppTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend
import cz.pelvalin.fortuna.StubApp
import cz.pelvalin.fortuna.idleUntil
import cz.pelvalin.fortuna.rawKeys
import cz.pelvalin.fortuna.views

/**
 * E1 and E2 from the start: the launcher opens the main shell against the stub backend, the prematch tab
 * shows the offer's sports (new design), and a sport opens its leagues. The odd tap: the handler the odd
 * buttons take from the app's Koin puts the selection on the main slip (the legacy TicketRepository as
 * ticketModule builds it, on the stub) and takes it off again.
 */
@OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
@RunWith(AppTestRunner::class)
// the walk through the leagues first: after a test of this class, a walk in the same JVM met a leagues screen that
// never got idle
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class PrematchTabTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = startBackend()
        AppCenter.setLogUrl(backend.url())
        PelneFenPrefs.saveAgeGating(app, false)
        StubApp.forgetEarlierKoinInCompose()
    }

    /** The shell of the test: destroyed after it, so the detail's view models stop their refresh timers. */
    private var shellController: org.robolectric.android.controller.ActivityController<MultiNavigationActivity>? = null

    @After
    fun stop() {
        shellController?.pause()?.stop()?.destroy()
        // Navigation, one a process, would keep this test's new design for the next tests' shells
        StubApp.navigationDesign(false)
        StubApp.stop(backend)
    }

    /** The app's endpoint is the fixed port: waits while another run on this machine holds it. */
    private fun startBackend(): Backend {
        repeat(300) {
            try {
                return Backend.start(PORT)
            } catch (busy: java.net.BindException) {
                Thread.sleep(1000)
            }
        }
        return Backend.start(PORT)
    }

    /**
     * E1-E4: the sports, a sport's leagues, a league's matches; a match opens its detail with all its markets and odds, and a tap on an odd there
     * puts the selection on the main slip.
     */
    @Test
    @Config(qualifiers = "h1200dp") // all the stub's sports on one screen
    fun aMatchOpensItsMarketsAndAnOddGoesOnTheSlip() {
        val shell = openTheShell()
        compose.waitUntil(TIMEOUT) { compose.onAllNodesWithText("Football").fetchSemanticsNodes().isNotEmpty() }
        // E1: the stub's sports, each with its match count
        compose.onNodeWithText("Tennis").assertExists()
        compose.onNodeWithText("4").assertExists()
        // E2: a sport opens its leagues by country
        compose.onNodeWithText("Football").performClick()
        compose.waitUntil(TIMEOUT) { compose.onAllNodesWithText("Ekstraklasa").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Poland").assertExists()
        // E3: a league opens the competition's matches with their match-result odds
        compose.onAllNodesWithText("Ekstraklasa")[0].performClick()
        compose.waitUntil(TIMEOUT) { compose.onAllNodesWithText("Rakow Czestochowa").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Legia Warszawa").assertExists()
        assertEquals(2, compose.onAllNodesWithText("1.85").fetchSemanticsNodes().size)
        compose.onNodeWithText("Rakow Czestochowa").performClick()

        // the match's markets with their odds (the first two fill the screen)
        compose.waitUntil(TIMEOUT) { compose.onAllNodesWithText("Total goals 2.5").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Rakow Czestochowa - Wisla Krakow").assertExists()
        compose.onNodeWithText("Match result").assertExists()
        compose.onNodeWithText("Under 2.5", substring = true).assertExists()

        // a tap on the home win puts it on the main slip
        val slip = GlobalContext.get().get<JalvedorRepository>(ticketQualifier(TicketKind.MAIN, false))
        compose.onNodeWithText("4.20", substring = true).performClick()
        idleUntil { slip.getTicket()?.items?.size == 1 }
        // and the detail's cards show it selected
        val offer = shell.allFragments().filterIsInstance<PrematchDetailFragment>().single().getViewModel<PrematchOfferViewModel>()
        fun selected() = offer.offerState.value?.buildCardStates().orEmpty().flatMap { it.odds.rows.flatten() }
            .filterIsInstance<OddButtonContent.OddButtonState>().filter { it.selected }.map { it.value }
        idleUntil { compose.waitForIdle(); selected().isNotEmpty() }
        assertEquals(listOf("4.20"), selected())
    }

    /** A tap on the leagues' filter that is already chosen leaves the leagues shown, with no spinner. */
    @Test
    fun aTapOnTheChosenLeaguesFilterLeavesNoSpinner() {
        openTheShell()
        compose.waitUntil(TIMEOUT) { compose.onAllNodesWithText("Football").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Football").performClick()
        compose.waitUntil(TIMEOUT) { compose.onAllNodesWithText("Ekstraklasa").fetchSemanticsNodes().isNotEmpty() }
        val spinner = SemanticsMatcher.expectValue(SemanticsProperties.ProgressBarRangeInfo, ProgressBarRangeInfo.Indeterminate)
        compose.waitUntil(TIMEOUT) { compose.onAllNodes(spinner).fetchSemanticsNodes().isEmpty() }
        // the first filter, all the leagues, is the chosen one
        compose.onNodeWithTag(TestingTagsEnum.PrematchFilters.text).onChildren().onFirst().performClick()
        compose.mainClock.advanceTimeBy(1_000)
        compose.onAllNodes(spinner).assertCountEquals(0)
    }

    /**
     * E7: a match with an analysis gets the detail's analysis page: the stub's text with its author, and the market it
     * tips with its odds.
     */
    @Test
    fun theAnalysisPageShowsTheMatchAnalysisAndItsTip() {
        val shell = openTheShell()
        GlobalContext.get().get<ModuleNavigation>().openMatchDetail("MPL10001", null, null)

        compose.waitUntil(TIMEOUT) { compose.onAllNodes(hasText("ANALIZA")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("ANALIZA").performClick()
        var page: MarketsAnalyticsFragment? = null
        idleUntil {
            compose.waitForIdle()
            page = shell.allFragments().filterIsInstance<MarketsAnalyticsFragment>().firstOrNull()
            page?.bindingOrNull?.textViewTitle?.text?.isNotEmpty() == true
        }
        val analysis = page!!.binding
        assertEquals("Legia Warszawa v Lech Poznan: preview", analysis.textViewTitle.text.toString())
        assertEquals("Fortuna tipster", analysis.textViewAuthor.text.toString())
        assertTrue(analysis.textViewContent.text.startsWith("Legia Warszawa are in form at home"))
        // the tipped market, one row
        idleUntil { compose.waitForIdle(); analysis.recyclerViewMarkets.childCount == 1 }
        val row = analysis.recyclerViewMarkets.getChildAt(0)
        assertEquals("Match result", row.findViewById<android.widget.TextView>(R.id.market_name_textview).text.toString())
        assertEquals(emptyList<String>(), rawKeys(page!!.requireView()))
    }

    /**
     * E10: with the bet builder switched on, a match the builder knows gets the detail's bet builder page; its start
     * button opens the builder, a web page at the configured address for the match.
     */
    @Test
    fun theBetBuilderPageOpensTheBuilderForTheMatch() {
        val shell = openTheShell()
        val koin = GlobalContext.get()
        // a match opened the way the home widgets and search open it
        koin.get<ModuleNavigation>().openMatchDetail("MPL10002", null, null)

        compose.waitUntil(TIMEOUT) { compose.onAllNodes(hasText("BET BUILDER")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("BET BUILDER").performClick()
        var info: BetBuilderInfoFragment? = null
        idleUntil { shell.allFragments().filterIsInstance<BetBuilderInfoFragment>().firstOrNull()?.also { info = it }?.view != null }
        assertEquals("Zbuduj własny zakład na ten mecz", info!!.binding.title.text.toString())
        assertEquals(emptyList<String>(), rawKeys(info!!.requireView()))

        info!!.binding.startButton.performClick()
        val builder = Robolectric.buildActivity(SingleNavigationActivity::class.java, shadowOf(app).nextStartedActivity)
            .setup().get()
        var page: String? = null
        idleUntil {
            val webView = builder.allFragments().filterIsInstance<BetBuilderFragment>().firstOrNull()?.view
                ?.findViewById<WebView>(R.id.webview)
            page = webView?.let { shadowOf(it).lastLoadedUrl }
            page != null
        }
        assertTrue(page!!, page!!.startsWith(backend.url() + "betbuilder/?key=stub-bet-builder&brand=fortuna&culture=pl-PL"))
        assertTrue(page!!, page!!.contains("FixtureId=40002"))
    }

    /**
     * E9: with the stake split switched on, a match with a match-result market gets the detail's stake split page:
     * the stakes placed on its three results, as the stub's offer holds them.
     */
    @Test
    fun theStakeSplitPageShowsTheStakesOnTheMatchResult() {
        val shell = openTheShell()
        val koin = GlobalContext.get()
        koin.get<ModuleNavigation>().openMatchDetail("MPL10002", null, null)

        compose.waitUntil(TIMEOUT) { compose.onAllNodes(hasText("PODZIAŁ STAWEK")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("PODZIAŁ STAWEK").performClick()
        var page: LegacyStakeSplitFragment? = null
        idleUntil {
            compose.waitForIdle()
            page = shell.allFragments().filterIsInstance<LegacyStakeSplitFragment>().firstOrNull()
            // the charts show before the stakes are written into them
            page?.bindingOrNull?.let { it.barChartsLayout.visibility == View.VISIBLE && it.winStakeTxt.text.isNotEmpty() } == true
        }
        // home win, draw, away win
        val stakes = page!!.binding.let { listOf(it.winStakeTxt, it.drawStakeTxt, it.lossStakeTxt) }.map { it.text.toString() }
        assertTrue(stakes.toString(), stakes[0].startsWith("300") && stakes[1].startsWith("237") && stakes[2].startsWith("174"))
        assertEquals(emptyList<String>(), rawKeys(page!!.requireView()))
    }

    /**
     * E8: a match the statistics service knows gets the detail's statistics page: the head-to-head matches of its
     * two players, each one's last matches and record, and their ranking, as the stub's statistics hold them.
     */
    @Test
    @Config(qualifiers = "h1200dp") // the head-to-head section whole, below its ratio bar
    fun theStatisticsPageShowsTheStubsStatisticsOfTheMatch() {
        val shell = openTheShell()
        GlobalContext.get().get<ModuleNavigation>().openMatchDetail("MPL20001", null, null)

        compose.waitUntil(TIMEOUT) { compose.onAllNodes(hasText("STATYSTYKI")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("STATYSTYKI").performClick()
        var list: RecyclerView? = null
        idleUntil {
            compose.waitForIdle()
            list = shell.allFragments().filterIsInstance<MarketsStatisticsFragment>().firstOrNull()
                ?.view?.findViewById(R.id.content_recyclerview)
            list?.let { textsIn(it) }.orEmpty().contains("Wimbledon - trawa")
        }
        // the head-to-head section: its header and both matches with their players, places and sets
        val texts = textsIn(list!!)
        assertTrue(texts.toString(), texts.containsAll(listOf("Mecze bezpośrednie", "Hubert Hurkacz", "Miami - twarda", "2:1", "0:2", "6:4, 3:6, 7:5")))
        // E8's ratio bar of the two players' wins heads the section
        assertTrue(list!!.findViewById<View>(R.id.home_wins) != null)
        // further down, past each player's record and last matches, the ranking with the
        // first player's row
        idleUntil {
            compose.waitForIdle()
            list!!.scrollBy(0, 500)
            textsIn(list!!).containsAll(listOf("9", "Hubert Hurkacz", "3845"))
        }
    }

    /**
     * E8 for the other sports: a match of each gets the statistics page with their sport's
     * sections from the stub: the head-to-head matches, each team's last matches, the league table.
     */
    @Test
    fun theStatisticsPageShowsEachSportsSections() {
        val shell = openTheShell()
        for ((match, texts) in listOf(
            "MPL30001" to listOf("Mecze bezpośrednie", "Anwil Wloclawek", "88:80", "Energa Basket Liga"),
            "MPL40001" to listOf("Mecze bezpośrednie", "Jastrzebski Wegiel", "88:80", "PlusLiga"),
            "MPL50001" to listOf("Mecze bezpośrednie", "GKS Tychy", "88:80", "Polska Hokej Liga"),
            "MPL60001" to listOf("Mecze bezpośrednie", "KS Szczecin", "88:80", "Ekstraliga unihokeja"),
            "MPL70001" to listOf("Mecze bezpośrednie", "Rekord Bielsko-Biala", "88:80", "Futsal Ekstraklasa"),
            "MPL80001" to listOf("Mecze bezpośrednie", "Industria Kielce", "88:80", "Superliga"),
            "MPL10003" to listOf("Mecze bezpośrednie", "Ruch Chorzow", "88:80", "I liga"),
            "MPL90001" to listOf("Mecze bezpośrednie", "Warsaw Sox", "88:80", "Ekstraliga baseballu"),
        )) {
            GlobalContext.get().get<ModuleNavigation>().openMatchDetail(match, null, null)
            compose.waitUntil(TIMEOUT) { compose.onAllNodes(hasText("STATYSTYKI")).fetchSemanticsNodes().isNotEmpty() }
            compose.onAllNodes(hasText("STATYSTYKI")).onLast().performClick()
            idleUntil {
                compose.waitForIdle()
                val lists = shell.allFragments().filterIsInstance<MarketsStatisticsFragment>()
                    .mapNotNull { it.view?.findViewById<RecyclerView>(R.id.content_recyclerview) }
                lists.any { textsIn(it).containsAll(texts) }.also { if (!it) println(lists.map { textsIn(it) }) }
            }
            assertEquals(match, emptyList<String>(), shell.allFragments().filterIsInstance<MarketsStatisticsFragment>().flatMap { rawKeys(it.requireView()) })
        }
    }

    /** E8: the football statistics page's scorers section has one row a place of the longer ladder, none blank. */
    @Test
    @Config(qualifiers = "h2400dp") // the whole page, scorers last, on one screen
    fun theFootballScorersHaveNoBlankRow() {
        val shell = openTheShell()
        GlobalContext.get().get<ModuleNavigation>().openMatchDetail("MPL10003", null, null)
        compose.waitUntil(TIMEOUT) { compose.onAllNodes(hasText("STATYSTYKI")).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(hasText("STATYSTYKI")).onLast().performClick()
        fun lists() = shell.allFragments().filterIsInstance<MarketsStatisticsFragment>()
            .mapNotNull { it.view?.findViewById<RecyclerView>(R.id.content_recyclerview) }
        fun scorers() = lists().flatMap { views(it) }.filter { it.id == R.id.item_prematch_statistics_players_player1 }
            .map { (it as TextView).text.toString() }
        idleUntil {
            compose.waitForIdle()
            lists().forEach { it.scrollToPosition((it.adapter?.itemCount ?: 1) - 1) }
            "Daniel Szczepan" in scorers()
        }
        assertEquals(listOf("Ruch Chorzow", "Szymon Szymanski", "Daniel Szczepan"), scorers())
    }

    /** E8: a section's star on the statistics page is kept for the sport. */
    @Test
    @Config(qualifiers = "h1200dp") // the team sections below the head-to-head on one screen
    fun aStatisticsSectionsStarIsKept() {
        val shell = openTheShell()
        fun list() = shell.allFragments().filterIsInstance<MarketsStatisticsFragment>()
            .mapNotNull { it.view?.findViewById<RecyclerView>(R.id.content_recyclerview) }.lastOrNull()
        fun headers() = list()
            ?.let { l -> (0 until l.childCount).mapNotNull { l.getChildAt(it).findViewById<TextView>(R.id.h1_textview) } }.orEmpty()
        fun open() {
            GlobalContext.get().get<ModuleNavigation>().openMatchDetail("MPL30001", null, null)
            compose.waitUntil(TIMEOUT) { compose.onAllNodes(hasText("STATYSTYKI")).fetchSemanticsNodes().isNotEmpty() }
            compose.onAllNodes(hasText("STATYSTYKI")).onLast().performClick()
        }
        open()
        idleUntil { compose.waitForIdle(); headers().firstOrNull()?.text == "Mecze bezpośrednie" && headers().any { "Legia Warszawa" in it.text } }
        (headers().first { "Legia Warszawa" in it.text }.parent as View).findViewById<View>(R.id.h1_favorite).performClick()
        // the star is kept for the sport's away-team section
        val kept = GlobalContext.get().get<PersistentData>().observeFavoriteStatistics(StatsType.BASKETBALL)
        var favourites: List<String>? = null
        kept.observeForever { favourites = it }
        idleUntil { favourites == listOf("AWAY") }
    }

    /**
     * E8's matches pages: a competition the statistics service knows gets the statistics tab on its page (new design):
     * the league table and the scorers, as the stub builds them from the statistics of its matches.
     */
    @Test
    @Config(qualifiers = "h1200dp") // the table and the scorers below it on one screen
    fun theCompetitionsStatisticsTabShowsItsTableAndScorers() {
        val shell = openTheShell()
        openCompetition("uho", "Hockey", "UHO1")
        // the tab row may be composed anew as the competition's data comes: clicked once it stands
        compose.waitUntil(TIMEOUT) { runCatching { compose.onNodeWithText("Statystyki").performClick() }.isSuccess }
        idleUntil {
            compose.waitForIdle()
            shell.allFragments().filterIsInstance<MatchesStatisticsFragment>()
                .mapNotNull { it.view?.findViewById<RecyclerView>(R.id.content_recyclerview) }
                .any { textsIn(it).containsAll(listOf("GKS Tychy", "Cracovia", "Third Club", "Alan Lyszczarczyk", "Damian Kapica")) }
        }
    }

    /**
     * E8's UFC statistics: a competition with an event gets the event centre's page of the event on its page, and a
     * match with a fight the page of its fight in its detail.
     */
    @Test
    fun theUfcStatisticsShowTheEventAndTheFight() {
        val shell = openTheShell()
        fun page(webView: () -> WebView?): String? = webView()
            ?.let { shadowOf(it).lastLoadData?.data }?.let { String(android.util.Base64.decode(it, android.util.Base64.DEFAULT)) }
        openCompetition("mma", "MMA", "MMA1")
        // the tab row may be composed anew as the competition's data comes: clicked once it stands
        compose.waitUntil(TIMEOUT) { runCatching { compose.onNodeWithText("Statystyki").performClick() }.isSuccess }
        var event: String? = null
        idleUntil {
            compose.waitForIdle()
            event = page { shell.allFragments().filterIsInstance<MatchesUfcStatisticsFragment>().firstOrNull()?.bindingOrNull?.webView }
            event != null
        }
        assertTrue(event!!, event!!.contains("eventId: \"ufc-300\"") && event!!.contains("targetModule: \"full\""))

        GlobalContext.get().get<ModuleNavigation>().openMatchDetail("MPL95001", null, null)
        compose.waitUntil(TIMEOUT) { compose.onAllNodes(hasText("STATYSTYKI")).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(hasText("STATYSTYKI")).onLast().performClick()
        var fight: String? = null
        idleUntil {
            compose.waitForIdle()
            fight = page { shell.allFragments().filterIsInstance<UfcMatchStatisticsFragment>().firstOrNull()?.bindingOrNull?.webView }
            fight != null
        }
        assertTrue(fight!!, fight!!.contains("eventId: \"ufc-300\"") && fight!!.contains("fight-7") && fight!!.contains("targetModule: \"fight\""))
    }

    /** E8: a match whose statistics are flagged but that the statistics service does not have shows the page's empty state. */
    @Test
    fun theStatisticsPageOfAMatchWithoutStatisticsShowsTheEmptyState() {
        val shell = openTheShell()
        GlobalContext.get().get<ModuleNavigation>().openMatchDetail("MPL10001", null, null)
        compose.waitUntil(TIMEOUT) { compose.onAllNodes(hasText("STATYSTYKI")).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(hasText("STATYSTYKI")).onLast().performClick()
        idleUntil {
            compose.waitForIdle()
            shell.allFragments().filterIsInstance<MarketsStatisticsFragment>().any { page ->
                page.noDataView?.let { it.isShown && textsIn(it).containsAll(listOf("Brak danych", "Brak statystyk dla tego meczu.")) } == true
            }
        }
    }

    /** A competition's page (new design), opened as a league of the prematch tab opens it. */
    private fun openCompetition(sportId: String, sportName: String, competitionId: String) {
        GlobalContext.get().get<ModuleNavigation>()
            .openCompetitionDetail(sportId, sportName, competitionId, null, null, null, melnotro.filter.FilterId("all"))
    }

    private fun textsIn(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { textsIn(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun FragmentActivity.allFragments(): List<Fragment> {
        fun below(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap { below(it) }
        return supportFragmentManager.fragments.flatMap { below(it) }
    }

    /** The launcher's start against the stub, then the main shell in the new design. */
    private fun openTheShell(): MultiNavigationActivity {
        val started = StubApp.launchShell(new = true)
        val shell = Robolectric.buildActivity(MultiNavigationActivity::class.java, started).setup().also { shellController = it }.get()

        shell.findViewById<View>(R.id.prematch).performClick()
        return shell
    }

    private companion object {
        const val PORT = 8089
        const val TIMEOUT = 20_000L
    }
}
