/*
 * Holds one immutable snapshot of remote configuration values as an implementation of
 * RemoteConfig, with every value supplied through the constructor. Most entries are Boolean
 * feature switches. Three are Int values: a message limit, a hero banner maximum count and a hero
 * banner auto-scroll duration in milliseconds. Two carry config objects, OneTimePaymentConfig and
 * DualCurrencyConfig. Nothing is computed or checked here, so readers of the RemoteConfig get
 * exactly what the creator passed in.
 */
package cz.pelvalin.fortuna.model.configuration.remote

import fortuna.core.config.data.DualCurrencyConfig
import fortuna.core.config.data.OneTimePaymentConfig
import fortuna.core.config.data.RemoteConfig

/**
 * As a data class, its equals, hashCode, toString and copy are built from all the constructor
 * properties, so copy can change one flag and keep every other value.
 */
data class UpdatedRemoteConfig(
    override val isTicketBonusEnabled: Boolean,
    override val isShortCodeEnabled: Boolean,
    override val messageLimit: Int,
    override val isCombinedJalvedorEnabled: Boolean,
    override val isCombinedJalvedorHistoryListEnabled: Boolean,
    override val isCombinedJalvedorHistoryDetailEnabled: Boolean,
    override val isRealTimeCounterEnabled: Boolean,
    override val isKycBannersEnabled: Boolean,
    override val isCBFasttrackEnabled: Boolean,
    override val isThemeSwitchEnabled: Boolean,
    override val isLiveHomepageEnabled: Boolean,
    override val isCombinableMarketsFilterEnabled: Boolean,
    override val isCareersEnabled: Boolean,
    override val isRatingDialogEnabled: Boolean,
    override val isJalvedorCancellationEnabled: Boolean,
    override val isChatBannerEnabled: Boolean,
    override val isSsbtScannerDrawerItemEnabled: Boolean,
    override val isBetBuilderEnabled: Boolean,
    override val isOneTimePaymentEnabled: OneTimePaymentConfig,
    override val isStakeSplitEnabled: Boolean,
    override val dualCurrencyConfig: DualCurrencyConfig,
    override val isDualCurrencySecondPhaseEnabled: Boolean,
    override val isKycRegistrationEnabled: Boolean,
    override val isNewChatEnabled: Boolean,
    override val isTeamIconsEnabled: Boolean,
    override val isNewGwApiEnabled: Boolean,
    override val isCountryLevelLeagueImageEnabled: Boolean,
    override val trackPurchasesToBloomreach: Boolean,
    override val isEvlaFenEnabled: Boolean,
    override val isSmartOddsEnabled: Boolean,
    override val heroBannerMaxCount: Int,
    override val heroBannerAutoScrollDurationMs: Int,
    override val isOddTopBadgeEnabled: Boolean,
    override val isLiveLeagueFilterEnabled: Boolean,
    override val isLiveTimeFilterEnabled: Boolean
) : RemoteConfig
