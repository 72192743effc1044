/*
 * Applies one market change to a LiveDetailModel in place. applyMarketChange passes the change's
 * market to updateMarketGroup, which first disables supporting odds for every market in every
 * group and for the incoming market. It then looks up the group whose id matches the change. If
 * that group cannot update the market, odds with the same market ids are removed from the groups
 * and the market is inserted. With no matching group, the market goes into the model's solitary
 * markets under that group id.
 */
package melnotro.matchdetail2;

import cz.pelvalin.fortuna.model.live.changes.LiveDetailMarketsChange;

import fortuna.core.odds.data.GroupData;
import fortuna.core.odds.data.LiveOdd;
import fortuna.core.odds.data.Market;

import kotlin.collections.CollectionsKt;
import app.core.SupportCalculator;
import kotlin.jvm.internal.Intrinsics;
import app.live.LiveDetailModel;
import app.prematch.SupportingOddsRules;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;


public final class MarketsUpdater2 {
    public final SupportCalculator oddsHelper;

    public MarketsUpdater2(SupportCalculator oddsHelper) {
        Intrinsics.checkNotNullParameter(oddsHelper, "oddsHelper");
        this.oddsHelper = oddsHelper;
    }

    // Market ids of the market's odds without duplicates, or null if there are none.
    public final List getMarketIds(Market market) {
        Set marketIdSet;
        List odds = market.getOdds();
        List list = null;
        if (odds != null) {
            Iterable iterable = odds;
            // Presizes the list to the odds count, or 10 when the size is unknown.
            Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                arrayList.add(((LiveOdd) it.next()).getMarketId());
            }
            // Converting to a set drops duplicate ids before sorting.
            marketIdSet = CollectionsKt.toSet((Iterable) arrayList);
        } else {
            marketIdSet = null;
        }
        Collection collection = (Collection) marketIdSet;
        if (collection != null && !collection.isEmpty()) {
            // Example: ids b, a, b, null give the set {b, a, null}, which becomes a, b after
            // dropping null and sorting. If every id is null, the set is not empty, so the result
            // is an empty list rather than null.
            list = CollectionsKt.sorted((Iterable) CollectionsKt.filterNotNull((Iterable) marketIdSet));
        }
        return list;
    }

    public final void updateMarketGroup(LiveDetailModel model, Market market, String marketGroupId) {
        Object found;
        Iterator groupIterator = model.getGroups().iterator();
        while (groupIterator.hasNext()) {
            SupportCalculator supportCalculator = this.oddsHelper;
            List markets = ((GroupData) groupIterator.next()).getMarkets();
            // A group with null markets is treated as having none.
            if (markets == null) {
                markets = CollectionsKt.emptyList();
            }
            // The default variant with mask 4 leaves the third argument of disableSupportingOdds
            // at its default.
            SupportingOddsRules.DefaultImpls.disableSupportingOdds$default(supportCalculator, markets, market.getEventId(), null, 4, null);
        }
        // This runs once, whether there are no groups or many.
        SupportingOddsRules.DefaultImpls.disableSupportingOdds$default(this.oddsHelper, CollectionsKt.listOf(market), market.getEventId(), null, 4, null);
        // Linear search that takes the first group whose id equals marketGroupId; a null
        // marketGroupId matches only a group with a null id.
        Iterator searchIterator = ((Iterable) model.getGroups()).iterator();
        while (true) {
            if (searchIterator.hasNext()) {
                found = searchIterator.next();
                if (Intrinsics.areEqual(((GroupData) found).getId(), marketGroupId)) {
                    break;
                }
            } else {
                found = null;
                break;
            }
        }
        GroupData groupData = (GroupData) found;
        if (groupData != null) {
            // When update succeeds, the market already held by the group has been updated and
            // nothing else is done.
            if (!groupData.update(market)) {
                // The market is new to the group: drop its odds elsewhere before inserting it.
                List marketIds = getMarketIds(market);
                if (marketIds != null) {
                    Iterator idIterator = marketIds.iterator();
                    while (idIterator.hasNext()) {
                        // Each id clears odds from at most one group, as removeOddsForMarket stops
                        // at the first hit.
                        removeOddsForMarket(model, (String) idIterator.next());
                    }
                }
                groupData.insert(market);
                return;
            }
            return;
        }
        // Reached only when no group matches marketGroupId.
        addMarketToGroup(model, marketGroupId, market);
    }

    public final void addMarketToGroup(LiveDetailModel liveDetailModel, String marketGroupId, Market market) {
        List marketList;
        // The stored list is copied into a mutable list, and the copy later replaces it in the
        // map.
        List list = (List) ((Map) liveDetailModel.getSolitaryMarkets()).get(marketGroupId);
        if (list != null) {
            marketList = CollectionsKt.toMutableList((Collection) list);
        } else {
            marketList = null;
        }
        if (marketList == null) {
            // A missing entry gets a new empty list, registered in the map at once.
            marketList = new ArrayList();
            ((Map) liveDetailModel.getSolitaryMarkets()).put(marketGroupId, marketList);
        }
        marketList.add(market);
        // Sorting uses the natural ordering of Market, so the list stays ordered after each
        // addition.
        CollectionsKt.sort(marketList);
        ((Map) liveDetailModel.getSolitaryMarkets()).put(marketGroupId, marketList);
    }

    /**
     * Mutates the model in place and returns the same object; a change with a null market leaves
     * the model unchanged.
     */
    public final LiveDetailModel applyMarketChange(LiveDetailMarketsChange liveDetailMarketsChange, LiveDetailModel liveDetailModel) {
        Intrinsics.checkNotNullParameter(liveDetailMarketsChange, "change");
        Intrinsics.checkNotNullParameter(liveDetailModel, "state");
        Market market = liveDetailMarketsChange.getMarket();
        if (market != null) {
            updateMarketGroup(liveDetailModel, market, liveDetailMarketsChange.getMarketGroupId());
        }
        return liveDetailModel;
    }

    // Stops at the first group that had odds with this market id.
    public final void removeOddsForMarket(LiveDetailModel liveDetailModel, String marketId) {
        Iterator it = liveDetailModel.getGroups().iterator();
        while (it.hasNext()) {
            if (((GroupData) it.next()).removeOddsWithMarketId(marketId)) {
                return;
            }
        }
    }
}
