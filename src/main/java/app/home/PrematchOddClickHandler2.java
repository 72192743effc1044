/*
 * Turns a click on a prematch odd into a jalvedor change for a market the caller supplies, so no
 * market lookup happens and every click reaches the repository. It builds a market map and logs
 * the odd and market details. It then sends an add or remove analytics event filled from the
 * optional OddAnalytics, and calls removeBet or addBet with the caller's continuation.
 */
package app.home;

import cz.pelvalin.fortuna.utils.analytics.Analytics;

import melnotro.etnlog.Logger2;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import melnotro.network.logging.NetworkLogger;
import melnotro.oddclick.PrematchOddToggleHandler;
import melnotro.odds2.OddBetParams;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.os.BundleKt;

import fortuna.core.jalvedor.domain.JalvedorRepository;
import fortuna.core.odds.data.OddAnalytics;
import fortuna.core.odds.data.SupportableMarket;
import fortuna.core.ticket.data.TicketKind;

import java.util.HashMap;

public final class PrematchOddClickHandler2 implements PrematchOddToggleHandler {
    /**
     * Asked hasBet for the tip id first; the answer picks removeBet or addBet.
     */
    public final JalvedorRepository jalvedorRepository;
    /**
     * Builds the map used in the log payload and, when adding, in addBet.
     */
    public final MarketAnalyticsMapper preparePrematchMarketInfo;
    public final Logger2.Companion log;
    /**
     * Formats the market id and map into the text appended to the log line.
     */
    public final NetworkLogger loggerUtils;

    public PrematchOddClickHandler2(
        JalvedorRepository jalvedorRepository,
        MarketAnalyticsMapper preparePrematchMarketInfo,
        Logger2.Companion log,
        NetworkLogger loggerUtils) {
        Intrinsics.checkNotNullParameter(jalvedorRepository, "jalvedorRepository");
        Intrinsics.checkNotNullParameter(preparePrematchMarketInfo, "preparePrematchMarketInfo");
        Intrinsics.checkNotNullParameter(log, "log");
        Intrinsics.checkNotNullParameter(loggerUtils, "loggerUtils");
        this.jalvedorRepository = jalvedorRepository;
        this.preparePrematchMarketInfo = preparePrematchMarketInfo;
        this.log = log;
        this.loggerUtils = loggerUtils;
    }

    /**
     * Returns COROUTINE_SUSPENDED when the jalvedor call suspends, else Unit. A null analytics
     * still sends the event, with every field after sport_event_id set to null.
     */
    public final Object handleOddClick(
        OddBetParams event,
        SupportableMarket market,
        OddAnalytics analytics,
        Continuation continuation) {

        // Built before the toggle decision because the log line needs it in both branches.
        HashMap marketParams = this.preparePrematchMarketInfo.buildMarketMap(market);
        Logger2.Companion logger = this.log;
        int tipId = event.getTipId();
        String name = event.getName();
        double value = event.getValue();
        int info = event.getInfo();
        // MAIN only labels the log line; the repository is not given a ticket kind.
        TicketKind ticketKind = TicketKind.MAIN;
        String args =
            this.loggerUtils.formatPayload(market.getMarketid(), marketParams);

        logger.logInfo("OddButton", "ODDCLICK- odd: { oddId: " + tipId + ", oddName: " + name + ", oddValue: " + value + ", info: " + info + ", kind: " + ticketKind + " }, " + args);

        // Same toggle rule as for live odds: the analytics event is sent first, then the jalvedor
        // is changed.
        if (this.jalvedorRepository.hasBet(event.getTipId())) {
            // sport_event_id comes from the market and the fields after it come from the analytics
            // object, whereas the live handler fills them from the event item.
            Analytics.INSTANCE.logEvent("jalvedor_remove_bet", BundleKt.bundleOf(
                TuplesKt.to("product", "prematch"),
                TuplesKt.to("sport_event_id", market.getEventId()),
                TuplesKt.to("sport_name", analytics != null ? analytics.getSportName() : null),
                TuplesKt.to("added_from", analytics != null ? analytics.getFrom() : null),
                TuplesKt.to("live_has_stream", analytics != null ? analytics.getHasStream() : null),
                TuplesKt.to("live_has_tracker", analytics != null ? analytics.getHasLiveTracker() : null),
                TuplesKt.to("has_statistics", analytics != null ? analytics.getHasStatistics() : null),
                TuplesKt.to("has_analysis", analytics != null ? analytics.getHasAnalysis() : null)
            ));
            // removeBet gets the tip id, the info value and the market, but not the odd value or
            // the market map.
            Object removeBet = this.jalvedorRepository.removeBet(
                event.getTipId(),
                event.getInfo(),
                market,
                continuation);

            // COROUTINE_SUSPENDED is passed up so the caller resumes through the continuation; any
            // other result is replaced by Unit.
            if (removeBet == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return removeBet;
            }
            return Unit.INSTANCE;
        } else {
            Analytics.INSTANCE.logEvent("jalvedor_add_bet", BundleKt.bundleOf(
                TuplesKt.to("product", "prematch"),
                TuplesKt.to("sport_event_id", market.getEventId()),
                TuplesKt.to("sport_name", analytics != null ? analytics.getSportName() : null),
                TuplesKt.to("added_from", analytics != null ? analytics.getFrom() : null),
                TuplesKt.to("live_has_stream", analytics != null ? analytics.getHasStream() : null),
                TuplesKt.to("live_has_tracker", analytics != null ? analytics.getHasLiveTracker() : null),
                TuplesKt.to("has_statistics", analytics != null ? analytics.getHasStatistics() : null),
                TuplesKt.to("has_analysis", analytics != null ? analytics.getHasAnalysis() : null)
            ));
            // The argument order differs from removeBet: the odd value comes first, then tip id,
            // info, the market map and the market.
            Object addBet = this.jalvedorRepository.addBet(
                event.getValue(),
                event.getTipId(),
                event.getInfo(),
                marketParams,
                market,
                continuation);

            // Same suspend rule as for removal.
            if (addBet == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return addBet;
            }
            return Unit.INSTANCE;
        }
    }
}
