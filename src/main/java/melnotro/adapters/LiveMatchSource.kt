/*
 * Drives a ViewPager from a list of page type strings derived from the current match. It caches
 * one page object for each type in a map, so a page and its view survive across instantiate and
 * destroy. setMatch recomputes the types, drops cached pages whose type is gone and pushes the
 * match to every cached page; setSubtitle pushes the subtitle the same way. The video listener is
 * stored so that stream pages created later also get it. getItemPosition reports a page as gone
 * when its type has left the list or it is no longer the cached page for that type.
 */
package melnotro.adapters

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.core.ScoreboardFactory
import cz.pelvalin.fortuna.adapters.statistics.StatisticsBoard
import cz.pelvalin.fortuna.model.live.sport.LiveMatch
import cz.pelvalin.fortuna.model.live.stream.StreamMediaType
import cz.pelvalin.fortuna.model.statistics.MatchTrackerData
import cz.pelvalin.fortuna.model.ufc.UfcStreamAuthToken
import cz.pelvalin.fortuna.repository.TranslationsRepository
import melnotro.callbacks3.ToggleListener
import melnotro.streamboard.StreamBoardHolder

/**
 * Pages of a live match's scoreboard pager: the scoreboard, its appendix, the match tracker and
 * the stream, each shown only when the match has it. Pages are built by [ScoreboardFactory].
 */
class LiveMatchSource @JvmOverloads constructor(
    private val statisticViewListener: ToggleListener,
    private val translations: TranslationsRepository,
    private val transparent: Boolean = false,
) : PagerAdapter() {

    /** One page of the pager; it is told of every match update and subtitle change. */
    abstract class LiveMatchListener(private val itemView: View, val pageType: String) {
        fun getView(): View = itemView

        abstract fun onMatchUpdated(match: LiveMatch?)

        abstract fun onMatchChanged(subtitle: String?, match: LiveMatch?)
    }

    /**
     * The order of this list is the page order; pages holds at most one page for each type.
     */
    private var pageTypes: List<String> = emptyList()
    private val pages = HashMap<String, LiveMatchListener>()
    private var match: LiveMatch? = null
    private var subtitle: String? = null
    private var videoListener: StreamBoardHolder.StreamBoardListener? = null
    private var streamToken: UfcStreamAuthToken? = null

    /**
     * Video and audio stream pages share the holder type; the video key is checked first.
     */
    val streamBoard: StreamBoardHolder?
        get() = (pages["STREAM"] ?: pages["AUDIO_STREAM"]) as? StreamBoardHolder

    private val matchTracker: StatisticsBoard?
        get() = pages["MATCH_TRACKER"] as? StatisticsBoard

    fun setVideoListener(listener: StreamBoardHolder.StreamBoardListener?) {
        videoListener = listener
        streamBoard?.listener = listener
    }

    fun getPageType(position: Int): String? = pageTypes.getOrNull(position)

    /**
     * An unknown or null type maps to position 0.
     */
    fun getPagePosition(pageType: String?): Int = pageTypes.indexOf(pageType).coerceAtLeast(0)

    fun setMatch(match: LiveMatch) {
        this.match = match
        // For example, a match with an appendix and an audio stream but no tracker data gives
        // SCOREBOARD, APPENDIX, AUDIO_STREAM; the tracker page needs both the flag and the data.
        val types = buildList {
            add("SCOREBOARD")
            if (match.hasAppendix) add("APPENDIX")
            if (match.matchTracker && match.matchTrackerData != null) add("MATCH_TRACKER")
            if (match.stream) add(if (match.streamMediaType == StreamMediaType.AUDIO) "AUDIO_STREAM" else "STREAM")
        }
        // The pager is notified only when the type list changes, so plain match updates do not
        // rebuild pages; retainAll drops cached pages of removed types, so they are created fresh
        // if the type returns.
        if (types != pageTypes) {
            pageTypes = types
            pages.keys.retainAll(types.toSet())
            notifyDataSetChanged()
        }
        // Every page still cached, whether shown or not, gets the new match.
        pages.values.forEach { it.onMatchUpdated(match) }
    }

    fun setSubtitle(subtitle: String?) {
        this.subtitle = subtitle
        pages.values.forEach { it.onMatchChanged(subtitle, match) }
    }

    fun loadMatchTracker(data: MatchTrackerData?, categoryId: String?) {
        matchTracker?.loadTracker(data, categoryId)
    }

    fun setStreamToken(token: UfcStreamAuthToken?) {
        streamToken = token
        matchTracker?.loadUfcTracker(token)
    }

    fun setExpanded(expanded: Boolean) {
        // Expanding does nothing here; only a collapse reaches the tracker.
        if (!expanded) matchTracker?.collapseTracker()
    }

    fun onTabShown() {
        // The tracker is told whether a stream token is stored.
        matchTracker?.updateImgTracker(streamToken != null)
    }

    fun refreshPages() {
        notifyDataSetChanged()
    }

    override fun getCount(): Int = pageTypes.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val type = pageTypes[position]
        // The factory runs only the first time a type is shown, or after that type was dropped
        // from the cache.
        val page = pages.getOrPut(type) {
            ScoreboardFactory.INSTANCE.createPage(container, type, match, translations, statisticViewListener, transparent)
        }
        (page as? StreamBoardHolder)?.listener = videoListener
        (page.getView().parent as? ViewGroup)?.removeView(page.getView())
        container.addView(page.getView())
        // New and reused pages alike are brought up to the current match and subtitle.
        page.onMatchUpdated(match)
        page.onMatchChanged(subtitle, match)
        // The tracker page is loaded with the match's tracker data and its sport as the category
        // each time it is instantiated.
        if (type == "MATCH_TRACKER") match?.let { loadMatchTracker(it.matchTrackerData, it.sport) }
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        // Only the view is removed; the page stays cached in pages for reuse.
        container.removeView((item as LiveMatchListener).getView())
    }

    override fun isViewFromObject(view: View, item: Any): Boolean = (item as LiveMatchListener).getView() === view

    override fun getItemPosition(item: Any): Int {
        val index = pageTypes.indexOf((item as LiveMatchListener).pageType)
        // The check is by identity, so a page whose cache entry has been replaced gets
        // POSITION_NONE and the pager destroys it.
        return if (index < 0 || pages[item.pageType] !== item) POSITION_NONE else index
    }
}
