package fortuna.feature.evlaFen

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import fortuna.feature.evlaFen.di.getEvlaFenScope
import fortuna.feature.evlaFen.domain.base.list.BaseSegmentationRepository.Filters
import fortuna.feature.evlaFen.domain.base.list.BaseSegmentationRepository.SegmentationType
import fortuna.feature.evlaFen.model.Jalvedor
import fortuna.feature.evlaFen.model.JalvedorRequestOptions
import fortuna.feature.evlaFen.model.JalvedorRequestOptions.OrderBy
import fortuna.feature.evlaFen.presentation.EvlaFenState
import fortuna.feature.evlaFen.presentation.EvlaFenViewModel
import fortuna.feature.evlaFen.presentation.FaqViewModel
import melnotro.results.Faq
import fortuna.feature.evlaFen.presentation.TimeSpanTopBettors
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import melnotro.activetopbets.ActiveTopBetsListRepository
import melnotro.activetopbets.ActiveTopBetsSegmentationRepository
import melnotro.paging2.PagingRepository.PagingState
import melnotro.topbets.SettledTopBetsListRepository
import melnotro.topbets.SettledTopBetsSegmentationRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import cz.pelvalin.fortuna.AppTestRunner
import cz.pelvalin.fortuna.StubAppTest
import cz.pelvalin.fortuna.StubApp
import cz.pelvalin.fortuna.idleUntil

/**
 * J1, the arena's lists under its tabs: after the app's start against the stub backend, the community scope of
 * the app's Koin (evlaFenModule's scoped lists) loads the open shared tickets for the top bets, most attractive
 * first, and only the settled ones for the settled list; the scope's segmentations start from their own order
 * and keep what a screen stores, counting each narrowed filter. The overview's view model (the scope's) lists its tabs
 * in their order, leaving out those the arena's configuration hides (the stub hides the bad bets); the FAQ tab's view
 * model lists the CMS's arena questions, leaving out one without its question and marking an answer with a link.
 */
@RunWith(AppTestRunner::class)
class ArenaListsTest : StubAppTest() {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun start() {
        StubApp.launch()
    }

    @Test
    fun theTopBetsListTheOpenSharedTicketsMostAttractiveFirstAndTheSettledListTheSettledOnes() {
        val scope = getEvlaFenScope(GlobalContext.get())
        val active = scope.get<ActiveTopBetsListRepository>()
        val settled = scope.get<SettledTopBetsListRepository>()
        val open = runBlocking {
            active.requestFirstPage(options(fullySettled = false, OrderBy.ATTRACTIVITY))
            active.observe().first()
        }
        val done = runBlocking {
            settled.requestFirstPage(options(fullySettled = true, OrderBy.WINNINGS))
            settled.observe().first()
        }
        assertTrue(open is PagingState.Loaded)
        assertEquals(listOf("tipster77", "kowal_bet", "marek_p"), open!!.data.map { it.username })
        assertEquals(listOf("lucky_anna"), done!!.data.map { it.username })
        // lucky_anna's ticket is paid out: it shows as won
        assertEquals(listOf(Jalvedor.JalvedorStatus.Won.INSTANCE), done.data.map { it.status })
    }

    @Test
    fun theSegmentationsStartFromTheirOrderAndKeepWhatIsStoredForTheScope() {
        val scope = getEvlaFenScope(GlobalContext.get())
        val active = scope.get<ActiveTopBetsSegmentationRepository>()
        assertEquals(SegmentationType.ATTRACTIVITY, active.load().type)
        assertEquals(SegmentationType.WINNINGS, scope.get<SettledTopBetsSegmentationRepository>().load().type)
        assertFalse(active.load().isDefault)
        assertEquals(0, active.load().countActiveFilters())

        val narrowed = active.load().copy(
            SegmentationType.STAKE,
            Filters(1.0..101.0, 2.0..5.0, null, null, null, null, emptyList<Any>(), listOf("tipster77"), TimeSpanTopBettors.ALL),
        )
        active.store(narrowed)
        val kept = scope.get<ActiveTopBetsSegmentationRepository>().load()
        assertSame(narrowed, kept)
        assertTrue(kept.isDefault)
        assertEquals(2, kept.countActiveFilters())
        assertEquals(5, kept.filters.legsMax)
        assertEquals(null, kept.filters.totalOddMax)
    }

    @Test
    fun theOverviewListsItsTabsInOrderWithoutThoseTheConfigurationHides() {
        val overview = getEvlaFenScope(GlobalContext.get()).get<EvlaFenViewModel>()
        assertEquals(
            listOf("InspirationItem", "TopBettorsItem", "SettledItem", "TopTicketsItem", "FaqItem"),
            overview.state.value.tabs.map { it::class.java.simpleName },
        )
    }

    @Test
    fun theFaqListsTheArenaQuestionsWithTheirAnswers() {
        val faq = getEvlaFenScope(GlobalContext.get()).get<FaqViewModel>()
        var state: EvlaFenState? = null
        idleUntil(30) {
            state = runBlocking { faq.uiState.first() }
            state is EvlaFenState.Success
        }
        val questions = (state as EvlaFenState.Success).items.map { it as Faq }
        assertEquals(listOf("How do I share my ticket?", "Where are the rules?"), questions.map { it.question })
        assertEquals(listOf(false, true), questions.map { it.answer.isHtml })
    }

    private fun options(fullySettled: Boolean, orderBy: OrderBy) = JalvedorRequestOptions(
        null, fullySettled, orderBy, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null,
    )
}
