/*
 * Backs a ticket list screen by wrapping a ticket list repository for paging, load state and
 * selection, and a filter repository for stored filters. On creation it starts a conditional
 * refresh. It then republishes the repository's paged tickets through its own mediator so it can
 * blank the list itself. loadTickets and refreshData compare the current user nickname with the
 * last one seen to decide whether to clear and force a reload.
 */
package cz.pelvalin.fortuna.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import cz.pelvalin.fortuna.model.account.BettingHistoryFilter
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.model.navipro.ticket.TicketPreview
import cz.pelvalin.fortuna.repository.TicketFilterRepository
import cz.pelvalin.fortuna.repository.TicketListRepository
import cz.pelvalin.fortuna.repository.UserRepository
import melnotro.userstate.StateSupplier
import fortuna.core.config.data.Configuration
import kotlinx.coroutines.launch

class TicketListViewModel(
    private val ticketListRepository: TicketListRepository,
    private val ticketFilterRepository: TicketFilterRepository,
    private val userRepository: UserRepository,
    private val filterKey: String,
    private val configuration: Configuration,
    private val observeIsUserLoggedIn: StateSupplier,
) : ViewModel() {
    init {
        viewModelScope.launch {
            ticketListRepository.refreshIfNeeded()
        }
    }

    /**
     * Taken once at construction; refreshData compares it with the current nickname to detect that
     * a different user is now signed in.
     */
    private var lastClientId = userRepository.nickname

    /**
     * The mediator re-posts each repository value, which lets refreshData post null here without
     * touching the repository's own LiveData.
     */
    private val pagedTicketsField =
        MediatorLiveData<PagedList<TicketPreview>?>().apply {
            addSource(ticketListRepository.pagedTickets) {
                postValue(it)
            }
        }

    val tickets: LiveData<PagedList<TicketPreview>?> = pagedTicketsField
    val pageEvents = ticketListRepository.initialLoadState
    val statusLiveData = ticketListRepository.nextLoadState
    val emptyStateData = ticketListRepository.selectionChanges
    private val positionLiveData = MutableLiveData<Int>()
    val positionData: LiveData<Int> = positionLiveData
    val isUserLoggedIn: kotlinx.coroutines.flow.Flow<Boolean> = observeIsUserLoggedIn()

    fun clearTickets() {
        ticketListRepository.clearSelection()
    }

    fun getDefaultFilter(): BettingHistoryFilter {
        // The fallback is built from ConfigurationManager.configuration, not from the
        // constructor's configuration.
        return ticketFilterRepository.getFilter("default") ?: BettingHistoryFilter.createDefaultFilter(ConfigurationManager.configuration)
    }

    fun getFilter(): BettingHistoryFilter? {
        return ticketFilterRepository.getFilter(filterKey)
    }

    fun getSelectedTickets() = ticketListRepository.copySelectedTickets()

    /**
     * Yields false when the configuration has no ticket section.
     */
    fun isSimpleEnabled() = configuration.ticket?.simpleEnabled ?: false

    fun getTicketFilterModes() = configuration.ticket?.ticketFilterModes

    fun getFilterLiveData(): LiveData<BettingHistoryFilter?> {
        return ticketFilterRepository.getFilterLiveData(filterKey)
    }

    fun loadTickets(
        force: Boolean,
        pull: Boolean,
        restorePosition: Boolean = false,
    ) {
        if (restorePosition) {
            // A fresh fetch happens only for a logged-in user whose repository is not ready;
            // otherwise the list is kept and the current pageEvents value, if any, is re-posted as
            // the position.
            if (userRepository.isLogged && !ticketListRepository.isReady) {
                refreshData(force, pull)
            } else {
                // Keep the loaded list and only restore the last known position
                pageEvents.value?.let {
                    positionLiveData.postValue(it)
                }
            }
            // The ready flag is reset after either branch.
            ticketListRepository.setReady(false)
        } else {
            refreshData(force, pull)
        }
    }

    fun refreshData(
        force: Boolean,
        pull: Boolean,
    ) {
        // For example, if the nickname was A and is now B, the list is posted as null,
        // lastClientId becomes B, and the refresh is forced even when force is false.
        val clientChanged = lastClientId != userRepository.nickname
        if (clientChanged) {
            pagedTicketsField.postValue(null)
            lastClientId = userRepository.nickname
        }

        // The refresh runs in viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch {
            ticketListRepository.refresh(force || clientChanged, pull)
        }
    }

    fun resetFilter() {
        ticketFilterRepository.requestRefresh()
    }

    fun selectFilter(filter: String?) {
        ticketFilterRepository.refreshFilter(filter)
    }

    fun updateTicket(
        item: TicketPreview,
        index: Int,
    ) {
        ticketListRepository.toggleSelection(item, index)
    }

    fun saveFilter(filter: BettingHistoryFilter) {
        ticketListRepository.applyFilter(filter, filterKey)
    }
}
