package cz.pelvalin.fortuna.history

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonObject
import cz.pelvalin.fortuna.AppTestRunner
import cz.pelvalin.fortuna.StubAppTest
import cz.pelvalin.fortuna.StubApp
import cz.pelvalin.fortuna.activities.LauncherActivity
import cz.pelvalin.fortuna.activities.MultiNavigationActivity
import cz.pelvalin.fortuna.adapters.holders.account.TicketBetHolder
import cz.pelvalin.fortuna.awaitMain
import cz.pelvalin.fortuna.fragments
import cz.pelvalin.fortuna.fragments.BottomSheetFragment
import cz.pelvalin.fortuna.fragments.account.SingleTicketDetailFragment
import cz.pelvalin.fortuna.fragments.account.TicketDetailBaseFragment
import cz.pelvalin.fortuna.fragments.forum.ForumFragment
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.repository.UserRepository
import cz.pelvalin.fortuna.services.rest.service.ClientService
import cz.pelvalin.fortuna.shown
import cz.pelvalin.fortuna.tap
import cz.pelvalin.fortuna.view.SummaryView
import cz.pelvalin.fortuna.views
import cz.pelvalin.fortuna.utils.navigation.ModuleNavigation
import fortuna.feature.jalvedor.domain.CombinedJalvedorInteractor
import fortuna.core.jalvedor.domain.JalvedorRepository
import fortuna.core.jalvedor.model.navipro.TicketStatus
import fortuna.core.localisation.domain.StringKey
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.ticketQualifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import melnotro.localisation.LocalisationManager
import melnotro.remote.ForumService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.Locale

/**
 * H4/H6, the legacy detail (the new history's switches off, PL's default), opened by a ticket's preview link: the copy
 * of one leg puts it on the slip and the detail offers the slip (the view model's operation results); the arena's
 * refusals of a share show on the detail: an unfinished registration as the actions' verification banner, a ban as the
 * detail's info card; the share sheet's forum row attaches the ticket to a forum post. The combined slip's accepted
 * ticket opens the legacy detail too, with its legs. After the detail's own reload its recreate still shows and works.
 */
@RunWith(AppTestRunner::class)
class LegacyDetailTest : StubAppTest() {

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var shellIntent: Intent

    @Before
    fun start() {
        shellIntent = StubApp.launch()
        val users = GlobalContext.get().get<UserRepository>()
        users.login("tester", "Tester123", false, ClientService.LoginType.MANUAL_LOGIN)
        awaitMain { users.isLogged }
    }

    @Test
    fun aLegsCopyPutsItOnTheSlipAndOffersTheSlip() {
        val number = place(101 to 1.85, 111 to 1.85)
        val slip = StubApp.clearMainSlip()
        val (screen, detail) = openDetail(number)

        val rows = detail.recyclerView!!
        val copy = (0 until rows.adapter!!.itemCount).firstNotNullOf { position ->
            rows.scrollToPosition(position)
            shadowOf(Looper.getMainLooper()).idle()
            rows.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<ImageButton>(R.id.btn_leg_copy)
                ?.takeIf { it.visibility == View.VISIBLE }
        }
        assertTrue("the leg's copy shows no image", copy.drawable != null)
        val label = GlobalContext.get().get<LocalisationManager>().get(StringKey.TICKET_DETAIL_SNACKBAR_LABEL)
        tap(screen, copy)
        // the snackbar shows for a while only: it is looked for while the slip fills, on a slow machine too
        var offered = false
        awaitMain {
            offered = offered || label in texts(screen.window.decorView)
            offered && slip.getTicket()?.items?.map { it.selectedId } == listOf(101)
        }
    }

    @Test
    fun theArenasRefusalsOfAShareShowOnTheDetail() {
        val number = place(101 to 1.85)
        val (_, detail) = openDetail(number)
        val translations = GlobalContext.get().get<TranslationsRepository>()
        val account = (backend.state["account.users"] as Map<*, *>)["tester"] as JsonObject

        account.getAsJsonObject("overview").addProperty("status", "REGISTERED")
        // the actions offer the share to the arena: the stub's remote switch has the arena on
        val rows = detail.recyclerView!!
        rows.scrollToPosition(rows.adapter!!.itemCount - 1)
        val shareToArena = translations["ticket.detail.share.club"]
        awaitMain { shows(shareToArena) }
        compose.onNodeWithText(shareToArena).performSemanticsAction(SemanticsActions.OnClick)
        awaitMain { detail.viewModel!!.playerBannedFlag.value == true }
        rows.scrollToPosition(rows.adapter!!.itemCount - 1)
        awaitMain { shows(translations["evlaFen.share.toast.verifyRegistration"]) }

        account.getAsJsonObject("overview").addProperty("status", "VERIFIED")
        account.addProperty("arenaBannedUntil", "2030-01-01T00:00:00+0000")
        detail.onShareClubClicked()
        awaitMain { shows(GlobalContext.get().get<LocalisationManager>().get(StringKey.TICKET_ARENA_SHARE_TOAST_BANNED)) }
    }

    /** The actions' share opens the sheet; its forum row opens the forum (`ftnpl://forum/main`) with the ticket on the post input, whose send posts it. */
    @Test
    fun theShareSheetsForumRowAttachesTheTicketToAPost() {
        val number = place(101 to 1.85)
        val (screen, detail) = openDetail(number)
        val rows = detail.recyclerView!!
        rows.scrollToPosition(rows.adapter!!.itemCount - 1)
        val share = GlobalContext.get().get<TranslationsRepository>()["ticket.detail.share"]
        awaitMain { shows(share) }
        compose.onNodeWithText(share).performSemanticsAction(SemanticsActions.OnClick)
        fun sheet() = fragments(screen.supportFragmentManager).filterIsInstance<BottomSheetFragment>().firstOrNull()
        awaitMain { sheet()?.view?.findViewById<GridView>(R.id.gridView_fortuna_apps)?.childCount == 1 }
        val grid = sheet()!!.requireView().findViewById<GridView>(R.id.gridView_fortuna_apps)
        grid.performItemClick(grid.getChildAt(0), 0, 0)

        var intent: Intent? = null
        awaitMain { generateSequence { shadowOf(StubApp.app).nextStartedActivity }.firstOrNull { it.data?.host == "forum" }?.also { intent = it } != null }
        val forum = Robolectric.buildActivity(Class.forName(intent!!.component!!.className).asSubclass(FragmentActivity::class.java), intent).setup().get()
        awaitMain { forum.shown<ForumFragment>() != null }
        forum.shown<ForumFragment>()!!.requireView().findViewById<View>(R.id.button_forumInputSend).performClick()
        awaitMain {
            GlobalContext.get().get<ForumService>().loadForum("main").body()!!
                .any { it.author == "tester" && it.body?.contains("ticketid=$number") == true }
        }
    }

    /** The combined slip's accepted ticket: its sheet's "show detail" (`selectItem` of its number) opens the legacy detail with its legs. */
    @Test
    fun theCombinedSlipsAcceptedTicketOpensTheLegacyDetailWithItsLegs() {
        val slip = GlobalContext.get().get<JalvedorRepository>(ticketQualifier(TicketKind.COMBINED, false))
        val interactor = GlobalContext.get().get<CombinedJalvedorInteractor>()
        val sent = CoroutineScope(Dispatchers.IO).async {
            slip.addBet(1.85, 100101, 0, null, null)
            slip.addBet(1.95, 100301, 0, null, null)
            interactor.updateStakeAmount(2.0, -1, false)
            interactor.awaitAcceptance(false, null)
        }
        awaitMain { sent.isCompleted && placed().isNotEmpty() }
        val number = placed().last()["ticketId"].asString

        val shell = Robolectric.buildActivity(MultiNavigationActivity::class.java, shellIntent).setup().get()
        GlobalContext.get().get<ModuleNavigation>().selectItem(number, "")
        awaitMain {
            fragments(shell.supportFragmentManager).filterIsInstance<TicketDetailBaseFragment>().lastOrNull()
                ?.viewModel?.ticketInfoLiveData?.value?.data?.group?.firstOrNull()?.betType?.map { it.name } ==
                listOf("Legia Warszawa - Lech Poznan", "Hubert Hurkacz - Casper Ruud")
        }
    }

    /** The detail's rows read the ticket's info: the possible win the list shows, each leg's competition, the placement time and the source. */
    @Test
    fun theDetailShowsTheWinTheLegsCompetitionsThePlacementAndTheSource() {
        val number = place(101 to 1.85, 111 to 1.85)
        val (_, detail) = openDetail(number)
        val translations = GlobalContext.get().get<TranslationsRepository>()
        val shown = shown(detail)
        val summary = shown.filterIsInstance<SummaryView>().associate { it.label to it.value }
        // the win of 2.00 at 3.42, as the list gives it
        val win = "%.2f".format(Locale.ROOT, placed().last()["ticket"].asJsonObject["totalWin"].asDouble)
        assertTrue(summary.toString(), summary[translations["ticket.detail.summary.possiblewinnings"]]!!.startsWith("$win "))
        assertEquals(2, shown.filterIsInstance<TextView>().count { it.text.toString() == "Football - Ekstraklasa" })
        assertTrue(summary.toString(), summary[translations["ticket.detail.placementtime"]]!!.matches(Regex("\\d\\d\\.\\d\\d\\.\\d{4} \\| \\d\\d:\\d\\d:\\d\\d")))
        assertEquals(translations.getFormattedEnum("ticket.detail.source.", "mobile"), summary[translations["ticket.detail.source.noparameter"]])
    }

    /** An early-won ticket is settled: its gross row is labelled the total taking. */
    @Test
    fun anEarlyWonTicketShowsItsTotalTaking() {
        val number = place(101 to 1.85)
        placed().last().addProperty("status", "EARLY_WINNING")
        val (_, detail) = openDetail(number)
        val labels = shown(detail).filterIsInstance<SummaryView>().map { it.label }
        assertTrue(labels.toString(), GlobalContext.get().get<TranslationsRepository>()["ticket.detail.summary.totaltaking"] in labels)
    }

    /** A plain ticket's legs (no bet builder) show their picks, with no bet builder spinner. */
    @Test
    fun aPlainTicketsLegsShowTheirPicksAndNoSpinner() {
        val number = place(101 to 1.85, 111 to 1.85)
        val (_, detail) = openDetail(number)
        val rows = detail.recyclerView!!
        val legs = (0 until rows.adapter!!.itemCount).mapNotNull { position ->
            rows.scrollToPosition(position)
            shadowOf(Looper.getMainLooper()).idle()
            (rows.findViewHolderForAdapterPosition(position) as? TicketBetHolder)
                ?.let { it.infoTypeText.visibility to it.betBuilderProgress.visibility }
        }
        assertEquals(List(2) { View.VISIBLE to View.GONE }, legs)
    }

    /**
     * H4, cancellation (the remote switch allows it): the owner's open ticket offers its cancel; the confirmed cancel ends it, its stake comes back,
     * and the toolbar shows the new balance (the stub's BALANCE notice to the user; whole złoty from 100 in the old design).
     */
    @Test
    fun theDetailsCancelActionCancelsTheOwnersOpenTicket() {
        val number = place(101 to 1.85)
        val (screen, detail) = openDetail(number)
        val before = (backend.state["balance:tester"] as Number).toDouble()
        fun toolbar() = screen.findViewById<TextView>(R.id.textView_value)?.text?.toString()
        compose.cancelTicket(detail)
        awaitMain { detail.viewModel!!.ticketInfoLiveData.value?.data?.status == TicketStatus.CANCELED }
        // the stake that went back is the cancelled ticket's payout
        val payout = GlobalContext.get().get<TranslationsRepository>()["ticket.detail.summary.totaltaking"]
        awaitMain { shown(detail).filterIsInstance<SummaryView>().associate { it.label to it.value }[payout] == "2.00 zł" }
        // the app takes the new balance (the toolbar alone might still show the login's, the same number) and the toolbar shows it
        awaitMain { GlobalContext.get().get<UserRepository>().balance == before + 2.0 && toolbar() == (before + 2.0).toInt().toString() }
        compose.waitForIdle() // the detail's redraw ends before the test does: a Compose dispatch left pending stalls every later test
        assertEquals(before + 2.0, (backend.state["balance:tester"] as Number).toDouble(), 0.001)
    }

    /**
     * H6 after the detail's own reload (an open prematch ticket's, every 30 s, here carrying a new early cash-out
     * offer): the actions still offer "Postaw ponownie", whose tap puts the ticket's selections on the slip again.
     */
    @Test
    fun afterTheDetailsOwnReloadItsRecreatePutsTheTicketOnTheSlipAgain() {
        val number = place(101 to 1.85, 111 to 1.85)
        val slip = StubApp.clearMainSlip()
        val (_, detail) = openDetail(number)
        placed().last().addProperty("offer", 1.23)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        awaitMain { detail.viewModel!!.ticketInfoLiveData.value?.data?.sellingPrice == 1.23 }

        val rows = detail.recyclerView!!
        rows.scrollToPosition(rows.adapter!!.itemCount - 1)
        val recreate = GlobalContext.get().get<TranslationsRepository>()["ticket.detail.recreate"]
        awaitMain { shows(recreate) }
        compose.onNodeWithText(recreate).performSemanticsAction(SemanticsActions.OnClick)
        awaitMain { slip.getTicket()?.items?.map { it.selectedId } == listOf(101, 111) }
        compose.waitForIdle()
    }

    /** The views of the detail's rows, each scrolled to. */
    private fun shown(detail: TicketDetailBaseFragment): List<View> {
        val rows = detail.recyclerView!!
        return (0 until rows.adapter!!.itemCount).flatMap { position ->
            rows.scrollToPosition(position)
            shadowOf(Looper.getMainLooper()).idle()
            rows.findViewHolderForAdapterPosition(position)?.itemView?.let { views(it) }.orEmpty()
        }
    }

    private fun shows(text: String) = compose.onAllNodesWithText(text, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The ticket's preview link (a ticket push's), through the launcher: its detail, once the ticket is loaded. */
    private fun openDetail(number: String): Pair<FragmentActivity, TicketDetailBaseFragment> {
        val app = StubApp.app
        Robolectric.buildActivity(LauncherActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("ftnpl://ticketpreview?ticketid=$number&kind=M"))).setup()
        var intent: Intent? = null
        awaitMain { generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.data?.host == "ticketpreview" }?.also { intent = it } != null }
        val screen = Robolectric.buildActivity(Class.forName(intent!!.component!!.className).asSubclass(FragmentActivity::class.java), intent).setup().get()
        fun detail() = fragments(screen.supportFragmentManager).filterIsInstance<SingleTicketDetailFragment>().lastOrNull()
        awaitMain { detail()?.viewModel?.ticketInfoLiveData?.value?.data?.ticketID == number }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return screen to detail()!!
    }

    @Suppress("UNCHECKED_CAST")
    private fun placed(): List<JsonObject> = backend.state["tickets:tester"] as List<JsonObject>? ?: emptyList()

    /** Places a ticket of these selections on the main (legacy) slip, as the slip's send does; gives its number. */
    private fun place(vararg selections: Pair<Int, Double>): String {
        val slip = GlobalContext.get().get<JalvedorRepository>(ticketQualifier(TicketKind.MAIN, false))
        val sent = CoroutineScope(Dispatchers.IO).async {
            for ((id, odd) in selections) slip.addBet(odd, id, 1, null, null)
            slip.setBetValue(2.0)
            slip.accept(null, false)
        }
        awaitMain { sent.isCompleted && placed().isNotEmpty() }
        return placed().last()["ticketId"].asString
    }
}

/** Taps the detail's cancel (a Compose button in its last row) and confirms it. */
internal fun ComposeTestRule.cancelTicket(detail: TicketDetailBaseFragment) {
    val rows = detail.recyclerView!!
    rows.scrollToPosition(rows.adapter!!.itemCount - 1)
    val cancel = GlobalContext.get().get<TranslationsRepository>()["ticket.detail.cancel"]
    awaitMain { onAllNodesWithText(cancel, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
    onNodeWithText(cancel).performSemanticsAction(SemanticsActions.OnClick)
    awaitMain { ShadowDialog.getLatestDialog()?.isShowing == true }
    (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
}
