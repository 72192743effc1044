/*
 * Feeds a list of markets into a RecyclerView and adds one trailing footer row that is never part
 * of the submitted list. Market rows are bound with the current filter and attributes. The footer
 * row shows footerExpanded and footerVisible, and tapping it flips the expanded flag and rebinds
 * only that row. Each list change switches the fragment state between preview and empty.
 */
package melnotro.live.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.list.BaseListAdapter
import cz.pelvalin.fortuna.adapters.holders.live.LiveFooterRowHolder
import cz.pelvalin.fortuna.fragments.base.RecyclerFragment
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import fortuna.core.brand.model.Brand
import fortuna.core.odds.data.Market
import melnotro.comingstream.MarketViewHolder
import melnotro.zennolin.BaseViewHolder
import melnotro.viewbinding.MarketBinding

class LiveDetailRecyclerAdapter(
    recyclerView: RecyclerView,
    private val state: RecyclerFragment<*>.StateRenderer,
    private val translations: TranslationsRepository,
    private val brand: Brand,
    private val listener: Listener,
) : BaseListAdapter() {
    /**
     * Filter text handed to each market row at bind time. The setter refreshes the whole list only
     * when the value changes, except that assigning while the field is null also refreshes, so
     * setting null to null still calls notifyDataSetChanged.
     */
    var filter: String? = null
        set(value) {
            if (field == null || field != value) {
                field = value
                notifyDataSetChanged()
            }
        }

    /**
     * Read when binding the footer; toggleFooter flips it.
     */
    var footerExpanded = false

    var footerVisible: Boolean? = null

    /**
     * Passed unchanged to each MarketViewHolder.bind call.
     */
    var attributes: Map<String, *>? = null

    init {
        // Keeps at most 4 market holders in the shared recycled pool.
        recyclerView.recycledViewPool.setMaxRecycledViews(TYPE_MARKET, 4)

        registerAdapterDataObserver(ScrollToTopObserver(recyclerView))
    }

    /**
     * Adds one for the footer, so an empty list still has one row.
     */
    override fun getItemCount(): Int = getListSize() + 1

    override fun getItemViewType(position: Int): Int {
        // The last position is always the footer
        if (position == itemCount - 1) {
            return TYPE_FOOTER_VIEW
        }

        return when (getItem(position)) {
            is Market -> TYPE_MARKET
            else -> 1
        }
    }

    override fun onCurrentListChanged() {
        // A count above one means at least one list item besides the footer.
        if (itemCount > 1) {
            state.render(RecyclerFragment.STATE.PREVIEW)
        } else {
            state.render(RecyclerFragment.STATE.EMPTY)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindMarketRow(holder as BaseViewHolder, position)
    }

    fun bindMarketRow(
        holder: BaseViewHolder,
        position: Int
    ) {
        // Outcome names show only on the market just before the footer. With three markets the
        // count is 4, so position 2 sees position 3 as the footer and gets true.
        when (val item = getItem(position)) {
            is Market -> {
                // next item is a loading item or the footer
                val showOutcomeName =
                    getItemViewType(position + 1) == TYPE_MARKET_LOAD || getItemViewType(position + 1) == TYPE_FOOTER_VIEW
                (holder as? MarketViewHolder)?.bind(item, attributes, filter, showOutcomeName, null)
            }
            else ->
                (holder as? LiveFooterRowHolder)?.display(footerExpanded, footerVisible)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        when (viewType) {
            TYPE_MARKET -> {
                val binding =
                    MarketBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                MarketViewHolder(binding, brand, listener)
            }

            TYPE_FOOTER_VIEW -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.adapter_disclaimer,
                        parent,
                        false,
                    ).apply {
                        setOnClickListener {
                            toggleFooter(it)
                        }
                    }
                // Makes the footer visible one second after its holder is created.
                view.postDelayed({ makeVisible(view) }, 1000)
                LiveFooterRowHolder(
                    view,
                    translations,
                    listener,
                )
            }

            else ->
                throw IllegalStateException("Unknown view type in Live Detail Recycler Adapter")
        }

    /**
     * Only the last position is rebound, so the footer re-reads footerExpanded without refreshing
     * the market rows.
     */
    private fun toggleFooter(view: View) {
        footerExpanded = !footerExpanded
        // notify item always the last position
        notifyItemChanged(itemCount - 1)
    }

    private fun makeVisible(view: View) {
        view.visibility = View.VISIBLE
    }

    private class ScrollToTopObserver(private val recyclerView: RecyclerView) :
        RecyclerView.AdapterDataObserver() {
        /**
         * Only a move toward a later position scrolls, and it scrolls to the last item currently
         * visible. The layout manager must be a LinearLayoutManager, or the cast throws.
         */
        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            if (fromPosition < toPosition)
                recyclerView.scrollToPosition(
                    (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                )
        }
    }

    /**
     * Single callback type passed to both the market holders and the footer holder.
     */
    interface Listener : MarketViewHolder.MarketListener, LiveFooterRowHolder.Listener

    companion object {
        private const val TYPE_MARKET_LOAD = 2
        private const val TYPE_MARKET = 5
        private const val TYPE_FOOTER_VIEW = 6
    }
}
