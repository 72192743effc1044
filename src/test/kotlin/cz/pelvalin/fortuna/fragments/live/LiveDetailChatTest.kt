/*
 * Drives the live detail's chat tab end to end under Robolectric, once as a logged-in user and
 * once as a guest. Each test runs inside StubApp.inShell, opens the detail through the Koin
 * ModuleNavigation, and waits with idleUntil and awaitNode for both the Compose nodes and the View
 * tree. It then types into the View-based input and presses send. The outcome is checked on screen
 * and on the stub's ForumService, read back with loadForum for the match's event id. In the first
 * test, the login happens before the detail opens.
 */
package cz.pelvalin.fortuna.fragments.live

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import cz.pelvalin.fortuna.AppTestRunner
import cz.pelvalin.fortuna.StubAppTest
import cz.pelvalin.fortuna.StubApp
import cz.pelvalin.fortuna.fragments
import cz.pelvalin.fortuna.idleUntil
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.utils.navigation.ModuleNavigation
import melnotro.remote.ForumService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import cz.pelvalin.fortuna.awaitNode
import cz.pelvalin.fortuna.texts

/**
 * K2, new design: the live detail (LiveDetailContainerFragment) of a stub match shows as its chat tab the match's
 * forum (LiveDetailForumProviderImpl from the app's Koin, the forum named by the match's event id) with the input
 * under it (ForumInputContainer on the fragment's controls); a logged-in user's post from that input reaches the
 * match's forum on the stub and shows in the tab; a guest's is not sent, the login is asked instead.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class LiveDetailChatTest : StubAppTest() {

    /**
     * Empty rule: the shell activity sets its own Compose content, and the rule only finds and
     * drives those nodes.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theChatTabShowsTheMatchsForumAndItsInputSendsAPostThere() {
        StubApp.inShell { controller ->
            StubApp.login()
            // The event id "LPL1001" names the forum that the assertions later read from the stub.
            GlobalContext.get().get<ModuleNavigation>().openLiveDetail("LPL1001", "FOOTBALL")
            idleUntil { fragments(controller.get().supportFragmentManager).any { it is LiveDetailContainerFragment } }
            // single() fails the test if more than one container fragment is attached.
            val detail = fragments(controller.get().supportFragmentManager).filterIsInstance<LiveDetailContainerFragment>().single()
            compose.awaitNode(hasText("Wynik meczu"))

            // Tabs are found by their semantics role; index 1, the second tab, is the chat.
            compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab))[1].performClick()
            compose.awaitNode(hasText("kibic_legii"))
            // A post the stub already holds, so the forum's list has loaded before anything is
            // sent.
            idleUntil { texts(detail.requireView()).contains("Legia presses high from the start.") }

            val input = detail.container
            idleUntil { input.isAttachedToWindow }
            // Advances the main looper by two seconds so that delayed work on the input can run
            // before typing.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            input.findViewById<EditText>(R.id.editText_forumComment).setText("Lech equalises before the break.")
            input.findViewById<View>(R.id.button_forumInputSend).performClick()
            val forum = GlobalContext.get().get<ForumService>()
            // Reads the stub's forum itself, so a post that only shows locally does not pass.
            idleUntil { forum.loadForum("LPL1001").body()!!.any { it.body == "Lech equalises before the break." } }
            compose.awaitNode(hasText("tester"))
            idleUntil { texts(detail.requireView()).contains("Lech equalises before the break.") }
            // The field is cleared once the post is sent.
            assertEquals("", input.findViewById<EditText>(R.id.editText_forumComment).text.toString())
        }
    }

    @Test
    fun aGuestsPostIsNotSentAndTheLoginIsAsked() {
        StubApp.inShell { controller ->
            GlobalContext.get().get<ModuleNavigation>().openLiveDetail("LPL1001", "FOOTBALL")
            idleUntil { fragments(controller.get().supportFragmentManager).any { it is LiveDetailContainerFragment } }
            val detail = fragments(controller.get().supportFragmentManager).filterIsInstance<LiveDetailContainerFragment>().single()
            compose.awaitNode(hasText("Wynik meczu"))
            compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab))[1].performClick()
            compose.awaitNode(hasText("kibic_legii"))

            val input = detail.container
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            input.findViewById<EditText>(R.id.editText_forumComment).setText("A guest's word.")
            input.findViewById<View>(R.id.button_forumInputSend).performClick()
            // For a guest, the login prompt shows as a dialog rather than sending the post.
            idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            // Checked after two more seconds, so a late send would still show up in the stub's
            // forum.
            assertFalse(GlobalContext.get().get<ForumService>().loadForum("LPL1001").body()!!.any { it.body == "A guest's word." })
        }
    }
}
