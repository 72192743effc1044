/*
 * Handles a tap on a live odd by finding the market that holds it in the event's card and
 * reporting the tap to the navigation controller's trackMetric. The odd's tip id, info and value
 * are sent together with an analytics map built from the event and the matched market. The
 * smart-odds feature flag decides which market list the event hands back. Nothing is tracked when
 * the event has no market list or no market contains a matching odd.
 */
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

    public final void handleLiveOddClick(OddBetParams oddBetParams, LiveEventTreeItem liveEventTreeItem) {
        Object match;
        Intrinsics.checkNotNullParameter(oddBetParams, "odd");
        Intrinsics.checkNotNullParameter(liveEventTreeItem, "event");
        // The flag is read here, on the click, and the event picks the market list from it; a null
        // list ends the handler without tracking.
        List<Market> marketsForCard = liveEventTreeItem.getMarketsForCard(this.isSmartOddsEnabled.isEnabled());
        if (marketsForCard == null) {
            return;
        }
        Iterator<Market> it = marketsForCard.iterator();
        // The outer loop scans markets in list order and stops at the first one holding a matching
        // odd, so later markets with a match are never considered.
        while (true) {
            match = null;
            if (!it.hasNext()) {
                match = null;
                break;
            }
            Object candidate = it.next();
            List<LiveOdd> odds = ((Market) candidate).getOdds();
            // A market with a null odds list leaves match null and is skipped.
            if (odds != null) {
                Iterator<LiveOdd> it2 = odds.iterator();
                while (true) {
                    if (!it2.hasNext()) {
                        match = null;
                        break;
                    }
                    Object candidateOdd = it2.next();
                    LiveOdd liveOdd = (LiveOdd)candidateOdd;
                    // Matching uses the market id alone, through areEqual, which treats two nulls
                    // as equal: if the clicked odd has a null market id, any odd with a null
                    // market id matches.
                    if (Intrinsics.areEqual(liveOdd.getMarketId(), oddBetParams.getMarketId())) {
                        match = candidateOdd;
                        break;
                    }
                }
                match = (LiveOdd)match;
            }
            if (match != null) {
                // match switches from the matched odd to its market, so the loop ends holding a
                // Market.
                match = candidate;
                break;
            }
        }
        // If both loops run out without a break, match is still null here, so market is null and
        // the method returns.
        Market market = (Market)match;
        if (market == null) {
            return;
        }
        this.navigation.trackMetric(oddBetParams.getTipId(), oddBetParams.getInfo(), oddBetParams.getValue(), this.prepareLiveMarketInfo.buildAnalyticsMap(liveEventTreeItem, market));
    }
}
