package cz.pelvalin.fortuna.fragments.forum

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.text.Spanned
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import cz.pelvalin.fortuna.AppTestRunner
import cz.pelvalin.fortuna.StubAppTest
import cz.pelvalin.fortuna.StubApp
import cz.pelvalin.fortuna.activities.LauncherActivity
import cz.pelvalin.fortuna.activities.SingleNavigationActivity
import cz.pelvalin.fortuna.awaitMain
import cz.pelvalin.fortuna.fragments
import cz.pelvalin.fortuna.fragments.account.SingleTicketDetailFragment
import cz.pelvalin.fortuna.tap
import cz.pelvalin.fortuna.views
import cz.pelvalin.fortuna.fragments.ticketHistory.JalvedorHistoryContainerFragment
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.UserRepository
import cz.pelvalin.fortuna.services.rest.service.ClientService
import cz.pelvalin.fortuna.utils.navigation.Navigation
import fortuna.core.jalvedor.domain.JalvedorRepository
import fortuna.core.localisation.domain.StringKey
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.ticketQualifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import melnotro.localisation.LocalisationManager
import melnotro.remote.ForumService
import melnotro.ticketlink.TicketIconSpan
import melnotro.tickets.TicketListAdapter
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
import stubs.backend.RemoteConfigEndpoints
import org.junit.rules.TestName

/**
 * K3: after the app's start, a logged-in user with a placed ticket taps the forum post input's picker
 * (`ftnpl://ticketpicker` with the forum's filter key), picks the ticket, and the post sent to the stub's forum
 * carries it; the legacy picker (`TicketPickerFragment`) with the history switch off, the history list in picker
 * mode with it on; the forum shows the post's ticket formatted.
 */
@RunWith(AppTestRunner::class)
class TicketPickerTest : StubAppTest() {

    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val test = TestName()

    @Before
    fun start() {
        // the new history list, as the operator switches it on on the stub, for the test of that picker
        RemoteConfigEndpoints.set(backend, "an_feature_jalvedor_history_list_enabled", test.methodName == "withTheHistorySwitchOnTheHistoryListPicksTheTicket")
        StubApp.launch()
        val users = GlobalContext.get().get<UserRepository>()
        users.login("tester", "Tester123", false, ClientService.LoginType.MANUAL_LOGIN)
        awaitMain { users.isLogged }
    }

    @Test
    fun theLegacyPickerAttachesThePickedTicketToThePost() {
        val number = place()
        val (forum, picking) = openPicker()
        val picker = Robolectric.buildActivity(SingleNavigationActivity::class.java, picking.intent).setup().get()
        awaitMain { picker.shown<TicketPickerFragment>() != null }
        val view = picker.shown<TicketPickerFragment>()!!.requireView()
        val list = view.findViewById<RecyclerView>(R.id.recyclerView_tickets)
        awaitMain { (list.adapter as TicketListAdapter).currentList?.any { it.ticketID == number } == true }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val index = (list.adapter as TicketListAdapter).currentList!!.indexOfFirst { it.ticketID == number }
        tap(picker, list.findViewHolderForAdapterPosition(index)!!.itemView)
        val send = view.findViewById<View>(R.id.fab_ticket_picker)
        awaitMain { send.visibility == View.VISIBLE }
        send.performClick()

        sendPost(forum, picking, picker, number)

        // a tap on the post's ticket opens its link through the launcher, which shows the ticket's detail
        val body = views(forum.shown<ForumFragment>()!!.requireView()).filterIsInstance<TextView>()
            .first { (it.text as? Spanned)?.getSpans(0, it.text.length, TicketIconSpan::class.java)?.isNotEmpty() == true }
        val at = (body.text as Spanned).let { it.getSpanStart(it.getSpans(0, it.length, TicketIconSpan::class.java)[0]) }
        val x = body.totalPaddingLeft + body.layout.getPrimaryHorizontal(at) + 1
        val y = body.totalPaddingTop + body.layout.getLineTop(body.layout.getLineForOffset(at)) + 1f
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) body.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        Robolectric.buildActivity(LauncherActivity::class.java, shadowOf(forum).nextStartedActivity).setup()
        var preview: Intent? = null
        awaitMain { generateSequence { shadowOf(StubApp.app).nextStartedActivity }.firstOrNull { it.data?.host == "ticketpreview" }?.also { preview = it } != null }
        val detail = Robolectric.buildActivity(SingleNavigationActivity::class.java, preview).setup().get()
        awaitMain { detail.shown<SingleTicketDetailFragment>()?.viewModel?.ticketInfoLiveData?.value?.data?.ticketID == number }
    }

    @Test
    fun withTheHistorySwitchOnTheHistoryListPicksTheTicket() {
        val koin = GlobalContext.get()
        val number = place()
        val (forum, picking) = openPicker()
        val picker = Robolectric.buildActivity(SingleNavigationActivity::class.java, picking.intent).setup().get()
        awaitMain { picker.shown<JalvedorHistoryContainerFragment>() != null }
        compose.waitUntil(30_000) { compose.onAllNodesWithText(number).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(number).performSemanticsAction(SemanticsActions.OnClick)
        val share = koin.get<LocalisationManager>().get(StringKey.JALVEDOR_HISTORY_SHARE_SHARE_BUTTON)
        compose.waitUntil(30_000) { compose.onAllNodesWithText(share).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(share).performSemanticsAction(SemanticsActions.OnClick)

        sendPost(forum, picking, picker, number)
    }

    /** The forum `ftnpl://forum/main` as the shell opens it, and the picker its input's button asks for. */
    private fun openPicker(): Pair<SingleNavigationActivity, org.robolectric.shadows.ShadowActivity.IntentForResult> {
        val intent = Navigation.resolveIntent(StubApp.app, Uri.parse("ftnpl://forum/main"), null)!!
        val forum = Robolectric.buildActivity(SingleNavigationActivity::class.java, intent).setup().get()
        awaitMain { forum.shown<ForumFragment>() != null }
        forum.shown<ForumFragment>()!!.requireView().findViewById<View>(R.id.button_forumInputPickTicket).performClick()
        val picking = shadowOf(forum).nextStartedActivityForResult
        assertEquals(Navigation.ticketPickerUri, picking.intent.data)
        return forum to picking
    }

    /** The picker's answer reaches the forum, whose send posts the ticket to the stub's forum. */
    private fun sendPost(
        forum: SingleNavigationActivity,
        picking: org.robolectric.shadows.ShadowActivity.IntentForResult,
        picker: FragmentActivity,
        number: String,
    ) {
        awaitMain { picker.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        shadowOf(forum).receiveResult(picking.intent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        forum.shown<ForumFragment>()!!.requireView().findViewById<View>(R.id.button_forumInputSend).performClick()
        awaitMain {
            GlobalContext.get().get<ForumService>().loadForum("main").body()!!
                .any { it.author == "tester" && it.body?.contains("ticketid=$number") == true }
        }
        // the forum shows the post with its ticket formatted (the ticket's icon and stake), not as a plain link; its
        // Compose list recomposes only as the compose rule's clock moves on (waitForIdle)
        val list = forum.shown<ForumFragment>()!!.requireView()
        awaitMain { compose.waitForIdle(); bodies(list).any { it.getSpans(0, it.length, TicketIconSpan::class.java).isNotEmpty() } }
        assertTrue(bodies(list).none { it.contains(":ACCEPTED:") })
    }

    /** The styled texts of the text views in [root] (the forum's post bodies). */
    private fun bodies(root: View): List<Spanned> = when (root) {
        is TextView -> listOfNotNull(root.text as? Spanned)
        is ViewGroup -> (0 until root.childCount).flatMap { bodies(root.getChildAt(it)) }
        else -> emptyList()
    }

    @Suppress("UNCHECKED_CAST")
    private fun placed(): List<JsonObject> = backend.state["tickets:tester"] as List<JsonObject>? ?: emptyList()

    /** Places a ticket on the main (legacy) slip, as the slip's send does; gives its number. */
    private fun place(): String {
        val slip = GlobalContext.get().get<JalvedorRepository>(ticketQualifier(TicketKind.MAIN, false))
        val sent = CoroutineScope(Dispatchers.IO).async {
            slip.addBet(1.85, 100101, 1, null, null)
            slip.setBetValue(2.0)
            slip.accept(null, false)
        }
        awaitMain { sent.isCompleted && placed().size == 1 }
        return placed().last()["ticketId"].asString
    }

    private inline fun <reified T> FragmentActivity.shown(): T? =
        fragments(supportFragmentManager).lastOrNull { it is T && it.isResumed && it.view != null } as T?
}
