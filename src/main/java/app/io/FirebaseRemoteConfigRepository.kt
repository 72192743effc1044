/*
 * The constructor publishes a config read from the values that are already active; getData hands
 * out that flow, and init replaces its value. init first looks in the cache and stops if it finds
 * a config there. Only when the cache has none and the caller is off the main thread does it block
 * on fetchAndActivate, read the active values again, cache them and publish them. read builds
 * every member from one snapshot of the active values, falling back key by key to
 * DefaultRemoteConfig.
 */
package app.io

import android.os.Looper
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue
import com.google.gson.Gson
import cz.pelvalin.fortuna.model.configuration.remote.DefaultRemoteConfig
import cz.pelvalin.fortuna.model.configuration.remote.UpdatedRemoteConfig
import fortuna.core.config.data.DualCurrencyConfig
import fortuna.core.config.data.OneTimePaymentConfig
import fortuna.core.config.data.RemoteConfig
import fortuna.core.config.data.RemoteConfigRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import melnotro.cache.Cache
import melnotro.cache.CacheConfig

/**
 * The app's feature flags and limits (RemoteConfig), from Firebase Remote Config: the values
 * activated last are active from the start; init fetches and activates the operator's values and
 * keeps the config in the cache, which is used while it is younger than the cache expiration. A
 * key Remote Config does not hold keeps DefaultRemoteConfig's default.
 */
class FirebaseRemoteConfigRepository(
    private val cache: Cache,
    private val cacheConfig: CacheConfig,
) : RemoteConfigRepository {

    /**
     * Firebase's instance for the default app, shared with any other code that calls getInstance.
     */
    private val remoteConfig = FirebaseRemoteConfig.getInstance()

    /**
     * This must stay below remoteConfig: initializers run in declaration order and read uses
     * remoteConfig, so a state declared first would read it before it is set.
     */
    private val state = MutableStateFlow(read())

    override fun getData(): StateFlow<RemoteConfig> = state

    /**
     * The fetch waits for the network, which the main thread must not: called there (the
     * application's start), the values activated last stay; the bootstrap and the slip call it off
     * the main thread. A failed fetch keeps the values too.
     */
    @Synchronized
    override fun init() {
        // A cache hit wins even on a thread that could fetch, so new console values arrive only
        // once the cache stops returning the stored config.
        cache.get<RemoteConfig>(CACHE_KEY, cacheConfig)?.let {
            state.value = it
            return
        }
        if (Looper.getMainLooper().isCurrentThread) return
        // Tasks.await blocks this thread and throws if the task fails or the thread is
        // interrupted; runCatching swallows that and leaves cache and state untouched. The Boolean
        // from fetchAndActivate is not checked, so every success rereads.
        runCatching { Tasks.await(remoteConfig.fetchAndActivate()) }.onSuccess {
            val config = read()
            // The config is cached before it is published, so a later init can skip the network.
            cache.put(CACHE_KEY, config)
            state.value = config
        }
    }

    /** The active values on RemoteConfig's members, by the keys the Remote Config console holds. */
    private fun read(): RemoteConfig {
        // One snapshot is taken up front, so every key is read from the same map.
        val values = remoteConfig.all
        val default = DefaultRemoteConfig()
        // A key absent from the map, a read that throws, or a read that yields null all give
        // otherwise; for example, text under an_chat_message_limit fails asLong and keeps the
        // default limit.
        fun <T> value(key: String, otherwise: T, read: (FirebaseRemoteConfigValue) -> T): T =
            values[key]?.let { runCatching { read(it) }.getOrNull() } ?: otherwise
        fun flag(key: String, otherwise: Boolean) = value(key, otherwise) { it.asBoolean() }
        // asLong().toInt() keeps only the low 32 bits, so a value outside the Int range wraps
        // instead of falling back.
        fun number(key: String, otherwise: Int) = value(key, otherwise) { it.asLong().toInt() }
        // Each member pairs one console key with the same member of the default, so a key renamed
        // in the console silently falls back to the default.
        return UpdatedRemoteConfig(
            isTicketBonusEnabled = flag("an_feature_ticket_bonuses_enabled", default.isTicketBonusEnabled),
            isShortCodeEnabled = flag("an_feature_scanner_shortcode_enabled", default.isShortCodeEnabled),
            messageLimit = number("an_chat_message_limit", default.messageLimit),
            isCombinedJalvedorEnabled = flag("an_feature_combined_jalvedor_v2", default.isCombinedJalvedorEnabled),
            isCombinedJalvedorHistoryListEnabled = flag("an_feature_jalvedor_history_list_enabled", default.isCombinedJalvedorHistoryListEnabled),
            isCombinedJalvedorHistoryDetailEnabled = flag("an_feature_combined_jalvedor_history", default.isCombinedJalvedorHistoryDetailEnabled),
            isKycBannersEnabled = flag("an_feature_kyc_banners", default.isKycBannersEnabled),
            isRealTimeCounterEnabled = flag("an_real_time_counter", default.isRealTimeCounterEnabled),
            isCBFasttrackEnabled = flag("is_CB_fastrack", default.isCBFasttrackEnabled),
            isThemeSwitchEnabled = flag("an_feature_theme_switch_enabled", default.isThemeSwitchEnabled),
            isLiveHomepageEnabled = flag("an_feature_live_homepage_enabled", default.isLiveHomepageEnabled),
            isCombinableMarketsFilterEnabled = flag("an_feature_combinable_filter_enabled", default.isCombinableMarketsFilterEnabled),
            isCareersEnabled = flag("an_feature_careers_enabled", default.isCareersEnabled),
            isRatingDialogEnabled = flag("an_feature_rating_dialog_enabled", default.isRatingDialogEnabled),
            isJalvedorCancellationEnabled = flag("an_feature_jalvedor_cancellation_enabled", default.isJalvedorCancellationEnabled),
            isChatBannerEnabled = flag("an_feature_chat_banner_enabled", default.isChatBannerEnabled),
            isSsbtScannerDrawerItemEnabled = flag("an_feature_ssbt_scanner_enabled", default.isSsbtScannerDrawerItemEnabled),
            isBetBuilderEnabled = flag("an_feature_betbuilder_enabled", default.isBetBuilderEnabled),
            isOneTimePaymentEnabled = value("an_feature_one_time_payment", default.isOneTimePaymentEnabled) {
                // The value is a JSON string; malformed JSON throws and keeps the default, and
                // Gson skips names the class lacks.
                gson.fromJson(it.asString(), OneTimePaymentConfig::class.java)
            },
            isStakeSplitEnabled = flag("an_feature_stake_split_enabled", default.isStakeSplitEnabled),
            dualCurrencyConfig = value("dual_currency_feature", default.dualCurrencyConfig) {
                gson.fromJson(it.asString(), DualCurrencyConfig::class.java)
            },
            isDualCurrencySecondPhaseEnabled = flag("an_dual_currency_second_phase_enabled", default.isDualCurrencySecondPhaseEnabled),
            isKycRegistrationEnabled = flag("an_feature_kyc_registration", default.isKycRegistrationEnabled),
            isNewChatEnabled = flag("an_should_use_new_chat", default.isNewChatEnabled),
            isTeamIconsEnabled = flag("an_show_team_icons", default.isTeamIconsEnabled),
            isNewGwApiEnabled = flag("an_should_use_new_gw_api", default.isNewGwApiEnabled),
            isCountryLevelLeagueImageEnabled = flag("an_feature_country_level_leagues_enabled", default.isCountryLevelLeagueImageEnabled),
            trackPurchasesToBloomreach = flag("bloomreach_track_purchase", default.trackPurchasesToBloomreach),
            isEvlaFenEnabled = flag("an_feature_ticket_arena_enabled", default.isEvlaFenEnabled),
            isSmartOddsEnabled = flag("an_smart_odds_enabled", default.isSmartOddsEnabled),
            heroBannerMaxCount = number("an_hero_banner_max_count", default.heroBannerMaxCount),
            heroBannerAutoScrollDurationMs = number("an_hero_banner_autoscroll_duration_ms", default.heroBannerAutoScrollDurationMs),
            isOddTopBadgeEnabled = flag("an_top_badge", default.isOddTopBadgeEnabled),
            isLiveLeagueFilterEnabled = flag("an_feature_live_league_filter_enabled", default.isLiveLeagueFilterEnabled),
            isLiveTimeFilterEnabled = flag("an_feature_live_time_filter_enabled", default.isLiveTimeFilterEnabled),
        )
    }

    private companion object {
        /**
         * The key under which init stores and looks up the config in the cache.
         */
        const val CACHE_KEY = "remoteConfig"
        /**
         * One Gson is reused for both JSON-valued keys; Gson instances can be shared across
         * threads.
         */
        val gson = Gson()
    }
}
