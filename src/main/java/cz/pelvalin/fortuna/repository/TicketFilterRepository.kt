/*
 * Keeps betting-history filters per string key as LiveData and turns the selected filter into
 * lists of ticket previews. With useLocalCache off, getTickets pages each enabled kind (main,
 * live, egames, saved) from the ticket service 30 at a time, merges the pages into per-kind cached
 * lists and returns a sorted slice of their union; hasMore and refreshRequested decide which kinds
 * are fetched and from what offset. With useLocalCache on, every call queries the jalvedor service
 * and its templates afresh and maps the results into TicketPreview. Setting a filter, or the user
 * switcher emitting false, runs clear(), so the next remote load starts from empty caches.
 */
package cz.pelvalin.fortuna.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cz.pelvalin.fortuna.model.account.BettingHistoryFilter
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.model.navipro.ticket.TicketPreview
import cz.pelvalin.fortuna.services.rest.service.JalvedorService
import cz.pelvalin.fortuna.services.rest.service.TicketService
import fortuna.core.jalvedor.data.TerminalChannel
import fortuna.core.jalvedor.model.StationKind
import fortuna.core.jalvedor.model.jalvedor.JalvedorResult
import fortuna.core.jalvedor.model.jalvedor.JalvedorState
import fortuna.core.jalvedor.model.jalvedor.JalvedorType
import fortuna.core.jalvedor.model.jalvedor.Product
import fortuna.core.jalvedor.model.navipro.TicketStatus
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.TicketMode
import melnotro.jalvedor3.JalvedorView
import app.core.MatchComparators
import app.io.JalvedorStatusMapper.toJalvedorType
import app.io.JalvedorStatusMapper.toTicketKind
import app.io.JalvedorStatusMapper.toTicketStatus
import melnotro.result.ApiState
import melnotro.livedata.setValueOnMainThread
import org.koin.core.component.KoinComponent
import java.io.IOException
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Ticket filter repository.
 *
 * @param userRepository User repository
 */
class TicketFilterRepository(private val userRepository: UserRepository, private val useLocalCache: Boolean, private val ticketService: TicketService, private val jalvedorService: JalvedorService) : KoinComponent {
    /**
     * One LiveData per filter key; init creates the "default" entry, whose value refreshFilter
     * copies into the other keys.
     */
    private val filters: MutableMap<String, MutableLiveData<BettingHistoryFilter?>> = mutableMapOf()
    /**
     * Sorted union of the four per-kind lists, rebuilt on each remote getTickets call. These
     * lateinit lists are first assigned by clear(), which init reaches through setFilter, so they
     * exist once construction finishes.
     */
    private lateinit var previews: MutableList<TicketPreview>
    /**
     * Per-kind caches grow one page at a time; the size of each list is the offset of its next
     * request.
     */
    private lateinit var mainPreviews: MutableList<TicketPreview>
    private lateinit var livePreviews: MutableList<TicketPreview>
    private lateinit var egamesPreviews: MutableList<TicketPreview>
    private lateinit var savedPreviews: MutableList<TicketPreview>

    /**
     * Only clear and getTickets take this monitor; the filter methods and requestRefresh run
     * without it.
     */
    private val lock = Any()
    /**
     * Index 0 is main, 1 live, 2 egames, 3 saved; true means that kind's last page came back full,
     * so another page may exist. clear resets every entry to true.
     */
    private var hasMore: BooleanArray? = null

    /**
     * Whether the next load should start again from the first page
     */
    private var refreshRequested = false

    /**
     * Initialize repository
     */
    init {
        // Property initializers above have already run; setFilter also calls clear(), which
        // initializes hasMore and the lateinit lists.
        setFilter("default", BettingHistoryFilter.createDefaultFilter(ConfigurationManager.configuration))
        // observeForever keeps this observer for the repository's lifetime; each false value
        // resets every filter to the default and drops the caches.
        userRepository.switcherStateNotifier.observeForever { authenticated -> if (!authenticated) refreshAllFilters() }
    }

    /**
     * Drops all cached pages by assigning new empty lists and marks every kind as possibly having
     * more pages.
     */
    fun clear() {
        synchronized(lock) {
            hasMore = BooleanArray(4) { (true) }
            mainPreviews = ArrayList()
            livePreviews = ArrayList()
            egamesPreviews = ArrayList()
            savedPreviews = ArrayList()
            previews = ArrayList()
        }
    }

    /**
     * Loads one page of tickets of the given kind, or nothing when the limit is zero
     */
    @Throws(IOException::class)
    private fun fetchTickets(limit: Int, filter: BettingHistoryFilter, kind: TicketKind, offset: Int, status: TicketStatus?): List<TicketPreview>? {
        // Stays null when limit is not positive or the body is null, so the caller leaves that
        // kind unchanged.
        var tickets: List<TicketPreview>? = null
        if (limit > 0) {
            val response = ticketService.list(
                kind = kind,
                bottomLimit = filter.calendarFrom,
                upperLimit = filter.calendarTo,
                numberOfItems = limit,
                skipItemsFromStart = offset,
                ticketStatus = status,
                ticketModes = filter.modeEnum,
                ticketOrigin = filter.channelEnum
            )
            // A missing or unsuccessful response becomes an IOException, which getTickets catches
            // and reports as an error.
            if (response == null || !response.isSuccessful) {
                throw IOException()
            }
            tickets = response.body()?.ticket
        }
        return tickets
    }

    /**
     * Gets the ticket previews
     *
     * @param offset Offset number
     * @param limit Results limit
     * @param filterKey Key of the filter to use
     * @return Current ticket previews
     */
    fun getTickets(offset: Int, limit: Int, filterKey: String): ApiState<MutableList<TicketPreview>?> {
        // The whole load, network calls included, runs under the lock, so concurrent callers and
        // clear() wait for it.
        synchronized(lock) {
            // Without a client id no request is made.
            if (userRepository.clientId == null) {
                return ApiState.errorWithMessage("")
            } else {
                // An unknown key gets the default filter; setFilter also clears the caches.
                if (filters[filterKey] == null) {
                    setFilter(filterKey, BettingHistoryFilter.createDefaultFilter(ConfigurationManager.configuration))
                }
                if (!useLocalCache) {
                    filters[filterKey]?.value?.let {
                        // A kind is fetched only if enabled, short of the requested count and not
                        // exhausted. Example: main enabled, 12 cached, limit 20, hasMore[0] true
                        // gives a 30-item request from offset 12; with 20 cached the limit is 0
                        // and nothing is requested.
                        var mainLimit = if (it.isKindMain && mainPreviews.size < limit && hasMore?.get(0) == true) 30 else 0
                        var livelimit = if (it.isKindLive && livePreviews.size < limit && hasMore?.get(1) == true) 30 else 0
                        var egamesLimit = if (it.isKindEgames && egamesPreviews.size < limit && hasMore?.get(2) == true) 30 else 0
                        var savedLimit = if (it.isKindSaved && savedPreviews.size < limit && hasMore?.get(3) == true) 30 else 0

                        // A refresh forces a full page from offset 0 for every enabled kind,
                        // whatever the cache size or hasMore.
                        if (refreshRequested) {
                            if (it.isKindMain) mainLimit = 30
                            if (it.isKindLive) livelimit = 30
                            if (it.isKindEgames) egamesLimit = 30
                            if (it.isKindSaved) savedLimit = 30
                        }
                        // All fetches finish before any list changes, so an IOException from any
                        // of them leaves every cache as it was.
                        try {
                            val mainTickets = fetchTickets(mainLimit, it, TicketKind.MAIN, if (refreshRequested) 0 else mainPreviews.size, it.statusEnum)
                            val liveTickets = fetchTickets(livelimit, it, TicketKind.LIVE, if (refreshRequested) 0 else livePreviews.size, it.statusEnum)
                            val egamesTickets = fetchTickets(egamesLimit, it, TicketKind.EGAMES, if (refreshRequested) 0 else egamesPreviews.size, it.statusEnum)
                            // Saved tickets are the MAIN kind queried with SAVED status, and are
                            // fetched only when the filter has no status.
                            val sportGamesTickets = if (it.statusEnum == null) {
                                fetchTickets(savedLimit, it, TicketKind.MAIN, if (refreshRequested) 0 else savedPreviews.size, TicketStatus.SAVED)
                            } else null

                            // Removing cached entries with a matching ticketID before appending
                            // lets a refetched ticket replace its old copy instead of appearing
                            // twice.
                            mainTickets?.forEach { ticket -> mainPreviews.removeAll { it.ticketID == ticket.ticketID } }
                            liveTickets?.forEach { ticket -> livePreviews.removeAll { it.ticketID == ticket.ticketID } }
                            egamesTickets?.forEach { ticket -> egamesPreviews.removeAll { it.ticketID == ticket.ticketID } }
                            sportGamesTickets?.forEach { ticket -> savedPreviews.removeAll { it.ticketID == ticket.ticketID } }
                            refreshRequested = false

                            if (mainTickets != null) mainPreviews.addAll(mainTickets)
                            if (liveTickets != null) livePreviews.addAll(liveTickets)
                            if (egamesTickets != null) egamesPreviews.addAll(egamesTickets)
                            if (sportGamesTickets != null) savedPreviews.addAll(sportGamesTickets)

                            // Kinds not requested keep their flag; a full page leaves it true,
                            // while a shorter one sets it false, so later calls skip that kind
                            // until clear().
                            if (mainLimit > 0) hasMore?.set(0, (mainTickets?.size ?: 0) == mainLimit)
                            if (livelimit > 0) hasMore?.set(1, (liveTickets?.size ?: 0) == livelimit)
                            if (egamesLimit > 0) hasMore?.set(2, (egamesTickets?.size ?: 0) == egamesLimit)
                            if (savedLimit > 0) hasMore?.set(3, (sportGamesTickets?.size ?: 0) == savedLimit)

                            previews.clear()
                            previews.addAll(mainPreviews)
                            previews.addAll(livePreviews)
                            previews.addAll(egamesPreviews)
                            previews.addAll(savedPreviews)
                            Collections.sort(previews, MatchComparators.ticketPreviewComparator)
                            // limit works as an end index: with 45 previews, offset 10 and limit
                            // 30 return items 10 to 29. An offset past the end returns success
                            // with null.
                            return if (offset > previews.size) {
                                ApiState.success(null)
                            } else {
                                ApiState.success(CopyOnWriteArrayList(previews.subList(offset, minOf(previews.size, limit))))
                            }
                        } catch (e: IOException) {
                            // A failure also consumes a pending refresh request.
                            refreshRequested = false
                            return ApiState.errorWithMessage()
                        }
                    }
                } else {
                    filters[filterKey]?.value?.let {
                        // The page size is limit minus offset, and the offset is rounded up to a
                        // multiple of it: offset 25, limit 40 gives size 15 and offset (25 + 14) /
                        // 15 * 15 = 30; offset 0, limit 20 gives offset 0.
                        val localLimit = limit - offset
                        // the v4 list is paged: the page after the tickets loaded (none after a short last page)
                        val localOffset = (offset + localLimit - 1) / localLimit * localLimit
                        // Number of ticket kinds in the configuration, 0 when there is no
                        // configuration.
                        val totalType = ConfigurationManager.configuration?.availableTicketKinds?.size ?: 0
                        val listProducts = mutableListOf<Product>()
                        // Saved is not added as a product; it is served by listTemplate below.
                        if (it.isKindMain) listProducts.add(Product.PREMATCH)
                        if (it.isKindLive) listProducts.add(Product.LIVE)
                        if (it.isKindEgames) listProducts.add(Product.IVG)

                        // With no main, live or egames kind selected, no list request is made.
                        val jalvedorResponse = if (listProducts.isNotEmpty()) {
                            val channel = it.channelEnum?.let { kind -> toTerminalChannel(kind) }
                            val jalvedorModes = it.modeEnum.map { toJalvedorType(it) }
                            var jalvedorState: JalvedorState? = null
                            var jalvedorResult: JalvedorResult? = null
                            // A specific status maps to either a result (CASHED to WINNING,
                            // NON_WINNING to LOSING) or a state (ACCEPTED, EARLY_CASHOUT to
                            // CASHED_OUT, CANCELED to CANCELLED); other statuses set neither.
                            if (!it.hasStatusAll()) {
                                when (it.statusEnum) {
                                    TicketStatus.CASHED -> jalvedorResult = JalvedorResult.WINNING
                                    TicketStatus.ACCEPTED -> jalvedorState = JalvedorState.ACCEPTED
                                    TicketStatus.NON_WINNING -> jalvedorResult = JalvedorResult.LOSING
                                    TicketStatus.EARLY_CASHOUT -> jalvedorState = JalvedorState.CASHED_OUT
                                    TicketStatus.CANCELED -> jalvedorState = JalvedorState.CANCELLED
                                    else -> Unit
                                }
                            }
                            // When the product count equals totalType minus one, null is passed
                            // instead of the list. The unnamed fourth argument is null.
                            jalvedorService.list(
                                offset = localOffset,
                                limit = localLimit,
                                products = if (listProducts.size == totalType - 1) null else listProducts,
                                null,
                                channel = channel,
                                mode = jalvedorModes,
                                state = jalvedorState,
                                result = jalvedorResult,
                                calendarFrom = it.calendarFrom,
                                calendarTo = it.calendarTo
                            )
                        } else {
                            null
                        }
                        // Templates are requested only for the saved kind, using the same page
                        // offset and size.
                        val templateResponse =
                            if (it.isKindSaved) {
                                jalvedorService.listTemplate(
                                    offset = localOffset,
                                    limit = localLimit,
                                    calendarFrom = it.calendarFrom,
                                    calendarTo = it.calendarTo
                                )
                            } else null

                        // Only successful bodies are merged, so a failed request adds nothing
                        // while the other still counts.
                        val data = mutableListOf<TicketPreview>().apply {
                            if (jalvedorResponse?.isSuccessful == true) {
                                jalvedorResponse.body()?.let { addAll(it.map { jalvedor -> jalvedor.toTicketPreview() }) }
                            }
                            if (templateResponse?.isSuccessful == true) {
                                templateResponse.body()
                                    ?.let { this.addAll(it.map { jalvedor -> jalvedor.toTicketPreview() }) }
                            }
                        }
                        Collections.sort(data, MatchComparators.ticketPreviewComparator)

                        // An error is returned only when neither request succeeded, which includes
                        // neither being made.
                        return if (jalvedorResponse?.isSuccessful != true && templateResponse?.isSuccessful != true) {
                            ApiState.errorWithMessage()
                        } else {
                            ApiState.success(CopyOnWriteArrayList(data))
                        }
                    }
                }
            }
        }
        // Reached when the filter's LiveData holds a null value.
        return ApiState.errorWithMessage()
    }

    /**
     * Key used to pick the first leg's fixture name in toTicketPreview.
     */
    fun getNameKey() : String{
        return ""
    }
    /**
     * Gets the ticket filter
     *
     * @return Current filter
     */
    fun getFilter(key: String): BettingHistoryFilter? {
        // Returns null for an unknown key and, unlike getFilterLiveData, creates no entry.
        return filters[key]?.value
    }

    /**
     * Gets the ticket filter live data
     *
     * @return Current filter
     */
    fun getFilterLiveData(filterKey: String): LiveData<BettingHistoryFilter?> {
        // A missing key gets a default filter here without clearing the caches, unlike setFilter.
        if(filters[filterKey] == null){
            filters[filterKey] = MutableLiveData(BettingHistoryFilter.createDefaultFilter(ConfigurationManager.configuration))
        }
        return filters.getValue(filterKey)
    }

    /**
     * Not guarded by the lock; the next remote getTickets call consumes it whether it succeeds or
     * fails, and the local branch never reads it.
     */
    fun requestRefresh() {
        refreshRequested = true
    }

    /**
     * Called from the switcher observer set up in init.
     */
    private fun refreshAllFilters() {
        filters.keys.forEach {
            refreshFilter(it)
        }
    }

    fun refreshFilter(key: String?) {
        // For a non-null key, the filter is set to the current default value (no effect for an
        // unknown key) and the caches are always cleared; a null key does nothing.
        key?.let { filters[key]?.setValueOnMainThread(filters["default"]?.value); clear() }
    }

    /**
     * Sets the ticket filter
     *
     * @param filter New filter
     */
    fun setFilter(key: String, filter: BettingHistoryFilter) {
        // Caches are cleared even when the filter is unchanged; an existing LiveData is updated
        // only when the new filter differs by equals.
        clear()
        if(filters[key] == null){
            filters[key] = MutableLiveData(filter)
        }else if(filters[key]?.value != filter){
            filters[key]?.setValueOnMainThread(filter)
        }
    }

    /**
     * UNKNOWN, MX_ATM and MAXI map to null, leaving the channel null in the jalvedor request. The
     * when is exhaustive, so a new StationKind value needs a branch here before the code compiles.
     */
    private fun toTerminalChannel(kind: StationKind): TerminalChannel? {
        return when (kind) {
            StationKind.UNKNOWN -> null
            StationKind.BRANCH -> TerminalChannel.RETAIL
            StationKind.INET -> TerminalChannel.WEB_ONLINE
            StationKind.MOBILE -> TerminalChannel.MOBILE_ONLINE
            StationKind.TOUCH -> TerminalChannel.TOUCH_ONLINE
            StationKind.SMS -> TerminalChannel.SMS
            StationKind.TELE -> TerminalChannel.TELE
            StationKind.TV -> TerminalChannel.TV
            StationKind.ATM -> TerminalChannel.ATM
            StationKind.MX_BRANCH -> TerminalChannel.MX_BRANCH
            StationKind.SSBT -> TerminalChannel.SSBT
            StationKind.SLOT -> TerminalChannel.SLOT
            StationKind.MX_ATM -> null
            StationKind.MAXI -> null
        }
    }

    /**
     * Most names match; GROUP_COMBI becomes COMBI, LEG_COMBI becomes SYSTEM and LUCKY_LOSER
     * becomes BACK_PASSING.
     */
    private fun toTicketMode(type: JalvedorType): TicketMode {
        return when(type){
            JalvedorType.NONE -> TicketMode.NONE
            JalvedorType.SOLO -> TicketMode.SOLO
            JalvedorType.AKO -> TicketMode.AKO
            JalvedorType.EXPERT -> TicketMode.EXPERT
            JalvedorType.GROUP_COMBI -> TicketMode.COMBI
            JalvedorType.LEG_COMBI -> TicketMode.SYSTEM
            JalvedorType.FALC -> TicketMode.FALC
            JalvedorType.LUCKY_LOSER -> TicketMode.BACK_PASSING
            JalvedorType.PROFI -> TicketMode.PROFI
        }
    }
    /**
     * A missing potential winning becomes 0.0 and a missing number an empty ID; the kind comes
     * from the first product origin and the odd name from the first leg's fixture, while oddsCount
     * is the number of legs.
     */
    private fun JalvedorView.toTicketPreview(): TicketPreview {
        return TicketPreview(
            totalPrice = this.placementDetails?.paid,
            totalPrize = this.potentialWinning ?: 0.0,
            ticketID = this.jalvedorNumber ?: "",
            status = toTicketStatus(this.jalvedorResult, this.jalvedorState),
            kind = toTicketKind(this.productOrigin?.getOrNull(0)),
            mode = this.jalvedorType?.let { toTicketMode(it) },
            dateTime = this.placementDetails?.time,
            username = this.customer?.customerUsername,
            shortCode = this.shortCode,
            oddName = this.legs?.getOrNull(0)?.selection?.fixture?.names?.get(getNameKey()),
            oddsCount = this.legs?.size,
            oddsValue = this.oddsTotal,
            currencyCode = this.currency
        )
    }
    companion object {
        const val MAX_PREVIEWS = 8
    }
}
