/*
 * Turns a STOMP socket feed into a stream of live overview changes and builds LiveOverviewModel
 * snapshots from sport data. connect swaps the socket connection, and subscribe registers this
 * object as listener under the key a subclass supplies. onMessage decodes JSON with a Gson
 * instance that knows the change and date types, then emits each change on the shared flow that
 * connect returns. buildOverviewModel trims markets, marks favorite events and builds the
 * favorite, stream and sport pages, reusing collapsed and filter state from the previous model.
 */
package cz.pelvalin.fortuna.repository

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import cz.pelvalin.fortuna.model.live.LiveEventTreeItem
import cz.pelvalin.fortuna.model.live.LiveOverviewChangeDeserializer
import cz.pelvalin.fortuna.model.live.LiveSportData
import cz.pelvalin.fortuna.model.live.overview.FavoritePage
import cz.pelvalin.fortuna.model.live.overview.FilteredPage
import cz.pelvalin.fortuna.model.live.overview.LiveEventFilter
import cz.pelvalin.fortuna.model.live.overview.LiveOverviewModel
import cz.pelvalin.fortuna.model.live.overview.SportPage
import fortuna.core.config.data.Configuration
import fortuna.core.localisation.domain.StringKey
import fortuna.feature.home.ws.LiveOverviewChange
import app.core.MatchComparators
import app.dispatch.DispatcherProvider
import melnotro.jalvedor.favorites.GetFavoritesUseCase
import app.io.LiveOverviewProvider
import app.io.RemoteConfigSource
import app.io.StatefulRepository
import app.json.DateTimeDeserializer
import melnotro.localisation.LocalisationManager
import melnotro.smartodds.SmartOddsFeature
import melnotro.stomp.MessageListener
import melnotro.stomp.StompConnection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import kotlin.coroutines.CoroutineContext

internal abstract class BaseOverviewRepositoryImpl(
    protected val appDispatchers: DispatcherProvider,
    protected val userRepository: UserRepository,
    protected val string: LocalisationManager,
    protected val configuration: Configuration,
    private val translationsRepository: TranslationsRepository,
    private val loadFavoriteMatchUseCase: GetFavoritesUseCase,
    private val isSmartOddsEnabled: SmartOddsFeature,
) : CoroutineScope, MessageListener,
    StatefulRepository, RemoteConfigSource, LiveOverviewProvider {

    /**
     * Either value may be null. subscribe then skips the socket call.
     */
    protected abstract fun getSocketUrl(): String?
    protected abstract fun getSubscriptionKey(): String?

    private var subscriptionId: String? = null
    private var webSocket: StompConnection? = null
    private var sportComparator: Comparator<LiveEventTreeItem> =
        MatchComparators.INSTANCE.getLiveEventComparator(configuration.liveLocale)

    private val parser: Gson by lazy {
        GsonBuilder()
            .registerTypeAdapter(LiveOverviewChange::class.java, LiveOverviewChangeDeserializer())
            .registerTypeAdapter(DateTime::class.java, DateTimeDeserializer())
            .create()
    }

    /**
     * connect returns this same flow every time, so collectors keep receiving across reconnects.
     */
    private var changesFlow = MutableSharedFlow<LiveOverviewChange<*>>()

    /**
     * Chooses how onMessage reads a frame: as a JSON array of changes when true, or as one change
     * object when false.
     */
    var multipleChanges: Boolean = true

    override val coroutineContext: CoroutineContext
        get() = appDispatchers.default

    /**
     * Clearing the id is what lets a later subscribe call go past its guard again.
     */
    override fun unsubscribe() {
        subscriptionId?.let {
            webSocket?.unsubscribe(it)
            subscriptionId = null
        }
    }

    /**
     * The order matters: unsubscribe runs while webSocket still holds the previous connection,
     * then the new connection is stored, and subscribe uses it.
     */
    override fun connect(endpoint: String) = changesFlow.apply {
        unsubscribe()
        webSocket = StompConnection.getOrCreate(endpoint)
        subscribe()
    }

    /**
     * A null frame is ignored and yields Unit.
     */
    override fun onMessage(msg: String?) =
        msg?.let {
            if (multipleChanges) parseMultipleChanges(it) else parseSingleChange(it)
        } ?: Unit

    fun subscribe() {
        // Stops a second registration while an id is held.
        if (subscriptionId != null) return

        val url = getSocketUrl()
        val key = getSubscriptionKey()
        // The id is stored before the null checks. With a non-null key but a null url or socket,
        // nothing is subscribed, yet later calls stop at the guard until unsubscribe clears the
        // id.
        subscriptionId = key
        val websocket = this.webSocket

        if (url != null && key != null && websocket != null) {
            websocket.subscribe(key, url, this)
        }
    }

    protected fun buildOverviewModel(
        liveSportSource: List<LiveSportData>,
        previousModel: LiveOverviewModel?,
        mappedData: List<LiveSportData>? = null,
    ): LiveOverviewModel {

        // When the feature is off, each event's popularMarkets becomes a one-item list holding
        // mainMarket, or null if there is no main market.
        val modifiedData = if (isSmartOddsEnabled()) {
            liveSportSource
        } else {
            // Without smart odds each event keeps only its main market
            liveSportSource.map { sportData ->
                sportData.copy(
                    liveEvents = sportData.liveEvents.map { event ->
                        event.copy(
                            popularMarkets = event.mainMarket?.let { listOf(it) },
                        )
                    },
                )
            }
        }

        // mappedData only replaces the input for favorites and the favorite page. Streams and
        // sport pages always use modifiedData. For example, with 1 mapped sport and 3 source
        // sports, the favorite page sees 1 sport and there are 3 sport pages.
        val cleanedData = mappedData ?: modifiedData
        // This must run before the favorite page is built, because FavoriteEventFilter reads the
        // isFavorite flags it sets.
        val favorite = markFavorites(cleanedData, getFavoriteIds())
        val favoritePage = createFavoritePage(cleanedData, previousModel?.collapsed, sportComparator)
        val streamsPage = createStreamsPage(modifiedData, previousModel?.streamsCollapsedState, sportComparator)
        val sportPages = createSportPages(modifiedData, previousModel?.filters, sportComparator)
        return LiveOverviewModel(
            locale = configuration.liveLocale,
            favorites = favorite,
            favoritePage = favoritePage,
            streamPage = streamsPage,
            sports = sportPages,
        )
    }

    /**
     * Resets every event's flag, so stale favorites are cleared. It returns only ids present in
     * the data. For example, favorites {a, x} with events a and b give {a}: a is flagged true and
     * b false.
     */
    private fun markFavorites(data: List<LiveSportData>, favoriteIds: Set<String>): MutableSet<String> {
        val newIds = mutableSetOf<String>()
        for (sportData in data) {
            for (event in sportData.liveEvents) {
                if (favoriteIds.contains(event.id)) {
                    newIds.add(event.id)
                    event.isFavorite = true
                } else {
                    event.isFavorite = false
                }
            }
        }
        return newIds
    }

    private fun createFavoritePage(
        data: List<LiveSportData>,
        collapsedIds: Map<String, Set<String>>?,
        comparator: Comparator<LiveEventTreeItem>,
    ): FavoritePage {
        // The collapsed state is looked up under the same "FAVORITE" key used as this page's id.
        return FavoritePage(
            "FAVORITE",
            string.get(StringKey.LIVE_TAB_FAVORITE),
            collapsedIds?.get("FAVORITE"),
            data,
            comparator,
            FavoriteEventFilter(),
        )
    }

    private fun createSportPages(
        data: List<LiveSportData>,
        conditions: Map<String, String>?,
        comparator: Comparator<LiveEventTreeItem>,
    ): List<SportPage> {
        val sports = mutableListOf<SportPage>()
        // With a null liveLocale no page is added, so the result is empty. Filter conditions are
        // looked up by sport id.
        for (d in data) {
            configuration.liveLocale?.let { locale ->
                sports.add(
                    SportPage(
                        d,
                        comparator,
                        locale,
                        conditions?.get(d.id),
                    ),
                )
            }
        }
        return sports
    }

    private fun createStreamsPage(
        data: List<LiveSportData>,
        collapsedIds: Map<String, Set<String>>?,
        comparator: Comparator<LiveEventTreeItem>,
    ): FilteredPage {
        return FilteredPage(
            "STREAMS",
            translationsRepository["live.tab.streams"],
            collapsedIds?.get("STREAMS"),
            data,
            comparator,
            StreamEventFilter(),
        )
    }

    private fun getFavoriteIds(): Set<String> {
        // Logged-out users, or a null favorites result, give an empty set. Ids are turned into
        // strings so they can be compared with event.id.
        return if (!userRepository.isLogged) {
            hashSetOf()
        } else {
            loadFavoriteMatchUseCase.getFavorites()?.map { it.toString() }?.toSet() ?: hashSetOf()
        }
    }

    private fun parseMultipleChanges(msg: String) {
        // A parameterized type lets Gson apply the registered LiveOverviewChange deserializer to
        // each array element.
        val type = TypeToken.getParameterized(ArrayList::class.java, LiveOverviewChange::class.java).type
        val changes: ArrayList<LiveOverviewChange<*>> = parser.fromJson(msg, type)
        // All changes of one batch are emitted in order from a single coroutine on the default
        // dispatcher. With no collectors, a MutableSharedFlow
        // built with defaults drops emitted values.
        launch {
            for (change in changes) {
                changesFlow.emit(change)
            }
        }
    }

    private fun parseSingleChange(msg: String) {
        val change = parser.fromJson(msg, LiveOverviewChange::class.java)
        launch { changesFlow.emit(change) }
    }

    class FavoriteEventFilter : LiveEventFilter() {
        /**
         * A null item, or a null or false flag, is rejected, because the comparison is with true.
         */
        override fun valid(item: LiveEventTreeItem?) = item?.isFavorite == true
    }

    class StreamEventFilter : LiveEventFilter() {
        /**
         * Accepts only items whose stream value is exactly true, so null items are rejected.
         */
        override fun valid(item: LiveEventTreeItem?) = item?.stream == true
    }
}
