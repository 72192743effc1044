/*
 * Supplies the pages and tab titles for a live-event pager with up to three pages. Page 0 is
 * always the event detail, while pages 1 and 2 change with the live flag and the two show flags.
 * getCount, getItem, getPageTitle and getItemPosition all branch on the same three fields, so they
 * must stay in step whenever one of them changes. The setters store a flag and call
 * notifyDataSetChanged, after which the pager asks getItemPosition where each existing fragment
 * now sits and rebuilds those reported as POSITION_NONE. instantiateItem and destroyItem keep a
 * per-page cache that updateDetailSelection and refreshStatistics use to reach live fragments.
 */
package melnotro.adapters

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import cz.pelvalin.fortuna.fragments.forum.LiveForumFragment
import cz.pelvalin.fortuna.fragments.live.LiveDetailRecyclerFragment
import cz.pelvalin.fortuna.fragments.live.LiveMarketsAnalyticsFragment
import cz.pelvalin.fortuna.fragments.live.LiveStatisticsFragment
import cz.pelvalin.fortuna.repository.TranslationsRepository

class LivePagerAdapter(
    translations: TranslationsRepository,
    fragmentManager: FragmentManager,
    private var detailId: String?,
    private var eventId: String
) : FragmentStatePagerAdapter(fragmentManager) {

    companion object {
        /**
         * Page indices; the fragments on pages 1 and 2 differ with state, as chosen in getItem.
         */
        const val POSITION_DETAIL = 0
        const val POSITION_FORUM = 1
        const val POSITION_STATISTICS = 2

        // Indices into the tab titles
        const val TAB_POSITION_STATISTICS = 2
        const val TAB_POSITION_MARKET_ANALYTICS = 3
    }

    /**
     * Instantiated fragments by page index, sized for the three pages getCount can return at most;
     * a slot is null until its page is created and again after it is destroyed.
     */
    private val fragments = arrayOfNulls<Fragment>(3)

    /**
     * Four titles for at most three pages; the markets-analytics title at index 3 is reached only
     * through TAB_POSITION_MARKET_ANALYTICS.
     */
    private val tabTitles = with(translations) {
        arrayOf(
            get("live.tab.markets"),
            get("live.tab.forum"),
            get("prematch.tab.statistics"),
            get("prematch.match.analytics")
        )
    }

    /**
     * Nullable, but every check compares with true, so null behaves like false.
     */
    private var isLive: Boolean? = false
    private var showStatistics = false
    private var showMarketsAnalytics = false

    override fun instantiateItem(container: ViewGroup, position: Int): Any =
        (super.instantiateItem(container, position) as Fragment).also { fragments[position] = it }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        if (position < fragments.size) {
            super.destroyItem(container, position, item)
            fragments[position] = null
        }
    }

    override fun getItem(position: Int): Fragment =
        when (position) {
            POSITION_DETAIL -> LiveDetailRecyclerFragment.newInstance(detailId)
            POSITION_FORUM -> when {
                isLive == true && showStatistics -> LiveStatisticsFragment.newInstance()
                isLive == true && showMarketsAnalytics -> LiveMarketsAnalyticsFragment.newInstance(eventId)
                else -> LiveForumFragment.newInstance(eventId)
            }
            POSITION_STATISTICS -> if (isLive == true && showMarketsAnalytics) LiveMarketsAnalyticsFragment.newInstance(
                eventId
            ) else LiveStatisticsFragment.newInstance()
            else -> throw IllegalStateException("Unsupported position index")
        }

    // Number of tabs depends on the live state and on which optional sections are shown
    override fun getCount(): Int =
        if (isLive == true) {
            // Example: live with statistics shown and analytics hidden gives 2 pages, detail plus
            // statistics at position 1; not live with statistics shown gives 3, detail, forum and
            // statistics.
            if (showStatistics && showMarketsAnalytics) 3 else if (!showStatistics && !showMarketsAnalytics) 1 else 2
        } else if (showStatistics) 3 else 2

    override fun getPageTitle(position: Int) =
        when (position) {
            POSITION_DETAIL -> tabTitles[position]
            POSITION_FORUM -> if (isLive == true && showStatistics) tabTitles[TAB_POSITION_STATISTICS] else if (isLive == true && showMarketsAnalytics) tabTitles[TAB_POSITION_MARKET_ANALYTICS] else tabTitles[position]
            POSITION_STATISTICS -> if (isLive == true && showMarketsAnalytics) tabTitles[TAB_POSITION_MARKET_ANALYTICS] else tabTitles[position]
            else -> tabTitles[position]
        }

    /**
     * Fragments reported as POSITION_NONE are removed and rebuilt through getItem; after
     * setLive(true), the forum fragment is dropped, and a statistics fragment moves to page 1 when
     * statistics are shown.
     */
    override fun getItemPosition(obj: Any): Int =
        when (obj) {
            is LiveDetailRecyclerFragment -> POSITION_DETAIL
            is LiveForumFragment -> if (isLive != true) POSITION_FORUM else POSITION_NONE
            is LiveStatisticsFragment -> if (isLive == true && showStatistics) 1 else POSITION_STATISTICS
            is LiveMarketsAnalyticsFragment -> if (isLive == true && showMarketsAnalytics) 2 else POSITION_NONE
            else -> POSITION_NONE
        }

    fun setLive(isLive: Boolean?) {
        this.isLive = isLive
        notifyDataSetChanged()
    }

    fun setShowStatistics(showStatistics: Boolean) {
        this.showStatistics = showStatistics
        notifyDataSetChanged()
    }

    /**
     * Reaches the detail fragment only while it is instantiated; otherwise the as? cast yields
     * null and nothing happens.
     */
    fun updateDetailSelection(loadingTranslationId: Int) {
        (fragments[POSITION_DETAIL] as? LiveDetailRecyclerFragment)?.setLoadingTranslationY(
            loadingTranslationId
        )
    }

    /**
     * The statistics page can be at 1 or 2 depending on state; select runs only if a
     * LiveStatisticsFragment is cached at the given slot.
     */
    fun refreshStatistics(position: Int) {
        if (position < fragments.size) {
            (fragments[position] as? LiveStatisticsFragment)?.select()
        }
    }
}
