package cz.pelvalin.fortuna.view

import android.view.View
import androidx.viewpager.widget.ViewPager
import app.live2.LiveDetailEvent
import cz.pelvalin.fortuna.model.live.sport.LiveMatch
import cz.pelvalin.fortuna.model.ufc.UfcStreamAuthToken
import fortuna.feature.live.ui.ScoreboardPlacement
import melnotro.adapters.LiveMatchSource

/**
 * The live detail's scoreboard as its screens drive it: the pager of the match's pages (scoreboard,
 * appendix, match tracker, stream), its title, expansion and the page shown.
 */
interface Scoreboard {
    val view: View
    val content: LiveMatchSource
    var placement: ScoreboardPlacement
    val viewState: ScoreboardToolbarContent.ScoreboardViewState
    var subtitle: String?

    fun setOnPageSelected(onPageSelected: (LiveDetailEvent) -> Unit)

    fun refresh()

    fun setStreamToken(token: UfcStreamAuthToken?)

    fun setPager(viewPager: ViewPager)

    fun setExpanded(expanded: Boolean)

    fun setEnabled(enabled: Boolean)

    fun setInteractive(interactive: Boolean)

    fun setVisible(visible: Boolean)

    fun getTitle(): String?

    fun setTitle(pageType: String)

    fun setTabVisible(tabVisible: Boolean, height: Int)

    fun isLive(): Boolean

    fun showMatch(match: LiveMatch?)

    fun dismiss()
}
