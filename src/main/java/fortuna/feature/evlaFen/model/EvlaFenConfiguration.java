/*
 * Holds one immutable configuration: an enabled flag, four endpoint strings, a PlacementFilter
 * choice, a flag-visible switch, overview settings grouped in OverviewConfiguration, a list of
 * suggested markets, a page size, a percentage value and a list of jalvedor types. Every field is
 * final and is set once by the constructor, which null-checks each object parameter with Kotlin's
 * Intrinsics before it assigns anything. The outer class and its nested value types each compare
 * field by field in declaration order, hash with a chain that multiplies by 31, and print every
 * field in toString. The int attractivityMaximumSettlement goes through the Percent helpers for
 * equality, hashing and printing.
 */
package fortuna.feature.evlaFen.model;

import kotlin.enums.EnumEntries;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.enums.EnumEntriesKt;

import java.util.List;

public final class EvlaFenConfiguration {
    public final boolean isEnabled;
    public final String endpoint;
    public final String topEndpoint;
    public final String searchSportsEndpoint;
    public final String searchUsersEndpoint;
    public final PlacementFilter placementFilter;
    public final boolean isFlagVisible;
    public final OverviewConfiguration overviewConfiguration;
    /**
     * Raw list whose contents take part in equals and hashCode; the constructor stores the
     * reference it is given, so a later change to that list also changes this object's hash.
     */
    public final List suggestedMarkets;
    public static final int STABILITY = 8;
    public final int betsPerPage;
    /**
     * Only the Percent helpers treat this as a percentage: equals, hashCode and toString pass the
     * raw int through them unchanged, and nothing enforces a range.
     */
    public final int attractivityMaximumSettlement;
    public final List jalvedorTypes;

    /**
     * Four visibility flags, each paired with a count; every field is primitive, so the
     * constructor needs no null checks.
     */
    public static final class OverviewConfiguration {
        public final boolean isTopBetsVisible;
        public final boolean isTopBettorsVisible;
        public final boolean isTopWinsVisible;
        public final boolean isTopLossesVisible;
        public final int topBetsCount;
        public final int topBettorsCount;
        public final int topWinsCount;
        public final int topLossesCount;

        public OverviewConfiguration(boolean isTopBetsVisible, boolean isTopBettorsVisible, boolean isTopWinsVisible, boolean isTopLossesVisible, int topBetsCount, int topBettorsCount, int topWinsCount, int topLossesCount) {
            this.isTopBetsVisible = isTopBetsVisible;
            this.isTopBettorsVisible = isTopBettorsVisible;
            this.isTopWinsVisible = isTopWinsVisible;
            this.isTopLossesVisible = isTopLossesVisible;
            this.topBetsCount = topBetsCount;
            this.topBettorsCount = topBettorsCount;
            this.topWinsCount = topWinsCount;
            this.topLossesCount = topLossesCount;
        }

        /**
         * Only topBetsCount has a getter; the other three counts are read through their public
         * final fields.
         */
        public final int getTopBetsCount() {
            return this.topBetsCount;
        }

        public final boolean isTopBetsVisible() {
            return this.isTopBetsVisible;
        }

        public final boolean isTopBettorsVisible() {
            return this.isTopBettorsVisible;
        }

        public final boolean isTopLossesVisible() {
            return this.isTopLossesVisible;
        }

        public final boolean isTopWinsVisible() {
            return this.isTopWinsVisible;
        }

        /**
         * Compares the four flags and then the four counts, returning false at the first
         * difference; null or an object of any other type fails the instanceof test.
         */
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof OverviewConfiguration)) {
                return false;
            }
            OverviewConfiguration overviewConfiguration = (OverviewConfiguration) obj;
            if (this.isTopBetsVisible != overviewConfiguration.isTopBetsVisible) {
                return false;
            }
            if (this.isTopBettorsVisible != overviewConfiguration.isTopBettorsVisible) {
                return false;
            }
            if (this.isTopWinsVisible != overviewConfiguration.isTopWinsVisible) {
                return false;
            }
            if (this.isTopLossesVisible != overviewConfiguration.isTopLossesVisible) {
                return false;
            }
            if (this.topBetsCount != overviewConfiguration.topBetsCount) {
                return false;
            }
            if (this.topBettorsCount != overviewConfiguration.topBettorsCount) {
                return false;
            }
            if (this.topWinsCount != overviewConfiguration.topWinsCount) {
                return false;
            }
            return this.topLossesCount == overviewConfiguration.topLossesCount;
        }

        public int hashCode() {
            int topBetsHash = this.isTopBetsVisible ? 1 : 0;
            int topBettorsHash = this.isTopBettorsVisible ? 1 : 0;
            // Each step multiplies the running hash by 31 and adds the next field, with true as 1
            // and false as 0, and int overflow wraps silently. Example: all flags false,
            // topBetsCount 0, topBettorsCount 0, topWinsCount 2 and topLossesCount 3 give 2*31+3 =
            // 65.
            return (((((((((((((topBetsHash * 31) + topBettorsHash) * 31) + (this.isTopWinsVisible ? 1 : 0)) * 31) + (this.isTopLossesVisible ? 1 : 0)) * 31) + Integer.hashCode(this.topBetsCount)) * 31) + Integer.hashCode(this.topBettorsCount)) * 31) + Integer.hashCode(this.topWinsCount)) * 31) + Integer.hashCode(this.topLossesCount);
        }

        public String toString() {
            return "OverviewConfiguration(isTopBetsVisible=" + this.isTopBetsVisible + ", isTopBettorsVisible=" + this.isTopBettorsVisible + ", isTopWinsVisible=" + this.isTopWinsVisible + ", isTopLossesVisible=" + this.isTopLossesVisible + ", topBetsCount=" + this.topBetsCount + ", topBettorsCount=" + this.topBettorsCount + ", topWinsCount=" + this.topWinsCount + ", topLossesCount=" + this.topLossesCount + ")";
        }
    }

    // Helpers for a percentage value that is stored as a plain int.
    public abstract static class Percent {
        /**
         * Returns its argument unchanged, so a Percent is simply the same int, and negative values
         * or values over 100 pass through.
         */
        public static int of(int value) {
            return value;
        }

        public static final boolean areEqual(int value, int other) {
            return value == other;
        }

        /**
         * The hash is the value itself, so 50 hashes to 50 and adds exactly that to its step of
         * the outer hash chain.
         */
        public static int hashCode(int value) {
            return value;
        }

        /**
         * For example, 50 prints as Percent(value=50), which is how the outer toString shows
         * attractivityMaximumSettlement.
         */
        public static String toString(int value) {
            return "Percent(value=" + value + ")";
        }
    }

    /**
     * Value type pairing an int id and a SearchType with non-null value and icon strings.
     */
    public static final class SuggestedMarket {
        public final int id;
        public final SearchType type;
        public final String value;
        public final String icon;

        public SuggestedMarket(int id, SearchType type, String value, String icon) {
            // The checks run in parameter order, so if type and value are both null the failure
            // names type, and no field is set when any check throws.
            Intrinsics.checkNotNullParameter(type, "type");
            Intrinsics.checkNotNullParameter(value, "value");
            Intrinsics.checkNotNullParameter(icon, "icon");
            this.id = id;
            this.type = type;
            this.value = value;
            this.icon = icon;
        }

        public final String getIcon() {
            return this.icon;
        }

        public final int getId() {
            return this.id;
        }

        public final SearchType getType() {
            return this.type;
        }

        public final String getValue() {
            return this.value;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SuggestedMarket)) {
                return false;
            }
            SuggestedMarket suggestedMarket = (SuggestedMarket) obj;
            if (this.id != suggestedMarket.id) {
                return false;
            }
            if (this.type != suggestedMarket.type) {
                return false;
            }
            if (!Intrinsics.areEqual(this.value, suggestedMarket.value)) {
                return false;
            }
            return Intrinsics.areEqual(this.icon, suggestedMarket.icon);
        }

        public int hashCode() {
            // All three reference fields were null-checked in the constructor, so calling hashCode
            // on them directly cannot throw a NullPointerException.
            return (((((Integer.hashCode(this.id) * 31) + this.type.hashCode()) * 31) + this.value.hashCode()) * 31) + this.icon.hashCode();
        }

        public String toString() {
            return "SuggestedMarket(id=" + this.id + ", type=" + this.type + ", value=" + this.value + ", icon=" + this.icon + ")";
        }
    }

    /**
     * Four constants in the order HOUR, HOURS_12, DAY, WEEK, which is also the order values() and
     * getEntries return.
     */
    public static enum PlacementFilter {
        HOUR,
        HOURS_12,
        DAY,
        WEEK;

        /**
         * Built once when the class initialises, so getEntries returns the same list on every call
         * instead of a fresh array.
         */
        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

        public static EnumEntries getEntries() {
            return $ENTRIES;
        }
    }

    /**
     * The marker argument is ignored: this overload only delegates to the main constructor, so
     * both overloads share the same null checks.
     */
    public EvlaFenConfiguration(boolean isEnabled, String endpoint, String topEndpoint, String searchSportsEndpoint, String searchUsersEndpoint, PlacementFilter placementFilter, boolean isFlagVisible, OverviewConfiguration overviewConfiguration, List suggestedMarkets, int betsPerPage, int attractivityMaximumSettlement, List jalvedorTypes, DefaultConstructorMarker marker) {
        this(isEnabled, endpoint, topEndpoint, searchSportsEndpoint, searchUsersEndpoint, placementFilter, isFlagVisible, overviewConfiguration, suggestedMarkets, betsPerPage, attractivityMaximumSettlement, jalvedorTypes);
    }

    public EvlaFenConfiguration(boolean isEnabled, String endpoint, String topEndpoint, String searchSportsEndpoint, String searchUsersEndpoint, PlacementFilter placementFilter, boolean isFlagVisible, OverviewConfiguration overviewConfiguration, List suggestedMarkets, int betsPerPage, int attractivityMaximumSettlement, List jalvedorTypes) {
        // The checks cover every reference parameter and run before any assignment, so a null
        // argument throws before any field is set. The two booleans and the two ints need no
        // check.
        Intrinsics.checkNotNullParameter(endpoint, "endpoint");
        Intrinsics.checkNotNullParameter(topEndpoint, "topEndpoint");
        Intrinsics.checkNotNullParameter(searchSportsEndpoint, "searchSportsEndpoint");
        Intrinsics.checkNotNullParameter(searchUsersEndpoint, "searchUsersEndpoint");
        Intrinsics.checkNotNullParameter(placementFilter, "placementFilter");
        Intrinsics.checkNotNullParameter(overviewConfiguration, "overviewConfiguration");
        Intrinsics.checkNotNullParameter(suggestedMarkets, "suggestedMarkets");
        Intrinsics.checkNotNullParameter(jalvedorTypes, "jalvedorTypes");
        this.isEnabled = isEnabled;
        this.endpoint = endpoint;
        this.topEndpoint = topEndpoint;
        this.searchSportsEndpoint = searchSportsEndpoint;
        this.searchUsersEndpoint = searchUsersEndpoint;
        this.placementFilter = placementFilter;
        this.isFlagVisible = isFlagVisible;
        this.overviewConfiguration = overviewConfiguration;
        this.suggestedMarkets = suggestedMarkets;
        this.betsPerPage = betsPerPage;
        this.attractivityMaximumSettlement = attractivityMaximumSettlement;
        this.jalvedorTypes = jalvedorTypes;
    }

    public final int getBetsPerPage() {
        return this.betsPerPage;
    }

    public final List getJalvedorTypes() {
        return this.jalvedorTypes;
    }

    public final String getEndpoint() {
        return this.endpoint;
    }

    public final OverviewConfiguration getOverviewConfiguration() {
        return this.overviewConfiguration;
    }

    public final PlacementFilter getPlacementFilter() {
        return this.placementFilter;
    }

    public final String getSearchSportsEndpoint() {
        return this.searchSportsEndpoint;
    }

    public final String getSearchUsersEndpoint() {
        return this.searchUsersEndpoint;
    }

    public final List getSuggestedMarkets() {
        return this.suggestedMarkets;
    }

    public final String getTopEndpoint() {
        return this.topEndpoint;
    }

    public final boolean isEnabled() {
        return this.isEnabled;
    }

    public final boolean isFlagVisible() {
        return this.isFlagVisible;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EvlaFenConfiguration)) {
            return false;
        }
        EvlaFenConfiguration evlaFenConfiguration = (EvlaFenConfiguration) obj;
        if (this.isEnabled != evlaFenConfiguration.isEnabled) {
            return false;
        }
        if (!Intrinsics.areEqual(this.endpoint, evlaFenConfiguration.endpoint)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.topEndpoint, evlaFenConfiguration.topEndpoint)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.searchSportsEndpoint, evlaFenConfiguration.searchSportsEndpoint)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.searchUsersEndpoint, evlaFenConfiguration.searchUsersEndpoint)) {
            return false;
        }
        // Reference comparison is enough here because each enum constant exists only once.
        if (this.placementFilter != evlaFenConfiguration.placementFilter) {
            return false;
        }
        if (this.isFlagVisible != evlaFenConfiguration.isFlagVisible) {
            return false;
        }
        if (!Intrinsics.areEqual(this.overviewConfiguration, evlaFenConfiguration.overviewConfiguration)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.suggestedMarkets, evlaFenConfiguration.suggestedMarkets)) {
            return false;
        }
        if (this.betsPerPage != evlaFenConfiguration.betsPerPage) {
            return false;
        }
        // Percent.areEqual is plain int equality, so this behaves like the betsPerPage check
        // above.
        if (!Percent.areEqual(this.attractivityMaximumSettlement, evlaFenConfiguration.attractivityMaximumSettlement)) {
            return false;
        }
        return Intrinsics.areEqual(this.jalvedorTypes, evlaFenConfiguration.jalvedorTypes);
    }

    public int hashCode() {
        // Uses the same 31-multiplier chain over all twelve instance fields in declaration order;
        // the static STABILITY plays no part in equals, hashCode or toString. Enum hashCode is the
        // identity hash, so the placementFilter term, and with it the total, can differ from one
        // run to the next while equality stays the same.
        return ((((((((((((((((((((((this.isEnabled ? 1 : 0) * 31) + this.endpoint.hashCode()) * 31) + this.topEndpoint.hashCode()) * 31) + this.searchSportsEndpoint.hashCode()) * 31) + this.searchUsersEndpoint.hashCode()) * 31) + this.placementFilter.hashCode()) * 31) + (this.isFlagVisible ? 1 : 0)) * 31) + this.overviewConfiguration.hashCode()) * 31) + this.suggestedMarkets.hashCode()) * 31) + Integer.hashCode(this.betsPerPage)) * 31) + Percent.hashCode(this.attractivityMaximumSettlement)) * 31) + this.jalvedorTypes.hashCode();
    }

    public String toString() {
        // Nested objects print through their own toString, so the overview settings appear in full
        // as OverviewConfiguration(...), and a percentage of 75 appears as Percent(value=75).
        return "EvlaFenConfiguration(isEnabled=" + this.isEnabled + ", endpoint=" + this.endpoint + ", topEndpoint=" + this.topEndpoint + ", searchSportsEndpoint=" + this.searchSportsEndpoint + ", searchUsersEndpoint=" + this.searchUsersEndpoint + ", placementFilter=" + this.placementFilter + ", isFlagVisible=" + this.isFlagVisible + ", overviewConfiguration=" + this.overviewConfiguration + ", suggestedMarkets=" + this.suggestedMarkets + ", betsPerPage=" + this.betsPerPage + ", attractivityMaximumSettlement=" + Percent.toString(this.attractivityMaximumSettlement) + ", jalvedorTypes=" + this.jalvedorTypes + ")";
    }
}
