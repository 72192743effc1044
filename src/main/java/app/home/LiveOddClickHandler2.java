/*
 * Turns a click on a live odd into a jalvedor change. It searches the event's card markets for the
 * one matching the clicked odd and writes an info log line with the odd and market details. It
 * then sends an add or remove analytics event and calls the jalvedor repository with the caller's
 * continuation. The smart odds flag is passed to the card market lookup, and the market analytics
 * map built for the log is also handed to addBet when a tip is added.
 */
package app.home;

import android.os.Bundle;

import cz.pelvalin.fortuna.model.live.LiveEventTreeItem;
import cz.pelvalin.fortuna.utils.analytics.Analytics;

import melnotro.etnlog.Logger2;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import melnotro.network.logging.NetworkLogger;
import melnotro.oddclick.LiveOddToggleHandler;
import melnotro.odds2.OddBetParams;
import melnotro.smartodds.SmartOddsFeature;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.os.BundleKt;

import fortuna.core.jalvedor.domain.JalvedorRepository;
import fortuna.core.odds.data.BaseOdd;
import fortuna.core.odds.data.LiveOdd;
import fortuna.core.odds.data.Market;
import fortuna.core.ticket.data.TicketKind;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

/**
 * Handles a click on a live odd. It finds the card market holding the clicked odd, logs the click,
 * then toggles the tip on the jalvedor.
 */
public final class LiveOddClickHandler2 implements LiveOddToggleHandler {
    /**
     * Asked hasBet first, then changed with removeBet or addBet for the same tip id.
     */
    public final JalvedorRepository jalvedorRepository;
    /**
     * Builds the market map used in the log payload and, when adding, in addBet.
     */
    public final MatchAnalyticsMapper prepareLiveMarketInfo;
    public final Logger2.Companion log;
    public final NetworkLogger loggerUtils;
    /**
     * Its enabled state is read on every click and passed to getMarketsForCard.
     */
    public final SmartOddsFeature isSmartOddsEnabled;

    public LiveOddClickHandler2(
        JalvedorRepository jalvedorRepository,
        MatchAnalyticsMapper prepareLiveMarketInfo,
        Logger2.Companion log,
        NetworkLogger loggerUtils,
        SmartOddsFeature isSmartOddsEnabled) {
        Intrinsics.checkNotNullParameter(jalvedorRepository, "jalvedorRepository");
        Intrinsics.checkNotNullParameter(prepareLiveMarketInfo, "prepareLiveMarketInfo");
        Intrinsics.checkNotNullParameter(log, "log");
        Intrinsics.checkNotNullParameter(loggerUtils, "loggerUtils");
        Intrinsics.checkNotNullParameter(isSmartOddsEnabled, "isSmartOddsEnabled");
        this.jalvedorRepository = jalvedorRepository;
        this.prepareLiveMarketInfo = prepareLiveMarketInfo;
        this.log = log;
        this.loggerUtils = loggerUtils;
        this.isSmartOddsEnabled = isSmartOddsEnabled;
    }

    /**
     * Uses the same keys as the prematch event, but live_has_tracker is always true and
     * has_statistics always false; sport_name is filled from the sport id.
     */
    public final Bundle buildAnalyticsBundle(LiveEventTreeItem item, String from) {
        return BundleKt.bundleOf(
            TuplesKt.to("product", "live"),
            TuplesKt.to("sport_event_id", item.getId()),
            TuplesKt.to("sport_name", item.getSportId()),
            TuplesKt.to("added_from", from),
            TuplesKt.to("live_has_stream", item.getStream()),
            TuplesKt.to("live_has_tracker", true),
            TuplesKt.to("has_statistics", false),
            TuplesKt.to("has_analysis", item.getAnalysis())
        );
    }

    /**
     * Continuation-passing form of a suspending call. It returns COROUTINE_SUSPENDED when the
     * jalvedor call suspends, otherwise Unit. A click whose market is not on the card changes
     * nothing.
     */
    @Override
    public final Object handleOddClick(
        OddBetParams event,
        LiveEventTreeItem item,
        String from,
        Continuation continuation) {

        Market selectedMarket;
        Map marketParams;
        // This variable is reused: it first holds the card market list, then the matched market,
        // or null when the list is null or nothing matches.
        Object validatedMarkets = item.getMarketsForCard(this.isSmartOddsEnabled.isEnabled());
        if (validatedMarkets != null) {
            Iterator it = ((Iterable) validatedMarkets).iterator();
            // Pick the card market whose first odd belongs to the clicked market
            while(true) {
                if (!it.hasNext()) {
                    // Leaves null so the method returns below without touching the jalvedor.
                    validatedMarkets = null;
                    break;
                }
                Object element = it.next();
                Market marketItem = (Market) element;
                List<LiveOdd> odds = marketItem.getOdds();
                Object oddMarketId = null;
                if (odds != null) {
                    // Only the first odd's market id is compared; a null or empty odds list leaves
                    // the id null.
                    BaseOdd odd = CollectionsKt.firstOrNull(odds);
                    if (odd != null) {
                        oddMarketId = odd.getMarketId();
                    }
                }
                // The first match wins. For example, with cards A (market 3), B (market 7) and C
                // (market 7), a click on market 7 picks B, and C is never checked.
                if (Intrinsics.areEqual(oddMarketId, event.getMarketId())) {
                    validatedMarkets = element;
                    break;
                }
            }
        }
        if (validatedMarkets == null) {
            return Unit.INSTANCE;
        }

        selectedMarket = (Market) validatedMarkets;

        marketParams = this.prepareLiveMarketInfo.buildAnalyticsMap(item, selectedMarket);
        Logger2.Companion logger = this.log;
        int tipId = event.getTipId();
        String name = event.getName();
        double value = event.getValue();
        int info = event.getInfo();

        // LIVE only labels the log line; the repository is not given a ticket kind.
        TicketKind ticketKind = TicketKind.LIVE;
        // Combines the selected market's id with the analytics map into the text appended to the
        // log line.
        String args = this.loggerUtils.formatPayload(selectedMarket.getId(), marketParams);

        logger.logInfo("OddButton", "ODDCLICK- odd: { oddId: " + tipId + ", oddName: " + name + ", oddValue: " + value + ", info: " + info + ", kind: " + ticketKind + " }, " + args);

        // Toggle rule: a tip already on the jalvedor is removed, otherwise it is added. The
        // analytics event is sent before the repository call, so it is logged even if that call
        // fails.
        if (this.jalvedorRepository.hasBet(event.getTipId())) {
            Bundle analyticsBundle = buildAnalyticsBundle(item, from);
            Analytics.INSTANCE.logEvent("jalvedor_remove_bet",
                analyticsBundle);

            Object removeBet = this.jalvedorRepository.removeBet(event.getTipId(), event.getInfo(), selectedMarket, continuation);
            // Passing COROUTINE_SUSPENDED up lets the caller's coroutine resume later through the
            // same continuation; any other result is dropped and Unit returned.
            if (removeBet == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return removeBet;
            }
            return Unit.INSTANCE;
        } else {
            Bundle analyticsBundle = buildAnalyticsBundle(item, from);
            Analytics.INSTANCE.logEvent("jalvedor_add_bet",
                analyticsBundle);

            // Unlike removeBet, addBet also receives the odd value and the market analytics map.
            Object addBet = this.jalvedorRepository.addBet(event.getValue(), event.getTipId(), event.getInfo(), marketParams, selectedMarket, continuation);
            if (addBet == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return addBet;
            }
            return Unit.INSTANCE;
        }
    }
}
