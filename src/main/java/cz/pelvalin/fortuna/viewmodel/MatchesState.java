/*
 * Holds an immutable snapshot of a match list: the markets, the items an adapter renders, the
 * popular markets, and the position of the selected popular market, with value equality across all
 * four. The nested MatchesListItem subclasses are the rows, and each answers getKey with either
 * its header text or its match id. PopularMarket2 pairs a nullable id with a display name. The
 * lists are kept as passed, so equality and hashing follow their current contents.
 */
package cz.pelvalin.fortuna.viewmodel;

import fortuna.feature.prematch.model.matches.MatchItem;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class MatchesState {
    /**
     * Raw List fields: element types are not checked, and the references passed in are stored
     * directly.
     */
    public final List adapterItems;
    public final List markets;
    public final List popularMarkets;
    /**
     * May be null; null contributes 0 to hashCode.
     */
    public final Integer selectedPopularMarketPosition;

    /**
     * Parameter order is markets, adapterItems, popularMarkets, then position, which differs from
     * the field declaration order. Only the three lists are null-checked.
     */
    public MatchesState(List markets, List adapterItems, List popularMarkets, Integer selectedPopularMarketPosition) {
        Intrinsics.checkNotNullParameter(markets, "markets");
        Intrinsics.checkNotNullParameter(adapterItems, "adapterItems");
        Intrinsics.checkNotNullParameter(popularMarkets, "popularMarkets");
        this.markets = markets;
        this.adapterItems = adapterItems;
        this.popularMarkets = popularMarkets;
        this.selectedPopularMarketPosition = selectedPopularMarketPosition;
    }

    public final List getAdapterItems() {
        return this.adapterItems;
    }

    public final List getMarkets() {
        return this.markets;
    }

    public final List getPopularMarkets() {
        return this.popularMarkets;
    }

    public final Integer getSelectedPopularMarketPosition() {
        return this.selectedPopularMarketPosition;
    }

    public static abstract class MatchesListItem {

        /**
         * headerText and text hold the same string, so getKey returns the displayed text. Two
         * headers with identical text share a key.
         */
        public final static class HeaderItem extends MatchesListItem {
            public final String headerText;
            public final String text;

            public HeaderItem(String text) {
                super(null);
                Intrinsics.checkNotNullParameter(text, "text");
                this.text = text;
                this.headerText = text;
            }

            @Override
            public String getKey() {
                return this.headerText;
            }

            public final String getText() {
                return this.text;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof HeaderItem)) {
                    return false;
                }
                return Intrinsics.areEqual(this.text, ((HeaderItem) other).text);
            }

            @Override
            public int hashCode() {
                return this.text.hashCode();
            }

            @Override
            public String toString() {
                return "Header(text=" + this.text + ")";
            }
        }

        /**
         * matchId is read from the market once at construction, and getKey returns that captured
         * id rather than asking the market again.
         */
        public final static class MarketItem2 extends MatchesListItem {
            public final boolean hasPopularMarkets;
            public final MatchItem market;
            public final String matchId;
            /**
             * Copies MatchItem.$stable into a static constant that nothing in this class reads.
             */
            public static final int stableVersion = MatchItem.$stable;

            public MarketItem2(MatchItem market, boolean hasPopularMarkets) {
                super(null);
                Intrinsics.checkNotNullParameter(market, "market");
                this.market = market;
                this.hasPopularMarkets = hasPopularMarkets;
                this.matchId = market.getMatchid();
            }

            public final boolean getHasPopularMarkets() {
                return this.hasPopularMarkets;
            }

            @Override // cz.pelvalin.fortuna.viewmodel.MatchesState.MatchesListItem
            public String getKey() {
                return this.matchId;
            }

            public final MatchItem getMarket() {
                return this.market;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof MarketItem2)) {
                    return false;
                }
                MarketItem2 marketItem = (MarketItem2) other;
                // Equality compares market and hasPopularMarkets; matchId is not compared
                // separately.
                return Intrinsics.areEqual(this.market, marketItem.market) && this.hasPopularMarkets == marketItem.hasPopularMarkets;
            }

            @Override
            public int hashCode() {
                int result = this.market.hashCode() * 31;
                // Example: a market hash of 10 with hasPopularMarkets true gives 10*31 + 1 = 311.
                return result + (this.hasPopularMarkets ? 1 : 0);
            }

            @Override
            public String toString() {
                return "Market(market=" + this.market + ", hasPopularMarkets=" + this.hasPopularMarkets + ")";
            }
        }

        public MatchesListItem() {
        }

        public MatchesListItem(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns Object so each subclass picks its key type; both subclasses here return a
         * String.
         */
        public abstract Object getKey();
    }

    public final static class PopularMarket2 {
        public final String id;
        public final String name;

        /**
         * id may be null, since only name is passed to Intrinsics.l. In that case getKey returns null.
         */
        public PopularMarket2(String id, String name) {
            Intrinsics.checkNotNullParameter(name, "name");
            this.id = id;
            this.name = name;
        }

        public final String getKey() {
            return this.id;
        }

        public final String getName() {
            return this.name;
        }
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }

            if (!(other instanceof PopularMarket2)) {
                return false;
            }

            PopularMarket2 popularMarket2 = (PopularMarket2) other;
            return Intrinsics.areEqual(this.id, popularMarket2.id) && Intrinsics.areEqual(this.name, popularMarket2.name);
        }

        public int hashCode() {
            String str = this.id;
            // Example: a null id with a name hash of 7 gives 0*31 + 7 = 7, consistent with equals
            // treating two null ids as equal.
            return (str ==null ? 0: str.hashCode()) * 31 + this.name.hashCode();
        }

        public String toString() {
            return "PopularMarket(id=" + this.id + ", name=" + this.name + ")";
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MatchesState)) {
            return false;
        }

        MatchesState matchesState = (MatchesState) other;

        return Intrinsics.areEqual(this.markets, matchesState.markets)
                && Intrinsics.areEqual(this.adapterItems, matchesState.adapterItems)
                && Intrinsics.areEqual(this.popularMarkets, matchesState.popularMarkets)
                && Intrinsics.areEqual(this.selectedPopularMarketPosition, matchesState.selectedPopularMarketPosition);
    }

    @Override
    public int hashCode() {
        // Folds markets, adapterItems, popularMarkets and then position with a multiplier of 31.
        // The fields are the same ones equals compares, so equal states hash the same.
        int result = ((((this.markets.hashCode() * 31) + this.adapterItems.hashCode()) * 31)
                + this.popularMarkets.hashCode()) * 31;
        Integer num = this.selectedPopularMarketPosition;
        return result + (num == null ? 0: num.hashCode());
    }

    @Override
    public String toString() {
        List marketList = this.markets;
        List itemList = this.adapterItems;
        // Prints under the label MatchesFragmentState, not under the class name.
        return "MatchesFragmentState(markets=" + marketList
                + ", adapterItems=" + itemList
                + ", popularMarkets=" + this.popularMarkets
                + ", selectedPopularMarketPosition=" + this.selectedPopularMarketPosition
                + ")";
    }
}
