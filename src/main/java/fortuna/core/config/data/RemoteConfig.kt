/*
 * Declares the values read from remote configuration. Most are Boolean feature switches; three are
 * Int values for the hero banner and messages. Two are config objects rather than flags:
 * DualCurrencyConfig and OneTimePaymentConfig. Implementations decide where the values come from,
 * and callers only read the properties.
 */
package fortuna.core.config.data

/**
 * Flags and limits are read through getters only; this interface declares no setters.
 */
interface RemoteConfig {

    val dualCurrencyConfig: DualCurrencyConfig

    /**
     * The hero banner values are plain Ints with no range declared here, so any bounds depend on
     * the implementation.
     */
    val heroBannerAutoScrollDurationMs: Int

    val heroBannerMaxCount: Int

    val messageLimit: Int

    val trackPurchasesToBloomreach: Boolean

    val isBetBuilderEnabled: Boolean

    val isJalvedorCancellationEnabled: Boolean

    val isCBFasttrackEnabled: Boolean

    val isCareersEnabled: Boolean

    val isChatBannerEnabled: Boolean

    val isCombinableMarketsFilterEnabled: Boolean

    val isCombinedJalvedorEnabled: Boolean

    val isCombinedJalvedorHistoryDetailEnabled: Boolean

    val isCombinedJalvedorHistoryListEnabled: Boolean

    val isCountryLevelLeagueImageEnabled: Boolean

    val isDualCurrencySecondPhaseEnabled: Boolean

    val isKycBannersEnabled: Boolean

    val isKycRegistrationEnabled: Boolean

    val isLiveHomepageEnabled: Boolean

    val isLiveLeagueFilterEnabled: Boolean

    val isLiveTimeFilterEnabled: Boolean

    val isNewChatEnabled: Boolean

    val isNewGwApiEnabled: Boolean

    val isOddTopBadgeEnabled: Boolean

    /**
     * Despite the is- prefix, this returns a config object; ask it per ticket kind through
     * isEnabledForTicketKind.
     */
    val isOneTimePaymentEnabled: OneTimePaymentConfig

    val isRatingDialogEnabled: Boolean

    val isRealTimeCounterEnabled: Boolean

    val isShortCodeEnabled: Boolean

    val isSmartOddsEnabled: Boolean

    val isSsbtScannerDrawerItemEnabled: Boolean

    val isStakeSplitEnabled: Boolean

    val isTeamIconsEnabled: Boolean

    val isThemeSwitchEnabled: Boolean

    val isEvlaFenEnabled: Boolean

    val isTicketBonusEnabled: Boolean

}
