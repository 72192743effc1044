/*
 * Runs the live-match scoreboard header: a ViewPager backed by a LiveMatchSource whose pages are
 * identified by type strings such as STREAM, AUDIO_STREAM, MATCH_TRACKER, SCOREBOARD and APPENDIX.
 * The pager's height follows the page type. During a swipe it is interpolated between the two
 * pages' heights, and it snaps to the exact height when a page is selected or the scroll goes
 * idle. showMatch stores the match, fills the title and tiny scoreboard through bindMatch, and
 * passes the match to the adapter. Selecting a page also starts the stream through the video
 * listener, logs analytics and reports a LiveDetailEvent to the registered callback.
 */
package cz.pelvalin.fortuna.view

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewpager.widget.ViewPager
import cz.pelvalin.fortuna.model.configuration.LocalConfig
import cz.pelvalin.fortuna.model.live.sport.LiveDarts
import cz.pelvalin.fortuna.model.live.sport.LiveMatch
import cz.pelvalin.fortuna.model.statistics.MatchTrackerType
import cz.pelvalin.fortuna.model.statistics.UfcHtmlGenerator
import cz.pelvalin.fortuna.model.ufc.UfcStreamAuthToken
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.utils.analytics.Analytics
import cz.pelvalin.fortuna.widgets.TinyScoreboard
import fortuna.feature.live.ui.ScoreboardPlacement
import melnotro.adapters.LiveMatchSource
import app.live2.LiveDetailEvent
import app.core.Dimens
import app.core.ScreenDimens
import app.core.SportIconMap
import melnotro.streamboard.StreamBoardHolder
import melnotro.callbacks3.ToggleListener
import melnotro.callbacks3.ToolbarHost
import android.graphics.drawable.Animatable
import kotlin.math.roundToInt
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ScoreboardForComposeContent(
    private val context: Context,
    private var toolbarProxy: ToolbarHost,
    private var videoListener: StreamBoardHolder.StreamBoardListener,
    private val statisticViewListener: ToggleListener,
    private val translations: TranslationsRepository
) : Scoreboard, LifecycleObserver, KoinComponent {

    companion object {}

    /**
     * The layout comes from the toolbar host, and the findViewById fields below rely on it because
     * properties initialize in declaration order.
     */
    override val view: android.view.View = toolbarProxy.run { getChildView(R.layout.layout_scoreboard_embedded_transparent) }
    private val persistentData: PersistentData by inject()
    private val scrollableContainer = view.findViewById<ViewGroup>(R.id.layout_scrollableScoreboard)
    private val titleTextView: TextView = view.findViewById(R.id.title_textview)
    private val tinyScoreboard = view.findViewById<TinyScoreboard>(R.id.tinyScoreboard_collapsedScoreboard)
    private val scoreboardHeight: Int = context.resources.getDimensionPixelSize(R.dimen.live_detail_scoreboard_height)
    /**
     * Starting tracker height is 67.3% of screen width: a 1080 px wide screen gives 726.84,
     * rounded to 727.
     */
    private val expandedHeight = (ScreenDimens.getScreenWidth(context) * 0.673).roundToInt()
    private val trackerHeight = Dimens.toPx(context, UfcHtmlGenerator.UFC_TRACKER_HEIGHT).toInt()
    /**
     * Height used for the MATCH_TRACKER page; showMatch and setTabVisible change it.
     */
    private var currentHeight = expandedHeight

    private var interactive = false
    private var resumed = true
    private var active = false
    private var running = false
    /**
     * The locked preference is read once at construction, so later changes in PersistentData
     * aren't seen by bindMatch.
     */
    private var preferredKeepExpanded = persistentData.isScoreboardLocked
    private var sportFilter: String? = null

    private var animatedView: ImageView? = null
    private var ticker: Animatable? = null

    /**
     * content has to be initialized before viewPager below, because the pager uses it as its
     * adapter.
     */
    override val content = LiveMatchSource(statisticViewListener, translations, true).apply { setVideoListener(videoListener) }

    private val viewPager: androidx.viewpager.widget.ViewPager = view.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPager_content).apply {
        // Keeps up to five pages on each side of the current one alive, so switching pages doesn't
        // recreate stream or tracker views.
        offscreenPageLimit = 5
        adapter = content
        addOnPageChangeListener(createPageChangeListener(this.context))
    }
    override var placement: ScoreboardPlacement = ScoreboardPlacement.UNKNOWN
    override var viewState = ScoreboardToolbarContent.ScoreboardViewState.EXPANDED
        private set

    private fun createPageChangeListener(context: Context) = object : androidx.viewpager.widget.ViewPager.OnPageChangeListener {

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // A zero offset means the pager sits exactly on a page, so there is nothing to
            // interpolate.
            if (positionOffset == 0f || positionOffsetPixels == 0) return

            // There is no following page when the current page is the last one.
            if (position + 1 >= (viewPager.adapter?.count ?: 0)) return

            val currentType = content.getPageType(position)
            val nextType = content.getPageType(position + 1)

            // height of the page being scrolled to
            var delta = (when (nextType) {
                "STREAM" -> ScreenDimens.getStreamHeight(context)
                "MATCH_TRACKER" -> currentHeight
                "AUDIO_STREAM" -> ScreenDimens.getStreamHeight(context)
                "APPENDIX",
                "SCOREBOARD" -> scoreboardHeight
                else -> scoreboardHeight
            })

            // height of the page being scrolled from
            val offset = when (currentType) {
                "STREAM" -> ScreenDimens.getStreamHeight(context)
                "MATCH_TRACKER" -> currentHeight
                "AUDIO_STREAM" -> ScreenDimens.getStreamHeight(context)
                "APPENDIX",
                "SCOREBOARD" -> scoreboardHeight
                else -> scoreboardHeight
            }

            // Moves linearly from the current page's height at offset 0 to the next page's height
            // at offset 1. Example: a 200 px scoreboard scrolled a quarter of the way toward a 600
            // px stream gives 600 - (400 × 0.75) = 300.
            delta -= ((delta - offset) * (1 - positionOffset)).toInt()
            viewPager.layoutParams.height = delta
            viewPager.requestLayout()
        }

        override fun onPageScrollStateChanged(state: Int) {
            // The interpolated height is only approximate, so once the scroll stops it snaps to
            // the exact height for the settled page.
            if (state == androidx.viewpager.widget.ViewPager.SCROLL_STATE_IDLE) {
                // When scrolling settles, the height snaps to the exact value for the final page.
                viewPager.layoutParams.height = when {
                    isLive() -> ScreenDimens.getStreamHeight(context)
                    isMatchTrackerSelected() -> currentHeight
                    else -> scoreboardHeight
                }
                viewPager.requestLayout()
            }
        }

        override fun onPageSelected(position: Int) {
            // Both stream page types get the stream height. An audio stream is triggered through
            // onReloadClicked, while video uses onPlayClicked.
            if (isLive()) {
                viewPager.layoutParams.height = ScreenDimens.getStreamHeight(context)
                if (isAudioStreamSelected()) {
                    videoListener.onReloadClicked()
                } else {
                    videoListener.onPlayClicked()
                }
                liveMatch?.run {
                    Analytics.logEvent("livestream_view", bundleOf("sport_event_id" to id, "sport_name" to sport))
                }
            } else if (isMatchTrackerSelected()) {
                // The tracker is loaded only when its page is selected and a match exists.
                liveMatch?.let { content.loadMatchTracker(it.matchTrackerData, it.sport) }
                viewPager.layoutParams.height = currentHeight
            } else {
                viewPager.layoutParams.height = scoreboardHeight
            }
            viewPager.requestLayout()
            // Rebinding is needed because bindMatch picks the collapsed or expanded title from the
            // current page.
            bindMatch(liveMatch)

            // An unmapped page type leaves the method through the elvis return, so the callback
            // only ever gets one of these events.
            onPageSelected?.invoke(
                when (content.getPageType(position)) {
                    "STREAM" -> LiveDetailEvent.Idle.INSTANCE
                    "MATCH_TRACKER" -> LiveDetailEvent.Loading.INSTANCE
                    "APPENDIX" -> LiveDetailEvent.Loaded.INSTANCE
                    "SCOREBOARD" -> LiveDetailEvent.Failed.INSTANCE
                    "AUDIO_STREAM" -> LiveDetailEvent.Idle.INSTANCE
                    else -> null
                }
                    ?: return
            )
        }
    }

    fun isAudioStreamSelected(): Boolean = content.getPageType(viewPager.currentItem) == "AUDIO_STREAM"

    private fun isMatchTrackerSelected(): Boolean = content.getPageType(viewPager.currentItem) == "MATCH_TRACKER"

    var liveMatch: LiveMatch? = null
        private set

    private fun bindMatch(match: LiveMatch?) {
        val page = viewPager.currentItem
        // Collapsed binding applies when the state is COLLAPSED and the scoreboard isn't locked,
        // or whenever the current page isn't SCOREBOARD or APPENDIX. A STREAM page therefore
        // always shows the compact title and score.
        val isCollapsed = viewState == ScoreboardToolbarContent.ScoreboardViewState.COLLAPSED && preferredKeepExpanded.not() ||
                !(page < (viewPager.adapter?.count ?: 0) && (content.getPageType(page) == "SCOREBOARD" || content.getPageType(page) == "APPENDIX"))

        // With no match, the title and tiny scoreboard are cleared so nothing from the previous
        // match stays visible.
        if (match == null) {
            titleTextView.text = ""
            tinyScoreboard.setScoreText(null, null)
            tinyScoreboard.setServing(0)
            return
        }

        if (isCollapsed) {
            titleTextView.text = match.getTitle(LocalConfig.site, subtitle)
            tinyScoreboard.setIcon(SportIconMap.INSTANCE.getEsportIconResId(match.sport))
            tinyScoreboard.setServing(match.getServer().toInt())
            tinyScoreboard.setScoreText(match.team1CollapsedScore, match.team2CollapsedScore)
        } else {
            var title = match.name
            if (match.sport == "DARTS") {
                // The cast throws ClassCastException if a match reports sport DARTS but isn't a
                // LiveDarts.
                match as LiveDarts
                title += when (match.type) {
                    // Adds a best-of header using the leg count for LEGS_ONLY matches and the set
                    // count otherwise. The count selects the plural form.
                    LiveDarts.LiveDartsMatchType.LEGS_ONLY -> translations.formatQuantity("scoreboard.darts.header.leg", match.bestOfLegs.toInt(), match.bestOfLegs)
                    else -> translations.formatQuantity("scoreboard.darts.header.set", match.bestOfSets.toInt(), match.bestOfSets)
                }
            } else {
                // Only non-darts matches clear the tiny scoreboard in expanded mode.
                tinyScoreboard.setScoreText(null, null)
                tinyScoreboard.setServing(0)
            }

            titleTextView.text = title
        }
    }

    private var onPageSelected: ((LiveDetailEvent) -> Unit)? = null

    override fun setOnPageSelected(onPageSelected: (LiveDetailEvent) -> Unit) {
        this.onPageSelected = onPageSelected
    }

    override fun refresh() {
        // do nothing
    }

    /**
     * The safe cast makes this a no-op if the adapter isn't a LiveMatchSource.
     */
    override fun setStreamToken(token: UfcStreamAuthToken?) {
        (viewPager.adapter as? LiveMatchSource)?.setStreamToken(token)
    }

    override fun setPager(viewPager: androidx.viewpager.widget.ViewPager) {
        // do nothing
    }

    override fun setExpanded(expanded: Boolean) {
        (viewPager.adapter as? LiveMatchSource)?.setExpanded(expanded)
    }

    override fun setEnabled(enabled: Boolean) {
        active = enabled
    }

    override fun setInteractive(interactive: Boolean) {
        this.interactive = interactive
    }

    override fun setVisible(visible: Boolean) {
        running = visible
        ticker?.run { if(visible) start() else stop() }
    }

    /**
     * The page type string of the current page stands in as the title.
     */
    override fun getTitle(): String? = content.getPageType(viewPager.currentItem)

    override fun setTitle(pageType: String) {
        // Posting defers the page switch until the view's message queue runs, after any pending
        // adapter or layout work.
        viewPager.post { viewPager.currentItem = content.getPagePosition(pageType) }
    }

    override var subtitle: String?
        get() = sportFilter
        set(value) {
            // Changing the subtitle rebinds the title and forwards the new value to the adapter's
            // pages.
            sportFilter = value
            bindMatch(liveMatch)
            content.setSubtitle(value)
        }

    override fun setTabVisible(tabVisible: Boolean, height: Int) {
        if (tabVisible) {
            content.onTabShown()
            val resolved = Dimens.dpToPx(viewPager.context, height)
            // Height is given in dp and converted to px. A height of 0 keeps the current tracker
            // height, and the tracker page is resized at once only when it is showing; otherwise
            // the adapter's pages are refreshed.
            if (height != 0) {
                currentHeight = resolved
                if (isMatchTrackerSelected()) {
                    viewPager.layoutParams.height = currentHeight
                    viewPager.requestLayout()
                } else {
                    content.refreshPages()
                }
            }
        }
    }

    /**
     * Audio streams count as live just like video, so they also get the stream height.
     */
    override fun isLive(): Boolean = content.getPageType(viewPager.currentItem) == "STREAM" || content.getPageType(viewPager.currentItem) == "AUDIO_STREAM"

    override fun showMatch(match: LiveMatch?) {
        liveMatch = match
        bindMatch(match)
        match?.run {
            content.setMatch(this)
            // IMG trackers use the fixed tracker height, which a later setTabVisible call with a
            // non-zero height can override.
            if (match.matchTrackerData?.trackerType == MatchTrackerType.IMG) {
                currentHeight = trackerHeight
            }
        }
        // The container is shown even when match is null.
        scrollableContainer.isVisible = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // Called only once this observer has been added to a Lifecycle that reaches ON_RESUME.
        resumed = true
        animatedView?.clearAnimation()
    }

    override fun dismiss() {
        // do nothing
    }
}
