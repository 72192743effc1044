/*
 * Shows a live match in a toolbar panel anchored to the top, using a ViewPager of match pages
 * (scoreboard or appendix, video stream, audio stream, match tracker) with icon tabs, a title and
 * a tiny collapsed scoreboard. The page type strings from LiveMatchSource decide the pager height,
 * tab icons and ids, the title layout and how far the panel may collapse. TabSyncListener builds
 * the tabs and stores the stream icon, audio icon and audio drawable in this class. setVisible and
 * updateTabAnimation later drive those stored views. The toolbar host reports scroll offsets
 * through onOffsetChanged, which derives the view state and moves the tab strip, pager and tab
 * wrapper. currentMatch, currentHeight and the persisted contentLocked flag are shared by the page
 * listener, the tab listener and the title logic.
 */
package cz.pelvalin.fortuna.view

import android.animation.LayoutTransition
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewpager.widget.ViewPager
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat

import com.google.android.material.tabs.TabLayout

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

import melnotro.adapters.LiveMatchSource
import melnotro.callbacks3.ToggleListener
import melnotro.callbacks3.ToolbarHost
import app.core.Dimens
import app.core.ScreenDimens
import app.core.SportIconMap
import melnotro.streamboard.StreamBoardHolder
import melnotro.tabs2.ViewPagerTabBinder
import app.ui.GravityAnchor
import androidx.lifecycle.LifecycleObserver

import kotlin.math.roundToInt

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The anchor wraps the inflated scoreboard title layout, pinned to the top with the collapsed
 * scoreboard height as its size.
 */
class ScoreboardToolbarContent(
    private val context: Context,
    private val toolbarProxy: ToolbarHost,
    private val videoListener: StreamBoardHolder.StreamBoardListener,
    private val statisticViewListener: ToggleListener,
    private val translations: TranslationsRepository
) : GravityAnchor(
    toolbarProxy.getChildView(R.layout.layout_scoreboard_title),
    Gravity.TOP,
    context.resources.getDimensionPixelSize(R.dimen.live_detail_scoreboard_height)
), ScoreboardHost, LifecycleObserver, KoinComponent {
    /**
     * Links the pager to a tab layout through ViewPagerTabBinder. It also registers itself as the
     * tab selection listener, so tapping a tab drives the pager and the icon states.
     */
    class TabSyncListener(
        tabLayout: TabLayout,
        private val pager: ViewPager,
        private val content: ScoreboardToolbarContent
    ) : ViewPagerTabBinder(pager, tabLayout), TabLayout.OnTabSelectedListener {
        init {
            tabLayout.addOnTabSelectedListener(this)
        }

        /**
         * When the adapter is not a LiveMatchSource, the page type is null, so the tab gets a bare
         * image view with no icon, no id and a null tag. SCOREBOARD and APPENDIX share one view
         * id, and so do STREAM and AUDIO_STREAM.
         */
        override fun populateTab(tabLayout: TabLayout, tab: TabLayout.Tab, i: Int, adapter: androidx.viewpager.widget.PagerAdapter?) {
            val pageType = (adapter as? LiveMatchSource)?.getPageType(i)

            val view = LayoutInflater.from(tabLayout.context).inflate(R.layout.tab_scoreboard, tabLayout, false) as ImageView
            if (pageType != null) {
                configureTabIcon(pageType, view)
                when (pageType) {
                    "SCOREBOARD" -> view.id = R.id.scoreboard_tab
                    "APPENDIX" -> view.id = R.id.scoreboard_tab
                    "STREAM" -> view.id = R.id.stream_tab
                    "MATCH_TRACKER" -> view.id = R.id.match_tracker_tab
                    "AUDIO_STREAM" -> view.id = R.id.stream_tab
                }
            }
            tab.setTag(pageType)
            tab.setCustomView(view)
        }

        /**
         * Besides setting the icon, this stores views and drawables on the content. Each
         * AUDIO_STREAM tab that is populated creates a new drawable and callback that replace any
         * earlier ones. The lock variant of the scoreboard icon reflects contentLocked at the
         * moment the tab is built.
         */
        private fun configureTabIcon(pageType: String, view: ImageView) {
            when (pageType) {
                "SCOREBOARD", "APPENDIX" -> {
                    view.setImageResource(if (content.contentLocked) R.drawable.ic_tab_appendix_lock else R.drawable.ic_tab_appendix)
                }

                "STREAM" -> {
                    view.setImageResource(R.drawable.ic_tab_stream)
                    content.streamIcon = view
                    // Runs right after streamIcon is stored, so the new stream tab starts with the
                    // animation state that matches the current page.
                    updateTabAnimation()
                }

                "MATCH_TRACKER" -> {
                    val match = content.getCurrentMatch()
                    view.setImageResource(SportIconMap.INSTANCE.getMatchTrackerIconResId(match?.sport))
                }

                "AUDIO_STREAM" -> {
                    content.audioAnimation = AnimatedVectorDrawableCompat.create(content.context, R.drawable.ic_audio_playing)
                    content.audioCallback = object : Animatable2Compat.AnimationCallback() {
                        override fun onAnimationEnd(drawable: Drawable) {
                            // Restart the animation while audio is still playing
                            if (content.audioPlaying) {
                                // The restart is posted, so start runs after this end callback has
                                // returned. The loop continues only while setVisible(true) holds
                                // audioPlaying.
                                view.post {
                                    content.audioAnimation?.start()
                                }
                            }
                        }
                    }
                    // audioCallback was assigned on the line above, so it is non-null here.
                    content.audioAnimation?.registerAnimationCallback(content.audioCallback!!)
                    view.setImageDrawable(content.audioAnimation)
                    content.audioIcon = view
                }

                else -> view.setImageResource(R.drawable.ic_livestream_small)
            }
        }

        /**
         * Reselecting the current tab toggles the persisted lock, but only when the panel is
         * expanded and the page is neither the match tracker nor a live stream.
         */
        override fun onTabReselected(tab: TabLayout.Tab) {
            if (content.getViewState() == ScoreboardViewState.EXPANDED && !content.isMatchTrackerSelected() && !content.isLive()) {
                content.setContentLocked(!content.contentLocked)
            }
            content.toolbarProxy.setScrollingEnabled(true, true)
            onChanged()
        }

        override fun onTabSelected(tab: TabLayout.Tab) {
            content.toolbarProxy.setScrollingEnabled(true, true)
            pager.setCurrentItem(tab.position)
            updateTabAnimation()

            // The tag compared here is the page type that populateTab stored on the tab. It
            // highlights the audio icon while its tab is selected.
            if (tab.tag == "AUDIO_STREAM") {
                content.audioIcon?.setColorFilter(ContextCompat.getColor(content.context, R.color.ic_highlighted))
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            if (tab.tag == "AUDIO_STREAM") {
                content.audioIcon?.setColorFilter(ContextCompat.getColor(content.context, R.color.ic_bright))
            }
        }

        /**
         * Does nothing until a stream tab has been populated. The stream icon animates while a
         * non-live page is shown and is cleared once a stream or audio page is current.
         */
        fun updateTabAnimation() {
            content.streamIcon?.let { tabImage ->
                if (!content.isLive()) {
                    content.tabAnimation.reset()
                    tabImage.startAnimation(content.tabAnimation)
                } else {
                    content.tabAnimation.cancel()
                    tabImage.clearAnimation()
                }
            }
        }
    }

    /**
     * Returns the value last passed to setSubtitle. refreshTitle uses it to localize the match
     * title.
     */
    fun getLanguage(): String? = language

    /**
     * Injected lazily through Koin. It is first read when contentLocked is initialised.
     */
    val persistentData: PersistentData by inject()

    /**
     * Derived from the scroll offset in onOffsetChanged.
     */
    enum class ScoreboardViewState {
        EXPANDED,
        COLLAPSED,
        INDEFINITE
    }

    private var currentMatch: LiveMatch? = null
    private var audioAnimation: AnimatedVectorDrawableCompat? = null
    private var audioCallback: Animatable2Compat.AnimationCallback? = null
    private var audioIcon: ImageView? = null
    private var streamIcon: ImageView? = null
    /**
     * Written only by setVisible. The audio drawable's end callback reads it to decide whether to
     * loop.
     */
    private var audioPlaying = false
    /**
     * Written by setLoading and read by refresh to choose which tab ids to assign.
     */
    private var statsAvailable = false
    private var language: String? = null
    private var analysisEnabled = false

    private val titleView = view.findViewById<TextView>(R.id.title_textview)

    private val tinyScoreboard = view.findViewById<TinyScoreboard>(R.id.tinyScoreboard_collapsedScoreboard)
    private val collapsedHeight = context.resources.getDimensionPixelSize(R.dimen.live_detail_scoreboard_height)
    /**
     * Derived from the screen width. For example, a 1080 px wide screen gives 1080 * 0.673 =
     * 726.84, which rounds to 727 px.
     */
    private val expandedHeight = (ScreenDimens.getScreenWidth(context) * 0.673).roundToInt()
    private val trackerHeight = Dimens.toPx(context, UfcHtmlGenerator.UFC_TRACKER_HEIGHT).toInt()
    /**
     * Height of the match tracker page. It starts at expandedHeight, becomes trackerHeight when
     * showMatch gets IMG tracker data, and is replaced by setTabVisible when that method gets a
     * non-zero height.
     */
    private var currentHeight = expandedHeight
    private var resumed = true
    /**
     * Declared before viewPager because properties initialise in declaration order. The viewPager
     * initialiser calls getContent(), which returns this adapter.
     */
    private val pagerAdapter: LiveMatchSource = LiveMatchSource(statisticViewListener, translations).apply {
        setVideoListener(videoListener)
    }

    fun isAudioStreamPage() = getContent().getPageType(viewPager.currentItem) == "AUDIO_STREAM"

    fun isMatchTrackerSelected() = getContent().getPageType(viewPager.currentItem) == "MATCH_TRACKER"

    private val viewPager: ViewPager = view.findViewById<ViewPager>(R.id.viewPager_content).apply {
        // Keeps up to five pages on each side of the current one alive, so the stream and tracker
        // pages are not recreated on every swipe.
        offscreenPageLimit = 5
        adapter = getContent()
        addOnPageChangeListener(createPageListener(context))
    }

    private val tabLayout = view.findViewById<TabLayout>(R.id.content_tabLayout).apply {
        // Animates size changes of the tab layout's children over 200 ms.
        val transition = LayoutTransition().apply {
            setDuration(100 * 2L)
            enableTransitionType(LayoutTransition.CHANGING)
        }
        layoutTransition = transition
    }

    private val tabLayoutWrapper = view.findViewById<FrameLayout>(R.id.contentTabLayoutWrapper_frameLayout)

    /**
     * Binds the pager to a separate tab layout, pages_tablayout, whose vertical position
     * onOffsetChanged later moves.
     */
    private val pageMediator = createTabSync(viewPager, view.findViewById(R.id.pages_tablayout))

    /**
     * One animation instance is shared. updateTabAnimation resets it before each start.
     */
    private val tabAnimation = AnimationUtils.loadAnimation(viewPager.context, R.anim.ic_tab_stream)

    fun isStatsAvailable(): Boolean = statsAvailable

    /**
     * Starts from the persisted value. setContentLocked keeps both copies equal.
     */
    private var contentLocked: Boolean = persistentData.isScoreboardLocked

    private var viewState = ScoreboardViewState.EXPANDED

    init {
        // Registers this panel as the host's bottom sheet content. A tap on the title container
        // re-enables the toolbar's scrolling.
        toolbarProxy.setBottomSheetContent(this, false)

        view.findViewById<View>(R.id.layout_titleContainer).setOnClickListener {
            toolbarProxy.setScrollingEnabled(true, true)
        }
    }

    /**
     * All three callbacks apply one mapping: stream and audio pages use the stream height, the
     * match tracker uses currentHeight, and every other page uses collapsedHeight.
     */
    private fun createPageListener(context: Context) = object : ViewPager.OnPageChangeListener {
        // A drag can end with an interpolated height, so the settled page's height is set again to
        // snap to its exact height.
        override fun onPageScrollStateChanged(state: Int) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                viewPager.layoutParams.height = when {
                    isLive() -> ScreenDimens.getStreamHeight(context)
                    isMatchTrackerSelected() -> currentHeight
                    else -> collapsedHeight
                }
                viewPager.requestLayout()
            }
        }

        // Selecting a live page starts playback: a reload for audio, otherwise play. It also logs
        // a livestream_view event when a match is set. Selecting the tracker page loads the
        // current match's tracker data.
        override fun onPageSelected(position: Int) {
            val newHeight = if (isLive()) {
                if (isAudioStreamPage()) videoListener.onReloadClicked() else videoListener.onPlayClicked()
                currentMatch?.let {
                    Analytics.logEvent(
                        "livestream_view",
                        bundleOf("sport_event_id" to it.id, "sport_name" to it.sport)
                    )
                }
                ScreenDimens.getStreamHeight(context)
            } else if (isMatchTrackerSelected()) {
                currentMatch?.let {
                    getContent().loadMatchTracker(it.matchTrackerData, it.sport)
                }
                currentHeight
            } else {
                collapsedHeight
            }
            viewPager.layoutParams.height = newHeight
            viewPager.requestLayout()
            toolbarProxy.setScrollingEnabled(true, true)
            refreshTitle(currentMatch)
        }

        // Skipped when the swipe has settled (offset 0) or when there is no next page. For
        // example, with startHeight 200, endHeight 600 and positionOffset 0.25, the height is 600
        // - (400 * 0.75) = 300.
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            if (positionOffset != 0f && positionOffsetPixels != 0 && position + 1 < (viewPager.adapter?.count ?: 0)) {
                val currentType = getContent().getPageType(position)
                val targetType = getContent().getPageType(position + 1)

                val startHeight = when {
                    currentType == "MATCH_TRACKER" -> currentHeight
                    currentType == "STREAM" || currentType == "AUDIO_STREAM" -> ScreenDimens.getStreamHeight(context)
                    else -> collapsedHeight
                }
                val endHeight = when (targetType) {
                    "MATCH_TRACKER" -> currentHeight
                    "STREAM", "AUDIO_STREAM" -> ScreenDimens.getStreamHeight(context)
                    else -> collapsedHeight
                }

                // Interpolate the pager height between the two pages while swiping
                val interpolatedHeight = endHeight - ((endHeight - startHeight) * (1 - positionOffset)).toInt()
                viewPager.layoutParams.height = interpolatedHeight
                viewPager.requestLayout()
            }
        }
    }

    /**
     * Hands this instance to the tab listener, which reads and writes its private icon and
     * animation fields.
     */
    private fun createTabSync(pager: ViewPager, tabLayout: TabLayout): TabSyncListener {
        return TabSyncListener(
            tabLayout = tabLayout,
            pager = pager,
            content = this
        )
    }

    override fun dismiss() = toolbarProxy.showContent(this)

    fun getCurrentMatch(): LiveMatch? = currentMatch

    /**
     * Moves the pager to the page with the given type. The move is posted, so it runs on a later
     * turn of the UI loop, after this call returns.
     */
    override fun setTitle(pageType: String) {
        viewPager.post {
            viewPager.setCurrentItem(getContent().getPagePosition(pageType))
        }
    }

    override fun setLoading(loading: Boolean) {
        // Whatever is passed as loading becomes statsAvailable, which refresh later reads.
        statsAvailable = loading
    }

    /**
     * Stores the subtitle as the language, re-renders the title with it and forwards it to the
     * adapter.
     */
    override fun setSubtitle(sub: String?) {
        language = sub
        refreshTitle(currentMatch)
        getContent().setSubtitle(sub)
    }

    /**
     * A null match clears the title, but the adapter is not updated and keeps its previous match.
     * IMG tracker data switches currentHeight to trackerHeight. Other tracker types leave
     * currentHeight as it was.
     */
    override fun showMatch(match: LiveMatch?) {
        currentMatch = match
        refreshTitle(match)
        match?.let {
            getContent().setMatch(match)
            match.matchTrackerData?.let {
                if (it.trackerType == MatchTrackerType.IMG) {
                    currentHeight = trackerHeight
                }
            }
        }
    }

    fun isAnalysisEnabled(): Boolean {
        return analysisEnabled
    }

    /**
     * Connects the content tab layout to an external pager and then hides it. setTabLayoutVisible
     * can show it again.
     */
    override fun setPager(viewPager: ViewPager) {
        tabLayout.setupWithViewPager(viewPager)
        tabLayout.visibility = View.GONE
    }

    /**
     * Sums the measured heights of visible direct children, excluding TinyScoreboard. Vertical
     * LinearLayouts are summed through their visible children instead. For example, a 48 px title
     * plus a vertical layout holding a visible 100 px child and a gone 40 px child gives 148.
     */
    fun measureScoreboardHeight(): Int {
        return (view as ViewGroup).run {
            (0 until childCount)
                .map { getChildAt(it) }
                .filter { it.visibility == View.VISIBLE }
                .filter { it !is TinyScoreboard }
                .sumOf { child ->
                    when {
                        child is LinearLayout && child.orientation == LinearLayout.VERTICAL -> measureContentHeight(child)
                        else -> child.measuredHeight
                    }
                }
        }
    }

    companion object {
        /**
         * Only children's measured heights are added, never the container's own padding or
         * margins. A nested ViewGroup that is not a vertical LinearLayout counts as its own
         * measuredHeight.
         */
        private fun measureContentHeight(view: View): Int {
            return when {
                view is LinearLayout && view.orientation == LinearLayout.VERTICAL -> {
                    (0 until view.childCount)
                        .map { view.getChildAt(it) }
                        .filter { it.visibility == View.VISIBLE }
                        .sumOf { child ->
                            when (child) {
                                is ViewGroup -> measureContentHeight(child)
                                else -> child.measuredHeight
                            }
                        }
                }
                else -> view.measuredHeight
            }
        }
    }

    fun setViewState(state: ScoreboardViewState) {
        // The title is re-rendered only when the state actually changes.
        if (this.viewState != state) {
            this.viewState = state
            refreshTitle(currentMatch)
        }
    }

    override fun getViewState() = viewState

    fun setContentLocked(locked: Boolean) {
        contentLocked = locked
        persistentData.isScoreboardLocked = locked
    }

    /**
     * A locked panel, a live page or the tracker page can collapse only down to the tab strip: the
     * maximum offset minus the tab height. Otherwise the panel collapses to the title height plus
     * the tab height.
     */
    override fun getMinOffset(): Int {
        return if (contentLocked || isLive() || isMatchTrackerSelected()) {
            getMaxOffset() - tabLayout.height
        } else {
            titleView.height + tabLayout.height
        }
    }

    /**
     * Scoreboard and appendix pages show the match name as the title, with a best-of suffix for
     * darts. Every other page shows the localized title plus the tiny scoreboard's icon, server
     * and collapsed scores. A null match clears everything and hides the tiny scoreboard.
     */
    fun refreshTitle(match: LiveMatch?) {
        val pagePosition = viewPager.currentItem
        val isScoreboardPage = pagePosition < (viewPager.adapter?.count ?: 0) &&
            (getContent().getPageType(pagePosition) == "SCOREBOARD" ||
                getContent().getPageType(pagePosition) == "APPENDIX")

        if (match == null) {
            titleView.text = ""
            tinyScoreboard.setScoreText(null, null)
            tinyScoreboard.setServing(0)
            tinyScoreboard.visibility = View.GONE
            return
        }

        // The tiny scoreboard is visible only away from the scoreboard pages, and only while the
        // adapter has at least one page.
        tinyScoreboard.visibility = if (!isScoreboardPage && (viewPager.adapter?.count ?: -1) > 0) View.VISIBLE else View.GONE
        if (!isScoreboardPage) {
            titleView.text = match.getTitle(LocalConfig.site, getLanguage())
            tinyScoreboard.setIcon(SportIconMap.INSTANCE.getEsportIconResId(match.sport))
            tinyScoreboard.setServing(match.getServer().toInt())
            tinyScoreboard.setScoreText(match.team1CollapsedScore, match.team2CollapsedScore)
        } else {
            var title = match.name
            if (match.sport == "DARTS") {
                // The cast relies on every match with sport "DARTS" being a LiveDarts. Legs-only
                // matches get a best-of-legs suffix, and other matches get a best-of-sets suffix.
                val liveDarts = match as LiveDarts
                val set = if (liveDarts.type == LiveDarts.LiveDartsMatchType.LEGS_ONLY) {
                    liveDarts.bestOfLegs.let { translations.formatQuantity("scoreboard.darts.header.leg", it.toInt(), it.toInt()) }
                } else {
                    liveDarts.bestOfSets.let { translations.formatQuantity("scoreboard.darts.header.set", it.toInt(), it.toInt()) }
                }
                title += set
            } else {
                tinyScoreboard.setScoreText(null, null)
                tinyScoreboard.setServing(0)
            }

            titleView.text = title
        }
    }

    /**
     * The maximum offset is recomputed from the current child measurements on every call.
     */
    override fun getMaxOffset(): Int = measureScoreboardHeight()

    fun setTabLayoutVisible(visible: Boolean) {
        tabLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Starts or stops the audio drawable, if one exists. It also sets audioPlaying, which the end
     * callback checks before restarting the loop.
     */
    override fun setVisible(visible: Boolean) {
        audioPlaying = visible
        if (visible) {
            audioAnimation?.start()
        } else {
            audioAnimation?.stop()
        }
    }

    override fun getContent(): LiveMatchSource = pagerAdapter

    /**
     * Returns the page type of the current pager item.
     */
    override fun getMatchId(): String? {
        return getContent().getPageType(viewPager.currentItem)
    }

    /**
     * Runs on the lifecycle's resume event. It stops and clears the stream tab animation until
     * updateTabAnimation starts it again.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        resumed = true
        tabAnimation.cancel()
        streamIcon?.clearAnimation()
    }

    /**
     * Forwards the token only when the pager's adapter is a LiveMatchSource. Otherwise the call is
     * ignored.
     */
    override fun setStreamToken(token: UfcStreamAuthToken?) {
        (viewPager.adapter as? LiveMatchSource)?.setStreamToken(token)
    }

    override fun setExpanded(expanded: Boolean) {
        (viewPager.adapter as? LiveMatchSource)?.setExpanded(expanded)
    }

    /**
     * Assigns view ids to the tabs' custom views by resource name. Tabs that are missing or have
     * no custom view are skipped, and a name that does not resolve yields id 0. With analysis
     * enabled, tab 1 gets the statistics id when stats are available and the analysis id when they
     * are not.
     */
    override fun refresh() {
        fun TabLayout.set(index: Int, id: String) {
            getTabAt(index)?.customView?.let { it.id = resources.getIdentifier(id, "id", context?.packageName) }
        }

        with(tabLayout) {
            set(0, "tab_markets")

            if (analysisEnabled) {
                if (statsAvailable) {
                    set(1, "tab_statistics")
                    set(2, "tab_analysis")
                } else {
                    set(1, "tab_analysis")
                }
            } else {
                set(1, "tab_forum")
                set(2, "tab_statistics")
            }
        }
    }

    override fun setEnabled(enabled: Boolean) {
        // The flag takes effect on the next call to refresh.
        this.analysisEnabled = enabled
    }

    /**
     * Ignored unless home is true. A tabHeight of 0 only notifies the adapter through onTabShown.
     * A non-zero dp height becomes currentHeight; it is applied to the pager at once on the
     * tracker page, and otherwise the adapter refreshes its pages.
     */
    override fun setTabVisible(home: Boolean, tabHeight: Int) {
        if (home) {
            getContent().onTabShown()
            val height = Dimens.dpToPx(viewPager.context, tabHeight)
            if (tabHeight != 0) {
                currentHeight = height
                if (isMatchTrackerSelected()) {
                    toolbarProxy.setScrollingEnabled(true, true)
                    viewPager.layoutParams.height = currentHeight
                    viewPager.requestLayout()
                } else {
                    getContent().refreshPages()
                }
            }
        }
    }

    override fun isLive() = getContent().getPageType(viewPager.currentItem) == "STREAM" || getContent().getPageType(viewPager.currentItem) == "AUDIO_STREAM"

    /**
     * Offset 0 means EXPANDED. For example, with maxOffset 800 and a 100 px tab layout, an offset
     * of -700 gives 700 - 700 = 0, so COLLAPSED, while -300 gives INDEFINITE. The pages tab strip
     * moves by the offset, the pager sits one tab height above it, and the wrapper sits one pager
     * height below it.
     */
    override fun onOffsetChanged(offset: Int, maxOffset: Int) {
        setViewState(
            when {
                offset == 0 -> ScoreboardViewState.EXPANDED
                (maxOffset - tabLayout.height) + offset <= 0 -> ScoreboardViewState.COLLAPSED
                else -> ScoreboardViewState.INDEFINITE
            }
        )

        pageMediator.getTabLayout().translationY = offset.toFloat()
        viewPager.translationY = offset - tabLayout.height.toFloat()
        tabLayoutWrapper.translationY = offset + viewPager.height.toFloat()
    }

}
