package cz.pelvalin.fortuna.fragments.forum

import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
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

/**
 * K2, old design: the live detail a live link opens (LiveDetailFragment) shows the match's chat as its forum tab
 * (LiveForumFragment), whose input is the bar the detail puts under its pages; a logged-in user's post is sent to the
 * match's forum on the stub and appears in the tab.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class LiveForumTest : StubAppTest() {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theOldLiveDetailsForumTabSendsAPostToTheMatchsForum() {
        StubApp.inShell { controller ->
            StubApp.login()
            val detail = Navigation.fragmentForUri(Uri.parse("ftnpl://live/1001"), bundleOf("sportId" to "football"))!!
            fragments(controller.get().supportFragmentManager).filterIsInstance<NavigationFragment>().last { it.isResumed }.navigate(detail, null)
            idleUntil { fragments(controller.get().supportFragmentManager).any { it is LiveDetailFragment } }
            val pager = controller.get().findViewById<ViewPager>(R.id.viewPager_markets)
            idleUntil { pager.adapter != null && pager.adapter!!.count > 1 }
            pager.setCurrentItem(1, false) // Robolectric draws no frame of a smooth scroll
            idleUntil { fragments(controller.get().supportFragmentManager).any { it is LiveForumFragment && it.isResumed } }
            val chat = fragments(controller.get().supportFragmentManager).filterIsInstance<LiveForumFragment>().first()
            val forum = chat.requireArguments().getString("forum")!!

            // the input is the detail's bar, shown while the forum tab is in view
            val bar = (fragments(controller.get().supportFragmentManager).first { it is LiveDetailFragment } as LiveDetailFragment).forumControlsView
            idleUntil { bar.visibility == View.VISIBLE }
            assertTrue(chat.inputController?.inputView === bar)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            bar.findViewById<EditText>(R.id.editText_forumComment).setText("Legia scores next.")
            bar.findViewById<View>(R.id.button_forumInputSend).performClick()
            idleUntil { GlobalContext.get().get<ForumService>().loadForum(forum).body()!!.any { it.body == "Legia scores next." } }
            compose.waitUntil(30_000) { compose.onAllNodesWithText("tester").fetchSemanticsNodes().isNotEmpty() }
            idleUntil { texts(chat.requireView()).contains("Legia scores next.") }
            assertEquals("", bar.findViewById<EditText>(R.id.editText_forumComment).text.toString())
        }
    }
}
