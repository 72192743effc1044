package fortuna.feature.jalvedorHistory

import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ApplicationProvider
import app.jalvedor.data.JalvedorHistoryPager
import app.jalvedor.filters.FilterRepository.JalvedorFilters
import app.result.Result2
import cz.pelvalin.fortuna.activities.MultiNavigationActivity
import cz.pelvalin.fortuna.activities.SingleNavigationActivity
import cz.pelvalin.fortuna.fragments.account.SingleTicketDetailFragment
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.utils.navigation.Navigation
import org.robolectric.shadows.ShadowDialog
import cz.pelvalin.fortuna.fragments.account.TicketDetailBaseFragment
import cz.pelvalin.fortuna.fragments.ticket.combined.JalvedorHistoryFragment
import cz.pelvalin.fortuna.fragments.ticketHistory.JalvedorHistoryContainerFragment
import cz.pelvalin.fortuna.pl.R
import fortuna.core.jalvedor.model.navipro.TicketStatus
import melnotro.jalvedor.JalvedorHistoryFormatter
import org.robolectric.android.controller.ActivityController
import fortuna.core.jalvedorHistory.model.FilterType
import fortuna.core.localisation.domain.StringKey
import melnotro.localisation.LocalisationManager
import fortuna.core.jalvedorHistory.model.JalvedorHistoryResult
import fortuna.core.currency.domain.Currency
import fortuna.feature.jalvedorHistory.ui.filter.JalvedorHistoryFilterActivity
import melnotro.cashout.CashOutMessage
import melnotro.cashout.CashOutMessageMapper
import melnotro.cashout.CashOutState2
import melnotro.cashout.JalvedorDetailStateMapper
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import cz.pelvalin.fortuna.AppTestRunner
import cz.pelvalin.fortuna.StubAppTest
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import cz.pelvalin.fortuna.StubApp
import cz.pelvalin.fortuna.awaitMain
import cz.pelvalin.fortuna.shown
import stubs.backend.RemoteConfigEndpoints
import org.junit.rules.TestName
import cz.pelvalin.fortuna.rawKeys

/**
 * H1: the betting history (new) as the shell opens it, with the app's Koin started by the launcher and the stub
 * backend keeping the tickets the user placed through the slip; its filter screen narrows the list, and the list
 * loads its pages one after the other; an open ticket's early cash-out offer is taken or refused.
 */
@RunWith(AppTestRunner::class)
class JalvedorHistoryTest : StubAppTest() {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var shellIntent: Intent

    @get:Rule
    val test = TestName()

    @Before
    fun start() {
        // the history's remote switches, new list and new detail, as the operator sets them on the stub
        RemoteConfigEndpoints.set(backend, "an_feature_jalvedor_history_list_enabled", true)
        RemoteConfigEndpoints.set(backend, "an_feature_combined_jalvedor_history", !test.methodName.startsWith("withTheNewDetailOff"))
        shellIntent = StubApp.launch()
        StubApp.forgetEarlierKoinInCompose()
        StubApp.login()
    }

    private fun placed() = StubApp.placed(backend)

    /** Places a ticket of these selections on the main (legacy) slip, as the slip's send does; gives its number. */
    private fun place(vararg selections: Pair<Int, Double>) = StubApp.place(backend, *selections)

    private fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun theTicketsTabListsThePlacedTicketsAndItsFilterNarrowsThem() {
        val single = place(100101 to 1.85)
        val accumulator = place(100101 to 1.85, 100301 to 1.95)

        val shell = openHistory(single, accumulator)
        // the accumulator (the newest card) is cashed out from the list's sheet first, its snackbar shows
        openCashOut()
        compose.onNodeWithText(strings.get(StringKey.JALVEDOR_EARLY_CASH_OUT_MODAL_SUBMIT)).performSemanticsAction(SemanticsActions.OnClick)
        compose.waitUntil(30_000) { shows((GlobalContext.get().get<CashOutMessageMapper>().toMessage(CashOutState2.Success(accumulator)) as CashOutMessage.Success).message) }
        assertEquals("EARLY_CASHED_OUT", placed().last()["result"].asString)

        // the app bar's filter item opens the filter screen for the history's filter type, over the shell
        shell.findViewById<View>(R.id.action_filter)!!.performClick()
        val filterIntent = shadowOf(shell).nextStartedActivity
        assertEquals(JalvedorHistoryFilterActivity::class.java.name, filterIntent.component?.className)
        shellController.pause()
        val filterScreen = Robolectric.buildActivity(JalvedorHistoryFilterActivity::class.java, filterIntent).setup()
        shellController.stop()
        val filter = filterScreen.get()

        // picking the accumulator type and applying closes the filter and leaves only that ticket
        val ako = strings.formatWithValue(StringKey.JALVEDOR_HISTORY_FILTER_MODE, "AKO")
        compose.waitUntil(30_000) { shows(ako) }
        assertEquals(emptyList<String>(), compose.rawKeys())
        compose.onNodeWithText(ako).performSemanticsAction(SemanticsActions.OnClick)
        compose.onNodeWithText(strings.get(StringKey.JALVEDOR_HISTORY_FILTER_APPLY)).performSemanticsAction(SemanticsActions.OnClick)
        awaitMain { filter.isFinishing }
        filterScreen.pause()
        shellController.restart().start().resume()
        filterScreen.stop().destroy()
        awaitMain(describe = { "filter=" + GlobalContext.get().get<app.jalvedor.filters.FilterRepository>().getFilters(FilterType.DEFAULT_FILTER) + " placed=" + placed() }) { !shows(single) && shows(accumulator) }
        compose.waitForIdle()
    }

    /** H2: a ticket of the list opens its detail, which the stub's detail of that ticket fills (H3: with its offer). */
    @Test
    fun aTicketOfTheListOpensItsDetail() {
        val number = place(100101 to 1.85)
        val shell = openDetail(number)
        awaitMain { shell.shown<JalvedorHistoryContainerFragment>() == null }
        compose.waitUntil(30_000) { shows(number) }
        // its leg, sums and placement time, as the stub's detail of the placed ticket gives them
        val leg = placed().last().getAsJsonObject("ticket").getAsJsonArray("items")[0].asJsonObject
        val format = GlobalContext.get().get<JalvedorHistoryFormatter>()
        compose.waitUntil(30_000) { shows(leg["name"].asString) }
        assertTrue(shows(leg["subName"].asString + ": " + leg.getAsJsonObject("selectedOdds")["name"].asString))
        assertTrue(shows(format.formatOdds(1.85)))
        for (key in listOf(StringKey.BETSLIPCONTAINER_CONTENT_FINANCIAL_STAKE_TOTAL, StringKey.BETSLIPCONTAINER_CONTENT_FINANCIAL_POTENTIAL, StringKey.TICKET_ARENA_FILTER_PLACEMENT_TIME)) {
            assertTrue(key.name, shows(strings.get(key) + ":"))
        }
        assertTrue(shows(format.formatCurrency(2.0, Currency.PLN)) && shows(format.formatCurrency(3.26, Currency.PLN)))
        // H3: the open ticket's early cash-out offer, below them
        scrollTo(strings.get(StringKey.JALVEDOR_EARLY_CASH_OUT_MODAL_SUBMIT))
        assertEquals(emptyList<String>(), compose.rawKeys())
    }

    /** With the new detail off, a ticket of the list opens the legacy detail (`ModuleNavigation.openTicketDetail`, H4). */
    @Test
    fun withTheNewDetailOffATicketOpensTheLegacyDetail() {
        val number = place(100101 to 1.85)
        val shell = openHistory(number)
        compose.onNodeWithText(number).performSemanticsAction(SemanticsActions.OnClick)
        awaitMain { shell.shown<TicketDetailBaseFragment>()?.viewModel?.ticketInfoLiveData?.value?.data?.ticketID == number }
    }

    /** H6: the detail's recreate button puts the ticket's selections on the main slip again (the legacy import). */
    @Test
    fun theDetailPutsTheTicketsSelectionsOnTheSlipAgain() {
        val number = place(100101 to 1.85, 100301 to 1.95)
        val slip = StubApp.clearMainSlip()
        openDetail(number)

        val recreate = GlobalContext.get().get<LocalisationManager>().get(StringKey.BETSLIPCONTAINER_MODAL_BUTTON_RECREATE)
        scrollTo(recreate)
        compose.onNodeWithText(recreate).performSemanticsAction(SemanticsActions.OnClick)
        awaitMain { slip.getTicket()?.items?.map { it.selectedId } == listOf(100101, 100301) }
    }

    /** H3: an open ticket's cash-out offer, taken from the list's sheet, settles the ticket and adds the offer to the balance; its card's win is the offer, its detail's the offer beside its possible win. */
    @Test
    fun acceptingTheCashOutOfferSettlesTheTicketAndTheBalanceGrows() {
        val number = place(100101 to 1.85)
        val ticket = placed().last()
        val offer = 2.96
        ticket.addProperty("offer", offer) // the stub's offer of the open ticket
        val balance = backend.state["balance:tester"] as Double
        openHistory(number)

        openCashOut()
        assertEquals(emptyList<String>(), compose.rawKeys())
        compose.onNodeWithText(strings.get(StringKey.JALVEDOR_EARLY_CASH_OUT_MODAL_SUBMIT)).performSemanticsAction(SemanticsActions.OnClick)
        val success = (GlobalContext.get().get<CashOutMessageMapper>().toMessage(CashOutState2.Success(number)) as CashOutMessage.Success).message
        compose.waitUntil(30_000) { shows(success) }
        assertEquals("EARLY_CASHED_OUT", ticket["result"].asString)
        assertEquals(balance + offer, backend.state["balance:tester"] as Double, 0.001)
        // the ticket's card no longer offers a cash-out, and its win is what it sold for
        compose.waitUntil(30_000) { compose.onAllNodesWithText(strings.get(StringKey.JALVEDOR_HISTORY_CASH_OUT), substring = true).fetchSemanticsNodes().isEmpty() }
        val format = GlobalContext.get().get<JalvedorHistoryFormatter>()
        compose.waitUntil(30_000) { shows(format.formatCurrency(offer, Currency.PLN)) }
        // its detail keeps the possible win and shows what it paid as its win
        compose.onNodeWithText(number).performSemanticsAction(SemanticsActions.OnClick)
        scrollTo(strings.get(StringKey.BETSLIPCONTAINER_CONTENT_FINANCIAL_WINNING) + ":")
        assertTrue(shows(format.formatCurrency(3.26, Currency.PLN)) && shows(format.formatCurrency(offer, Currency.PLN)))
    }

    /** H1/H2 after a cancel in the ticket's legacy detail (its link's): the list shows the ticket as returned, and its detail opens with its sums. */
    @Test
    fun aTicketCancelledInItsLegacyDetailIsListedAsReturnedAndItsDetailOpens() {
        val number = place(100101 to 1.85)
        val legacy = Robolectric.buildActivity(SingleNavigationActivity::class.java, Navigation.resolveIntent(app, Uri.parse("ftnpl://ticketpreview?ticketid=$number&kind=M"), null)).setup()
        fun detail() = legacy.get().shown<SingleTicketDetailFragment>()
        awaitMain { detail()?.viewModel?.ticketInfoLiveData?.value?.data?.ticketID == number }
        val rows = detail()!!.recyclerView!!
        rows.scrollToPosition(rows.adapter!!.itemCount - 1)
        val cancel = GlobalContext.get().get<TranslationsRepository>()["ticket.detail.cancel"]
        compose.waitUntil(30_000) { shows(cancel) }
        compose.onNodeWithText(cancel).performSemanticsAction(SemanticsActions.OnClick)
        awaitMain { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitMain { detail()!!.viewModel!!.ticketInfoLiveData.value?.data?.status == TicketStatus.CANCELED }
        compose.waitForIdle()
        legacy.pause().stop().destroy()

        openHistory(number)
        compose.waitUntil(30_000) { shows(strings.get(StringKey.JALVEDOR_HISTORY_RETURNED)) }
        // the list may reload when the stub's notice of the new balance has refreshed the user: the card is tapped once it is there
        compose.waitUntil(30_000) { runCatching { compose.onNodeWithText(number).performSemanticsAction(SemanticsActions.OnClick) }.isSuccess }
        compose.waitUntil(30_000) { shows(strings.get(StringKey.BETSLIPCONTAINER_CONTENT_FINANCIAL_STAKE_TOTAL) + ":") }
    }

    /** H3: a ticket cashed out in its detail no longer offers a cash-out on its card when the user is back on the list. */
    @Test
    fun aTicketCashedOutInItsDetailNoLongerOffersItOnTheList() {
        val number = place(100101 to 1.85)
        val shell = openDetail(number)
        val submit = strings.get(StringKey.JALVEDOR_EARLY_CASH_OUT_MODAL_SUBMIT)
        scrollTo(submit)
        // the section asks the offer again when it shows; its button is enabled once the offer is back
        compose.waitUntil(30_000) { compose.onAllNodes(hasText(submit) and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(submit).performSemanticsAction(SemanticsActions.OnClick)
        awaitMain { placed().last()["result"]?.asString == "EARLY_CASHED_OUT" }
        compose.waitUntil(30_000) { !shows(submit) }
        @Suppress("DEPRECATION") shell.onBackPressed() // the system back, as the toolbar's back arrow
        awaitMain { shell.shown<JalvedorHistoryContainerFragment>() != null }
        compose.waitUntil(30_000) { shows(number) }
        compose.waitUntil(30_000) { compose.onAllNodesWithText(strings.get(StringKey.JALVEDOR_HISTORY_CASH_OUT), substring = true).fetchSemanticsNodes().isEmpty() }
    }

    /** H3: the cash-out sheet shows the stub's texts, no raw keys, and its close button closes it. */
    @Test
    fun theCashOutSheetIsTranslatedAndItsCloseButtonClosesIt() {
        val number = place(100101 to 1.85)
        openHistory(number)
        openCashOut()
        compose.waitUntil(30_000) { shows(strings.get(StringKey.JALVEDOR_EARLY_CASH_OUT_MODAL_ACCEPT_CHANGES_UPWARD)) }
        assertTrue(compose.onAllNodes(hasText("betslipearlycashout", substring = true)).fetchSemanticsNodes().isEmpty())
        compose.onNodeWithContentDescription(strings.get(StringKey.JALVEDOR_EARLY_CASH_OUT_MODAL_CLOSE)).performSemanticsAction(SemanticsActions.OnClick)
        compose.waitUntil(30_000) { !shows(strings.get(StringKey.JALVEDOR_EARLY_CASH_OUT_MODAL_SUBMIT)) }
        assertTrue(shows(number))
    }

    /** H3 with the legacy detail (new detail off): a ticket cashed out from the list reads as early cashed in its legacy detail. */
    @Test
    fun withTheNewDetailOffATicketCashedOutFromTheListIsEarlyCashedInTheLegacyDetail() {
        val number = place(100101 to 1.85)
        val shell = openHistory(number)
        openCashOut()
        compose.onNodeWithText(strings.get(StringKey.JALVEDOR_EARLY_CASH_OUT_MODAL_SUBMIT)).performSemanticsAction(SemanticsActions.OnClick)
        compose.waitUntil(30_000) { !shows(strings.get(StringKey.JALVEDOR_EARLY_CASH_OUT_MODAL_SUBMIT)) }
        // the list reloads when the stub's notice of the new balance has refreshed the user: the card is tapped once it is there
        compose.waitUntil(30_000) { runCatching { compose.onNodeWithText(number).performSemanticsAction(SemanticsActions.OnClick) }.isSuccess }
        awaitMain { shell.shown<TicketDetailBaseFragment>()?.viewModel?.ticketInfoLiveData?.value?.data?.status == TicketStatus.EARLY_CASHED }
    }

    /** H3: an offer that changed meanwhile is refused with the code's message; the sheet's refresh asks the offer again. */
    @Test
    fun aChangedOfferIsRefusedWithTheCodesMessageAndAskedAgain() {
        val number = place(100101 to 1.85)
        val ticket = placed().last()
        val balance = backend.state["balance:tester"] as Double
        openHistory(number)
        openCashOut()
        ticket.addProperty("offer", 1.23)

        compose.onNodeWithText(strings.get(StringKey.JALVEDOR_EARLY_CASH_OUT_MODAL_SUBMIT)).performSemanticsAction(SemanticsActions.OnClick)
        compose.waitUntil(30_000) { shows(strings.get(StringKey.TICKET_DETAIL_EARLYCASHOUT_PAYING_ERROR_TITLE)) }
        assertEquals("REJECTED", ticket["cashOut"].asString)
        assertTrue(!ticket.has("result")) // still open
        assertEquals(balance, backend.state["balance:tester"] as Double, 0.001)

        openCashOut()
        compose.onNodeWithText(strings.get(StringKey.JALVEDOR_EARLY_CASH_OUT_MODAL_REFRESH)).performSemanticsAction(SemanticsActions.OnClick)
        val asked = GlobalContext.get().get<JalvedorDetailStateMapper>().formatAmount(1.23, Currency.PLN)
        compose.waitUntil(30_000) { compose.onAllNodesWithText(asked, substring = true).fetchSemanticsNodes().isNotEmpty() }
    }

    /** Scrolls the detail down to the text, which shows once the detail has loaded. */
    private fun scrollTo(text: String) {
        compose.waitUntil(30_000) {
            runCatching { compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText(text)) }.isSuccess
        }
    }

    private val strings get() = GlobalContext.get().get<LocalisationManager>()

    private fun openCashOut() {
        val cashOut = strings.get(StringKey.JALVEDOR_HISTORY_CASH_OUT)
        compose.waitUntil(30_000) { compose.onAllNodesWithText(cashOut, substring = true).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithText(cashOut, substring = true)[0].performSemanticsAction(SemanticsActions.OnClick)
        compose.waitUntil(30_000) { shows(strings.get(StringKey.JALVEDOR_EARLY_CASH_OUT_MODAL_SUBMIT)) }
    }

    private lateinit var shellController: ActivityController<MultiNavigationActivity>

    /** The list with this ticket, then the ticket's (new) detail opened from its card. */
    private fun openDetail(number: String): MultiNavigationActivity {
        val shell = openHistory(number)
        compose.onNodeWithText(number).performSemanticsAction(SemanticsActions.OnClick)
        awaitMain { shell.shown<JalvedorHistoryFragment>() != null }
        return shell
    }

    private fun openHistory(vararg numbers: String): MultiNavigationActivity {
        shellController = Robolectric.buildActivity(MultiNavigationActivity::class.java, shellIntent).setup()
        val shell = shellController.get()
        shell.findViewById<View>(R.id.tickets)!!.performClick()
        awaitMain { shell.shown<JalvedorHistoryContainerFragment>() != null }
        compose.waitUntil(30_000) { numbers.all { shows(it) } }
        return shell
    }

    /** The list's pager asks for ten tickets a page; the next page adds the rest, and no page follows a short one. */
    @Test
    fun theListLoadsItsPagesOneAfterTheOther() = runBlocking {
        repeat(12) { place(100101 to 1.85) }
        val pager = GlobalContext.get().get<JalvedorHistoryPager>(named(FilterType.DEFAULT_FILTER))
        suspend fun page() = (pager.resultFlow.first { it != null } as Result2.Success<JalvedorHistoryResult>).value

        assertEquals(10, pager.loadFirstPage(JalvedorFilters()).let { page().betslips.size })
        assertTrue(page().hasMorePages)
        pager.loadNextPage()
        assertEquals(12, page().betslips.size)
        assertEquals(placed().map { it["ticketId"].asString }.reversed(), page().betslips.map { it.number })
        assertTrue(!page().hasMorePages)
        pager.loadNextPage()
        assertEquals(12, page().betslips.size)
    }

    /** The list's app bar takes the history's title, not the one the screen before left; its card names today's placement by the day's name. */
    @Test
    fun theListShowsItsTitleAndTodaysPlacementByName() {
        val number = place(100101 to 1.85)
        val shell = openHistory(number)
        awaitMain { shell.binding.toolbar.title == strings.get(StringKey.JALVEDOR_HISTORY_TITLE) }
        compose.waitUntil(30_000) { compose.onAllNodesWithText("Dziś ", substring = true).fetchSemanticsNodes().isNotEmpty() }
    }
}
