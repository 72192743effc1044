package app.home;

import cz.pelvalin.fortuna.model.live.LiveEventTreeItem;

import fortuna.core.odds.data.LiveOdd;
import fortuna.core.odds.data.Market;

import melnotro.smartodds.SmartOddsFeature;
import home.domain.HomeNavigationController;
import melnotro.odds2.OddBetParams;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

public final class LiveOddClickHandler {
    public final HomeNavigationController navigation;
    public final SmartOddsFeature isSmartOddsEnabled;
    public final MatchAnalyticsMapper prepareLiveMarketInfo;

    public LiveOddClickHandler(MatchAnalyticsMapper matchAnalyticsMapper, HomeNavigationController homeNavigationController, SmartOddsFeature smartOddsFeature) {
        Intrinsics.checkNotNullParameter(matchAnalyticsMapper, "prepareLiveMarketInfo");
        Intrinsics.checkNotNullParameter(homeNavigationController, "navigation");
        Intrinsics.checkNotNullParameter(smartOddsFeature, "isSmartOddsEnabled");
        this.prepareLiveMarketInfo = matchAnalyticsMapper;
        this.navigation = homeNavigationController;
        this.isSmartOddsEnabled = smartOddsFeature;
    }

    /**
     * Tracks a metric for the first card market that yields a match. If nothing matches, the
     * method returns without tracking.
     */
    public final void handleLiveOddClick(OddBetParams oddBetParams, LiveEventTreeItem liveEventTreeItem) {
        Object obj;
        Intrinsics.checkNotNullParameter(oddBetParams, "odd");
        Intrinsics.checkNotNullParameter(liveEventTreeItem, "event");
        // The smart-odds flag chooses which market list the card uses. A null list means no
        // tracking.
        List<Market> marketsForCard = liveEventTreeItem.getMarketsForCard(this.isSmartOddsEnabled.isEnabled());
        if (marketsForCard == null) {
            return;
        }
        Iterator<Market> it = marketsForCard.iterator();
        while (true) {
            obj = null;
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            Object next = it.next();
            List<LiveOdd> odds = ((Market) next).getOdds();
            // A market with a null odds list leaves obj null and is skipped.
            if (odds != null) {
                Iterator<LiveOdd> it2 = odds.iterator();
                while (true) {
                    if (!it2.hasNext()) {
                        obj = null;
                        break;
                    }
                    Object next2 = it2.next();
                    LiveOdd liveOdd = (LiveOdd)next2;
                    if (Intrinsics.areEqual(liveOdd.getMarketId(), liveOdd.getMarketId())) {
                        obj = next2;
                        break;
                    }
                }
                obj = (LiveOdd)obj;
            }
            if (obj != null) {
                // obj switches from the matched odd to its market, so the loop ends holding a
                // Market.
                obj = next;
                break;
            }
        }
        Market market = (Market)obj;
        // No matching market means no metric.
        if (market == null) {
            return;
        }
        this.navigation.trackMetric(oddBetParams.getTipId(), oddBetParams.getInfo(), oddBetParams.getValue(), this.prepareLiveMarketInfo.buildAnalyticsMap(liveEventTreeItem, market));
    }
}
