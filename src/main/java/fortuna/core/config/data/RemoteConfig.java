/*
 * Read-only view of remotely supplied settings: feature switches as booleans, numeric limits for
 * hero banner count, hero banner auto-scroll time and messages, and two nested config objects.
 */
package fortuna.core.config.data;

public interface RemoteConfig {
    DualCurrencyConfig getDualCurrencyConfig();

    /**
     * The value is a time in milliseconds, as the Ms suffix states, and the interface itself puts
     * no range on it.
     */
    int getHeroBannerAutoScrollDurationMs();

    int getHeroBannerMaxCount();

    int getMessageLimit();

    boolean getTrackPurchasesToBloomreach();

    boolean isBetBuilderEnabled();

    boolean isJalvedorCancellationEnabled();

    boolean isCBFasttrackEnabled();

    boolean isCareersEnabled();

    boolean isChatBannerEnabled();

    boolean isCombinableMarketsFilterEnabled();

    boolean isCombinedJalvedorEnabled();

    boolean isCombinedJalvedorHistoryDetailEnabled();

    boolean isCombinedJalvedorHistoryListEnabled();

    boolean isCountryLevelLeagueImageEnabled();

    boolean isDualCurrencySecondPhaseEnabled();

    boolean isKycBannersEnabled();

    boolean isKycRegistrationEnabled();

    boolean isLiveHomepageEnabled();

    boolean isLiveLeagueFilterEnabled();

    boolean isLiveTimeFilterEnabled();

    boolean isNewChatEnabled();

    boolean isNewGwApiEnabled();

    boolean isOddTopBadgeEnabled();

    /**
     * Despite the is-prefix this returns a OneTimePaymentConfig, not a boolean; the
     * per-ticket-kind answer comes from its isEnabledForTicketKind.
     */
    OneTimePaymentConfig isOneTimePaymentEnabled();

    boolean isRatingDialogEnabled();

    boolean isRealTimeCounterEnabled();

    boolean isShortCodeEnabled();

    boolean isSmartOddsEnabled();

    boolean isSsbtScannerDrawerItemEnabled();

    boolean isStakeSplitEnabled();

    boolean isTeamIconsEnabled();

    boolean isThemeSwitchEnabled();

    boolean isEvlaFenEnabled();

    boolean isTicketBonusEnabled();
}
