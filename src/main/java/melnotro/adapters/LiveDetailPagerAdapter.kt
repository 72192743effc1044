/*
 * Maps pager positions to fragments and keeps the page count and titles in step with three inputs:
 * whether a channel name is set, the mirror reflex flag, and whether statistics are enabled. Each
 * setter calls notifyDataSetChanged. After that call, getItemPosition decides for each live
 * fragment whether it keeps its slot, moves or is rebuilt through getItem. Instantiated fragments
 * are also tracked in an array, so the host can reach the markets page and the statistics page
 * directly.
 */
package melnotro.adapters

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import cz.pelvalin.fortuna.fragments.forum.LiveForumFragment
import cz.pelvalin.fortuna.fragments.live.LiveDetailRecyclerFragment
import cz.pelvalin.fortuna.fragments.live.LiveStatisticsFragment
import cz.pelvalin.fortuna.repository.TranslationsRepository

/**
 * The old live detail's pages (LiveDetailFragment), the tabs [LivePagerAdapter] shows: the match's markets, its chat
 * (the forum of the match's channel) and its statistics; a mirrored match (mirror reflex) has no chat, its statistics
 * come second. Until the match's channel is known only the markets are shown.
 */
class LiveDetailPagerAdapter(
    translations: TranslationsRepository,
    fragmentManager: FragmentManager,
    var channelName: String?,
    private val sportName: String
) : FragmentStatePagerAdapter(fragmentManager) {

    /**
     * These positions also index tabTitles and fragments; position 1 holds statistics instead of
     * chat for a mirrored match.
     */
    companion object {
        const val POSITION_DETAIL = 0
        const val POSITION_FORUM = 1
        const val POSITION_STATISTICS = 2
    }

    /**
     * A slot holds its fragment only between instantiateItem and destroyItem.
     */
    private val fragments = arrayOfNulls<Fragment>(3)

    private val tabTitles = with(translations) {
        arrayOf(get("live.tab.markets"), get("live.tab.forum"), get("prematch.tab.statistics"))
    }

    /**
     * Nullable, and only true counts as mirrored, so null behaves like false in every check.
     */
    private var mirrorReflex: Boolean? = false
    private var statisticsEnabled = false

    override fun instantiateItem(container: ViewGroup, position: Int): Any =
        (super.instantiateItem(container, position) as Fragment).also { fragments[position] = it }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        super.destroyItem(container, position, item)
        fragments[position] = null
    }

    override fun getItem(position: Int): Fragment =
        when (position) {
            POSITION_DETAIL -> LiveDetailRecyclerFragment.newInstance(sportName)
            // channelName!! throws if the chat page is built with no channel set; getCount stays
            // at 1 in that case, so the pager never asks for position 1.
            POSITION_FORUM -> if (mirrorReflex == true) LiveStatisticsFragment.newInstance() else LiveForumFragment.newInstance(channelName!!)
            POSITION_STATISTICS -> LiveStatisticsFragment.newInstance()
            else -> throw IllegalStateException("Unsupported position index")
        }

    /**
     * For example, a set channel that is not mirrored, with statistics enabled, gives 3 pages; the
     * same match mirrored gives 2 (markets and statistics); no channel gives 1 whatever the flags.
     */
    override fun getCount(): Int =
        when {
            channelName == null -> 1
            mirrorReflex == true -> if (statisticsEnabled) 2 else 1
            else -> if (statisticsEnabled) 3 else 2
        }

    /**
     * A mirrored match's second page is statistics, so it takes the statistics title.
     */
    override fun getPageTitle(position: Int) =
        tabTitles[if (position == POSITION_FORUM && mirrorReflex == true) POSITION_STATISTICS else position]

    /**
     * A chat of another channel than the match's (the pages were made before the match was known) is made again.
     */
    override fun getItemPosition(obj: Any): Int =
        when (obj) {
            is LiveDetailRecyclerFragment -> POSITION_DETAIL
            is LiveForumFragment -> if (mirrorReflex != true && obj.arguments?.getString("forum") == channelName) POSITION_FORUM else POSITION_NONE
            is LiveStatisticsFragment -> if (!statisticsEnabled) POSITION_NONE else if (mirrorReflex == true) POSITION_FORUM else POSITION_STATISTICS
            else -> POSITION_NONE
        }

    fun setMirrorReflex(mirrorReflex: Boolean?) {
        this.mirrorReflex = mirrorReflex
        notifyDataSetChanged()
    }

    fun setStatisticsEnabled(statisticsEnabled: Boolean) {
        this.statisticsEnabled = statisticsEnabled
        notifyDataSetChanged()
    }

    /**
     * Only the markets page reacts; nothing happens while it is not instantiated.
     */
    fun setScrollOffset(offset: Int) {
        (fragments[POSITION_DETAIL] as? LiveDetailRecyclerFragment)?.setLoadingTranslationY(offset)
    }

    /**
     * Only a statistics fragment at that position is told it is selected; other fragments, empty
     * slots and out-of-range positions are ignored.
     */
    fun setActiveTab(position: Int) {
        (fragments.getOrNull(position) as? LiveStatisticsFragment)?.select()
    }
}
