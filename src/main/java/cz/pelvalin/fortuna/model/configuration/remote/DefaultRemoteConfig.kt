/*
 * Supplies a RemoteConfig whose every property has a built-in default, so a caller can build one
 * with no arguments and override only the values it knows. Being a data class, it gets structural
 * equality and copy(), so one changed field yields a new instance while the others keep their
 * values.
 */
package cz.pelvalin.fortuna.model.configuration.remote

import fortuna.core.config.data.DualCurrencyConfig
import fortuna.core.config.data.OneTimePaymentConfig
import fortuna.core.config.data.RemoteConfig
import fortuna.core.ticket.data.CurrencyCode

/**
 * Each Boolean flag defaults to false except isRealTimeCounterEnabled, which is true. The numeric
 * defaults are messageLimit 2000, heroBannerMaxCount 10 and heroBannerAutoScrollDurationMs 4000.
 * isOneTimePaymentEnabled holds a whole OneTimePaymentConfig, built here as (false, null), not a
 * plain Boolean. dualCurrencyConfig starts as (false, 0.0, HRK, EUR). Default arguments are
 * evaluated anew for each constructor call, so every instance builds its own OneTimePaymentConfig
 * and DualCurrencyConfig objects.
 */
data class DefaultRemoteConfig(
    override val isTicketBonusEnabled: Boolean = false,
    override val isShortCodeEnabled: Boolean = false,
    override val messageLimit: Int = 2000,
    override val isCombinedJalvedorEnabled: Boolean = false,
    override val isCombinedJalvedorHistoryListEnabled: Boolean = false,
    override val isCombinedJalvedorHistoryDetailEnabled: Boolean = false,
    override val isKycBannersEnabled: Boolean = false,
    override val isRealTimeCounterEnabled: Boolean = true,
    override val isCBFasttrackEnabled: Boolean = false,
    override val isThemeSwitchEnabled: Boolean = false,
    override val isLiveHomepageEnabled: Boolean = false,
    override val isCombinableMarketsFilterEnabled: Boolean = false,
    override val isCareersEnabled: Boolean = false,
    override val isRatingDialogEnabled: Boolean = false,
    override val isJalvedorCancellationEnabled: Boolean = false,
    override val isChatBannerEnabled: Boolean = false,
    override val isSsbtScannerDrawerItemEnabled: Boolean = false,
    override val isBetBuilderEnabled: Boolean = false,
    override val isOneTimePaymentEnabled: OneTimePaymentConfig = OneTimePaymentConfig(false, null),
    override val isStakeSplitEnabled: Boolean = false,
    override val dualCurrencyConfig: DualCurrencyConfig = DualCurrencyConfig(
        false,
        0.0,
        CurrencyCode.HRK,
        CurrencyCode.EUR
    ),
    override val isDualCurrencySecondPhaseEnabled: Boolean = false,
    override val isKycRegistrationEnabled: Boolean = false,
    override val isNewChatEnabled: Boolean = false,
    override val isTeamIconsEnabled: Boolean = false,
    override val isNewGwApiEnabled: Boolean = false,
    override val isCountryLevelLeagueImageEnabled: Boolean = false,
    override val trackPurchasesToBloomreach: Boolean = false,
    override val isEvlaFenEnabled: Boolean = false,
    override val isSmartOddsEnabled: Boolean = false,
    override val heroBannerMaxCount: Int = 10,
    override val heroBannerAutoScrollDurationMs: Int = 4000,
    override val isOddTopBadgeEnabled: Boolean = false,
    override val isLiveLeagueFilterEnabled: Boolean = false,
    override val isLiveTimeFilterEnabled: Boolean = false,
) : RemoteConfig
