/*
 * Renders a mixed search list of section headers, result rows, plain dividers and live dividers,
 * mapping each item class to one view type and one holder class. onCreateViewHolder inflates the
 * matching layout and attaches a click listener only to result rows, which report the clicked
 * SearchResultItem to the ResultCallback. Binding goes through bindSearchItem into bindItem, which
 * hands the item, the current query and the history flag to the holder's own bind. Header and row
 * holders resolve their visible text through the TranslationsRepository given at construction.
 */
package melnotro.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cz.pelvalin.fortuna.model.search.SearchListItem
import cz.pelvalin.fortuna.model.search.SearchResultDivider
import cz.pelvalin.fortuna.model.search.SearchResultHeader
import cz.pelvalin.fortuna.model.search.SearchResultItem
import cz.pelvalin.fortuna.model.search.SearchResultLiveDivider
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import app.core.TextFormatter
import app.ui.SearchResultsView

class SearchResultsAdapter2(
    private val itemClickListener: SearchResultsView.ResultCallback,
    private val translations: TranslationsRepository
) : SearchResultsAdapter<SearchListItem, SearchResultsAdapter2.BaseViewHolder>(SearchListItem.DIFF_CALLBACK) {

    companion object {
        private const val DEFAULT_SPACING = 8
    }

    /**
     * These numbers must match the cases in onCreateViewHolder; an item of any other class fails
     * with IllegalStateException.
     */
    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is SearchResultHeader -> 0
        is SearchResultItem -> 1
        is SearchResultDivider -> 2
        is SearchResultLiveDivider -> 3
        else -> throw IllegalStateException("Unsupported item: ${getItem(position)}")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        0 -> HeaderViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.adapter_autocompletesearch_header, parent, false
            ),
            translations
        )
        1 -> ItemViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.adapter_autocompletesearch_item,
                parent,
                false
            ),
            translations
        ).let {
            // The listener reads the holder's position at click time rather than at creation,
            // because the holder is reused for other rows.
            it.itemView.setOnClickListener { _ -> onItemClick(it, it.itemView) }
            it
        }
        2 -> DividerViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.adapter_autocompletesearch_divider,
                parent,
                false
            )
        )
        3 -> LiveDividerViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.adapter_autocompletesearch_live_divider,
                parent,
                false
            )
        )
        else -> throw IllegalStateException("Unsupported view type: $viewType")
    }

    override fun bindSearchItem(
        viewHolder: RecyclerView.ViewHolder,
        itemPosition: Int,
        query: String,
        isHistoryItem: Boolean
    ) {
        // The cast relies on every holder from onCreateViewHolder extending BaseViewHolder.
        bindItem(viewHolder as BaseViewHolder, itemPosition, query, isHistoryItem)
    }

    /**
     * indexPath is an adapter position, and getItem looks the item up in the current list.
     */
    fun bindItem(viewHolder: BaseViewHolder, indexPath: Int, query: String, isHistoryItem: Boolean) =
        viewHolder.bind(getItem(indexPath), query, isHistoryItem)

    /**
     * After a removal adapterPosition can be NO_POSITION (-1). A click whose position raises
     * IndexOutOfBoundsException is dropped.
     */
    private fun onItemClick(viewHolder: ItemViewHolder, view: View) =
        try {
            // Only result rows get this listener, so the item at the holder's position is expected
            // to be a SearchResultItem.
            itemClickListener.onResult(getItem(viewHolder.adapterPosition) as SearchResultItem)
        } catch (ex: IndexOutOfBoundsException) {
            // ignore
        }

    /**
     * A shared base lets the adapter bind any row with the same three arguments; each holder
     * ignores the ones it does not need.
     */
    abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(item: SearchListItem, query: String, isHistoryItem: Boolean)
    }

    class HeaderViewHolder(view: View, private val translations: TranslationsRepository) : BaseViewHolder(view) {

        private val headerText = view.findViewById<TextView>(R.id.textView_header)

        override fun bind(item: SearchListItem, query: String, isHistoryItem: Boolean) {
            // The item carries a translation key, not display text.
            headerText.text = translations.get((item as SearchResultHeader).titleKey)
        }
    }

    class ItemViewHolder(view: View, private val translations: TranslationsRepository) : BaseViewHolder(view) {

        private val historyIcon = view.findViewById<ImageView>(R.id.imageView_historyIcon)
        private val sportIcon = view.findViewById<ImageView>(R.id.imageView_typeIcon)
        private val liveBadge = view.findViewById<TextView>(R.id.textView_liveBadge)
        private val title = view.findViewById<TextView>(R.id.textView_title)
        private val subtitle = view.findViewById<TextView>(R.id.textView_subtitle)

        init {
            // The badge text is the same for every row, so it is set once per holder rather than
            // on each bind.
            liveBadge.text = translations.get("autocompletesearch.badge.live")
            // mutate gives this row its own drawable state, so setting the background level in
            // bind does not change other rows that share the drawable.
            itemView.background = itemView.background.mutate()
        }

        override fun bind(item: SearchListItem, query: String, isHistoryItem: Boolean) {
            (item as SearchResultItem).apply {
                TextFormatter.instance.highlightSearchMatch(
                    itemView.context,
                    this@ItemViewHolder.title,
                    this.title,
                    query,
                    R.color.searchTitleHighlightedTextColor, R.color.searchTitleTextColor
                )

                // Every branch sets visibility both ways because recycled holders keep the state
                // of their previous item.
                if (this.subtitle != null) {
                    TextFormatter.instance.highlightSearchMatch(
                        itemView.context,
                        this@ItemViewHolder.subtitle,
                        this.subtitle,
                        query,
                        R.color.searchSubtitleHighlightedTextColor, R.color.searchSubtitleTextColor
                    )
                    this@ItemViewHolder.subtitle.visibility = View.VISIBLE
                } else {
                    this@ItemViewHolder.subtitle.visibility = View.GONE
                }

                if (isHistoryItem) {
                    historyIcon.visibility = View.VISIBLE
                    sportIcon.visibility = View.GONE
                } else {
                    historyIcon.visibility = View.GONE
                    sportIcon.visibility = View.VISIBLE
                    // iconResource comes from the item and is applied only when the sport icon is
                    // shown.
                    sportIcon.setImageResource(iconResource)
                }

                if (isLive) {
                    liveBadge.visibility = View.VISIBLE
                    // Level 1 marks live rows and level 0 the rest; the divider holder uses the
                    // same levels through betweenLive.
                    itemView.background.level = 1
                } else {
                    liveBadge.visibility = View.GONE
                    itemView.background.level = 0
                }
            }
        }
    }

    class DividerViewHolder(view: View) : BaseViewHolder(view) {
        init {
            itemView.background = itemView.background.mutate()
        }

        override fun bind(item: SearchListItem, query: String, isHistoryItem: Boolean) {
            // Uses the same level scheme as result rows, so a divider between live rows matches
            // their background.
            itemView.background.level = if ((item as SearchResultDivider).betweenLive) 1 else 0
        }
    }

    class LiveDividerViewHolder(view: View) : BaseViewHolder(view) {
        /**
         * The live divider layout is static, so there is nothing to bind.
         */
        override fun bind(item: SearchListItem, query: String, isHistoryItem: Boolean) = Unit
    }
}
