/*
 * Feeds a live-betting overview list: flat items from the base list adapter are shown as sport
 * headers, competition headers and match rows, with one extra disclaimer footer after the last
 * item. View types are chosen by item class, holders are built per type, and clicks on matches and
 * sport headers go out through LiveOverviewListener, which also hears when each data update
 * starts. An action queued with runAfterNextUpdate runs once, on the next list change. Each match
 * bind also gathers the popular markets of event items and hands them to the support calculator.
 */
package cz.pelvalin.fortuna.adapters.live

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.list.BaseListAdapter
import app.core.SupportCalculator
import cz.pelvalin.fortuna.adapters.holders.live.LiveFooterRowHolder
import cz.pelvalin.fortuna.model.live.LiveEventTreeItem
import cz.pelvalin.fortuna.model.live.overview.LiveCompetitionHeader
import cz.pelvalin.fortuna.model.live.overview.LiveSportHeader
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import melnotro.comingstream.TextItemViewHolder
import melnotro.matchlist.MatchViewHolder
import melnotro.viewholders.SectionHeaderViewHolder
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

import fortuna.core.odds.data.Market
import fortuna.core.ticket.data.TicketKind

open class LiveOverviewRecyclerAdapter(
    private val recyclerView: RecyclerView,
    private val localization: String,
    val type: String?,
    private val translations: TranslationsRepository,
    private val listener: LiveOverviewListener,
) : BaseListAdapter(), KoinComponent {

    /**
     * Toggled by tapping the footer and passed to the footer holder's display call on each bind.
     */
    private var disclaimerVisible = false

    private var pendingAction: Runnable? = null

    init {
        // A match row's last bindLive argument depends on the row after it, so when rows move, the
        // row just above the target (clamped at 0) and the row just after the moved block are
        // rebound to refresh that flag.
        registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                recyclerView.adapter?.notifyItemChanged(maxOf(toPosition - 1, 0))
                recyclerView.adapter?.notifyItemChanged(toPosition + itemCount)
            }
        })
    }


    var firstHeaderCollapsed: Boolean = false
    /**
     * One slot more than the list holds, for the footer; an empty list shows nothing, not even the
     * footer. Example: 4 items give 5 rows, with the footer at position 4.
     */
    override fun getItemCount(): Int = listSize.takeIf { it > 0 }?.let { it + 1 } ?: 0

    override fun getItemViewType(position: Int): Int {
        // The position equal to the list size is the footer slot; an item of any other class, and
        // any position of an empty list, maps to noresults.
        return listSize.takeIf { it > 0 }?.let { count ->
            if (position == count) footer
            else getItem(position).let {
                when (it) {
                    is LiveEventTreeItem -> event
                    is LiveSportHeader -> sport
                    is LiveCompetitionHeader -> competition
                    else -> noresults
                }
            }
        } ?: noresults
    }

    override fun onCurrentListChanged() {
        listener.onDataUpdateStarted()

        // Runs the queued action once, then clears it so later updates don't repeat it.
        pendingAction?.apply {
            run()
            pendingAction = null
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            sport -> {
                (getItem(position) as LiveSportHeader).let {
                    (holder as SectionHeaderViewHolder).bind(it.name, it.collapsed)
                    holder.itemView.setOnClickListener { v -> onSportHeaderClick(it, v) }
                }
            }
            // Only the very first row can be drawn collapsed, and only when firstHeaderCollapsed
            // is set.
            competition -> {
                (getItem(position) as LiveCompetitionHeader).let {
                    (holder as TextItemViewHolder).bindText(
                        it.competitionName,
                        position == 0 && firstHeaderCollapsed
                    )
                }
            }
            event -> {
                // Called on every match bind, so the market scan below repeats for each bound row.
                addPopularMarketsToJalveDor()

                // The flag is true when the next row is a sport header or the footer, so this
                // match ends its group. Example: items [sport, competition, event, event] give 5
                // rows; the event at 3 sees the footer at 4 and gets true, while the event at 2
                // sees an event and gets false.
                getItem(position).let {
                    it as LiveEventTreeItem
                    (holder as MatchViewHolder).bindLive(
                        it,
                        localization,
                        position < itemCount - 1 && (getItemViewType(position + 1) == sport || getItemViewType(
                            position + 1
                        ) == footer
                                )
                    )
                    holder.itemView.setOnClickListener { v -> onEventClick(it, v) }
                }
            }
            footer -> {
                (holder as LiveFooterRowHolder).let {
                    it.itemView.visibility = View.VISIBLE
                    it.display(disclaimerVisible, false)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // noresults has no branch here and falls to the exception; the streams subclass catches
        // that same id as s_empty before calling super.
        return when (viewType) {
            footer -> {
                LiveFooterRowHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.adapter_disclaimer, parent, false).apply {
                            // The click listener is set once on the inflated view rather than on
                            // each bind.
                            setOnClickListener {
                                onDisclaimerClick(it)
                            }
                        },
                    translations, listener,
                )
            }

            competition -> TextItemViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.adapter_h2, parent, false)
            )

            sport -> SectionHeaderViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.adapter_h1, parent, false)
            )

            event -> {
                MatchViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.adapter_live_match, parent, false),
                    translations, listener
                )
            }

            else -> throw IllegalArgumentException("Unknown viewtype in LiveOverviewRecyclerAdapter")
        }
    }

    private fun onDisclaimerClick(view: View) {
        disclaimerVisible = !disclaimerVisible
        // The footer is the last row, at itemCount - 1, so only it is rebound after the toggle.
        notifyItemChanged(itemCount - 1)
    }

    private fun onEventClick(entity: LiveEventTreeItem, v: View) {
        listener.onEventClicked(entity)
    }

    private fun onSportHeaderClick(entity: LiveSportHeader, v: View) {
        listener.onSportHeaderClicked(entity)
    }

    private fun addPopularMarketsToJalveDor() {
        val markets = mutableListOf<Market>().apply {
            for (i in 0..itemCount) {
                // Keeps only the popular markets of event items; events whose popularMarkets is
                // null add nothing.
                getItem(i).let {
                    if (it is LiveEventTreeItem)
                        it.popularMarkets?.forEach {
                            add(it)
                        }
                }
            }
        }
        // Disable all supportig odds
        get<SupportCalculator>().disableSupportingOdds(markets, null, TicketKind.LIVE)
    }

    // Runs once after the next data update
    fun runAfterNextUpdate(runnable: Runnable) {
        // A second call before the next update replaces the first runnable, so only the latest one
        // runs.
        pendingAction = runnable
    }

    /**
     * onEventClicked must be implemented; the data-update and sport-header callbacks default to
     * doing nothing.
     */
    interface LiveOverviewListener : MatchViewHolder.ClickListener,
        LiveFooterRowHolder.Listener {
        fun onDataUpdateStarted() {}
        fun onEventClicked(entity: LiveEventTreeItem)
        fun onSportHeaderClicked(entity: LiveSportHeader) {}
    }

    companion object {
        /**
         * View type ids; each must differ from the others and from the streams subclass's extra id
         * 8.
         */
        const val footer = 6
        const val noresults = 7
        const val event = 5
        const val sport = 2
        const val competition = 3
    }
}
