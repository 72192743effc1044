/*
 * Keeps the homepage content in an activation-aware live data and serves the KYC banner as a state
 * flow. A CMS fetch writes success or error into the live data and, while a listener is active,
 * posts a one-minute refresh on the main-thread handler. After each successful fetch it opens a
 * single STOMP subscription whose messages are posted back to that handler and patched into the
 * current top live events. Deactivation cancels the pending refresh and drops the subscription.
 * The live data is locked on itself for every write, and subscribe/unsubscribe are synchronized on
 * the repository.
 */
package cz.pelvalin.fortuna.repository

import android.os.Handler
import android.os.Looper

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import cz.pelvalin.fortuna.model.homepage.HomepageChange
import cz.pelvalin.fortuna.model.homepage.HomepageChangeType
import cz.pelvalin.fortuna.model.homepage.HomepageData
import cz.pelvalin.fortuna.model.homepage.ProcessedHomepageData
import cz.pelvalin.fortuna.model.live.LiveEventTreeItem
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.services.rest.service.ClientService
import cz.pelvalin.fortuna.services.rest.service.CmsService

import fortuna.core.config.data.Configuration
import fortuna.core.config.data.KycBannerConfig
import fortuna.core.config.data.KycDepositRule
import fortuna.core.config.data.RemoteConfigRepository
import fortuna.core.log.FortunaLogger
import fortuna.core.odds.data.Market
import fortuna.core.ticket.data.TicketKind
import fortuna.feature.home.model.KycBannerData

import app.core.DeviceInfo
import app.core.IdlingResourceHolder
import app.core.SupportCalculator
import app.dispatch.DispatcherProvider
import home.domain.KycBannerRepository
import app.io.HomepageEventMapper
import app.json.DateTimeDeserializer
import melnotro.session.live.ActivationLiveData
import okhttp3.ResponseBody
import melnotro.parsers.HomepageHotPickParser
import melnotro.result.ApiState
import melnotro.socket.SocketListener as SocketMessageListener
import melnotro.stomp.StompConnection

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

import org.joda.time.DateTime

import retrofit2.Call

/**
 * Central repository with actual homepage data
 * Refresh homepage data from CMS if there are any active listeners
 */
class HomepageRepository(
    private val userRepository: UserRepository,
    private val appDispatchers: DispatcherProvider,
    private val configuration: Configuration,
    private val remoteConfigRepository: RemoteConfigRepository,
    private val cmsService: CmsService,
    private val clientService: ClientService,
    private val commonIdlingResource: IdlingResourceHolder,
    private val marketsSupportingOddsHelper: SupportCalculator,
    private val persistentData: PersistentData
) : CoroutineScope, KycBannerRepository {

    private companion object {
        /**
         * The delay is counted from each fetch's outcome, so refreshes run every minute after the
         * previous response rather than at a fixed rate.
         */
        private const val REFRESH_INTERVAL = 60_000L // 1 minute
    }

    /**
     * Written only by the live data's activation callbacks; gates rescheduling and socket
     * subscription.
     */
    private var active: Boolean = false
    /**
     * Runs both the refresh runnable and socket changes on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * A single instance, so removeCallbacks can cancel whichever refresh is pending.
     */
    private val refreshRunnable = Runnable(::refreshIfActive)
    private var socketClient: StompConnection? = null
    /**
     * Non-null exactly while a subscription is considered open; subscribe and unsubscribe rely on
     * it to avoid duplicates.
     */
    private var subscriptionId: String? = null
    /**
     * Activation only raises the flag and does not fetch; a caller must still invoke reload or
     * fetchHomepage to start the cycle.
     */
    val liveData = ActivationLiveData<ApiState<ProcessedHomepageData>>(object : ActivationLiveData.ActivationListener {
        override fun onActivated(data: ActivationLiveData<*>) {
            active = true
        }

        override fun onDeactivated(data: ActivationLiveData<*>) {
            // A fetch already in flight still sets its result, but with the flag down it neither
            // reschedules nor subscribes.
            active = false
            handler.removeCallbacks(refreshRunnable)
            unsubscribe()
        }
    })

    override val coroutineContext: CoroutineContext
        get() = appDispatchers.default

    /**
     * Starts at null and keeps the last emitted banner.
     */
    private val kycBannerFlow = MutableStateFlow<KycBannerData?>(null)

    override fun observe(): Flow<KycBannerData?> {
        return kycBannerFlow
    }

    /**
     * When banners are disabled or unconfigured, nothing is emitted, so observers keep the
     * previous value. Logged-out users get a null deposit count, which fails both the ZERO and
     * POSITIVE rules.
     */
    override suspend fun refresh() {
        val banners = configuration.kycBanners
        val isEnabled = remoteConfigRepository.data.value.isKycBannersEnabled

        if (isEnabled && banners != null) {
            withContext(appDispatchers.getIO()) {
                val depositCount = if (userRepository.isLogged) clientService.getDepositCount() else null
                val kycBanner = findKycBanner(banners, depositCount)
                FortunaLogger.debug("KYC Banner data emitting $kycBanner")
                kycBannerFlow.emit(kycBanner)
            }
        }
    }

    /**
     * Gathers every popular market from all items, treating a null list as empty, and hands them
     * to the helper as live markets.
     */
    private fun updateMarketsSupportingOdds(list: List<LiveEventTreeItem>?) {
        val markets = kotlin.collections.ArrayList<Market>().also { collection ->
            list.orEmpty().forEach {
                it.popularMarkets?.forEach { market -> collection.add(market) }
            }
        }
        marketsSupportingOddsHelper.disableSupportingOdds(markets, null, TicketKind.LIVE)
    }

    fun reload() {
        fetchHomepage()
    }

    private fun refreshIfActive() {
        if (active) {
            fetchHomepage()
        }
    }

    fun fetchHomepage() {
        // Clears any pending refresh so a manual reload restarts the one-minute wait once this
        // response arrives.
        handler.removeCallbacks(refreshRunnable)
        cmsService.homepage(object : HomepageHotPickParser() {
            override fun onData(responseData: Any?) {
                // A null payload is reported as an error with no message.
                val it = responseData as HomepageData?
                synchronized(liveData) {
                    if (it != null) {
                        liveData.value = ApiState.success(it.toProcessedHomepageData())
                    } else {
                        liveData.value = ApiState.errorWithMessage(null, null)
                    }
                }
                if (active) {
                    handler.postDelayed(refreshRunnable, REFRESH_INTERVAL)
                }
                // Only real data marks the idling resource idle and opens the socket; subscribe
                // does nothing if a subscription already exists.
                if (it != null) {
                    commonIdlingResource.markIdle()
                    if (active) {
                        subscribe()
                    }
                }
            }

            // Errors replace the data, so socket changes are ignored until the next success,
            // because applyChange acts only on ApiState.Data; no subscription is attempted.
            override fun onError(code: Int, error: ResponseBody?, message: String) {
                synchronized(liveData) {
                    liveData.value = ApiState.errorWithMessage(message, null)
                }
                if (active) {
                    handler.postDelayed(refreshRunnable, REFRESH_INTERVAL)
                }
            }

            override fun onException(call: Call<*>?, t: Throwable) {
                synchronized(liveData) {
                    liveData.value = ApiState.errorWithMessage(t.message, null)
                }
                if (active) {
                    handler.postDelayed(refreshRunnable, REFRESH_INTERVAL)
                }
            }
        })
    }

    /**
     * Returns the first match scanning banners in config order, then each banner's rules. Example:
     * a logged-out user with banner A (rule deposit POSITIVE) and banner B (rule with all fields
     * null) gets B, since null depositCount fails A's rule.
     */
    private fun findKycBanner(banners: List<KycBannerConfig>, depositCount: Int?): KycBannerData? {
        banners.forEach { banner ->
            banner.rules.forEach { rule ->
                val isDepositRuleMatched = when (rule.deposit) {
                    null -> true
                    KycDepositRule.ZERO -> depositCount == 0
                    KycDepositRule.POSITIVE -> depositCount != null && depositCount > 0
                    else -> false
                }
                // A null phase or age-verification field acts as a wildcard.
                val isPhaseRuleMatched = rule.phase == null || rule.phase == userRepository.businessPhase
                val isAgeVerificationProcessMatched = rule.ageVerificationProcess == null || rule.ageVerificationProcess == userRepository.ageVerificationProcess

                // The new design prefers newImageId and falls back to imageId when it is absent.
                val imageId = if (persistentData.isNewDesign()) banner.newImageId ?: banner.imageId else banner.imageId

                if (isDepositRuleMatched && isPhaseRuleMatched && isAgeVerificationProcessMatched) {
                    return KycBannerData(imageId, banner.deeplink, banner.firstRowTranslationKey, banner.secondRowTranslationKey)
                }
            }
        }

        return null
    }

    @Synchronized
    private fun subscribe() {
        if (subscriptionId == null) {
            // A missing endpoint is passed as an empty URL.
            socketClient = StompConnection.getOrCreate(configuration.getEndpointUrl("ws") ?: "")
            val topic = configuration.getTopicPath("homepage")
            val subId = configuration.getSubscription("homepage") ?: "sub-aos-homepage"
            // A random suffix keeps each subscription id distinct per device.
            val newSubId = "$subId-${DeviceInfo.getRandomId()}"
            // Set even when the topic is null, so no further subscribe attempt happens until
            // unsubscribe clears it.
            subscriptionId = newSubId
            if (topic != null) {
                socketClient?.subscribe(
                    newSubId,
                    topic,
                    HomepageChangeListener(
                        GsonBuilder()
                            .registerTypeAdapter(DateTime::class.java, DateTimeDeserializer())
                            .create()
                    )
                )
            }
        }
    }

    @Synchronized
    private fun unsubscribe() {
        // Does nothing when no subscription is open.
        val subId = subscriptionId ?: return
        socketClient?.unsubscribe(subId)
        subscriptionId = null
    }

    /**
     * Patches a copy of the top live events. DELETED removes every item with the id, UPDATED
     * replaces each match, and CREATED appends. Changes without an item are skipped, and any other
     * operation is ignored.
     */
    private fun applyChange(change: HomepageChange) {
        synchronized(liveData) {
            val value = liveData.value
            if (value is ApiState.Data) {
                val data = value.content as ProcessedHomepageData
                val items = data.topLiveEvents.toMutableList()
                change.liveEventsChanges?.forEach {
                    when (it.operation) {
                        HomepageChangeType.DELETED -> {
                            items.removeAll { item -> item.id == it.itemId }
                        }
                        HomepageChangeType.UPDATED -> {
                            val liveEventTreeItem = it.item?.let { homepageLiveEvent ->
                                HomepageEventMapper.toLiveEventTreeItem(homepageLiveEvent)
                            } ?: return@forEach

                            // Assigning items[index] inside forEachIndexed only sets elements and
                            // does not change the list size.
                            items.forEachIndexed { index, item ->
                                if (item.id == it.itemId) {
                                    /*
                                     * When HP update is applied, odds should be kept if correspond
                                     * to the last WS update
                                     */
                                    listOfNotNull(liveEventTreeItem.popularMarkets, item.popularMarkets).run {
                                        if (size == 2) { // only when both markets lists are present
                                            val newMarkets = get(0)
                                            val oldMarkets = get(1)

                                            newMarkets.forEach {
                                                // The new market keeps the odds state of the old
                                                // market with the same id.
                                                oldMarkets.find { old -> old.id == it.id }?.let { old -> it.setupOddsState(old.odds) }
                                            }
                                        }
                                    }
                                    items[index] = liveEventTreeItem
                                }
                            }
                        }
                        HomepageChangeType.CREATED -> {
                            val liveEventTreeItem = it.item?.let { homepageLiveEvent ->
                                HomepageEventMapper.toLiveEventTreeItem(homepageLiveEvent)
                            } ?: return@forEach
                            items.add(liveEventTreeItem)
                        }
                        else -> {}
                    }
                }
                // Recomputed over the whole patched list, not just the changed items.
                updateMarketsSupportingOdds(items)
                // Sorted ascending by order; sortedWith is stable, so orders 3,1,1 become 1,1,3
                // with the two 1s keeping their relative position.
                liveData.value = ApiState.success(data.copy(topLiveEvents = items.sortedWith(OrderComparator())))
            }
        }
    }

    /**
     * The Gson instance is built with a DateTime deserializer so date fields in messages can be
     * parsed.
     */
    private inner class HomepageChangeListener(gson: Gson) : SocketMessageListener<HomepageChange>(gson, HomepageChange::class.java) {

        private fun onChange(it: HomepageChange?) {
            // Null messages are dropped.
            it?.let { applyChange(it) }
        }

        override fun onMessage(value: HomepageChange?) {
            // the socket's thread hands the change to the main thread, where the live data is set
            handler.post { onChange(value) }
        }
    }

    private class OrderComparator : Comparator<LiveEventTreeItem> {
        override fun compare(first: LiveEventTreeItem, second: LiveEventTreeItem): Int {
            // compareValues orders null below any value.
            return compareValues(first.order, second.order)
        }
    }
}
