/*
 * Routes prematch odd clicks on a single market to the prematch handlers, serving as a
 * HomeDataSource. toggleOdd and openQuickBet cast the untyped model to SupportableMarket and pass
 * it on unchanged, with no search or conversion. The two injected handlers are the only state.
 */
package melnotro.odds;

import fortuna.core.odds.data.OddAnalytics;
import fortuna.core.odds.data.SupportableMarket;

import home.domain.HomeDataSource;
import app.home.PrematchOddClickHandler;
import melnotro.oddclick.PrematchOddToggleHandler;
import melnotro.odds2.OddBetParams;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PrematchMarketBinding implements HomeDataSource {
    public final PrematchOddClickHandler openQuickPrematchBet;
    public final PrematchOddToggleHandler togglePrematchOdd;

    /**
     * Both handlers must be non-null or construction throws.
     */
    public PrematchMarketBinding(PrematchOddToggleHandler togglePrematchOdd, PrematchOddClickHandler openQuickPrematchBet) {
        Intrinsics.checkNotNullParameter(togglePrematchOdd, "togglePrematchOdd");
        Intrinsics.checkNotNullParameter(openQuickPrematchBet, "openQuickPrematchBet");
        this.togglePrematchOdd = togglePrematchOdd;
        this.openQuickPrematchBet = openQuickPrematchBet;
    }

    @Override
    public Object toggleOdd(OddBetParams oddBetParams, Object model, OddAnalytics oddAnalytics, Continuation continuation) {
        return handleMarket(oddBetParams, (SupportableMarket) model, oddAnalytics, continuation);
    }

    @Override
    public void openQuickBet(OddBetParams oddBetParams, Object model) {
        openQuickPrematchBet(oddBetParams, (SupportableMarket) model);
    }

    /**
     * Passes the analytics object on as is, even when null. A suspension marker from the handler
     * is returned so the caller suspends; any other result becomes Unit.
     */
    public Object handleMarket(OddBetParams oddBetParams, SupportableMarket supportableMarket, OddAnalytics oddAnalytics, Continuation continuation) {
        Object handleOddClick = this.togglePrematchOdd.handleOddClick(oddBetParams, supportableMarket, oddAnalytics, continuation);
        return handleOddClick == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? handleOddClick : Unit.INSTANCE;
    }

    /**
     * Rejects null arguments before delegating to the quick-bet handler.
     */
    public void openQuickPrematchBet(OddBetParams oddBetParams, SupportableMarket supportableMarket) {
        Intrinsics.checkNotNullParameter(oddBetParams, "odd");
        Intrinsics.checkNotNullParameter(supportableMarket, "model");
        this.openQuickPrematchBet.handlePrematchOddClick(oddBetParams, supportableMarket);
    }
}
