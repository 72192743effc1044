/*
 * Builds and drives one page of the live overview: it inflates the page layout, picks a recycler
 * adapter by page type, and fills a competition spinner that filters a SportPage. Each showPage
 * call stores the page, syncs the spinner and the page's filter, then swaps in a new
 * ViewChangesBuffer that pushes the page into the adapter. Adapter callbacks pass through
 * ListenerDelegate, which first expands or collapses a FilteredPage header and then notifies the
 * outer listener. The scroll observer is registered in init before the first showPage, so the
 * first insertion can scroll to the saved offset.
 */
package cz.pelvalin.fortuna.adapters.holders.live

import android.content.Context
import android.content.res.Resources
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import cz.pelvalin.fortuna.adapters.live.FavouritePlaceholderAdapter
import cz.pelvalin.fortuna.adapters.live.LiveOverviewRecyclerAdapter
import cz.pelvalin.fortuna.adapters.live.LiveOverviewStreamsRecyclerAdapter
import cz.pelvalin.fortuna.model.live.overview.FilteredPage
import cz.pelvalin.fortuna.model.live.overview.LiveSportHeader
import cz.pelvalin.fortuna.model.live.overview.OverviewPage
import cz.pelvalin.fortuna.model.live.overview.SportPage
import cz.pelvalin.fortuna.model.live.overview.ViewChangesBuffer
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.utils.layoutmanager.LiveVerticalLayoutManager
import cz.pelvalin.fortuna.widgets.ListenableSpinner
import fortuna.core.jalvedor.data.TicketData
import fortuna.core.ticket.data.TicketKind
import melnotro.decoration.LastItemSpacingDecoration
import androidx.appcompat.widget.ThemedSpinnerAdapter as DropDownThemeProvider
import kotlinx.coroutines.Dispatchers
import app.core.RecyclerViewUtils
import melnotro.widgets.BackgroundItemAnimator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Holds and shows content for live overview; creates and manages recycler, filter,
 * layout and listeners, drives the change buffer
 */
class LiveOverviewPageHolder(
    page: OverviewPage?,
    container: ViewGroup,
    private val localization: String,
    title: String?,
    private val translations: TranslationsRepository,
    private val listener: HolderListener
) {
    /**
     * Only onContentChanged and onRefreshRequested must be implemented; onHeaderClicked and
     * onRefresh default to doing nothing.
     */
    interface HolderListener : LiveOverviewStreamsRecyclerAdapter.LiveOverviewStreamsListener {
        fun onContentChanged()
        fun onRefreshRequested()
        fun onHeaderClicked(header: LiveSportHeader) {}
        fun onRefresh() {}
    }
    /**
     * The current page, replaced by every showPage; it stays null until the first showPage call at
     * the end of init.
     */
    private var page: OverviewPage? = null

    private var changesBuffer: ViewChangesBuffer? = null

    /**
     * Inflated with attachToRoot false, so the caller must add root to a parent itself.
     */
    val root: LinearLayout =
        LayoutInflater
            .from(container.context)
            .inflate(R.layout.overview_page, container, false) as LinearLayout

    private val recyclerView: RecyclerView = root.findViewById(R.id.content_recyclerview)

    /**
     * In this initializer, page is the constructor argument, which shadows the still-null
     * property; listener and translations are constructor properties and are already set here.
     */
    val recyclerAdapter: LiveOverviewRecyclerAdapter =
        createAdapter(recyclerView, localization, page?.type)

    fun getAdapterTitle(): String? = recyclerAdapter.type

    // the first selection event of the competition filter is ignored
    var isIgnoreSelection = true
    private var filterPending = false

    /**
     * Nullable because the layout may lack this view; every use below is null-safe.
     */
    private val competitionFilter: ListenableSpinner? = root.findViewById(R.id.competition_filter)

    init {
        // The adapter starts empty and only gets its "all" entry plus competitions once showPage
        // sees more than one competition.
        competitionFilter?.adapter = CompetitionFilterAdapter(
            container.context, translations["live.overview.filter.all"]
        )
        competitionFilter?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                if (isIgnoreSelection) {
                    isIgnoreSelection = false
                } else {
                    // The qualified name reads the current page property, not the constructor
                    // argument. removeSelection = true skips restoring the page's stored filter,
                    // so the user's new choice is written into the filter instead.
                    showPage(this@LiveOverviewPageHolder.page, true)
                    filterPending = true
                }
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {
            }
        }

        // The callback only forwards to listener.onContentChanged; when it fires is up to
        // LiveVerticalLayoutManager.
        recyclerView.layoutManager = LiveVerticalLayoutManager(container.context) {
            listener.onContentChanged()
        }
        recyclerView.itemAnimator = BackgroundItemAnimator()
        recyclerView.addItemDecoration(LastItemSpacingDecoration())
        recyclerView.adapter = recyclerAdapter

        // Both checks use the constructor arguments, so only a SportPage opened with a title gets
        // the one-time scroll.
        if (title != null && page is SportPage) {
            recyclerAdapter.registerAdapterDataObserver(
                object : RecyclerView.AdapterDataObserver() {
                    // scrolls to the page's offset once, then stops observing
                    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                        recyclerView.scrollToPosition(
                            (page as SportPage).getScrollOffset(title, localization)
                        )
                        recyclerAdapter.unregisterAdapterDataObserver(this)
                    }
                })
        }

        // show page afterwards so it can be scrolled
        showPage(page)
    }

    /**
     * "STREAMS" and "FAVORITE" must match exactly; null or any other type gets the base adapter. A
     * null localization becomes "". Every adapter gets a ListenerDelegate, so header clicks go
     * through onHeaderClickedInternal.
     */
    fun createAdapter(
        view: RecyclerView,
        localization: String?,
        type: String?
    ): LiveOverviewRecyclerAdapter {
        val delegate = ListenerDelegate(listener)
        return when (type) {
            "STREAMS" -> {
                LiveOverviewStreamsRecyclerAdapter(view, localization ?: "", type, translations, delegate)
            }
            "FAVORITE" -> {
                FavouritePlaceholderAdapter(view, localization ?: "", type, translations, delegate)
            }
            else -> LiveOverviewRecyclerAdapter(view, localization ?: "", type, translations, delegate)
        }
    }

    /**
     * Each click launches a new coroutine on the IO dispatcher; pages that are not FilteredPage
     * ignore the click.
     */
    private fun onHeaderClickedInternal(item: LiveSportHeader) {
        CoroutineScope(Dispatchers.IO).launch {
            (page as? FilteredPage)?.expandOrCollapse(item.id)
        }
    }

    /**
     * A null ticket or a non-LIVE ticket leaves the list untouched; a LIVE ticket rebinds every
     * row.
     */
    fun onTicketUpdated(ticket: TicketData?) {
        if (ticket?.ticket?.kind == TicketKind.LIVE) {
            notifyDataChanged()
        }
    }

    fun notifyDataChanged() {
        recyclerAdapter.notifyDataSetChanged()
    }

    fun resetCompetitionFilter() {
        competitionFilter?.let {
            val adapter = it.adapter ?: return
            // Position 0 is the "all" entry; a hidden or empty spinner is left alone.
            if (it.isVisible && adapter.count > 0) {
                it.setSelection(0)
            }
        }
    }

    fun showPage(newPage: OverviewPage?, removeSelection: Boolean = false) {
        page = newPage
        page?.let {
            if (it is SportPage) {
                val competitions = it.competitions
                // With more than one competition, the first header is collapsed.
                recyclerAdapter.firstHeaderCollapsed = competitions.size > 1

                if (competitions.size > 1) {
                    (competitionFilter?.adapter as? CompetitionFilterAdapter)
                        ?.setCompetitions(competitions)
                    competitionFilter?.isVisible = true

                    if (!removeSelection) {
                        // restore the page's filter; position 0 is "all"
                        val selectedPosition = competitions.indexOf(it.filter) + 1
                        if (selectedPosition > 0) {
                            competitionFilter?.setSelection(selectedPosition, false)
                        }
                    }

                    // try to set new filter params
                    try {
                        // Writes the spinner state back into the page: position 0 or a missing
                        // spinner clears the filter, and any other position stores that item's
                        // text.
                        val selectedPosition = competitionFilter?.selectedItemPosition ?: 0
                        if (selectedPosition > 0) {
                            it.filter = competitionFilter?.selectedItem?.toString()
                        } else {
                            it.filter = null
                        }
                    } catch (e: IndexOutOfBoundsException) {
                        it.filter = null
                    }
                } else {
                    // With one or no competition there is nothing to choose, so the filter is
                    // cleared and the spinner hidden.
                    it.filter = null
                    competitionFilter?.visibility = View.GONE
                }

            } else {
                competitionFilter?.visibility = View.GONE
            }
        } ?: run {
            competitionFilter?.visibility = View.GONE
        }

        // Each call stops the previous buffer, then builds a fresh one for the new page and runs it at once.
        stopChangesBuffer()
        // A buffer is built even when page is null.
        changesBuffer = ViewChangesBuffer(page, recyclerAdapter, localization)
        changesBuffer?.register()
        changesBuffer?.runNow()

        // If register did not leave the buffer registered, registration and an immediate run are
        // tried once more.
        if (changesBuffer?.isRegistered != true) {
            changesBuffer?.register()
            changesBuffer?.runNow()
        }
    }

    fun restoreScrollState(scrollState: Parcelable?) {
        // The layout manager's state is applied only after the adapter's next update, not at once.
        recyclerAdapter.runAfterNextUpdate {
            recyclerView.layoutManager?.onRestoreInstanceState(scrollState)
        }
    }

    /**
     * Returns null when the recycler has no layout manager.
     */
    fun saveScrollState(): Parcelable? = recyclerView.layoutManager?.onSaveInstanceState()

    fun refreshRecyclerLayout() {
        // Posting delays the scroll to top until the recycler's queued work, such as a pending
        // layout, has run.
        recyclerView.post {
            RecyclerViewUtils.scrollToTop(
                recyclerView
            )
        }
    }

    /**
     * Does nothing when no buffer exists; the stopped buffer stays referenced until showPage
     * replaces it.
     */
    fun stopChangesBuffer() {
        changesBuffer?.unregister()
        changesBuffer?.stopNow()
    }

    /**
     * Kotlin class delegation forwards every HolderListener method to the wrapped listener, except
     * the ones overridden here.
     */
    inner class ListenerDelegate(private val listener: HolderListener) : HolderListener
            by listener {
        override fun onHeaderClicked(header: LiveSportHeader) {
            // internal processing
            onHeaderClickedInternal(header)

            // the listener is always notified
            listener.onHeaderClicked(header)
        }

        // these keep the interface's default behaviour instead of being forwarded
        override fun onStreamsAction() = super.onStreamsAction()

        override fun onStreamsSecondaryAction() = super.onStreamsSecondaryAction()
    }

    /**
     * Its items are always the "all" label followed by the competitions, so spinner position n > 0
     * maps to competitions[n - 1].
     */
    class CompetitionFilterAdapter(
        context: Context, private val allLabel: String
    ) :
        ArrayAdapter<String>(context, R.layout.dropdown_item, android.R.id.text1),
        DropDownThemeProvider {

        /**
         * Theme calls go to the AppCompat helper; the helper is initialised when the adapter is
         * constructed, before any of these calls can reach it.
         */
        override fun setDropDownViewTheme(theme: Resources.Theme?)
                = dropDownThemeHelper.setDropDownViewTheme(theme)

        override fun getDropDownViewTheme(): Resources.Theme? = dropDownThemeHelper.dropDownViewTheme

        private val dropDownThemeHelper =
            DropDownThemeProvider.Helper(context)

        fun setCompetitions(competitions: List<String>) {
            clear()
            add(allLabel)
            addAll(competitions)
        }

        /**
         * Reuses the recycled view when one is given, otherwise inflates the layout; both layouts
         * must contain a TextView with id text1.
         */
        private fun bindView(
            position: Int,
            view: View?,
            parent: ViewGroup?,
            simpleSpinnerDropdownItem: Int
        ): View {
            val textView =
                view ?: LayoutInflater.from(context).inflate(simpleSpinnerDropdownItem, parent, false)

            textView.findViewById<TextView>(android.R.id.text1).text = getItem(position)

            return textView
        }

        override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
            // The open dropdown uses the platform's dropdown row, while the closed spinner uses
            // the app's dropdown_item layout.
            return bindView(position, convertView, parent, android.R.layout.simple_spinner_dropdown_item)
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            return bindView(position, convertView, parent, R.layout.dropdown_item)
        }
    }
}
