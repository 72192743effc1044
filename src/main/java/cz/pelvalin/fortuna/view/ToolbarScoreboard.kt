package cz.pelvalin.fortuna.view

import androidx.viewpager.widget.ViewPager
import app.live2.LiveDetailEvent
import cz.pelvalin.fortuna.model.live.sport.LiveMatch
import cz.pelvalin.fortuna.model.ufc.UfcStreamAuthToken
import fortuna.feature.live.ui.ScoreboardPlacement

/**
 * The old design's board ([ScoreboardToolbarContent], on the first commit's [ScoreboardHost]) as the live detail holds
 * its board ([Scoreboard]): each call goes to the board's own; it has no placement, page callback or logged-in state.
 */
class ToolbarScoreboard(val board: ScoreboardToolbarContent) : Scoreboard {
    override val view get() = board.view
    override val content get() = board.getContent()
    override var placement = ScoreboardPlacement.UNKNOWN
    override val viewState get() = board.getViewState()
    override var subtitle: String?
        get() = board.getLanguage()
        set(value) = board.setSubtitle(value)

    override fun setOnPageSelected(onPageSelected: (LiveDetailEvent) -> Unit) {}
    override fun refresh() = board.refresh()
    override fun setStreamToken(token: UfcStreamAuthToken?) = board.setStreamToken(token)
    override fun setPager(viewPager: ViewPager) = board.setPager(viewPager)
    override fun setExpanded(expanded: Boolean) = board.setExpanded(expanded)
    override fun setEnabled(enabled: Boolean) = board.setEnabled(enabled)
    override fun setInteractive(interactive: Boolean) {}
    override fun setVisible(visible: Boolean) = board.setVisible(visible)
    override fun getTitle() = board.getMatchId()
    override fun setTitle(pageType: String) = board.setTitle(pageType)
    override fun setTabVisible(tabVisible: Boolean, height: Int) = board.setTabVisible(tabVisible, height)
    override fun isLive() = board.isLive()
    override fun showMatch(match: LiveMatch?) = board.showMatch(match)
    override fun dismiss() = board.dismiss()
}
