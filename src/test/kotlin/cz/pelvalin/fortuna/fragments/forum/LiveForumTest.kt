package cz.pelvalin.fortuna.fragments.forum

import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.core.os.bundleOf
import androidx.viewpager.widget.ViewPager
import cz.pelvalin.fortuna.AppTestRunner
import cz.pelvalin.fortuna.StubAppTest
import cz.pelvalin.fortuna.fragments.base.NavigationFragment
import cz.pelvalin.fortuna.fragments.live.LiveDetailFragment
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.utils.navigation.Navigation
import melnotro.remote.ForumService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import cz.pelvalin.fortuna.StubApp
import cz.pelvalin.fortuna.idleUntil
import cz.pelvalin.fortuna.fragments
import cz.pelvalin.fortuna.texts
import cz.pelvalin.fortuna.awaitNode

/**
 * K2, old design: the live detail a live link opens (LiveDetailFragment) shows the match's chat as its forum tab
 * (LiveForumFragment on the forum of the match's channel), whose input is the bar the detail puts under its pages; a
 * logged-in user's post is sent to the match's forum on the stub and appears in the tab, and another match of the
 * same sport, opened from there, shows its own forum.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class LiveForumTest : StubAppTest() {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theOldLiveDetailsForumTabIsTheMatchsForumAndSendsAPostThere() {
        StubApp.inShell { controller ->
            StubApp.login()
            val start = fragments(controller.get().supportFragmentManager).filterIsInstance<NavigationFragment>().last { it.isResumed }
            val (detail, chat) = openChat(start, 1001, "501")
            compose.awaitNode(hasText("kibic_legii"))
            idleUntil { texts(chat.requireView()).contains("Lech has not had a shot yet.") }

            // the input is the detail's bar, shown while the forum tab is in view
            val bar = detail.forumControlsView
            idleUntil { bar.visibility == View.VISIBLE }
            assertTrue(chat.inputController?.inputView === bar)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            bar.findViewById<EditText>(R.id.editText_forumComment).setText("Legia scores next.")
            bar.findViewById<View>(R.id.button_forumInputSend).performClick()
            idleUntil { GlobalContext.get().get<ForumService>().loadForum("501").body()!!.any { it.body == "Legia scores next." } }
            compose.waitUntil(30_000) { compose.onAllNodesWithText("tester").fetchSemanticsNodes().isNotEmpty() }
            idleUntil { texts(chat.requireView()).contains("Legia scores next.") }
            assertEquals("", bar.findViewById<EditText>(R.id.editText_forumComment).text.toString())

            // another football match, opened from this detail (as its search opens one), has its own chat
            val other = openChat(detail, 1002, "502").second
            compose.awaitNode(hasText("anfield_pl"))
            idleUntil { texts(other.requireView()).contains("City keeps the ball.") }
            assertFalse(texts(other.requireView()).any { it == "Legia scores next." || it == "Lech has not had a shot yet." })
        }
    }

    /** The old detail of the football [match] opened from [from] by its live link, its chat tab shown: [channel]'s forum. */
    private fun openChat(from: NavigationFragment, match: Int, channel: String): Pair<LiveDetailFragment, LiveForumFragment> {
        val detail = Navigation.fragmentForUri(Uri.parse("ftnpl://live/$match"), bundleOf("sportId" to "football")) as LiveDetailFragment
        from.navigate(detail, null)
        idleUntil { detail.isResumed }
        val pager = detail.requireView().findViewById<ViewPager>(R.id.viewPager_markets)
        idleUntil { (pager.adapter?.count ?: 0) > 1 }
        pager.setCurrentItem(1, false) // Robolectric draws no frame of a smooth scroll
        lateinit var chat: LiveForumFragment
        idleUntil {
            fragments(detail.childFragmentManager).filterIsInstance<LiveForumFragment>().firstOrNull { it.isResumed && it.arguments?.getString("forum") == channel }
                ?.also { chat = it } != null
        }
        return detail to chat
    }
}
