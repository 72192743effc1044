/*
 * Filters a mixed list down to the market items to show for the current selection. filterItems
 * keeps only MarketItem elements. For each one, it uses hasSelectedOdd and hasSupportingOdd to
 * keep the item when one of its odds is selected, or when none of its odds is supporting.
 */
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
     * Returns true as soon as any odd's id is in selectedOddIds; a null or empty odds list gives
     * false.
     */
    public final boolean hasSelectedOdd(MarketItem marketItem, Set selectedOddIds) {
        List<Odd> odds = marketItem.getOdds();
        boolean found = false;
        if (odds != null) {
            List<Odd> list = odds;
            if (!(list instanceof Collection) || !list.isEmpty()) {
                Iterator<Odd> it = list.iterator();
                while (true) {
                    if (it.hasNext()) {
                        if (CollectionsKt.contains(selectedOddIds, it.next().getId())) {
                            found = true;
                            break;
                        }
                    } else {
                        break;
                    }
                }
            }
        }
        return found;
    }

    /**
     * Returns true as soon as any odd reports isSupporting; a null or empty odds list gives false.
     */
    public final boolean hasSupportingOdd(MarketItem marketItem) {
        List<Odd> odds = marketItem.getOdds();
        boolean found = false;
        if (odds != null) {
            List<Odd> list = odds;
            if (!(list instanceof Collection) || !list.isEmpty()) {
                Iterator<Odd> it = list.iterator();
                while (true) {
                    if (it.hasNext()) {
                        if (it.next().isSupporting()) {
                            found = true;
                            break;
                        }
                    } else {
                        break;
                    }
                }
            }
        }
        return found;
    }

    /**
     * selectedOddIds must not be null. A null items list gives an empty result, and elements that
     * are not MarketItem are dropped.
     */
    public final List filterItems(List items, Set selectedOddIds) {
        List<MarketItem> marketItems;
        Intrinsics.checkNotNullParameter(selectedOddIds, "selectedOddIds");
        if (items == null) {
            marketItems = null;
        } else {
            ArrayList marketItemsOnly = new ArrayList();
            for (Object item : items) {
                if (item instanceof MarketItem) {
                    marketItemsOnly.add(item);
                }
            }
            marketItems = marketItemsOnly;
        }
        if (marketItems == null) {
            marketItems = CollectionsKt.emptyList();
        }
        ArrayList result = new ArrayList();
        // Example: item X has odds [A supporting, B]. With selection {B}, X is kept; with an empty
        // selection, X is dropped. Item Y, whose only odd C is not supporting, is always kept.
        // Input order is preserved.
        for (MarketItem marketItem : marketItems) {
            if (hasSelectedOdd(marketItem, selectedOddIds)) {
                result.add(marketItem);
            } else if (!hasSupportingOdd(marketItem)) {
                result.add(marketItem);
            }
        }
        return result;
    }
}
