/*
 * Drives the forum screen under Robolectric, with the app launched for Compose before each test. A
 * logged-in user opens the forum link in a SingleNavigationActivity. The test types and sends
 * through the fragment's classic views, and reads names and the post menu through the compose
 * rule. The stub's stored posts are read back through the Koin ForumService, so the checks cover
 * what the backend kept, not only what is drawn.
 */
package cz.pelvalin.fortuna.fragments.forum

import android.app.Application
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ApplicationProvider
import cz.pelvalin.fortuna.AppTestRunner
import cz.pelvalin.fortuna.StubAppTest
import cz.pelvalin.fortuna.activities.SingleNavigationActivity
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.utils.navigation.Navigation
import fortuna.core.localisation.domain.StringKey
import melnotro.localisation.LocalisationManager
import melnotro.remote.ForumService
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import cz.pelvalin.fortuna.StubApp
import cz.pelvalin.fortuna.awaitMain
import cz.pelvalin.fortuna.rawKeys
import cz.pelvalin.fortuna.shown
import cz.pelvalin.fortuna.texts

/**
 * K1: the forum as the shell opens it (`ftnpl://forum/main`) after the app's start, with the stub backend: the forum's
 * posts are listed, an empty post is not sent, a logged-in user's post is sent and appears under the nickname, and a
 * like is counted.
 */
@RunWith(AppTestRunner::class)
class ForumScreenTest : StubAppTest() {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun start() = StubApp.launchForCompose()

    @Test
    fun theForumListsItsPostsRefusesAnEmptyPostAndShowsASentOne() {
        // The login comes before the screen is built, and the input layout is then expected to be
        // visible.
        StubApp.login()

        val intent = Navigation.resolveIntent(app, Uri.parse("ftnpl://forum/main"), null)!!
        val screen = Robolectric.buildActivity(SingleNavigationActivity::class.java, intent).setup().get()
        awaitMain { screen.shown<ForumFragment>() != null }
        compose.waitUntil(30_000) { shows("tipster77") && shows("kowal_bet") }
        val forum = screen.shown<ForumFragment>()!!.requireView()
        // Post bodies are looked for in the fragment's view tree, while the authors' names are
        // looked for in the Compose nodes.
        awaitMain { texts(forum).contains("Arsenal wins tonight, 2:0.") }

        val input = forum.findViewById<EditText>(R.id.editText_forumComment)
        val send = forum.findViewById<View>(R.id.button_forumInputSend)
        assertEquals(View.VISIBLE, forum.findViewById<View>(R.id.layout_forum_input).visibility)
        input.setText("   ")
        send.performClick()
        // Two seconds of main-looper time pass, so a send of the blank text would have reached the
        // stub; the stub's threads are still only P-1 and P-3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(listOf("P-1", "P-3"), threads())

        input.setText("Over 2.5 for me.")
        send.performClick()
        compose.waitUntil(30_000) { shows("tester") }
        awaitMain { texts(forum).contains("Over 2.5 for me.") }
        // The field is emptied after a successful send.
        awaitMain { input.text.isEmpty() }
        // The stub now holds the new post as a third thread.
        assertEquals(3, threads().size)

        // a like from the post's menu is counted and shows with the forum's next updates
        compose.onAllNodesWithText("tipster77")[0].performSemanticsAction(SemanticsActions.OnClick)
        val like = GlobalContext.get().get<LocalisationManager>().get(StringKey.FORUM_POST_POPUP_MENU_LIKE)
        compose.waitUntil(30_000) { shows(like) }
        // No raw localisation keys show, either in the Compose nodes or in the views.
        assertEquals(emptyList<String>(), compose.rawKeys() + rawKeys(forum))
        compose.onNodeWithText(like).performSemanticsAction(SemanticsActions.OnClick)
        compose.waitUntil(30_000) { shows("2") }
    }

    /**
     * The response body is read directly from the service call, and `!!` fails the test if it is
     * null.
     */
    private fun threads() = GlobalContext.get().get<ForumService>().loadForum("main").body()!!.map { it.id }

    /**
     * This is true if any node's text matches the given text exactly.
     */
    private fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

}
