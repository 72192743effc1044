/*
 * Carries a set of query filters and an ordering choice for Jalvedor records, and every field may
 * be null. The public constructor stores its arguments as given, with no null checks and no
 * copies. The mask constructor lets a caller null out chosen arguments bit by bit and then
 * forwards to it. equals and hashCode run over the stored fields in constructor order, comparing
 * nulls safely and hashing a null as 0.
 */
package fortuna.feature.evlaFen.model;

import fortuna.feature.evlaFen.model.EvlaFenConfiguration.PlacementFilter;

import kotlin.enums.EnumEntries;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlin.enums.EnumEntriesKt;

/**
 * Lists are held by reference, so changing a passed list afterwards also changes equals, hashCode
 * and toString for this object.
 */
public final class JalvedorRequestOptions {
    /**
     * An enum compared with ==; its identity hash feeds hashCode, so the hash is not stable across
     * JVM runs.
     */
    public final JalvedorState jalvedorState;
    /**
     * A list of strings, unlike the enum field of Jalvedor; nothing here checks the entries
     * against JalvedorType names.
     */
    public final List<String> jalvedorType;
    public final List<String> categoryId;
    /**
     * List.equals is order-sensitive, so [H1, TODAY] and [TODAY, H1] make two option sets unequal.
     */
    public final List<Ending> ending;
    /**
     * Boxed so it can be null as well as true or false; areEqual treats two nulls as equal.
     */
    public final Boolean fullySettled;
    /**
     * Stored as given; nothing here checks that legCountMin is at most legCountMax, and either one
     * may be null.
     */
    public final Integer legCountMax;
    public final Integer legCountMin;
    public final OrderBy orderBy;
    public final PlacementFilter placementFilter;
    public final List<String> sportId;
    public final String timeSpan;
    /**
     * Compared with boxed Double.equals, so NaN equals NaN and 0.0 differs from -0.0; the same
     * holds for totalOddsTo.
     */
    public final Double totalOddsFrom;
    public final Double totalOddsTo;
    public final List<String> tournamentId;
    public final Boolean uniqueUsers;
    public final List<String> userName;

    public enum JalvedorState {
        UNPLAYED,
        NOT_LOSING,
        LOSING,
        WINNING,
        WON,
        LOST;

        /**
         * Built once from values() when the enum is loaded, so getEntries hands back the same list
         * each time, in declaration order.
         */
        private static final EnumEntries<JalvedorState> $ENTRIES = EnumEntriesKt.enumEntries(values());

        public static EnumEntries<JalvedorState> getEntries() {
            return $ENTRIES;
        }
    }

    public enum Ending {
        H1,
        H3,
        TODAY,
        TOMORROW,
        TMW_PLUS_1,
        TMW_PLUS_2;

        private static final EnumEntries<Ending> $ENTRIES = EnumEntriesKt.enumEntries(values());

        public static EnumEntries<Ending> getEntries() {
            return $ENTRIES;
        }
    }

    public enum OrderBy {
        ATTRACTIVITY,
        STAKE,
        ODDS,
        JALVEDOR_INSPIRATIONS,
        USER_IPS,
        WINNINGS;

        private static final EnumEntries<OrderBy> $ENTRIES = EnumEntriesKt.enumEntries(values());

        public static EnumEntries<OrderBy> getEntries() {
            return $ENTRIES;
        }
    }

    public static abstract class MaximumSettlement {
    }

    /**
     * Assigns each argument straight to its field, with no null checks and no copying of lists;
     * the argument order, not the field order, sets the order that equals, hashCode and toString
     * use.
     */
    public JalvedorRequestOptions(final PlacementFilter placementFilter, final Boolean fullySettled, final OrderBy orderBy, final JalvedorState jalvedorState, final List<Ending> ending, final Double totalOddsFrom, final Double totalOddsTo, final Integer legCountMin, final Integer legCountMax, final MaximumSettlement maximumSettlement, final List<String> jalvedorType, final Boolean uniqueUsers, final List<String> sportId, final List<String> categoryId, final List<String> tournamentId, final List<String> userName, final String timeSpan) {
        this.placementFilter = placementFilter;
        this.fullySettled = fullySettled;
        this.orderBy = orderBy;
        this.jalvedorState = jalvedorState;
        this.ending = ending;
        this.totalOddsFrom = totalOddsFrom;
        this.totalOddsTo = totalOddsTo;
        this.legCountMin = legCountMin;
        this.legCountMax = legCountMax;
        this.jalvedorType = jalvedorType;
        this.uniqueUsers = uniqueUsers;
        this.sportId = sportId;
        this.categoryId = categoryId;
        this.tournamentId = tournamentId;
        this.userName = userName;
        this.timeSpan = timeSpan;
    }

    public final JalvedorState getJalvedorState() {
        return this.jalvedorState;
    }

    public final List<String> getJalvedorType() {
        return this.jalvedorType;
    }

    public final List<String> getCategoryId() {
        return this.categoryId;
    }

    public final List<Ending> getEnding() {
        return this.ending;
    }

    public final Boolean getFullySettled() {
        return this.fullySettled;
    }

    public final Integer getLegCountMax() {
        return this.legCountMax;
    }

    public final Integer getLegCountMin() {
        return this.legCountMin;
    }

    public final MaximumSettlement getMaximumSettlement() {
        return null;
    }

    public final OrderBy getOrderBy() {
        return this.orderBy;
    }

    public final PlacementFilter getPlacementFilter() {
        return this.placementFilter;
    }

    public final List<String> getSportId() {
        return this.sportId;
    }

    public final String getTimeSpan() {
        return this.timeSpan;
    }

    public final Double getTotalOddsFrom() {
        return this.totalOddsFrom;
    }

    public final Double getTotalOddsTo() {
        return this.totalOddsTo;
    }

    public final List<String> getTournamentId() {
        return this.tournamentId;
    }

    public final Boolean getUniqueUsers() {
        return this.uniqueUsers;
    }

    public final List<String> getUserName() {
        return this.userName;
    }

    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof JalvedorRequestOptions)) {
            return false;
        }
        JalvedorRequestOptions jalvedorRequestOptions = (JalvedorRequestOptions) o;
        // Compared by reference, so this relies on one instance per PlacementFilter value. orderBy
        // and jalvedorState below are enums.
        if (this.placementFilter != jalvedorRequestOptions.placementFilter) {
            return false;
        }
        // Intrinsics.areEqual is null-safe: null equals only null, and otherwise the result is
        // a.equals(b).
        if (!Intrinsics.areEqual(this.fullySettled, jalvedorRequestOptions.fullySettled)) {
            return false;
        }
        if (this.orderBy != jalvedorRequestOptions.orderBy) {
            return false;
        }
        if (this.jalvedorState != jalvedorRequestOptions.jalvedorState) {
            return false;
        }
        if (!Intrinsics.areEqual(this.ending, jalvedorRequestOptions.ending)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.totalOddsFrom, jalvedorRequestOptions.totalOddsFrom)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.totalOddsTo, jalvedorRequestOptions.totalOddsTo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.legCountMin, jalvedorRequestOptions.legCountMin)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.legCountMax, jalvedorRequestOptions.legCountMax)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) null, (Object) null)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.jalvedorType, jalvedorRequestOptions.jalvedorType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.uniqueUsers, jalvedorRequestOptions.uniqueUsers)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sportId, jalvedorRequestOptions.sportId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.categoryId, jalvedorRequestOptions.categoryId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tournamentId, jalvedorRequestOptions.tournamentId)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.userName, (Object) jalvedorRequestOptions.userName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.timeSpan, jalvedorRequestOptions.timeSpan)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Starts from the first field's hash, or 0 if it is null, then folds h = h * 31 + term.
        // For example, a null placementFilter and a fullySettled of TRUE give 0 * 31 + 1231 = 1231
        // after two steps.
        int result = this.placementFilter == null ? 0 : this.placementFilter.hashCode();
        result = (result * 31) + (this.fullySettled == null ? 0 : this.fullySettled.hashCode());
        result = (result * 31) + (this.orderBy == null ? 0 : this.orderBy.hashCode());
        result = (result * 31) + (this.jalvedorState == null ? 0 : this.jalvedorState.hashCode());
        result = (result * 31) + (this.ending == null ? 0 : this.ending.hashCode());
        result = (result * 31) + (this.totalOddsFrom == null ? 0 : this.totalOddsFrom.hashCode());
        result = (result * 31) + (this.totalOddsTo == null ? 0 : this.totalOddsTo.hashCode());
        result = (result * 31) + (this.legCountMin == null ? 0 : this.legCountMin.hashCode());
        result = (result * 31) + (this.legCountMax == null ? 0 : this.legCountMax.hashCode());
        // the maximum settlement is never stored and always hashes as 0
        result = (result * 31) + 0;
        result = (result * 31) + (this.jalvedorType == null ? 0 : this.jalvedorType.hashCode());
        result = (result * 31) + (this.uniqueUsers == null ? 0 : this.uniqueUsers.hashCode());
        result = (result * 31) + (this.sportId == null ? 0 : this.sportId.hashCode());
        result = (result * 31) + (this.categoryId == null ? 0 : this.categoryId.hashCode());
        result = (result * 31) + (this.tournamentId == null ? 0 : this.tournamentId.hashCode());
        result = (result * 31) + (this.userName == null ? 0 : this.userName.hashCode());
        return (result * 31) + (this.timeSpan != null ? this.timeSpan.hashCode() : 0);
    }

    public String toString() {
        PlacementFilter placementFilter = this.placementFilter;
        Boolean fullySettled = this.fullySettled;
        OrderBy orderBy = this.orderBy;
        JalvedorState jalvedorState = this.jalvedorState;
        List<Ending> ending = this.ending;
        Double totalOddsFrom = this.totalOddsFrom;
        Double totalOddsTo = this.totalOddsTo;
        Integer legCountMin = this.legCountMin;
        Integer legCountMax = this.legCountMax;
        List<String> jalvedorType = this.jalvedorType;
        Boolean uniqueUsers = this.uniqueUsers;
        List<String> sportId = this.sportId;
        List<String> categoryId = this.categoryId;
        List<String> tournamentId = this.tournamentId;
        List<String> userName = this.userName;
        String timeSpan = this.timeSpan;
        // Null fields print as the word null, and lists print in their own toString form.
        return "JalvedorRequestOptions(placementFilter=" + placementFilter + ", fullySettled=" + fullySettled + ", orderBy=" + orderBy + ", jalvedorState=" + jalvedorState + ", ending=" + ending + ", totalOddsFrom=" + totalOddsFrom + ", totalOddsTo=" + totalOddsTo + ", legCountMin=" + legCountMin + ", legCountMax=" + legCountMax + ", maximumSettlement=" + null + ", jalvedorType=" + jalvedorType + ", uniqueUsers=" + uniqueUsers + ", sportId=" + sportId + ", categoryId=" + categoryId + ", tournamentId=" + tournamentId + ", userName=" + userName + ", timeSpan=" + timeSpan + ")";
    }

    /**
     * The marker is ignored, and every argument is forwarded unchanged.
     */
    public JalvedorRequestOptions(final PlacementFilter placementFilter, final Boolean fullySettled, final OrderBy orderBy, final JalvedorState jalvedorState, final List<Ending> ending, final Double totalOddsFrom, final Double totalOddsTo, final Integer legCountMin, final Integer legCountMax, final MaximumSettlement maximumSettlement, final List<String> jalvedorType, final Boolean uniqueUsers, final List<String> sportId, final List<String> categoryId, final List<String> tournamentId, final List<String> userName, final String timeSpan, DefaultConstructorMarker defaultConstructorMarker) {
        this(placementFilter, fullySettled, orderBy, jalvedorState, ending, totalOddsFrom, totalOddsTo, legCountMin, legCountMax, maximumSettlement, jalvedorType, uniqueUsers, sportId, categoryId, tournamentId, userName, timeSpan);
    }

    // Every argument whose bit is set in mask is replaced by null.
    public JalvedorRequestOptions(PlacementFilter placementFilter, Boolean fullySettled, OrderBy orderBy, JalvedorState jalvedorState, List ending, Double totalOddsFrom, Double totalOddsTo, Integer legCountMin, Integer legCountMax, MaximumSettlement maximumSettlement, List jalvedorType, Boolean uniqueUsers, List sportId, List categoryId, List tournamentId, List userName, String timeSpan, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bits follow the parameter order, from 1 for placementFilter up to 65536 for timeSpan.
        // Mask 5 (1 + 4) nulls placementFilter and orderBy and keeps the rest, and mask 131071
        // nulls all seventeen; higher bits have no effect.
        this((mask & 1) != 0 ? null : placementFilter, (mask & 2) != 0 ? null : fullySettled, (mask & 4) != 0 ? null : orderBy, (mask & 8) != 0 ? null : jalvedorState, (mask & 16) != 0 ? null : ending, (mask & 32) != 0 ? null : totalOddsFrom, (mask & 64) != 0 ? null : totalOddsTo, (mask & 128) != 0 ? null : legCountMin, (mask & 256) != 0 ? null : legCountMax, (mask & 512) != 0 ? null : maximumSettlement, (mask & 1024) != 0 ? null : jalvedorType, (mask & 2048) != 0 ? null : uniqueUsers, (mask & 4096) != 0 ? null : sportId, (mask & 8192) != 0 ? null : categoryId, (mask & 16384) != 0 ? null : tournamentId, (mask & 32768) != 0 ? null : userName, (mask & 65536) != 0 ? null : timeSpan);
    }
}
