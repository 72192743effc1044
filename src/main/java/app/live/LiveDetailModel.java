/*
 * Builds the market-group view of one live event. The constructor stores the event, locale, match
 * name, market collections and selected group id, then derives groups once through buildGroups.
 * buildGroups indexes the event's markets by id, looks up each market group's id list in that
 * index, skips ids without a market, sorts each resolved list, and orders the resulting GroupData
 * with GROUP_ORDER. groups is never recomputed and is left out of equals, hashCode and toString,
 * which cover the six constructor inputs; currentlySelectedGroupId is the only field that can
 * change afterwards.
 */
package app.live;

import fortuna.core.odds.data.GroupData;
import fortuna.core.odds.data.LiveEvent;
import fortuna.core.odds.data.Market;
import fortuna.core.odds.data.MarketGroup;

import kotlin.ranges.RangesKt;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

public final class LiveDetailModel {
    public static final Companion Companion = new Companion(null);
    /**
     * Orders GroupData ascending by getOrder through compareByOrder. buildGroups uses this single
     * instance, and the Companion accessor returns it as well.
     */
    public static final Comparator<GroupData> GROUP_ORDER;
    public final List combinableMarkets;
    /**
     * This is the only mutable field. The defaults constructor sets it to "all", and it takes part
     * in equals and hashCode.
     */
    public String currentlySelectedGroupId;
    /**
     * Derived once in the constructor from liveEvent and locale. It is not part of equals,
     * hashCode or toString.
     */
    public final List<GroupData> groups;
    public final LiveEvent liveEvent;
    public final String locale;
    public final String matchName;
    /**
     * The defaults constructor replaces this with an empty LinkedHashMap. buildGroups does not
     * read it.
     */
    public final Map<String, Market> solitaryMarkets;

    static {
        GROUP_ORDER = (data, other) -> compareByOrder(data, other);
    }

    public LiveDetailModel(LiveEvent liveEvent, String locale, String matchName, Map<String, Market> solitaryMarkets, List combinableMarkets, String currentlySelectedGroupId) {
        Intrinsics.checkNotNullParameter(liveEvent, "liveEvent");
        Intrinsics.checkNotNullParameter(locale, "locale");
        Intrinsics.checkNotNullParameter(matchName, "matchName");
        Intrinsics.checkNotNullParameter(solitaryMarkets, "solitaryMarkets");
        Intrinsics.checkNotNullParameter(combinableMarkets, "combinableMarkets");
        Intrinsics.checkNotNullParameter(currentlySelectedGroupId, "currentlySelectedGroupId");
        this.liveEvent = liveEvent;
        this.locale = locale;
        this.matchName = matchName;
        this.solitaryMarkets = solitaryMarkets;
        this.combinableMarkets = combinableMarkets;
        this.currentlySelectedGroupId = currentlySelectedGroupId;
        // This call must come after the assignments, because buildGroups reads liveEvent and
        // locale, which would still be null if it ran earlier.
        this.groups = this.buildGroups();
    }

    // default arguments: bit 8 for solitaryMarkets, bit 0x20 for currentlySelectedGroupId
    public LiveDetailModel(LiveEvent liveEvent, String locale, String matchName, Map solitaryMarkets, List combinableMarkets, String currentlySelectedGroupId, int defaultsMask, DefaultConstructorMarker marker) {
        // Example: a defaultsMask of 0x28 sets both bits and gives an empty map and the group id
        // "all". When neither bit is set, the values passed in are used unchanged.
        this(liveEvent, locale, matchName, (defaultsMask & 8) != 0 ? new LinkedHashMap() : solitaryMarkets, combinableMarkets, (defaultsMask & 0x20) != 0 ? "all" : currentlySelectedGroupId);
    }

    public static final int compareByOrder(GroupData data, GroupData other) {
        // Example: orders 2 and 5 give -3, so the group with order 2 sorts first.
        return data.getOrder() - other.getOrder();
    }

    public static final Comparator<GroupData> groupOrder() {
        return GROUP_ORDER;
    }

    public final List<GroupData> buildGroups() {
        List<GroupData> result = new ArrayList<GroupData>();
        List<Market> markets = this.liveEvent.getMarkets();
        // Stays null when the event has no market list, so every lookup below then finds no
        // market.
        Map marketsById = null;
        if (markets != null) {
            Iterable<Market> iterable = markets;
            // The map starts with capacity mapCapacity(market count), raised to at least 16. If
            // two markets share an id, put keeps the last one seen.
            Map byId = new LinkedHashMap(RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(iterable, 10)), 16));
            for (Market market : iterable) {
                Pair pair = TuplesKt.to(market.getId(), market);
                byId.put(pair.getFirst(), pair.getSecond());
            }
            marketsById = byId;
        }
        List<MarketGroup> marketGroups = this.liveEvent.getMarketsGroups();
        if (marketGroups != null) {
            int index = 0;
            // index counts groups from 0 in the order the event lists them and is passed to each
            // GroupData.
            for (Object item : marketGroups) {
                int nextIndex = index + 1;
                // index overflow guard
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                MarketGroup marketGroup = (MarketGroup)item;
                List<String> marketIds = marketGroup.getMarketIds();
                List groupMarkets;
                // A group without an id list gets null markets rather than an empty list. Ids that
                // resolve to no market are skipped, so a group can hold fewer markets than ids.
                if (marketIds != null) {
                    Iterable<String> iterable = marketIds;
                    Collection found = new ArrayList();
                    Iterator<String> iterator = iterable.iterator();
                    while (true) {
                        if (!iterator.hasNext()) break;
                        String marketId = iterator.next();
                        Market market;
                        if (marketsById != null) {
                            market = (Market)marketsById.get(marketId);
                        } else {
                            market = null;
                        }
                        if (market == null) continue;
                        found.add(market);
                    }
                    groupMarkets = CollectionsKt.toMutableList(found);
                } else {
                    groupMarkets = null;
                }
                if (groupMarkets != null) {
                    // Sorts by Market's natural ordering, and only for groups that have a resolved
                    // list, which may be empty.
                    CollectionsKt.sort(groupMarkets);
                }
                // The group name is chosen by this model'CollectionsKt locale; index is the group's position
                // in the event's list.
                result.add(new GroupData(marketGroup.getId(), marketGroup.getName().get(this.locale), groupMarkets, index));
                index = nextIndex;
            }
        }
        // Sorting happens once, after all groups are added. Groups with equal order values keep
        // their insertion sequence because sortWith is stable.
        CollectionsKt.sortWith(result, GROUP_ORDER);
        return result;
    }

    public final List getCombinableMarkets() {
        return this.combinableMarkets;
    }

    public final String getCurrentlySelectedGroupId() {
        return this.currentlySelectedGroupId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LiveDetailModel)) {
            return false;
        }
        LiveDetailModel model = (LiveDetailModel)other;
        if (!Intrinsics.areEqual(this.liveEvent, model.liveEvent)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.locale, model.locale)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.matchName, model.matchName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.solitaryMarkets, model.solitaryMarkets)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.combinableMarkets, model.combinableMarkets)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.currentlySelectedGroupId, model.currentlySelectedGroupId)) {
            return false;
        }
        return true;
    }

    public final List<GroupData> getGroups() {
        return this.groups;
    }

    public final LiveEvent getLiveEvent() {
        return this.liveEvent;
    }

    public final String getLocale() {
        return this.locale;
    }

    public final Map<String, Market> getSolitaryMarkets() {
        return this.solitaryMarkets;
    }

    @Override
    public int hashCode() {
        // Combines the six constructor inputs with multiplier 31 and leaves groups out. The result
        // changes whenever setCurrentlySelectedGroupId stores a different id.
        int partial = ((((this.liveEvent.hashCode() * 31 + this.locale.hashCode()) * 31 + this.matchName.hashCode()) * 31 + this.solitaryMarkets.hashCode()) * 31 + this.combinableMarkets.hashCode()) * 31;
        return partial + this.currentlySelectedGroupId.hashCode();
    }

    public final void setCurrentlySelectedGroupId(String currentlySelectedGroupId) {
        // Rejects null, and the new value immediately changes the results of equals and hashCode.
        Intrinsics.checkNotNullParameter(currentlySelectedGroupId, "<set-?>");
        this.currentlySelectedGroupId = currentlySelectedGroupId;
    }

    @Override
    public String toString() {
        LiveEvent liveEvent = this.liveEvent;
        String locale = this.locale;
        String matchName = this.matchName;
        Map<String, Market> solitaryMarkets = this.solitaryMarkets;
        List combinableMarkets = this.combinableMarkets;
        String currentlySelectedGroupId = this.currentlySelectedGroupId;
        return "LiveDetailModel(liveEvent=" + liveEvent + ", locale=" + locale + ", matchName=" + matchName + ", solitaryMarkets=" + solitaryMarkets + ", combinableMarkets=" + combinableMarkets + ", currentlySelectedGroupId=" + currentlySelectedGroupId + ")";
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final Comparator<GroupData> getGroupOrder() {
            // Returns the same comparator instance as GROUP_ORDER.
            return LiveDetailModel.groupOrder();
        }

        public Companion() {
        }
    }

}
