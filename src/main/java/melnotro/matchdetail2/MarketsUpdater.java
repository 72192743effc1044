/*
 * Switches the live detail state to a newly selected market group after disabling supporting odds
 * in the markets of every group.
 */
package melnotro.matchdetail2;

import fortuna.core.odds.data.GroupData;

import kotlin.collections.CollectionsKt;
import app.core.SupportCalculator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import app.live.LiveDetailModel;
import app.prematch.SupportingOddsRules;

import java.util.Iterator;
import java.util.List;

public final class MarketsUpdater {
    public final SupportCalculator oddsHelper;

    public MarketsUpdater(SupportCalculator supportCalculator) {
        Intrinsics.checkNotNullParameter(supportCalculator, "marketsSupportingOddsHelper");
        this.oddsHelper = supportCalculator;
    }

    public final void updateGroups(LiveDetailModel liveDetailModel, String str) {
        Intrinsics.checkNotNullParameter(liveDetailModel, "state");
        Intrinsics.checkNotNullParameter(str, "groupId");
        // Under this updater's lock, each group's markets, or an empty list when they are null, go
        // to disableSupportingOdds with its default arguments, and then the selected group id is
        // stored. The lock keeps concurrent calls from interleaving these steps.
        synchronized (this) {
            Iterator it = liveDetailModel.getGroups().iterator();
            while (it.hasNext()) {
                List markets = ((GroupData) it.next()).getMarkets();
                if (markets == null) {
                    markets = CollectionsKt.emptyList();
                }
                SupportingOddsRules.DefaultImpls.disableSupportingOdds$default(this.oddsHelper, markets, null, null, 6, null);
            }
            liveDetailModel.setCurrentlySelectedGroupId(str);
            Unit unit = Unit.INSTANCE;
        }
    }
}
