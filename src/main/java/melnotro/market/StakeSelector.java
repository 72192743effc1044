/*
 * Picks, for each selection id, the matching stake distribution from a list.
 */
package melnotro.market;

import fortuna.core.stakeSplit.StakeDistribution;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class StakeSelector {
    /**
     * Walks the ids in order and adds the first distribution whose selectionId equals each id. An
     * id with no match adds nothing, a distribution with a null selectionId never matches, and a
     * null distributions list gives an empty result. Example: ids [3, 5] against selectionIds [5,
     * null, 3] yields the entry for 3, then the entry for 5. A repeated id adds the same entry
     * twice.
     */
    public final List selectStakes(List ids, List distributions) {
        Intrinsics.checkNotNullParameter(ids, "ids");
        Iterable<Number> iterable = ids;
        ArrayList arrayList = new ArrayList();
        for (Number number : iterable) {
            int intValue = number.intValue();
            Object obj = null;
            StakeDistribution stakeDistribution;
            if (distributions == null) {
                stakeDistribution = null;
            } else {
                Iterator<StakeDistribution> it = distributions.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        obj = null;
                        break;
                    }
                    Object next = it.next();
                    Integer selectionId = ((StakeDistribution) next).getSelectionId();
                    if (selectionId != null && intValue == selectionId.intValue()) {
                        obj = next;
                        break;
                    }
                }
                stakeDistribution = (StakeDistribution) obj;
            }
            if (stakeDistribution != null) {
                arrayList.add(stakeDistribution);
            }
        }
        return arrayList;
    }
}
