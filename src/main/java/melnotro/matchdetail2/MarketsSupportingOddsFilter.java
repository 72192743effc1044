/*
 * Narrows a list of markets to those a SupportCalculator selects as supporting live markets, using
 * a helper fixed at construction.
 */
package melnotro.matchdetail2;

import app.core.SupportCalculator;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class MarketsSupportingOddsFilter {
    public final SupportCalculator marketsSupportingOddsHelper;

    public MarketsSupportingOddsFilter(SupportCalculator supportCalculator) {
        Intrinsics.checkNotNullParameter(supportCalculator, "marketsSupportingOddsHelper");
        this.marketsSupportingOddsHelper = supportCalculator;
    }

    public final List filterItems(List sourceItems) {
        Intrinsics.checkNotNullParameter(sourceItems, "sourceItems");
        // The helper builds the result; this method adds only the null check on the input list.
        return this.marketsSupportingOddsHelper.collectSupportingLiveMarkets(sourceItems);
    }
}
