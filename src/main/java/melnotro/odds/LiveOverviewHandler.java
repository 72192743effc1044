/*
 * Finds the live event, within a live overview of sport pages, whose markets contain the clicked
 * tip, and passes that event to the live odd handlers. toggleOdd and openQuickBet both cast the
 * untyped model to LiveOverviewModel and call findMatchingItem. When no event matches, neither
 * calls a handler. The smart odds flag is read on each lookup and decides which markets are
 * searched.
 */
package melnotro.odds;

import cz.pelvalin.fortuna.model.live.LiveEventTreeItem;
import cz.pelvalin.fortuna.model.live.overview.LiveOverviewModel;
import cz.pelvalin.fortuna.model.live.overview.SportPage;

import fortuna.core.odds.data.LiveOdd;
import fortuna.core.odds.data.Market;
import fortuna.core.odds.data.OddAnalytics;

import melnotro.smartodds.SmartOddsFeature;
import app.home.LiveOddClickHandler;
import melnotro.oddclick.LiveOddToggleHandler;
import melnotro.odds2.OddBetParams;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Intrinsics;

public final class LiveOverviewHandler implements LiveEventTreeListener {
    public final SmartOddsFeature isSmartOddsEnabled;
    public final LiveOddClickHandler openQuickLiveBet;
    public final LiveOddToggleHandler toggleLiveOdd;

    /**
     * All three collaborators must be non-null or construction throws.
     */
    public LiveOverviewHandler(LiveOddToggleHandler toggleLiveOdd, LiveOddClickHandler openQuickLiveBet, SmartOddsFeature isSmartOddsEnabled) {
        Intrinsics.checkNotNullParameter(toggleLiveOdd, "toggleLiveOdd");
        Intrinsics.checkNotNullParameter(openQuickLiveBet, "openQuickLiveBet");
        Intrinsics.checkNotNullParameter(isSmartOddsEnabled, "isSmartOddsEnabled");
        this.toggleLiveOdd = toggleLiveOdd;
        this.openQuickLiveBet = openQuickLiveBet;
        this.isSmartOddsEnabled = isSmartOddsEnabled;
    }

    /**
     * Walks sports in order, and events within each sport, and returns the first event holding an
     * odd whose tip id equals the requested one, or null. The whole search holds the model's
     * monitor, so code that also locks on the model cannot change it during the walk.
     */
    public final LiveEventTreeItem findMatchingItem(LiveOverviewModel liveOverviewModel, OddBetParams oddBetParams) {
        LiveEventTreeItem liveEventTreeItem;
        synchronized (liveOverviewModel) {
            List<SportPage> sports = liveOverviewModel.getSports();
            Iterator<SportPage> it = sports.iterator();
            while (true) {
                if (!it.hasNext()) {
                    liveEventTreeItem = null;
                    break;
                }
                List<LiveEventTreeItem> liveEvents = it.next().getLiveEvents();
                Iterator<LiveEventTreeItem> it2 = liveEvents.iterator();
                while (true) {
                    if (!it2.hasNext()) {
                        liveEventTreeItem = null;
                        break;
                    }
                    LiveEventTreeItem next = it2.next();
                    // popular markets are searched only with smart odds on, otherwise the main market
                    List<Market> markets;
                    if (this.isSmartOddsEnabled.isEnabled() && next.getPopularMarkets() != null) {
                        markets = next.getPopularMarkets();
                    } else {
                        Market mainMarket = next.getMainMarket();
                        // A missing main market leaves nothing to search, so this event cannot
                        // match.
                        markets = mainMarket != null ? CollectionsKt.listOf(mainMarket) : null;
                    }
                    Market matchedMarket = null;
                    if (markets != null) {
                        for (Market market : markets) {
                            List<LiveOdd> odds = market.getOdds();
                            // Odds without a tip id never match; with requested tip 42, an odd
                            // with tip id 42 matches and one with a null tip id is skipped.
                            if (odds != null && odds.stream().anyMatch(liveOdd -> {
                                Integer tipId = liveOdd.getTipId();
                                return tipId != null && tipId.intValue() == oddBetParams.getTipId();
                            })) {
                                matchedMarket = market;
                                break;
                            }
                        }
                    }
                    if (matchedMarket != null) {
                        liveEventTreeItem = next;
                        break;
                    }
                }
                // Ends the outer loop once the inner search has found an event; otherwise the walk
                // moves on to the next sport.
                if (liveEventTreeItem != null) {
                    break;
                }
            }
        }
        return liveEventTreeItem;
    }

    /**
     * Returns Unit without toggling when no event matches. Otherwise it toggles with the analytics
     * source or unknown, and it passes up the suspension marker when the handler suspends.
     */
    public Object handleLiveOverview(OddBetParams oddBetParams, LiveOverviewModel liveOverviewModel, OddAnalytics oddAnalytics, Continuation continuation) {
        LiveEventTreeItem findMatchingItem = findMatchingItem(liveOverviewModel, oddBetParams);
        if (findMatchingItem == null) {
            return Unit.INSTANCE;
        }
        LiveOddToggleHandler liveOddToggleHandler = this.toggleLiveOdd;
        String from = oddAnalytics != null ? oddAnalytics.getFrom() : null;
        Object handleOddClick = liveOddToggleHandler.handleOddClick(oddBetParams, findMatchingItem, from == null ? "unknown" : from, continuation);
        return handleOddClick == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? handleOddClick : Unit.INSTANCE;
    }

    @Override
    public Object toggleOdd(OddBetParams oddBetParams, Object model, OddAnalytics oddAnalytics, Continuation continuation) {
        return handleLiveOverview(oddBetParams, (LiveOverviewModel) model, oddAnalytics, continuation);
    }

    @Override
    public void openQuickBet(OddBetParams oddBetParams, Object model) {
        openQuickLiveBetFor(oddBetParams, (LiveOverviewModel) model);
    }

    /**
     * Checks both arguments for null, then opens the quick bet only for a matching event; with no
     * match it returns silently.
     */
    public void openQuickLiveBetFor(OddBetParams oddBetParams, LiveOverviewModel liveOverviewModel) {
        Intrinsics.checkNotNullParameter(oddBetParams, "odd");
        Intrinsics.checkNotNullParameter(liveOverviewModel, "model");
        LiveEventTreeItem findMatchingItem = findMatchingItem(liveOverviewModel, oddBetParams);
        if (findMatchingItem == null) {
            return;
        }
        this.openQuickLiveBet.handleLiveOddClick(oddBetParams, findMatchingItem);
    }
}
