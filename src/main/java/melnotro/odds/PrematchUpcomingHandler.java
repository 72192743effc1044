/*
 * Finds the market that contains the clicked tip, across pages of upcoming prematch events, and
 * passes that market to the prematch handlers. toggleOdd and openQuickBet cast the untyped model
 * to a list of UpcomingEventPage and call findMatchingEvent. When nothing matches, neither calls a
 * handler. Only the matched market is used; both paths ignore the event returned with it.
 */
package melnotro.odds;

import cz.pelvalin.fortuna.model.homepage.UpcomingEvent;
import cz.pelvalin.fortuna.model.prematch.UpcomingEventPage;

import fortuna.core.odds.data.MarketItem;
import fortuna.core.odds.data.Odd;
import fortuna.core.odds.data.OddAnalytics;

import app.home.PrematchOddClickHandler;
import melnotro.oddclick.PrematchOddToggleHandler;
import melnotro.odds2.OddBetParams;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PrematchUpcomingHandler implements PrematchMarketListener {
    public final PrematchOddClickHandler openQuickPrematchBet;
    public final PrematchOddToggleHandler togglePrematchOdd;

    /**
     * Both handlers must be non-null or construction throws.
     */
    public PrematchUpcomingHandler(PrematchOddToggleHandler togglePrematchOdd, PrematchOddClickHandler openQuickPrematchBet) {
        Intrinsics.checkNotNullParameter(togglePrematchOdd, "togglePrematchOdd");
        Intrinsics.checkNotNullParameter(openQuickPrematchBet, "openQuickPrematchBet");
        this.togglePrematchOdd = togglePrematchOdd;
        this.openQuickPrematchBet = openQuickPrematchBet;
    }

    /**
     * Flattens the events of every page into one list, then scans events in page order and markets
     * in event order. It returns the first event and market holding an odd whose tip id equals the
     * requested one, or null. For two pages with three and two events, the five events are checked
     * in that order. Null odds lists and odds without a tip id are skipped.
     */
    public final Pair<UpcomingEvent, MarketItem> findMatchingEvent(List<UpcomingEventPage> list, OddBetParams oddBetParams) {
        ArrayList arrayList = new ArrayList();
        Iterator<UpcomingEventPage> it = list.iterator();
        while (it.hasNext()) {
            CollectionsKt.addAll(arrayList, it.next().getEvents());
        }
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            UpcomingEvent upcomingEvent = (UpcomingEvent) it2.next();
            List<MarketItem> markets = upcomingEvent.getMarkets();
            MarketItem marketItem = null;
            for (MarketItem marketItem2 : markets) {
                List<Odd> odds = marketItem2.getOdds();
                if (odds != null && odds.stream().anyMatch(odd -> {
                    Integer tipId = odd.getTipId();
                    return tipId != null && tipId.intValue() == oddBetParams.getTipId();
                })) {
                    marketItem = marketItem2;
                    break;
                }
            }
            // The first matching market ends the search; later events are not examined even if
            // they hold the same tip.
            if (marketItem != null) {
                return new Pair<>(upcomingEvent, marketItem);
            }
        }
        return null;
    }

    /**
     * Returns Unit without toggling when no market matches. Otherwise it passes the analytics
     * object unchanged and returns the suspension marker if the handler suspends.
     */
    public Object handleUpcoming(OddBetParams oddBetParams, List<UpcomingEventPage> list, OddAnalytics oddAnalytics, Continuation continuation) {
        Pair<UpcomingEvent, MarketItem> findMatchingEvent = findMatchingEvent(list, oddBetParams);
        MarketItem marketItem = findMatchingEvent != null ? findMatchingEvent.getSecond() : null;
        if (marketItem == null) {
            return Unit.INSTANCE;
        }
        Object handleOddClick = this.togglePrematchOdd.handleOddClick(oddBetParams, marketItem, oddAnalytics, continuation);
        return handleOddClick == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? handleOddClick : Unit.INSTANCE;
    }

    @Override
    public Object toggleOdd(OddBetParams oddBetParams, Object model, OddAnalytics oddAnalytics, Continuation continuation) {
        // The raw List cast does not check element types, so a wrong element type only throws
        // ClassCastException during the search.
        return handleUpcoming(oddBetParams, (List) model, oddAnalytics, continuation);
    }

    @Override
    public void openQuickBet(OddBetParams oddBetParams, Object model) {
        openQuickPrematchBet(oddBetParams, (List) model);
    }

    /**
     * Checks both arguments for null, then opens the quick bet for the matched market; with no
     * match it returns silently.
     */
    public void openQuickPrematchBet(OddBetParams oddBetParams, List<UpcomingEventPage> list) {
        MarketItem marketItem;
        Intrinsics.checkNotNullParameter(oddBetParams, "odd");
        Intrinsics.checkNotNullParameter(list, "model");
        Pair<UpcomingEvent, MarketItem> findMatchingEvent = findMatchingEvent(list, oddBetParams);
        if (findMatchingEvent == null || (marketItem = findMatchingEvent.getSecond()) == null) {
            return;
        }
        this.openQuickPrematchBet.handlePrematchOddClick(oddBetParams, marketItem);
    }
}
