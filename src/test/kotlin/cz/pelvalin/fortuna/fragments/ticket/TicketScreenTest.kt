package cz.pelvalin.fortuna.fragments.ticket

import android.net.Uri
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.EditText
import android.widget.GridLayout
import android.widget.ListView
import android.widget.Spinner
import android.view.WindowManager
import cz.pelvalin.fortuna.repository.TranslationsRepository
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl
import androidx.recyclerview.widget.RecyclerView
import fortuna.core.ticket.data.TicketMode
import cz.pelvalin.fortuna.views
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import com.google.gson.JsonObject
import app.home.LiveOddClickHandler
import app.home.PrematchOddClickHandler
import cz.pelvalin.fortuna.activities.MultiNavigationActivity
import cz.pelvalin.fortuna.activities.SingleNavigationActivity
import cz.pelvalin.fortuna.fragments.TicketsFragment
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.services.rest.service.LiveService
import cz.pelvalin.fortuna.utils.navigation.Navigation
import fortuna.core.jalvedor.domain.JalvedorRepository
import fortuna.core.odds.data.BaseOdd
import fortuna.core.odds.data.SupportGroup
import fortuna.core.odds.data.SupportableMarket
import melnotro.odds2.OddBetParams
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.ticketQualifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import melnotro.smartodds.SmartOddsFeature
import fortuna.core.test.TestingTagsEnum
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import cz.pelvalin.fortuna.AppTestRunner
import cz.pelvalin.fortuna.StubAppTest
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import cz.pelvalin.fortuna.StubApp
import cz.pelvalin.fortuna.awaitMain
import cz.pelvalin.fortuna.rawKeys
import cz.pelvalin.fortuna.fragments
import cz.pelvalin.fortuna.shown
import stubs.backend.RemoteConfigEndpoints
import org.junit.rules.TestName

/**
 * G2, G7, G6. G2: the legacy slip screen as the shell opens it (the slip link through Navigation into SingleNavigationActivity,
 * TicketsFragment with its TicketFragment), with the app's Koin started by the launcher and the stub backend
 * answering: it shows the main slip's selections, the stake typed into it and the potential win, and its send button
 * places the ticket (the stake leaves the balance) and shows the accepted state; its mode row makes a system bet, and
 * a changed odd is accepted before the ticket is placed. G4: the slip's bonus and its detail.
 */
@RunWith(AppTestRunner::class)
class TicketScreenTest : StubAppTest() {

    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val test = TestName()

    @Before
    fun start() {
        arenaEnabled(test.methodName !in listOf("theSlipShowsItsSelectionsTakesTheStakeAndSendsTheTicket", "theQuickBetPlacesTheOddAlone"))
        RemoteConfigEndpoints.set(backend, "an_smart_odds_enabled", test.methodName == "aLiveOddsQuickBetNamesItsOwnMarket")
        StubApp.launch()
    }

    /**
     * The arena's remote switch, as the operator sets it on the stub before the app starts (the stub configuration holds
     * the arena's settings): the app's EvlaFenConfigurationRepository gives the accepted screen of the arena or the plain one.
     */
    private fun arenaEnabled(enabled: Boolean) = RemoteConfigEndpoints.set(backend, "an_feature_ticket_arena_enabled", enabled)

    private fun balance(): Double =
        ((backend.state["account.users"] as Map<*, *>)["tester"] as JsonObject).getAsJsonObject("overview")["balance"].asDouble

    /** Logs the stub user in and puts two selections on the main slip, as the odd taps of the offer do. */
    private fun loggedInWithTwoSelections() {
        StubApp.login()
        addToTheMainSlip(100101 to 1.85, 100301 to 1.95)
    }

    private fun View.texts(id: Int): List<String> {
        val found = mutableListOf<String>()
        fun walk(view: View) {
            if (view.id == id && view is TextView) found += view.text.toString()
            if (view is android.view.ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(this)
        return found
    }

    private fun state(view: View) = listOf(R.id.ticket_swipe_refresh_layout, R.id.view_empty_ticket, R.id.view_accepted_ticket, R.id.view_accepted_ticket_new, R.id.view_error_ticket, R.id.view_rejected_ticket, R.id.send_ticket_button)
        .joinToString { id -> view.findViewById<View>(id).let { "${view.resources.getResourceEntryName(id)}=${it.visibility}/${it.isEnabled}" } } +
            " message=" + view.texts(R.id.message_textview) + " cookies=" + android.webkit.CookieManager.getInstance().getCookie(backend.url() + "rest/ticket/M/accept")

    @Test
    fun theSlipShowsItsSelectionsTakesTheStakeAndSendsTheTicket() {
        loggedInWithTwoSelections()
        val before = balance()
        val slip = openTheMainSlip().shown<TicketFragment>()!!
        val view = slip.requireView()
        val list = view.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.scrolled_content_recyclerview)
        awaitMain(describe = { "rows=${list.adapter?.itemCount} children=${list.childCount} data=${view.findViewById<View>(R.id.ticket_swipe_refresh_layout).visibility} empty=${view.findViewById<View>(R.id.view_empty_ticket).visibility} size=${list.width}x${list.height} " + view.texts(R.id.event_name_textview) }) { view.texts(R.id.event_name_textview).size == 2 }

        // the stake typed into the slip sets the potential win: the stake after the handling charge (0.88 of it) times the total odds
        val stake = list.scrolledTo { list.findViewById<EditText>(R.id.deposit_input_edittext) }
        stake.requestFocus()
        stake.setText("20")
        stake.onEditorAction(EditorInfo.IME_ACTION_DONE)
        fun number(id: Int) = view.texts(id).singleOrNull()?.replace(" ", "")?.toDoubleOrNull()
        awaitMain(describe = { "win=" + view.texts(R.id.totalWin_value) + " rate=" + view.texts(R.id.rate_value_textview) }) {
            val rate = number(R.id.rate_value_textview)
            rate != null && Math.abs(rate - 1.85 * 1.95) < 0.01 && number(R.id.totalWin_value)?.let { Math.abs(it - 20 * 0.88 * rate) < 0.01 } == true
        }
        // the footer's stake after tax: the share left of the handling charge's ratio (0.12)
        awaitMain(describe = { "footer=" + view.texts(R.id.ticket_bottom_info) }) { view.texts(R.id.ticket_bottom_info).singleOrNull()?.endsWith(": 0.88") == true }

        assertEquals(emptyList<String>(), rawKeys(view))

        // sending places the ticket: the stake leaves the balance and the slip shows it accepted
        val send = view.findViewById<View>(R.id.send_ticket_button)
        awaitMain { send.isEnabled }
        send.performClick()
        awaitMain(describe = { state(view) + " balance=" + balance() }) { view.findViewById<View>(R.id.view_accepted_ticket).visibility == View.VISIBLE }
        assertEquals(before - 20.0, balance(), 0.001)
    }

    /** G2: each selection's row names its tip under the event (a selection that is no bet builder). */
    @Test
    fun eachRowOfTheSlipShowsItsTip() {
        loggedInWithTwoSelections()
        val view = openTheMainSlip().shown<TicketFragment>()!!.requireView()
        awaitMain { view.texts(R.id.event_name_textview).size == 2 }
        val tips = views(view).filter { it.id == R.id.tip_textview }
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), tips.map { it.visibility })
    }

    /** The footer's buttons take one tap a second. */
    private fun View.tap() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        performClick()
    }

    /**
     * G2: the slip's mode row makes its two selections a system bet; the combinations of one leg, marked, share the
     * stake, and the ticket is placed as a system with its win.
     */
    @Test
    fun aSystemBetIsChosenAndPlaced() {
        arenaEnabled(false)
        loggedInWithTwoSelections()
        val before = balance()
        val screen = openTheMainSlip()
        val view = screen.shown<TicketFragment>()!!.requireView()
        makeASystemOfSingles(screen, "20")
        // 10 on each single, 8.80 of it after the handling charge
        awaitMain(describe = { "win=" + view.texts(R.id.totalWin_value) }) {
            view.texts(R.id.totalWin_value).singleOrNull()?.replace(" ", "")?.toDoubleOrNull()?.let { Math.abs(it - (8.8 * 1.85 + 8.8 * 1.95)) < 0.01 } == true
        }
        sendTheMainSlip(screen)
        awaitMain(describe = { state(view) }) { StubApp.placed(backend).size == 1 }
        assertEquals("SYSTEM", StubApp.placed(backend)[0].getAsJsonObject("ticket")["mode"].asString)
        assertEquals(before - 20.0, balance(), 0.001)
    }

    /**
     * G2: an odd that changed after the slip was opened stops the send: its answer brings the change and the slip asks to
     * accept it; accepted, the slip takes the new odd and the next send places it.
     */
    @Test
    fun aChangedOddIsAcceptedBeforeTheTicketIsPlaced() {
        arenaEnabled(false)
        loggedInWithTwoSelections()
        val view = openTheMainSlip().shown<TicketFragment>()!!.requireView()
        val send = view.findViewById<View>(R.id.send_ticket_button)
        val accept = view.findViewById<View>(R.id.accept_ticket_button)
        awaitMain { send.isEnabled }
        // the odd changes once the slip's actualization on opening is over (its call answered), so only the send's answer
        // brings it
        val settled = System.nanoTime() + Duration.ofSeconds(1).toNanos()
        awaitMain { System.nanoTime() > settled }
        StubApp.settleCalls(backend)
        backend.state["odd:100101"] = 2.05
        assertEquals(View.INVISIBLE, accept.visibility)
        send.tap()
        awaitMain(describe = { state(view) }) { accept.visibility == View.VISIBLE }
        assertTrue(StubApp.placed(backend).isEmpty())
        assertEquals(emptyList<String>(), rawKeys(accept))

        // accepted, the change leaves the send button, which places the ticket at the new odd
        accept.tap()
        awaitMain(describe = { state(view) }) { send.visibility == View.VISIBLE && accept.visibility != View.VISIBLE }
        assertTrue(StubApp.placed(backend).isEmpty())
        send.tap()
        awaitMain(describe = { state(view) }) { StubApp.placed(backend).size == 1 }
        assertEquals("2.05", StubApp.placed(backend)[0].getAsJsonObject("ticket").getAsJsonArray("items")
            .first { it.asJsonObject["selectedId"].asInt == 100101 }.asJsonObject.getAsJsonObject("selectedOdds")["value"].asString)
    }

    /**
     * G7: with the arena on, the sent ticket's accepted screen (TicketAcceptedScreen through TicketAcceptedContent and
     * the app's TicketAcceptedViewModel) shows, and its "show ticket" button leads to the ticket history.
     */
    @Test
    fun theAcceptedScreenShowsAfterSendingAndLeadsToTheHistory() {
        StubApp.forgetEarlierKoinInCompose()
        loggedInWithTwoSelections()
        val slip = GlobalContext.get().get<JalvedorRepository>(ticketQualifier(TicketKind.MAIN, false))
        val staked = CoroutineScope(Dispatchers.IO).async { slip.setBetValue(20.0) }
        awaitMain { staked.isCompleted }
        val screen = openTheMainSlip()
        val view = screen.shown<TicketFragment>()!!.requireView()
        val send = view.findViewById<View>(R.id.send_ticket_button)
        awaitMain { send.isEnabled }
        send.performClick()

        awaitMain(describe = { state(view) + " balance=" + balance() }) { view.findViewById<View>(R.id.view_accepted_ticket_new).visibility == View.VISIBLE }
        assertEquals(View.GONE, view.findViewById<View>(R.id.view_accepted_ticket).visibility)
        compose.waitUntil(30_000) {
            compose.onAllNodesWithTag(TestingTagsEnum.AcceptedTicketShowTickets.text).fetchSemanticsNodes().isNotEmpty()
        }
        compose.onNodeWithTag(TestingTagsEnum.AcceptedTicketShowTickets.text).performSemanticsAction(SemanticsActions.OnClick)
        awaitMain { screen.isFinishing }
        assertEquals(Navigation.ticketHistoryUri, shadowOf(screen).nextStartedActivity.data)
    }

    /**
     * G6: an odd handed to the quick bet (PrematchOddClickHandler, as the offer's odd buttons call it) opens
     * QuickBetFragment over the shell with that selection alone; a stake button sets the stake and the potential win,
     * and sending places the ticket.
     */
    @Test
    fun theQuickBetPlacesTheOddAlone() {
        StubApp.login()
        val before = balance()
        val shell = Robolectric.buildActivity(MultiNavigationActivity::class.java).setup().get()

        GlobalContext.get().get<PrematchOddClickHandler>()
            .handlePrematchOddClick(OddBetParams(100101, "1", 1.85, 1, "m100101"), Match100101)
        awaitMain { shell.shown<QuickBetFragment>() != null }
        val view = shell.shown<QuickBetFragment>()!!.requireView()
        awaitMain { view.texts(R.id.event_name_textview).size == 1 }

        val stakeButton = view.findViewById<TextView>(R.id.deposit_quick1_button)
        val stake = stakeButton.text.toString().toDouble()
        stakeButton.performClick()
        awaitMain(describe = { "win=" + view.texts(R.id.evk_value_textview) }) {
            view.texts(R.id.evk_value_textview).firstOrNull()?.replace(" ", "")?.toDoubleOrNull()?.let { Math.abs(it - stake * 0.88 * 1.85) < 0.01 } == true
        }
        val send = view.findViewById<View>(R.id.send_ticket_button)
        awaitMain { send.isEnabled }
        send.performClick()
        awaitMain(describe = { " balance=" + balance() + " message=" + view.texts(R.id.message_textview) + view.texts(R.id.errormessage_textview) }) { view.findViewById<View>(R.id.view_accepted_ticket).visibility == View.VISIBLE }
        assertEquals(before - stake, balance(), 0.001)
    }

    /**
     * A live odd handed to the quick bet (LiveOddClickHandler, as the live overview's long tap calls it), with smart odds on,
     * on a match whose card lists both its markets: the quick bet's match info names the market of the odd, not the first,
     * and the match's competition by its id.
     */
    @Test
    fun aLiveOddsQuickBetNamesItsOwnMarket() {
        StubApp.login()
        val shell = Robolectric.buildActivity(MultiNavigationActivity::class.java).setup().get()
        awaitMain { GlobalContext.get().get<SmartOddsFeature>().isEnabled }
        val live = GlobalContext.get().get<LiveService>()
        val loaded = CoroutineScope(Dispatchers.IO).async {
            live.loadOverview().first { it.id == "FOOTBALL" }.liveEvents.first { it.matchId == 1001 } to live.loadMatch(501)
        }
        awaitMain { loaded.isCompleted }
        val (event, match) = runBlocking { loaded.await() }

        GlobalContext.get().get<LiveOddClickHandler>()
            .handleLiveOddClick(OddBetParams(100111, "Powyżej", 2.1, 0, "LPL10011"), event.copy(popularMarkets = match.markets))
        awaitMain { shell.shown<QuickBetFragment>() != null }
        val matchInfo = shell.shown<QuickBetFragment>()!!.requireArguments().getSerializable("matchInfo") as Map<*, *>
        assertEquals("LPL10011", matchInfo["marketId"])
        assertEquals("LPL77001", matchInfo["competitionId"])
    }

    /**
     * G4: with the ticket bonus switched on (the remote config), the legacy slip shows the bonus the server offers; its
     * button opens JalvedorEnhancementDetailFragment (with the app's JalvedorEnhancementDetailViewModel), which the back key
     * closes alone (the slip screen stays) and whose activate
     * button activates the bonus on the server and closes; the slip then loads its bonuses again and shows the active one.
     */
    @Test
    fun theSlipsBonusOpensItsDetailWhichActivatesIt() {
        val koin = GlobalContext.get()
        loggedInWithTwoSelections()
        val screen = openTheMainSlip()
        val slip = koin.get<JalvedorRepository>(ticketQualifier(TicketKind.MAIN, false))
        fun openDetail(): View {
            val view = screen.shown<TicketFragment>()!!.requireView()
            val list = view.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.scrolled_content_recyclerview)
            // the offered bonus shows below the stake: the list is scrolled to it
            awaitMain(describe = { "offered=" + slip.observeEnhancements().value + " rows=" + list.adapter?.itemCount }) {
                list.adapter?.itemCount?.let { list.scrollToPosition(it - 1) }
                view.findViewById<View>(R.id.jalvedor_enhancement_ticket_button) != null
            }
            view.findViewById<View>(R.id.jalvedor_enhancement_ticket_button).performClick()
            awaitMain { screen.shown<JalvedorEnhancementDetailFragment>() != null }
            return screen.shown<JalvedorEnhancementDetailFragment>()!!.requireView()
        }
        assertEquals("Odds boost 15 %", openDetail().findViewById<TextView>(R.id.textView_enhancement_name).text.toString())
        // the device's back key closes only the detail: the slip screen stays with its two selections
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) screen.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_BACK))
        awaitMain(describe = { fragments(screen.supportFragmentManager).joinToString() + " finishing=" + screen.isFinishing }) {
            screen.shown<JalvedorEnhancementDetailFragment>() == null && screen.shown<TicketFragment>()?.view?.texts(R.id.event_name_textview)?.size == 2
        }
        assertTrue(!screen.isFinishing)
        val detail = openDetail()

        detail.findViewById<View>(R.id.button_enhancement_activate).performClick()
        awaitMain(describe = { "bonus=" + backend.state["enhancement:tester"] }) { backend.state["enhancement:tester"] == "ODDS_MULTIPLIER_15" }
        // the detail closes; the slip reloads the bonuses, which the server no longer offers, and the stake the user
        // then types shows the active one with its share of the win
        awaitMain(describe = { fragments(screen.supportFragmentManager).joinToString() }) { screen.shown<JalvedorEnhancementDetailFragment>() == null && screen.shown<TicketFragment>() != null }
        awaitMain(describe = { "offered=" + slip.observeEnhancements().value }) { slip.observeEnhancements().value?.isEmpty() == true }
        val slipView = screen.shown<TicketFragment>()!!.requireView()
        val rows = slipView.findViewById<RecyclerView>(R.id.scrolled_content_recyclerview)
        val stake = rows.scrolledTo { rows.findViewById<EditText>(R.id.deposit_input_edittext) }
        stake.requestFocus()
        stake.setText("20")
        stake.onEditorAction(EditorInfo.IME_ACTION_DONE)
        val bonus = rows.scrolledTo { rows.findViewById<TextView>(R.id.bonus_percentage)?.takeIf { it.isShown } }
        assertTrue(bonus.text.toString(), bonus.text.endsWith("(15.0%)"))
    }

    private object Match100101 : SupportableMarket {
        override val odds: List<BaseOdd>? = null
        override val marketid: String? = "m100101"
        override val eventId: String? = "8765433"
        override val isRelatedContingency: Boolean = false
        override val supportGroup: SupportGroup? = null
        override val supportGroupEx: SupportGroup? = null
        override val nameMarket: String? = "Match result"
        override val eventKind: TicketKind? = TicketKind.MAIN
    }
}

/** The odd taps of the offer: their selections go on the main (legacy) slip. */
internal fun addToTheMainSlip(vararg odds: Pair<Int, Double>) {
    val slip = GlobalContext.get().get<JalvedorRepository>(ticketQualifier(TicketKind.MAIN, false))
    val added = CoroutineScope(Dispatchers.IO).async { for ((id, odd) in odds) slip.addBet(odd, id, 1, null, null) }
    awaitMain { added.isCompleted }
}

/** Opens the slip link of the main slip the way the shell launches it. */
internal fun openTheMainSlip(): FragmentActivity {
    val link = Uri.parse("ftnpl://ticket?kind=M")
    assertTrue(Navigation.resolveFragment(link) is TicketsFragment)
    val intent = Navigation.resolveIntent(StubApp.app, link, null)!!
    assertEquals(SingleNavigationActivity::class.java.name, intent.component?.className)
    val screen = Robolectric.buildActivity(SingleNavigationActivity::class.java, intent).setup().get()
    awaitMain(describe = { fragments(screen.supportFragmentManager).joinToString { "$it ${it.isResumed} ${it.view}" } + " finishing=" + screen.isFinishing }) { screen.shown<TicketFragment>() != null }
    assertTrue(screen.shown<TicketsFragment>() != null)
    return screen
}

/**
 * The slip's mode row switched to System (its list opened, System's row tapped), the combinations of one leg (the
 * singles) ticked and [stake] typed.
 */
internal fun makeASystemOfSingles(screen: FragmentActivity, stake: String) {
    val list = screen.shown<TicketFragment>()!!.requireView().findViewById<RecyclerView>(R.id.scrolled_content_recyclerview)
    val modes = list.scrolledTo { list.findViewById<Spinner>(R.id.ticket_type_spinner) }
    awaitMain { modes.isShown && modes.adapter?.count == 2 }
    // the user opens the mode row's list and taps System's row
    modes.performClick()
    val windows = Shadow.extract<ShadowWindowManagerImpl>(screen.getSystemService(WindowManager::class.java))
    val system = GlobalContext.get().get<TranslationsRepository>().getVariant("ticket.mode", TicketMode.SYSTEM.name)
    var row: TextView? = null
    awaitMain { row = windows.views.flatMap { views(it) }.filterIsInstance<TextView>().firstOrNull { it.text.toString() == system && it.parent is ListView }; row != null }
    val rows = row!!.parent as ListView
    val position = rows.getPositionForView(row)
    rows.performItemClick(row, position, rows.getItemIdAtPosition(position))
    awaitMain { (modes.selectedView as? TextView)?.text?.toString() == system }

    fun combinations() = views(list).filterIsInstance<CheckBox>().filter { it.parent is GridLayout }
    list.scrolledTo { combinations().takeIf { it.size == 2 } }[0].performClick() // the singles
    awaitMain { combinations().getOrNull(0)?.isChecked == true }

    val input = list.scrolledTo { list.findViewById<EditText>(R.id.deposit_input_edittext) }
    input.requestFocus()
    input.setText(stake)
    input.onEditorAction(EditorInfo.IME_ACTION_DONE)
}

/** The slip's send button, once it is enabled: sends the ticket. */
internal fun sendTheMainSlip(screen: FragmentActivity) {
    val send = screen.shown<TicketFragment>()!!.requireView().findViewById<View>(R.id.send_ticket_button)
    awaitMain { send.isEnabled }
    send.performClick()
}

/** What [found] finds in the slip's list, which is scrolled row by row until it shows. */
private fun <T : Any> RecyclerView.scrolledTo(found: () -> T?): T {
    var step = 0
    var view: T? = null
    // a row a few steps, so its layout settles before the next scroll
    awaitMain(describe = { "rows=${adapter?.itemCount} children=$childCount" }) {
        if (step++ % 4 == 0) scrollToPosition(step / 4 % adapter!!.itemCount)
        view = found()
        view != null
    }
    return view!!
}
