/*
 * Handles a tap on a pre-match odd by sending its tip id, info and value to the navigation
 * controller's trackWithdrawal. They go together with a map built from the supportable market. No
 * market search is done, since the caller passes the market in directly.
 */
package app.home;

import fortuna.core.odds.data.SupportableMarket;

import home.domain.HomeNavigationController;
import melnotro.odds2.OddBetParams;
import kotlin.jvm.internal.Intrinsics;

public final class PrematchOddClickHandler {
    public final HomeNavigationController navigation;
    public final MarketAnalyticsMapper preparePrematchMarketInfo;

    public PrematchOddClickHandler(MarketAnalyticsMapper marketAnalyticsMapper, HomeNavigationController homeNavigationController) {
        Intrinsics.checkNotNullParameter(marketAnalyticsMapper, "preparePrematchMarketInfo");
        Intrinsics.checkNotNullParameter(homeNavigationController, "navigation");
        this.preparePrematchMarketInfo = marketAnalyticsMapper;
        this.navigation = homeNavigationController;
    }

    public final void handlePrematchOddClick(OddBetParams oddBetParams, SupportableMarket supportableMarket) {
        Intrinsics.checkNotNullParameter(oddBetParams, "odd");
        Intrinsics.checkNotNullParameter(supportableMarket, "marketItem");
        // Both arguments are null-checked first, so buildMarketMap always receives a market and a
        // null odd fails before anything is tracked.
        this.navigation.trackWithdrawal(oddBetParams.getTipId(), oddBetParams.getInfo(), oddBetParams.getValue(), this.preparePrematchMarketInfo.buildMarketMap(supportableMarket));
    }
}
