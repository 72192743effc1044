/*
 * Serves a paged list of ticket previews, fetched page by page from TicketFilterRepository under
 * one filter key and handed to a LivePagedListBuilder through TicketKeySource. The paging layer
 * calls loadRange for the first block from offset 0 and loadInitial for each following block, and
 * both report progress as integer codes on their own LiveData. Selected tickets are kept in a list
 * owned here; each load re-marks matching copies as selected, so a reload keeps the selection.
 * Filter changes, timed or forced refreshes and a logout all end by invalidating the key source,
 * which makes the paging layer load again from the start.
 */
package cz.pelvalin.fortuna.repository

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.paging.ItemKeyedDataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.paging.ApiDataSourceFactory
import app.paging.PagingApi
import cz.pelvalin.fortuna.livedata.SingleLiveEvent
import cz.pelvalin.fortuna.model.account.BettingHistoryFilter
import cz.pelvalin.fortuna.model.navipro.ticket.TicketPreview
import cz.pelvalin.fortuna.toTicketPreviewUi
import melnotro.jalvedor3.LightTicketPreview
import cz.pelvalin.fortuna.utils.analytics.Analytics
import fortuna.core.config.data.Configuration
import fortuna.core.log.FortunaLogger
import melnotro.result.ApiState
import java.text.DateFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import kotlin.math.min

/**
 * initialLimit is how many items the first block asks for; refresh resets or caps it before each
 * reload.
 */
class TicketListRepository(
        private var initialLimit: Int,
        clearFilters: Boolean,
        private val singleSelection: Boolean,
        private val ticketFilterRepository: TicketFilterRepository,
        private val filterKey: String,
        userRepository: UserRepository,
) : PagingApi<TicketPreview>, KoinComponent {

    // 0 = loading, 1 = loaded, 2 = loaded but empty, -1 = error
    val initialLoadState = SingleLiveEvent<Int>()

    /**
     * Maps each ticket to its ticketID, the String key type passed to ApiDataSourceFactory.
     */
    class TicketKeySource(fetchApi: PagingApi<TicketPreview>) : ApiDataSourceFactory<TicketPreview, String>(fetchApi) {
        override fun convert(item: TicketPreview): String = item.ticketID
    }

    /**
     * Passes this repository as the PagingApi, so the data sources it creates call loadInitial and
     * loadRange below.
     */
    private val ticketKeySource = TicketKeySource(this)

    /**
     * Must stay below ticketKeySource, because property initializers run in order and an earlier
     * read would see it still unset.
     */
    val pagedTickets: LiveData<PagedList<TicketPreview>> = LivePagedListBuilder(ticketKeySource, pagedListConfig).build()

    /**
     * Set only by the logout observer in init and cleared by refreshIfNeeded.
     */
    private var refreshNeeded = false
    /**
     * Holds position, new selected state and selection count; -1 marks a missing position or
     * count, and null is set after a clear.
     */
    val selectionChanges = MutableLiveData<Triple<Int, Boolean, Int>>()

    // 0 = loading, 1 = loaded, -1 = error
    val nextLoadState = MutableLiveData<Int>()

    /**
     * Lookups use TicketPreview equality, both here and when loaded copies are re-marked.
     */
    private var selectedTickets: MutableList<TicketPreview> = mutableListOf()
    var lastSelected: TicketPreview? = null
    var lastRefreshTime: Long = 0

    /**
     * Falls back to initialLimit when no list exists yet or it is empty, so the next block starts
     * after the first block's range.
     */
    private fun currentItemCount() = pagedTickets.value?.size?.takeIf { it != 0 } ?: initialLimit

    /**
     * Fetches the block after the current items: with 60 items shown it asks for [60, 90]; before
     * any items it asks for [initialLimit, initialLimit + 30].
     */
    override fun loadInitial(callback: ItemKeyedDataSource.LoadCallback<TicketPreview>) {
        val start = currentItemCount()
        val number = currentItemCount() + PAGE_SIZE

        FortunaLogger.debug("onLoadNext() called for interval: [$start-$number]")
        nextLoadState.postValue(0)
        when (val tickets = ticketFilterRepository.getTickets(start, number, filterKey)) {
            is ApiState.Data     -> {
                nextLoadState.postValue(1)
                // Drops tickets without a kind and marks copies found in selectedTickets, so the
                // selection survives reloads.
                tickets.content.orEmpty()
                    .filter { ticket -> ticket.kind != null }
                    .map { ticket ->
                        ticket.copy().apply { if (selectedTickets.contains(this)) this.isSelected = true }
                    }
                    .let(callback::onResult)
            }
            is ApiState.Error    -> {
                tickets.message
                nextLoadState.postValue(-1)
                // An empty result ends this load, and the error is reported only through
                // nextLoadState.
                callback.onResult(emptyList())
            }
            else                 -> Unit
        }
    }

    /**
     * Loads the first block from offset 0 to initialLimit and reports on initialLoadState.
     */
    override fun loadRange(callback: ItemKeyedDataSource.LoadInitialCallback<TicketPreview>) {
        FortunaLogger.debug("onLoadInitial() called for interval: [0-$initialLimit]")
        initialLoadState.postValue(0)
        // An answer fetches at most one page more (the first page again once a list's view has gone), so a first load of
        // more pages (a ticket detail's, sized to reach the tapped row) asks again while more come.
        var tickets = ticketFilterRepository.getTickets(0, initialLimit, filterKey)
        var count = 0
        // With initialLimit 90, answers of 30 and then 60 each trigger another request, and 90
        // stops the loop; a repeated size or one below 30 also stops it.
        while (tickets is ApiState.Data && tickets.content.orEmpty().size.let { it > count && it in PAGE_SIZE until initialLimit }) {
            count = tickets.content.orEmpty().size
            tickets = ticketFilterRepository.getTickets(0, initialLimit, filterKey)
        }
        when (tickets) {
            is ApiState.Data     -> {
                val content = tickets.content
                content.orEmpty()
                    .filter { ticket -> ticket.kind != null }
                    .map { ticket -> ticket.copy().apply { if (selectedTickets.contains(this)) this.isSelected = true } }
                    .also(callback::onResult)

                // Judged on the unfiltered content, so a page of only kind-less tickets still
                // reports 1.
                initialLoadState.postValue(if (content.isNullOrEmpty()) 2 else 1)
            }
            is ApiState.Error    -> {
                tickets.message
                callback.onResult(emptyList())
                initialLoadState.postValue(-1)
            }
            else                 -> Unit
        }
    }

    /**
     * Uses setValue, so it must run on the main thread, as toggleSelection must.
     */
    fun clearSelection() {
        lastSelected = null
        selectedTickets.clear()
        selectionChanges.value = null
    }

    var isReady: Boolean = true
        private set

    /**
     * Runs when forced or more than 60 s have passed; because lastRefreshTime starts at 0, the
     * first call always runs.
     */
    suspend fun refresh(forceRefresh: Boolean, resetFilters: Boolean) {
        if (forceRefresh || lastRefreshTime + 60_000 < System.currentTimeMillis()) {
            // A forced reset goes back to one page of 30; otherwise the limit is capped at 300,
            // e.g. 450 becomes 300 and 90 stays 90.
            initialLimit = if (forceRefresh && resetFilters) PAGE_SIZE else min(PAGE_SIZE * 10, initialLimit)
            if (resetFilters) {
                // The clear is switched to the main dispatcher, unlike requestRefresh.
                withContext(Dispatchers.Main) { ticketFilterRepository.clear() }
            } else ticketFilterRepository.requestRefresh() // its own: a ticket detail's list may have taken the one the list's view left
            // Makes the paged list reload from loadRange using the new initialLimit.
            ticketKeySource.invalidate()
            lastRefreshTime = System.currentTimeMillis()
        }
    }

    /**
     * Turns a logout seen by the init observer into one forced refresh that keeps the filters.
     */
    suspend fun refreshIfNeeded() {
        if (refreshNeeded) {
            refresh(true, false)
            refreshNeeded = false
        }
    }

    /**
     * Emits one Triple per change, and two when single selection replaces an earlier pick.
     */
    fun toggleSelection(item: TicketPreview, position: Int) {
        if (singleSelection) {
            if (selectedTickets.contains(item)) {
                selectedTickets.remove(item)
                selectionChanges.value = Triple(position, false, selectedTickets.size)
            } else {
                // Single selection first deselects the previous pick and emits (-1, false, -1), as
                // its row position is not kept.
                lastSelected?.let {
                    selectedTickets.remove(it)
                    selectionChanges.value = Triple(-1, false, -1)
                }
                selectedTickets.add(item)
                // Single selection reports -1 as the count because at most one item can be
                // selected.
                selectionChanges.value = Triple(position, true, -1)
                lastSelected = item
            }
        } else {
            if (selectedTickets.contains(item)) {
                selectedTickets.remove(item)
                selectionChanges.value = Triple(position, false, selectedTickets.size)
            } else {
                selectedTickets.add(item)
                selectionChanges.value = Triple(position, true, selectedTickets.size)
            }
        }
    }

    /**
     * Capacity is preset to the selection size; each item is converted with the same origin label.
     */
    fun copySelectedTickets(): ArrayList<LightTicketPreview> {
        val result = ArrayList<LightTicketPreview>(selectedTickets.size)
        val fromOfferType = "ticket picker"
        return selectedTickets
            .mapTo(result) { it.toTicketPreviewUi(fromOfferType) }
    }

    /**
     * The filterKey parameter chooses where the filter is stored and which event is logged, while
     * loads read the key given at construction.
     */
    fun applyFilter(filter: BettingHistoryFilter, filterKey: String) {
        ticketFilterRepository.setFilter(filterKey, filter)
        ticketKeySource.invalidate()

        // The configuration comes from Koin; when it is null there is no default, so every flag is
        // logged.
        with(get<Configuration>()) {
            val defaultFilter = this?.let { BettingHistoryFilter.createDefaultFilter(it) }
            val bundle = Bundle()

            // A filter equal to the default logs only filter_default; otherwise a flag is logged
            // only where it differs from the default.
            when {
                filter == defaultFilter -> bundle.putBoolean("filter_default", true)
                else -> {
                    if (defaultFilter == null || filter.isKindMain.xor(defaultFilter.isKindMain)) bundle.putBoolean("filter_kind_main", filter.isKindMain)
                    if (defaultFilter == null || filter.isKindLive.xor(defaultFilter.isKindLive)) bundle.putBoolean("filter_kind_live", filter.isKindLive)
                    if (defaultFilter == null || filter.isKindEgames.xor(defaultFilter.isKindEgames)) bundle.putBoolean("filter_kind_egames", filter.isKindEgames)
                    if (defaultFilter == null || filter.isKindSaved.xor(defaultFilter.isKindSaved)) bundle.putBoolean("filter_kind_saved", filter.isKindSaved)

                    if (defaultFilter == null || filter.hasStatusAll().xor(defaultFilter.hasStatusAll())) bundle.putBoolean("filter_status_all", filter.hasStatusAll())
                    if (defaultFilter == null || filter.hasStatusCashed().xor(defaultFilter.hasStatusCashed())) bundle.putBoolean("filter_status_cashed", filter.hasStatusCashed())
                    if (defaultFilter == null || filter.hasStatusPending().xor(defaultFilter.hasStatusPending())) bundle.putBoolean("filter_status_pending", filter.hasStatusPending())
                    if (defaultFilter == null || filter.hasStatusCashOut().xor(defaultFilter.hasStatusCashOut())) bundle.putBoolean("filter_status_cash_out", filter.hasStatusCashOut())
                    if (defaultFilter == null || filter.hasStatusCanceled().xor(defaultFilter.hasStatusCanceled())) bundle.putBoolean("filter_status_canceled", filter.hasStatusCanceled())
                    if (defaultFilter == null || filter.hasStatusLost().xor(defaultFilter.hasStatusLost())) bundle.putBoolean("filter_status_lost", filter.hasStatusLost())

                    if (defaultFilter == null || filter.isModeSolo.xor(defaultFilter.isModeSolo)) bundle.putBoolean("filter_mode_solo", filter.isModeSolo)
                    if (defaultFilter == null || filter.isModeCombi.xor(defaultFilter.isModeCombi)) bundle.putBoolean("filter_mode_maxicombi", filter.isModeCombi)
                    if (defaultFilter == null || filter.isModeAko.xor(defaultFilter.isModeAko)) bundle.putBoolean("filter_mode_ako", filter.isModeAko)
                    if (defaultFilter == null || filter.isModeOther.xor(defaultFilter.isModeOther)) bundle.putBoolean("filter_mode_other", filter.isModeOther)

                    if (defaultFilter == null || filter.hasChannelAll().xor(defaultFilter.hasChannelAll())) bundle.putBoolean("filter_channel_all", filter.hasChannelAll())
                    if (defaultFilter == null || filter.hasChannelWeb().xor(defaultFilter.hasChannelWeb())) bundle.putBoolean("filter_channel_web", filter.hasChannelWeb())
                    if (defaultFilter == null || filter.hasChannelMobile().xor(defaultFilter.hasChannelMobile())) bundle.putBoolean("filter_channel_mobile", filter.hasChannelMobile())
                    if (defaultFilter == null || filter.hasChannelRetailShop().xor(defaultFilter.hasChannelRetailShop())) bundle.putBoolean("filter_channel_retail_shop", filter.hasChannelRetailShop())

                    // A null date differs from a set default and is logged as the text "null" via
                    // toString on null.
                    if (filter.calendarFrom != defaultFilter?.calendarFrom) {
                        bundle.putString(
                                "filter_date_from",
                                filter.calendarFrom?.time?.run { DateFormat.getDateTimeInstance().format(this) }.toString()
                        )
                    }
                    if (filter.calendarTo != defaultFilter?.calendarTo) {
                        bundle.putString(
                                "filter_date_to",
                                filter.calendarTo?.time?.run { DateFormat.getDateTimeInstance().format(this) }.toString()
                        )
                    }
                }
            }
            // Keys other than these three apply the filter but log no event.
            when (filterKey) {
                "ticketPicker" -> Analytics.logEvent("betting_history_filter_forum", bundle)
                "ticketClaim" -> Analytics.logEvent("betting_history_filter_contact_form", bundle)
                "ticketHistory" -> Analytics.logEvent("betting_history_filter", bundle)
            }
        }
    }

    fun setReady(value: Boolean) {
        isReady = value
    }

    /**
     * Runs after all property initializers, so pagedTickets already exists when filters are
     * cleared.
     */
    init {
        if (clearFilters) {
            ticketFilterRepository.clear()
        }

        // Only an explicit false marks a refresh; null or true leave refreshNeeded unchanged.
        userRepository.switcherStateNotifier.observeForever(Observer { logged ->
            if (logged == false) refreshNeeded = true
        })
    }

    companion object {
        /**
         * Sizes both the fetch ranges and the cap in refresh, and matches the page size set below.
         */
        private const val PAGE_SIZE = 30
        /**
         * Placeholders are off, so the list size counts only loaded items, which currentItemCount
         * relies on.
         */
        private val pagedListConfig: PagedList.Config = PagedList.Config.Builder()
            .setPageSize(30)
            .setEnablePlaceholders(false)
            .build()
    }
}
