package melnotro.market;

import fortuna.core.odds.data.MarketItem;
import fortuna.core.odds.data.Odd;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class MarketFilter {
    /**
     * True as soon as one odd's id is in the set. A null or empty odds list gives false.
     */
    public final boolean hasSelectedOdd(MarketItem marketItem, Set set) {
        List<Odd> odds = marketItem.getOdds();
        boolean z = false;
        if (odds != null) {
            List<Odd> list = odds;
            if (!(list instanceof Collection) || !list.isEmpty()) {
                Iterator<Odd> it = list.iterator();
                while (true) {
                    if (it.hasNext()) {
                        if (CollectionsKt.contains(set, ((Odd) it.next()).getId())) {
                            z = true;
                            break;
                        }
                    } else {
                        break;
                    }
                }
            }
        }
        return z;
    }

    /**
     * True as soon as one odd is marked supporting. A null or empty odds list gives false.
     */
    public final boolean hasSupportingOdd(MarketItem marketItem) {
        List<Odd> odds = marketItem.getOdds();
        boolean z = false;
        if (odds != null) {
            List<Odd> list = odds;
            if (!(list instanceof Collection) || !list.isEmpty()) {
                Iterator<Odd> it = list.iterator();
                while (true) {
                    if (it.hasNext()) {
                        if (((Odd) it.next()).isSupporting()) {
                            z = true;
                            break;
                        }
                    } else {
                        break;
                    }
                }
            }
        }
        return z;
    }

    /**
     * Keeps items that hold a selected odd, plus items with no supporting odd at all. Only items
     * whose odds include a supporting one but no selected one are dropped. Entries that are not
     * MarketItem are skipped, a null list gives an empty result, and order is kept. Example: A
     * (selected), B (supporting only), C (neither) gives [A, C].
     */
    public final List filterItems(List list, Set set) {
        List<MarketItem> list2;
        Intrinsics.checkNotNullParameter(set, "selectedOddIds");
        if (list == null) {
            list2 = null;
        } else {
            ArrayList arrayList = new ArrayList();
            for (Object obj : list) {
                if (obj instanceof MarketItem) {
                    arrayList.add(obj);
                }
            }
            list2 = arrayList;
        }
        if (list2 == null) {
            list2 = CollectionsKt.emptyList();
        }
        ArrayList arrayList2 = new ArrayList();
        for (MarketItem marketItem : list2) {
            if (hasSelectedOdd(marketItem, set)) {
                arrayList2.add(marketItem);
            } else if (!hasSupportingOdd(marketItem)) {
                arrayList2.add(marketItem);
            }
        }
        return arrayList2;
    }
}
