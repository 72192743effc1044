/*
 * Applies a market removal change by deleting odds with the change's id from the first group in
 * the model that holds any.
 */
package melnotro.matchdetail2;

import cz.pelvalin.fortuna.model.live.changes.LiveDetailMarketsChange;

import fortuna.core.odds.data.GroupData;

import kotlin.jvm.internal.Intrinsics;
import app.live.LiveDetailModel;

public final class OddsRemover {
    public final LiveDetailModel removeOddsForChange(LiveDetailMarketsChange liveDetailMarketsChange, LiveDetailModel liveDetailModel) {
        Intrinsics.checkNotNullParameter(liveDetailMarketsChange, "change");
        Intrinsics.checkNotNullParameter(liveDetailModel, "state");
        // Stops at the first group that had odds with this market id.
        for (GroupData groupData : (Iterable<GroupData>) liveDetailModel.getGroups()) {
            // The change's id is used as the market id, and the model is mutated in place and
            // returned whether or not anything was removed.
            if (groupData.removeOddsWithMarketId(liveDetailMarketsChange.getId())) {
                return liveDetailModel;
            }
        }
        return liveDetailModel;
    }
}
