package cz.pelvalin.fortuna.history

import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import androidx.test.core.app.ApplicationProvider
import app.core.TextFormatter
import cz.pelvalin.fortuna.AppTestRunner
import cz.pelvalin.fortuna.StubAppTest
import cz.pelvalin.fortuna.activities.LauncherActivity
import cz.pelvalin.fortuna.activities.MultiNavigationActivity
import cz.pelvalin.fortuna.fragments.TicketListFragment
import cz.pelvalin.fortuna.fragments.account.MultipleTicketDetailFragment
import cz.pelvalin.fortuna.fragments.account.SingleTicketDetailFragment
import cz.pelvalin.fortuna.fragments.account.TicketDetailBaseFragment
import cz.pelvalin.fortuna.fragments.dialog.EarlyCashoutSuccessDialog
import cz.pelvalin.fortuna.fragments.ticket.combined.addToTheCombinedSlip
import cz.pelvalin.fortuna.fragments.ticket.combined.makeACombinationSlip
import cz.pelvalin.fortuna.fragments.ticket.combined.openSlip
import cz.pelvalin.fortuna.fragments.ticket.combined.sendTheSlip
import cz.pelvalin.fortuna.activities.SingleNavigationActivity
import cz.pelvalin.fortuna.fragments.ticket.TicketFragment
import cz.pelvalin.fortuna.fragments.ticket.addToTheMainSlip
import cz.pelvalin.fortuna.fragments.ticket.makeASystemOfSingles
import cz.pelvalin.fortuna.fragments.ticket.openTheMainSlip
import cz.pelvalin.fortuna.fragments.ticket.sendTheMainSlip
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.services.rest.service.TicketService
import cz.pelvalin.fortuna.utils.navigation.Navigation
import cz.pelvalin.fortuna.view.SummaryView
import fortuna.core.jalvedor.domain.JalvedorRepository
import fortuna.core.jalvedor.model.navipro.TicketStatus
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.TicketMode
import fortuna.core.ticket.data.ticketQualifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import melnotro.tickets.TicketListAdapter
import melnotro.tickets.TicketPagerAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestName
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import cz.pelvalin.fortuna.StubApp
import cz.pelvalin.fortuna.awaitMain
import cz.pelvalin.fortuna.fragments
import cz.pelvalin.fortuna.rawKeys
import cz.pelvalin.fortuna.shown
import stubs.backend.RemoteConfigEndpoints

/**
 * H4: with the new history's remote switch off (PL's default), the shell's tickets tab opens the legacy betting
 * history, which lists the tickets the user placed through the slip, newest first, from the stub; its filter
 * narrows them, and the account's ticket-history link opens it with the filter its query gives.
 */
@RunWith(AppTestRunner::class)
class LegacyHistoryTest : StubAppTest() {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var shellIntent: Intent

    @get:Rule
    val test = TestName()

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun start() {
        // the combined slip, as the operator switches it on on the stub, for the test of the list it gives
        RemoteConfigEndpoints.set(backend, "an_feature_combined_jalvedor_v2", test.methodName.startsWith("withTheCombinedSlipOn"))
        shellIntent = StubApp.launch()
        StubApp.forgetEarlierKoinInCompose()
        StubApp.login()
        // the filter tutorial's button pulses without end, which Robolectric's idling of the main looper never gets
        // past: this user has seen that tutorial
        GlobalContext.get().get<PersistentData>().setFlagTrue("TUTORIAL_FILTER")
    }

    /**
     * The tickets tab lists the placed tickets, newest first; its filter narrows them. A system ticket placed
     * through the slip's mode row opens its detail, is listed as a system and is not among the accumulators.
     */
    @Test
    fun theTicketsTabListsThePlacedTicketsAndTheFilterNarrowsThem() {
        val single = place(100101 to 1.85)
        val accumulator = place(100101 to 1.85, 100301 to 1.95)
        // the sends above had no screen: the slip's screen, opened, shows the last one accepted, and the user leaves it
        Robolectric.buildActivity(SingleNavigationActivity::class.java, Navigation.resolveIntent(StubApp.app, Uri.parse("ftnpl://ticket?kind=M"), null))
            .setup().also { screen -> awaitMain { screen.get().shown<TicketFragment>() != null } }.pause().stop().destroy()
        // the slip's screen: its mode row switched to System, the singles of its two selections ticked, sent
        addToTheMainSlip(100101 to 1.85, 100301 to 1.95)
        val slip = openTheMainSlip()
        makeASystemOfSingles(slip, "20")
        sendTheMainSlip(slip)
        awaitMain { placed().size == 3 }
        val system = placed().last()["ticketId"].asString
        assertEquals(TicketMode.SYSTEM, openDetail(system).viewModel!!.ticketInfoLiveData.value!!.data!!.mode)

        val shell = Robolectric.buildActivity(MultiNavigationActivity::class.java, shellIntent).setup().get()
        shell.findViewById<View>(R.id.tickets)!!.performClick()
        awaitMain { listed(shell) == listOf(system, accumulator, single) }
        awaitMain { modeOfRow(shell, 0) == GlobalContext.get().get<TranslationsRepository>().translate("ticket.modeSYSTEM") }

        // the toolbar's filter opens the filter dialog; its choice: accumulators only
        val dialog = openFilter(shell)
        assertEquals(emptyList<String>(), rawKeys(dialog.window!!.decorView) + rawKeys(shell.window.decorView))
        dialog.findViewById<View>(R.id.betting_history_filter_checkbox_mode_ako)!!.performClick()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitMain { listed(shell) == listOf(accumulator) }
    }

    /** The filter's "Anulowane" (cancelled, the remote switch allows it) keeps the cancelled ticket, not the open one. */
    @Test
    fun theFiltersCancelledKeepsOnlyTheCancelledTicket() = filterCancelled()

    /** With the combined slip on, the list asks the v4 jalvedor views, narrowed by the cancelled state. */
    @Test
    fun withTheCombinedSlipOnTheFiltersCancelledKeepsOnlyTheCancelledTicket() = filterCancelled()

    /** The toolbar's filter item, once it shows: the list's filter dialog. */
    private fun openFilter(shell: MultiNavigationActivity): AlertDialog {
        awaitMain { shell.binding.toolbar.findViewById<View>(R.id.action_filter)?.isShown == true }
        shell.binding.toolbar.findViewById<View>(R.id.action_filter)!!.performClick()
        val tag = TicketListFragment::class.java.name
        awaitMain { (shell.shown<TicketListFragment>()!!.parentFragmentManager.findFragmentByTag(tag) as DialogFragment?)?.dialog?.isShowing == true }
        return (shell.shown<TicketListFragment>()!!.parentFragmentManager.findFragmentByTag(tag) as DialogFragment).dialog as AlertDialog
    }

    private fun filterCancelled() {
        val cancelled = place(100101 to 1.85)
        val open = place(100301 to 1.95)
        val service = GlobalContext.get().get<TicketService>()
        val cancel = CoroutineScope(Dispatchers.IO).async { service.cancel(TicketKind.MAIN, cancelled, false, "") }
        awaitMain { cancel.isCompleted }

        val shell = Robolectric.buildActivity(MultiNavigationActivity::class.java, shellIntent).setup().get()
        shell.findViewById<View>(R.id.tickets)!!.performClick()
        awaitMain { listed(shell) == listOf(open, cancelled) }
        val dialog = openFilter(shell)
        dialog.findViewById<View>(R.id.betting_history_filter_radiobutton_status_canceled)!!.performClick()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitMain { listed(shell) == listOf(cancelled) }
    }

    /** The list asks for 30 tickets at first; the 31st comes with the next page, which the list asks for at its end. */
    @Test
    fun theListLoadsTheNextPageAtItsEnd() = nextPage()

    /** With the combined slip on, the next page is the v4 list's next page: the 31st ticket, each ticket once. */
    @Test
    fun withTheCombinedSlipOnTheListLoadsTheNextPageAtItsEnd() = nextPage()

    private fun nextPage() {
        val numbers = (1..31).map { place(100101 to 1.85) }

        val shell = Robolectric.buildActivity(MultiNavigationActivity::class.java, shellIntent).setup().get()
        shell.findViewById<View>(R.id.tickets)!!.performClick()
        awaitMain { listed(shell) == numbers.reversed() }
    }

    /** While the next page loads (held at the stub), the loading row follows the last ticket, which stays shown. */
    @Test
    fun theLastTicketStaysShownWhileTheNextPageLoads() {
        val numbers = (1..31).map { place(100101 to 1.85) }.reversed()
        val answers = CopyOnWriteArrayList<Runnable>()
        backend.held["(?:.*/)?ticket/[MLEC]/list"] = answers
        val shell = Robolectric.buildActivity(MultiNavigationActivity::class.java, shellIntent).setup().get()
        shell.findViewById<View>(R.id.tickets)!!.performClick()
        // the first page's answers are sent as they are asked; the next page's, asked at once, stays held
        awaitMain {
            while (listed(shell) == null && answers.isNotEmpty()) answers.removeAt(0).run()
            listed(shell)?.size == 30
        }
        val list = shell.shown<TicketListFragment>()!!.requireView().findViewById<RecyclerView>(R.id.betting_history_recyclerView)!!
        awaitMain { answers.isNotEmpty() && (list.adapter as TicketListAdapter).isFooterVisible }
        list.scrollToPosition(29)
        awaitMain { list.findViewHolderForAdapterPosition(29) != null }
        assertTrue(list.findViewHolderForAdapterPosition(29)!!.itemView.findViewById<View>(R.id.betting_history_returns) != null)
        backend.held.clear()
        answers.forEach(Runnable::run)
        awaitMain { listed(shell) == numbers }
    }

    /** The account's ticket-history link carries its filter in the query: here accumulators only. */
    @Test
    fun theTicketHistoryLinkOpensTheListWithItsFilter() {
        val single = place(100101 to 1.85)
        val accumulator = place(100101 to 1.85, 100301 to 1.95)

        val intent = Navigation.resolveIntent(app, Uri.parse("ftnpl://myaccount/tickethistory?mode=AKO"), null)!!
        val screen = Robolectric.buildActivity(intent.component!!.className.let { Class.forName(it) }
            .asSubclass(FragmentActivity::class.java), intent).setup().get()
        awaitMain { listed(screen) == listOf(accumulator) }
        assertTrue(single !in listed(screen)!!)
    }

    /** H4: a ticket of the list opens its detail, the stub's ticket with its legs. */
    @Test
    fun aTicketOfTheListOpensItsDetail() = detailWithLegs()

    /** With the combined slip on, the detail asks the combined slip's repository for the ticket: it opens with its legs and total odds. */
    @Test
    fun withTheCombinedSlipOnATicketOfTheListOpensItsDetail() = detailWithLegs()

    private fun detailWithLegs() {
        val accumulator = place(100101 to 1.85, 100301 to 1.95)
        val detail = openDetail(accumulator)
        assertEquals(2, detail.viewModel!!.ticketInfoLiveData.value!!.data!!.group!![0].betType!!.size)
        // the summary's total odds, 1.85 × 1.95
        assertEquals("3.61", inRows(detail) { row -> row.findViewById<View>(R.id.odds) as? SummaryView }.value)
        // an accumulator's legs stand without a group header (view type 1)
        val rows = detail.recyclerView!!.adapter!!
        assertTrue((0 until rows.itemCount).none { rows.getItemViewType(it) == 1 })
    }

    /**
     * With the combined slip on, a system ticket placed through the combined slip's screen (its type switched to
     * a system, 1/2 ticked beside 2/2, the stake of 10 a combination) is listed with the system's type and opens as one.
     */
    @Test
    fun withTheCombinedSlipOnASystemTicketIsListedAndOpensAsASystem() {
        // two selections on the combined slip (as the offer's odd taps put them), its link opened as the shell does
        addToTheCombinedSlip(100101 to 1.85, 100301 to 1.95)
        val screen = openSlip()
        val viewModel = compose.makeACombinationSlip(screen.get())
        awaitMain { viewModel.currentJalvedor.value?.stake?.combi?.systems?.all { it.enabled } == true }
        compose.sendTheSlip(screen.get())
        awaitMain { placed().size == 1 }
        screen.pause().stop().destroy()
        val number = placed().last()["ticketId"].asString

        // the list's row names the system's type, the detail has the system's mode
        val shell = Robolectric.buildActivity(MultiNavigationActivity::class.java, shellIntent).setup().get()
        shell.findViewById<View>(R.id.tickets)!!.performClick()
        awaitMain { modeOfRow(shell, 0) == GlobalContext.get().get<TranslationsRepository>().translate("ticket.modeSYSTEM") }
        assertEquals(TicketMode.SYSTEM, openDetail(number).viewModel!!.ticketInfoLiveData.value!!.data!!.mode)
    }

    /** With the combined slip on, the copy of a two-leg ticket's first leg (matches still to start) puts only that leg on the slip. */
    @Test
    fun withTheCombinedSlipOnALegsCopyPutsOnlyThatLegOnTheSlip() {
        val detail = openDetail(place(101 to 1.85, 111 to 1.85))
        inRows(detail) { row -> row.findViewById<View>(R.id.btn_leg_copy)?.takeIf { it.visibility == View.VISIBLE } }.performClick()
        val slip = GlobalContext.get().get<JalvedorRepository>(ticketQualifier(TicketKind.MAIN, false))
        awaitMain { slip.getTicket()?.items?.map { it.selectedId } == listOf(101) }
    }

    /**
     * H3, the legacy detail's sell: its early cash-out button asks to confirm the offer (80 % of the 3.26 to win, 1.76 of
     * the stake of 2 after the handling charge at 1.85); the ticket is sold at it, early cashed, and the balance grows by it;
     * the list's row then shows the sale as its win.
     */
    @Test
    fun theDetailsEarlyCashOutSellsTheTicketAtItsOffer() {
        val number = place(100101 to 1.85)
        val detail = openDetail(number)
        val before = balance()
        confirm(detail, footerButton(detail))
        awaitMain { detail.parentFragmentManager.findFragmentByTag("early-cash-out-dialog") is EarlyCashoutSuccessDialog }
        assertEquals("EARLY_CASHED", placed().last()["status"].asString)
        assertEquals(before + 2.61, balance(), 0.001)
        // the list's row of the sold ticket shows what it paid, not its possible win
        val shell = Robolectric.buildActivity(MultiNavigationActivity::class.java, shellIntent).setup().get()
        shell.findViewById<View>(R.id.tickets)!!.performClick()
        awaitMain {
            val rows = shell.shown<TicketListFragment>()?.view?.findViewById<RecyclerView>(R.id.betting_history_recyclerView)
            rows?.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.betting_history_returns)?.text?.startsWith(TextFormatter.formatAmountSpaced(2.61, true, true)) == true
        }
    }

    /** A changed offer stops the sale (betsys 517), and the new offer is asked again before it is sold at it. */
    @Test
    fun aChangedOfferIsAskedAgain() {
        val number = place(100101 to 1.85)
        val detail = openDetail(number)
        val before = balance()
        val button = footerButton(detail)
        placed().last().addProperty("offer", 3.5)
        confirm(detail, button)
        awaitMain { confirmDialog(detail)?.arguments?.getString("title") != null }
        assertTrue(confirmDialog(detail)!!.requireArguments().getString("priceValue")!!.startsWith("3.5"))
        assertEquals(before, balance(), 0.001)
        confirm(detail, null)
        awaitMain { placed().last()["status"].asString == "EARLY_CASHED" }
        assertEquals(before + 3.5, balance(), 0.001)
    }

    /** With the combined slip on, the detail's cancel, confirmed (as LegacyDetailTest's cancel), cancels the ticket: its status shows it, its stake comes back. */
    @Test
    fun withTheCombinedSlipOnTheDetailsCancelCancelsTheTicket() {
        val detail = openDetail(place(100101 to 1.85, 100301 to 1.95))
        val before = balance()
        compose.cancelTicket(detail)
        // the header's status label (upper-cased), reloaded
        detail.recyclerView!!.scrollToPosition(0)
        val status = GlobalContext.get().get<TranslationsRepository>().getFormattedEnum("ticket.detail.status", TicketStatus.CANCELED.toString()).uppercase()
        awaitMain { compose.onAllNodesWithText(status, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        compose.waitForIdle() // the detail's redraw ends before the test does: a Compose dispatch left pending stalls every later test
        assertEquals(before + 2.0, balance(), 0.001)
    }

    /** H5: the ticket preview link (a ticket's push opens it through the launcher) opens the ticket's detail. */
    @Test
    fun theTicketPreviewLinkOpensTheTicketsDetail() {
        val number = place(100101 to 1.85)
        Robolectric.buildActivity(LauncherActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("ftnpl://ticketpreview?ticketid=$number&kind=M"))).setup()
        var intent: Intent? = null
        awaitMain {
            intent = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.data?.host == "ticketpreview" }
            intent != null
        }
        val screen = Robolectric.buildActivity(Class.forName(intent!!.component!!.className).asSubclass(FragmentActivity::class.java), intent).setup().get()
        awaitMain { screen.shown<SingleTicketDetailFragment>()?.viewModel?.ticketInfoLiveData?.value?.data?.ticketID == number }
    }

    /** H5: a ticket of unknown kind gives the launcher's dialog, its web detail taking over the login's session. */
    @Test
    fun aTicketOfUnknownKindGivesTheLaunchersDialog() {
        Robolectric.buildActivity(LauncherActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("ftnpl://ticketpreview?ticketid=123"))).setup()
        awaitMain { ShadowDialog.getLatestDialog()?.isShowing == true }
    }

    /**
     * Back from a ticket's detail, the list loads its first page again and its second from the tickets it has; its end
     * (scrolled to) still asks for the third page: the 61st ticket.
     */
    @Test
    fun backFromADetailTheListsEndStillLoadsTheNextPage() {
        val numbers = (1..61).map { place(100101 to 1.85) }.reversed()
        val detail = openDetail(numbers[0])
        val shell = detail.requireActivity() as MultiNavigationActivity
        @Suppress("DEPRECATION") shell.onBackPressed() // the system back
        val list = { shell.shown<TicketListFragment>()?.view?.findViewById<RecyclerView>(R.id.betting_history_recyclerView) }
        // the list loaded again (not the one the detail left), its two pages shown
        awaitMain { (list()?.adapter as? TicketListAdapter)?.currentList?.let { !it.dataSource.isInvalid && it.size == 60 } == true }
        list()!!.scrollToPosition(59)
        awaitMain { listed(shell) == numbers }
    }

    /**
     * The last row (the third page) tapped while the pulled list's first page is on its way opens that
     * row's ticket, though that page (30 tickets, held at the stub) comes as the detail opens.
     */
    @Test
    fun aRowTappedWhileTheListRefreshesOpensItsTicket() {
        val numbers = (1..61).map { place(100101 to 1.85) }.reversed()
        val shell = Robolectric.buildActivity(MultiNavigationActivity::class.java, shellIntent).setup().get()
        shell.findViewById<View>(R.id.tickets)!!.performClick()
        // the third page comes once the list is scrolled to its end
        awaitMain { (listed(shell)?.size ?: 0) >= 60 }
        shell.shown<TicketListFragment>()!!.requireView().findViewById<RecyclerView>(R.id.betting_history_recyclerView)!!.scrollToPosition(59)
        awaitMain { listed(shell) == numbers }
        val answers = CopyOnWriteArrayList<Runnable>()
        backend.held["(?:.*/)?ticket/[MLEC]/list"] = answers
        pull(shell)
        awaitMain { answers.isNotEmpty() }
        // the refreshed first page comes as the detail's view is made, and is loaded before the detail starts
        shell.shown<TicketListFragment>()!!.parentFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                if (f !is MultipleTicketDetailFragment) return
                backend.held.clear()
                answers.forEach(Runnable::run)
                awaitBackgroundLoads()
            }
        }, false)
        tapRow(shell, numbers[60])
        awaitMain { shell.shown<MultipleTicketDetailFragment>() != null }
        val pager = shell.shown<MultipleTicketDetailFragment>()!!.requireView() as ViewPager
        fun page() = (pager.adapter as TicketPagerAdapter).getFragment(pager.currentItem) as? TicketDetailBaseFragment
        awaitMain { page()?.viewModel?.ticketInfoLiveData?.value?.data != null }
        assertEquals(numbers[60], page()!!.viewModel!!.ticketInfoLiveData.value!!.data!!.ticketID)
    }

    /**
     * A ticket cancelled from its detail (whose own list loads as the tickets list's view goes), back:
     * the list's row shows it cancelled; the list pulled, its spinner stops on the cancelled row.
     */
    @Test
    fun aTicketCancelledInItsDetailShowsCancelledInTheListBackAndPulled() {
        val detail = openDetail(place(100101 to 1.85))
        compose.cancelTicket(detail)
        awaitMain { detail.viewModel!!.ticketInfoLiveData.value?.data?.status == TicketStatus.CANCELED }
        compose.waitForIdle()
        val shell = detail.requireActivity() as MultiNavigationActivity
        @Suppress("DEPRECATION") shell.onBackPressed() // the system back
        fun list() = shell.shown<TicketListFragment>()?.view
        fun icon() = list()?.findViewById<RecyclerView>(R.id.betting_history_recyclerView)?.findViewHolderForAdapterPosition(0)?.itemView
            ?.findViewById<View>(R.id.betting_history_icon)?.contentDescription
        awaitMain { icon() == "ic_canceled" }
        pull(shell)
        awaitMain { !list()!!.findViewById<SwipeRefreshLayout>(R.id.betting_history_swipe_refresh_layout)!!.isRefreshing && icon() == "ic_canceled" }
    }

    /**
     * Pulls the tickets list, scrolled to its top, down through its swipe layout, 400 dp (its trigger is at 104 dp). The
     * layout calls its listener when a draw of it sees its spinner's animation end; Robolectric draws no frames (the
     * window's drawing time stays 0) and runs the animation on its own, ending it unseen, so frames are drawn here from
     * the pull's end, at the clock's time, past the animation's 200 ms.
     */
    private fun pull(shell: MultiNavigationActivity) {
        val view = shell.shown<TicketListFragment>()!!.requireView()
        val list = view.findViewById<RecyclerView>(R.id.betting_history_recyclerView)!!
        list.scrollToPosition(0)
        awaitMain { !list.canScrollVertically(-1) }
        val swipe = view.findViewById<SwipeRefreshLayout>(R.id.betting_history_swipe_refresh_layout)!!
        val step = 40 * swipe.resources.displayMetrics.density
        val down = SystemClock.uptimeMillis()
        fun touch(action: Int, moves: Int) = MotionEvent.obtain(down, down + moves * 10L, action, swipe.width / 2f, 10 + moves * step, 0).let { swipe.dispatchTouchEvent(it); it.recycle() }
        touch(MotionEvent.ACTION_DOWN, 0)
        (1..10).forEach { touch(MotionEvent.ACTION_MOVE, it) }
        touch(MotionEvent.ACTION_UP, 10)
        val canvas = Canvas(Bitmap.createBitmap(swipe.width, swipe.height, Bitmap.Config.ARGB_8888))
        val window = ReflectionHelpers.getField<Any>(swipe, "mAttachInfo")
        repeat(20) {
            ReflectionHelpers.setField(window, "mDrawingTime", SystemClock.uptimeMillis())
            swipe.draw(canvas)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    /** Waits (10 s at the most) until no paged load of the app runs on the architecture components' IO threads. */
    private fun awaitBackgroundLoads() {
        val loads = listOf("androidx.paging.", "androidx.lifecycle.ComputableLiveData", "cz.pelvalin.fortuna.repository.")
        val end = System.nanoTime() + 10_000_000_000
        while (Thread.getAllStackTraces().any { (thread, stack) -> thread.name.startsWith("arch_disk_io") && stack.any { frame -> loads.any(frame.className::startsWith) } }) {
            assertTrue("timed out", System.nanoTime() < end)
            Thread.sleep(10)
        }
    }

    /** Opens the tickets tab and taps the ticket of this number; gives its detail once the ticket is loaded. */
    private fun openDetail(number: String): TicketDetailBaseFragment {
        val shell = Robolectric.buildActivity(MultiNavigationActivity::class.java, shellIntent).setup().get()
        shell.findViewById<View>(R.id.tickets)!!.performClick()
        awaitMain { listed(shell)?.contains(number) == true }
        tapRow(shell, number)
        // the detail's pager shows the pages beside the ticket's too: its own page
        fun detail() = fragments(shell.supportFragmentManager).lastOrNull { it is TicketDetailBaseFragment && it.isResumed && it.viewModel?.ticketInfoLiveData?.value?.data?.ticketID == number }
        awaitMain { detail() != null }
        return detail() as TicketDetailBaseFragment
    }

    /** Taps the listed ticket's row, scrolled to. */
    private fun tapRow(shell: MultiNavigationActivity, number: String) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val list = shell.shown<TicketListFragment>()!!.requireView().findViewById<RecyclerView>(R.id.betting_history_recyclerView)!!
        list.scrollToPosition(listed(shell)!!.indexOf(number))
        // the ticket's row, once laid out
        awaitMain { list.findViewHolderForAdapterPosition(listed(shell)!!.indexOf(number))?.itemView?.findViewById<View>(R.id.betting_history_returns) != null }
        list.findViewHolderForAdapterPosition(listed(shell)!!.indexOf(number))!!.itemView.performClick()
    }

    /** The first view that [find] gives of the detail's rows, each scrolled to. */
    private fun <T : Any> inRows(detail: TicketDetailBaseFragment, find: (View) -> T?): T {
        val rows = detail.recyclerView!!
        return (0 until rows.adapter!!.itemCount).firstNotNullOf { position ->
            rows.scrollToPosition(position)
            shadowOf(Looper.getMainLooper()).idle()
            rows.findViewHolderForAdapterPosition(position)?.itemView?.let(find)
        }
    }

    /** The detail's footer (the row before the last) with its early cash-out button, scrolled to. */
    private fun footerButton(detail: TicketDetailBaseFragment): View {
        val rows = detail.recyclerView!!
        val footer = rows.adapter!!.itemCount - 2
        rows.scrollToPosition(footer)
        awaitMain { rows.findViewHolderForAdapterPosition(footer)?.itemView?.findViewById<View>(R.id.earlycashout_button)?.visibility == View.VISIBLE }
        return rows.findViewHolderForAdapterPosition(footer)!!.itemView.findViewById(R.id.earlycashout_button)
    }

    /** Taps the button that asks for the early cash-out (none: the one asking is open), then the dialog's confirm. */
    private fun confirm(detail: TicketDetailBaseFragment, button: View?) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        button?.performClick()
        awaitMain { confirmDialog(detail)?.view != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val dialog = confirmDialog(detail)!!
        dialog.requireView().findViewById<View>(R.id.earlycashout_button)!!.performClick()
        awaitMain { confirmDialog(detail) !== dialog }
    }

    private fun confirmDialog(detail: TicketDetailBaseFragment): DialogFragment? =
        detail.parentFragmentManager.findFragmentByTag("ec-confirm-dialog") as DialogFragment?

    private fun balance(): Double = (backend.state["balance:tester"] as Number).toDouble()

    private fun listed(shell: FragmentActivity): List<String>? =
        ((shell.shown<TicketListFragment>()?.view?.findViewById<RecyclerView>(R.id.betting_history_recyclerView))?.adapter as? TicketListAdapter)
            ?.currentList?.map { it.ticketID }

    /** The mode the list's row at [position] names. */
    private fun modeOfRow(shell: FragmentActivity, position: Int): CharSequence? =
        shell.shown<TicketListFragment>()?.view?.findViewById<RecyclerView>(R.id.betting_history_recyclerView)
            ?.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<TextView>(R.id.betting_history_type)?.text

    private fun placed() = StubApp.placed(backend)

    /** Places a ticket of these selections on the main (legacy) slip, as the slip's send does; gives its number. */
    private fun place(vararg selections: Pair<Int, Double>) = StubApp.place(backend, *selections)
}
