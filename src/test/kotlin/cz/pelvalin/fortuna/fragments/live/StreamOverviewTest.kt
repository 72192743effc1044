/*
 * Follows the shell's streams link and checks that the opened screen lists the stub's streamed
 * match, and still lists it three seconds later. The link may start another activity: if it does,
 * that activity is built from the started intent; if not, the shell itself is searched. Waits come
 * in order: first the StreamOverviewFragment must be resumed, then the match's name must appear,
 * then time passes before the final checks.
 */
package cz.pelvalin.fortuna.fragments.live

import android.net.Uri
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import cz.pelvalin.fortuna.AppTestRunner
import cz.pelvalin.fortuna.StubApp
import cz.pelvalin.fortuna.StubAppTest
import cz.pelvalin.fortuna.awaitMain
import cz.pelvalin.fortuna.fragments
import cz.pelvalin.fortuna.idleUntil
import cz.pelvalin.fortuna.views
import cz.pelvalin.fortuna.utils.navigation.Navigation
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import cz.pelvalin.fortuna.rawKeys
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue

/** F4: the shell's `ftnpl://live/streams` link opens StreamOverviewFragment, whose page lists the stub's live match with a stream (Legia Warszawa). */
@RunWith(AppTestRunner::class)
class StreamOverviewTest : StubAppTest() {

    @Test
    fun theStreamsLinkListsTheStubsStreamedMatch() {
        StubApp.inShell(tutorialSeen = true) { controller ->
            val shell = controller.get()
            shadowOf(Looper.getMainLooper()).idle()
            Navigation.launchUri(shell, Uri.parse("ftnpl://live/streams"))
            shadowOf(Looper.getMainLooper()).idle()
            val started = shadowOf(shell).nextStartedActivity
            // With no started intent, `screen` falls back to the shell, so both outcomes of the
            // link are covered.
            val screen: FragmentActivity = started?.let {
                Robolectric.buildActivity(Class.forName(it.component!!.className).asSubclass(FragmentActivity::class.java), it).setup().get()
            } ?: shell
            idleUntil { fragments(screen.supportFragmentManager).any { it is StreamOverviewFragment && it.isResumed } }
            // True when any TextView under the decor view has text containing "Legia Warszawa",
            // however deep it sits.
            fun listed() = views(screen.window.decorView).any { (it as? TextView)?.text?.contains("Legia Warszawa") == true }
            idleUntil { listed() }
            // the overview's later models (its countdown posts one a second) show their streams page in the same list
            val end = System.nanoTime() + 3_000_000_000
            awaitMain { System.nanoTime() > end }
            assertTrue(listed())
            // An empty list is expected from rawKeys over the whole screen.
            assertEquals(emptyList<String>(), rawKeys(screen.window.decorView))
        }
    }
}
