package cz.pelvalin.fortuna.activities

import android.os.Looper
import android.view.View
import android.webkit.WebView
import com.google.android.exoplayer2.ui.PlayerView
import cz.pelvalin.fortuna.AppTestRunner
import cz.pelvalin.fortuna.StubApp
import cz.pelvalin.fortuna.StubAppTest
import cz.pelvalin.fortuna.fragments
import cz.pelvalin.fortuna.fragments.live.LiveDetailContainerFragment
import cz.pelvalin.fortuna.idleUntil
import cz.pelvalin.fortuna.views
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.utils.navigation.ModuleNavigation
import melnotro.streamboard.StreamBoardHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * F4: on a live match with a stream, the logged-in user taps the stream board's play and then its full-screen button:
 * FullScreenActivity starts and its player is handed the address of the stub's stream for that match. A web-embedded
 * stream (YouTube) loads its page in the board's web view, and in full screen's.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class FullScreenStreamTest : StubAppTest() {

    @Test
    fun theStreamButtonOpensFullScreenWithTheMatchStream() = withPlayedStream("LPL1001", "FOOTBALL") { shell, board ->
        idleUntil { board.findViewById<PlayerView>(R.id.player_view).player != null }
        board.findViewById<View>(R.id.imageButton_fullscreen).performClick()

        val intent = shadowOf(shell).nextStartedActivity
        assertEquals(FullScreenActivity::class.java.name, intent.component!!.className)
        val fullScreen = Robolectric.buildActivity(FullScreenActivity::class.java, intent).setup()
        val player = fullScreen.get().findViewById<PlayerView>(R.id.player_view)
        idleUntil { player.player != null }
        assertEquals(backend.url() + "livestreams/1001/index.m3u8", player.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
    }

    @Test
    fun aYoutubeStreamLoadsItsPageInTheWebViewOfTheBoardAndOfFullScreen() = withPlayedStream("LPL1011", "TENNIS") { shell, board ->
        // the stub's video id, its "v=" dropped
        val page = "https://www.youtube.com/embed/LiveTennis1011?autoplay=1"
        idleUntil { views(board).any { it is WebView && shadowOf(it).lastLoadedUrl == page } }
        board.findViewById<View>(R.id.imageButton_fullscreen).performClick()

        val fullScreen = Robolectric.buildActivity(FullScreenActivity::class.java, shadowOf(shell).nextStartedActivity).setup()
        idleUntil { views(fullScreen.get().window.decorView).any { it is WebView && shadowOf(it).lastLoadedUrl == page } }
    }

    /** The logged-in user opens the match's detail from the shell and taps its stream board's play. */
    private fun withPlayedStream(matchId: String, sport: String, then: (MultiNavigationActivity, View) -> Unit) {
        val controller = Robolectric.buildActivity(MultiNavigationActivity::class.java, StubApp.launch()).setup()
        try {
            shadowOf(Looper.getMainLooper()).idle()
            StubApp.login()
            GlobalContext.get().get<ModuleNavigation>().openLiveDetail(matchId, sport)
            var detail: LiveDetailContainerFragment? = null
            idleUntil {
                detail = fragments(controller.get().supportFragmentManager).filterIsInstance<LiveDetailContainerFragment>().singleOrNull()
                detail?.scoreboardView?.content?.streamBoard != null
            }
            val board = (detail!!.scoreboardView!!.content.streamBoard as StreamBoardHolder.VideoStreamHolder).binding.root
            board.findViewById<View>(R.id.exo_play).performClick()
            then(controller.get(), board)
        } finally {
            controller.pause().stop().destroy()
        }
    }
}
