/*
 * Holds the filter state that list screens share: a Segmentation pairs an optional
 * SegmentationType with an immutable Filters value, and the repository exposes it through load()
 * while storing comes from ObservableStore. Filters keeps nine criteria whose defaults are the odd
 * range 1..101, the legs range 1..11, null or empty lists, null statuses and
 * TimeSpanTopBettors.ALL. Segmentation compares its filters against those same defaults to fill
 * isDefault and countActiveFilters, so both change together if a default changes. Every change
 * goes through copy, which calls a constructor again and so recomputes the derived fields.
 */
package fortuna.feature.evlaFen.domain.base.list;

import fortuna.feature.evlaFen.model.JalvedorRequestOptions.JalvedorState;
import fortuna.feature.evlaFen.model.EvlaFenConfiguration;
import fortuna.feature.evlaFen.presentation.TimeSpanTopBettors;

import kotlin.ranges.RangesKt;
import kotlin.collections.CollectionsKt;
import kotlin.enums.EnumEntries;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.result.ObservableStore;

import java.util.List;

import kotlin.enums.EnumEntriesKt;

public interface BaseSegmentationRepository extends ObservableStore {

    /**
     * Immutable pair of a segmentation type and its filters; isDefault is computed once in the
     * constructor, so a new instance is needed whenever the filters change.
     */
    public static final class Segmentation {
        public final Filters filters;
        // True when at least one filter differs from its default value.
        public final boolean isDefault;
        /**
         * May be null, as in the start value of TopBettorsSegmentationRepositoryImpl;
         * BaseSegmentationUseCase then takes its own type when it stores new filters.
         */
        public final SegmentationType type;

        /**
         * Rejects null filters but accepts a null type.
         */
        public Segmentation(SegmentationType segmentationType, Filters filters) {
            Intrinsics.checkNotNullParameter(filters, "filters");
            this.type = segmentationType;
            this.filters = filters;
            kotlin.ranges.ClosedFloatingPointRange totalOddRange = filters.getTotalOddRange();
            boolean active = true;
            // A null odd range makes this comparison false, which keeps active true and skips the
            // getEndInclusive call, so a null range counts as non-default without a
            // NullPointerException; for example 1.0..50.0 passes the start check, fails the end
            // check and leaves active true.
            boolean oddStartsAtDefault = Intrinsics.areEqual(totalOddRange != null ? (Double) totalOddRange.getStart() : null, 1.0d);
            if (oddStartsAtDefault && ((Number) filters.getTotalOddRange().getEndInclusive()).doubleValue() == 101.0d) {
                kotlin.ranges.ClosedFloatingPointRange legsRange = filters.getLegsRange();
                // The legs range is tested the same way: start 1.0 and end 11.0, with null
                // short-circuiting to non-default.
                if (Intrinsics.areEqual(legsRange != null ? (Double) legsRange.getStart() : null, 1.0d)
                        && ((Number) filters.getLegsRange().getEndInclusive()).doubleValue() == 11.0d) {
                    List jalvedorTypes = filters.getJalvedorTypes();
                    // A null list and an empty list both count as the default here.
                    if (jalvedorTypes == null || jalvedorTypes.isEmpty()) {
                        List lastLegStarts = filters.getLastLegStarts();
                        // The remaining six criteria must all sit at their defaults at once; any
                        // single difference keeps active true.
                        if ((lastLegStarts == null || lastLegStarts.isEmpty()) && filters.getSettlementStatus() == null
                                && filters.getPlacementFilter() == null && filters.getUsernameFilter().isEmpty()
                                && filters.getTimeSpan() == TimeSpanTopBettors.ALL
                                && filters.getSportsLeaguesAutocomplete().isEmpty()) {
                            // The only place the flag becomes false, reached only when all nine
                            // criteria equal their defaults.
                            active = false;
                        }
                    }
                }
            }
            this.isDefault = active;
        }

        /**
         * Bit 1 keeps the current type and bit 2 keeps the current filters; for example mask 2
         * with a new type yields copy(newType, segmentation.filters).
         */
        public static Segmentation copy$default(Segmentation segmentation, SegmentationType segmentationType, Filters filters, int mask, Object marker) {
            if ((mask & 1) != 0) {
                segmentationType = segmentation.type;
            }
            if ((mask & 2) != 0) {
                filters = segmentation.filters;
            }
            return segmentation.copy(segmentationType, filters);
        }

        /**
         * Goes through the constructor, so isDefault is computed again for the new filters.
         */
        public final Segmentation copy(SegmentationType segmentationType, Filters filters) {
            Intrinsics.checkNotNullParameter(filters, "filters");
            return new Segmentation(segmentationType, filters);
        }

        /**
         * Adds one for each of the nine criteria that is off its default, so the result ranges
         * from 0 to 9 and is 0 exactly when isDefault is false; a range counts once however many
         * of its ends moved. Example: odds 1..50, default legs, one username and a time span other
         * than ALL give 3.
         */
        public final int countActiveFilters() {
            kotlin.ranges.ClosedFloatingPointRange totalOddRange = this.filters.getTotalOddRange();
            int count;
            // Same null-safe start check as the constructor: a null range counts as one active
            // filter.
            if (Intrinsics.areEqual(totalOddRange != null ? (Double) totalOddRange.getStart() : null, 1.0d)
                    && ((Number) this.filters.getTotalOddRange().getEndInclusive()).doubleValue() == 101.0d) {
                count = 0;
            } else {
                count = 1;
            }
            kotlin.ranges.ClosedFloatingPointRange legsRange = this.filters.getLegsRange();
            // The negated form counts a null legs range or any end other than 11.0 as one active
            // filter.
            if (!Intrinsics.areEqual(legsRange != null ? (Double) legsRange.getStart() : null, 1.0d)
                    || ((Number) this.filters.getLegsRange().getEndInclusive()).doubleValue() != 11.0d) {
                count++;
            }
            List jalvedorTypes = this.filters.getJalvedorTypes();
            if (jalvedorTypes != null && !jalvedorTypes.isEmpty()) {
                count++;
            }
            List lastLegStarts = this.filters.getLastLegStarts();
            if (lastLegStarts != null && !lastLegStarts.isEmpty()) {
                count++;
            }
            if (this.filters.getSettlementStatus() != null) {
                count++;
            }
            if (this.filters.getPlacementFilter() != null) {
                count++;
            }
            if (!this.filters.getUsernameFilter().isEmpty()) {
                count++;
            }
            if (this.filters.getTimeSpan() != TimeSpanTopBettors.ALL) {
                count++;
            }
            // The sports-leagues list is checked last and added straight into the returned value.
            return !this.filters.getSportsLeaguesAutocomplete().isEmpty() ? count + 1 : count;
        }

        public final Filters getFilters() {
            return this.filters;
        }

        public final SegmentationType getType() {
            return this.type;
        }

        public final boolean isDefault() {
            return this.isDefault;
        }

        /**
         * Default-argument form: bit 2 replaces the filters with a Filters built from mask 511,
         * which sets all nine criteria to their defaults; the type is always taken as passed.
         */
        public Segmentation(SegmentationType segmentationType, Filters filters, int mask, DefaultConstructorMarker marker) {
            this(segmentationType, (mask & 2) != 0 ? new Filters(null, null, null, null, null, null, null, null, null, 511, null) : filters);
        }

        /**
         * Compares the type by identity, which suffices for enum constants, and the filters by
         * value; isDefault is derived from the filters and so needs no check of its own.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Segmentation)) {
                return false;
            }
            Segmentation segmentation = (Segmentation) obj;
            if (this.type != segmentation.type) {
                return false;
            }
            return this.filters.equals(segmentation.filters);
        }

        @Override
        public int hashCode() {
            SegmentationType segmentationType = this.type;
            return ((segmentationType == null ? 0 : segmentationType.hashCode()) * 31) + this.filters.hashCode();
        }

        @Override
        public String toString() {
            return "Segmentation(type=" + this.type + ", filters=" + this.filters + ")";
        }
    }

    /**
     * Immutable set of list criteria. Both ranges are closed floating-point ranges, the legs one
     * included, and the two maxima are derived from them in the constructor.
     */
    public static final class Filters {
        public final EvlaFenConfiguration.PlacementFilter placementFilter;
        public final List sportsLeaguesAutocomplete;
        public final TimeSpanTopBettors timeSpan;
        public final List usernameFilter;
        public final List jalvedorTypes;
        /**
         * Kept as doubles; legsMax converts the end to an int.
         */
        public final kotlin.ranges.ClosedFloatingPointRange legsRange;
        public final kotlin.ranges.ClosedFloatingPointRange totalOddRange;
        public final List lastLegStarts;
        public final JalvedorState settlementStatus;
        // Upper limits of the ranges; null when they reach the default maximum.
        public final Double totalOddMax;
        public final Integer legsMax;

        /**
         * Only the sports-leagues list, the username list and the time span must be non-null; the
         * ranges, the other two lists and the two statuses may be null. The maxima are read from
         * each range's end only, the start plays no part, and a null range leaves its maximum
         * null.
         */
        public Filters(kotlin.ranges.ClosedFloatingPointRange totalOddRange, kotlin.ranges.ClosedFloatingPointRange legsRange, List jalvedorTypes, List lastLegStarts, JalvedorState settlementStatus, EvlaFenConfiguration.PlacementFilter placementFilter, List sportsLeaguesAutocomplete, List usernameFilter, TimeSpanTopBettors timeSpan) {
            Intrinsics.checkNotNullParameter(sportsLeaguesAutocomplete, "sportsLeaguesAutocomplete");
            Intrinsics.checkNotNullParameter(usernameFilter, "usernameFilter");
            Intrinsics.checkNotNullParameter(timeSpan, "timeSpan");
            this.totalOddRange = totalOddRange;
            this.legsRange = legsRange;
            this.jalvedorTypes = jalvedorTypes;
            this.lastLegStarts = lastLegStarts;
            this.settlementStatus = settlementStatus;
            this.placementFilter = placementFilter;
            this.sportsLeaguesAutocomplete = sportsLeaguesAutocomplete;
            this.usernameFilter = usernameFilter;
            this.timeSpan = timeSpan;
            Double oddMax = null;
            if (totalOddRange != null) {
                oddMax = ((Number) totalOddRange.getEndInclusive()).doubleValue();
                // Written as a negated less-than so a NaN end also gives null; examples: end 50.0
                // gives 50.0, end 101.0 or 150.0 gives null.
                if (!(oddMax.doubleValue() < 101.0d)) {
                    oddMax = null;
                }
            }
            this.totalOddMax = oddMax;
            Integer maxLegs = null;
            if (legsRange != null) {
                // The cast truncates toward zero, so an end of 7.9 gives 7 and 10.9 gives 10,
                // which is kept because it is below 11; an end of 11.0 gives null, and a NaN end
                // becomes 0 under Java's narrowing rules and is kept.
                Integer legs = (int) ((Number) legsRange.getEndInclusive()).doubleValue();
                if (legs.intValue() < 11) {
                    maxLegs = legs;
                }
            }
            this.legsMax = maxLegs;
        }

        /**
         * One mask bit per parameter in declaration order, from 1 for the odd range to 256 for the
         * time span; a set bit keeps this instance's value. Example: mask 255 keeps the first
         * eight criteria and takes only the new time span. Unlike the mask constructor, a set bit
         * here means keep, not reset to default.
         */
        public static Filters copy$default(Filters filters, kotlin.ranges.ClosedFloatingPointRange totalOddRange, kotlin.ranges.ClosedFloatingPointRange legsRange, List jalvedorTypes, List lastLegStarts, JalvedorState settlementStatus, EvlaFenConfiguration.PlacementFilter placementFilter, List sportsLeaguesAutocomplete, List usernameFilter, TimeSpanTopBettors timeSpan, int mask, Object marker) {
            kotlin.ranges.ClosedFloatingPointRange newTotalOddRange = (mask & 1) != 0 ? filters.totalOddRange : totalOddRange;
            kotlin.ranges.ClosedFloatingPointRange newLegsRange = (mask & 2) != 0 ? filters.legsRange : legsRange;
            List newJalvedorTypes = (mask & 4) != 0 ? filters.jalvedorTypes : jalvedorTypes;
            List newLastLegStarts = (mask & 8) != 0 ? filters.lastLegStarts : lastLegStarts;
            JalvedorState newSettlementStatus = (mask & 16) != 0 ? filters.settlementStatus : settlementStatus;
            EvlaFenConfiguration.PlacementFilter newPlacementFilter = (mask & 32) != 0 ? filters.placementFilter : placementFilter;
            List newSportsLeagues = (mask & 64) != 0 ? filters.sportsLeaguesAutocomplete : sportsLeaguesAutocomplete;
            List newUsernameFilter = (mask & 128) != 0 ? filters.usernameFilter : usernameFilter;
            return filters.copy(newTotalOddRange, newLegsRange, newJalvedorTypes, newLastLegStarts, newSettlementStatus, newPlacementFilter, newSportsLeagues, newUsernameFilter, (mask & 256) != 0 ? filters.timeSpan : timeSpan);
        }

        /**
         * Builds a new instance through the main constructor, so totalOddMax and legsMax are
         * derived again from the new ranges.
         */
        public final Filters copy(kotlin.ranges.ClosedFloatingPointRange totalOddRange, kotlin.ranges.ClosedFloatingPointRange legsRange, List jalvedorTypes, List lastLegStarts, JalvedorState settlementStatus, EvlaFenConfiguration.PlacementFilter placementFilter, List sportsLeaguesAutocomplete, List usernameFilter, TimeSpanTopBettors timeSpan) {
            Intrinsics.checkNotNullParameter(sportsLeaguesAutocomplete, "sportsLeaguesAutocomplete");
            Intrinsics.checkNotNullParameter(usernameFilter, "usernameFilter");
            Intrinsics.checkNotNullParameter(timeSpan, "timeSpan");
            return new Filters(totalOddRange, legsRange, jalvedorTypes, lastLegStarts, settlementStatus, placementFilter, sportsLeaguesAutocomplete, usernameFilter, timeSpan);
        }

        public final List getLastLegStarts() {
            return this.lastLegStarts;
        }

        public final JalvedorState getSettlementStatus() {
            return this.settlementStatus;
        }

        public final kotlin.ranges.ClosedFloatingPointRange getTotalOddRange() {
            return this.totalOddRange;
        }

        public final Double getTotalOddMax() {
            return this.totalOddMax;
        }

        public final List getJalvedorTypes() {
            return this.jalvedorTypes;
        }

        public final kotlin.ranges.ClosedFloatingPointRange getLegsRange() {
            return this.legsRange;
        }

        public final Integer getLegsMax() {
            return this.legsMax;
        }

        public final EvlaFenConfiguration.PlacementFilter getPlacementFilter() {
            return this.placementFilter;
        }

        public final List getSportsLeaguesAutocomplete() {
            return this.sportsLeaguesAutocomplete;
        }

        public final TimeSpanTopBettors getTimeSpan() {
            return this.timeSpan;
        }

        public final List getUsernameFilter() {
            return this.usernameFilter;
        }

        /**
         * Default-argument form: each set bit replaces its parameter with the default, from bit 1
         * (odd range 1..101) to bit 256 (TimeSpanTopBettors.ALL); mask 511 sets all nine bits.
         * Example: mask 1 resets only the odd range and keeps the other eight arguments.
         */
        public Filters(kotlin.ranges.ClosedFloatingPointRange totalOddRange, kotlin.ranges.ClosedFloatingPointRange legsRange, List jalvedorTypes, List lastLegStarts, JalvedorState settlementStatus, EvlaFenConfiguration.PlacementFilter placementFilter, List sportsLeaguesAutocomplete, List usernameFilter, TimeSpanTopBettors timeSpan, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? RangesKt.rangeTo(1.0d, 101.0d) : totalOddRange, (mask & 2) != 0 ? RangesKt.rangeTo(1.0d, 11.0d) : legsRange, (mask & 4) != 0 ? null : jalvedorTypes, (mask & 8) != 0 ? null : lastLegStarts, (mask & 16) != 0 ? null : settlementStatus, (mask & 32) != 0 ? null : placementFilter, (mask & 64) != 0 ? CollectionsKt.emptyList() : sportsLeaguesAutocomplete, (mask & 128) != 0 ? CollectionsKt.emptyList() : usernameFilter, (mask & 256) != 0 ? TimeSpanTopBettors.ALL : timeSpan);
        }

        /** Every filter at its default (the Kotlin callers' Filters()). */
        public Filters() {
            // Mask 511 covers all nine bits, so the nine null arguments are ignored.
            this(null, null, null, null, null, null, null, null, null, 511, null);
        }

        /**
         * Compares the nine stored criteria only; totalOddMax and legsMax follow from the ranges,
         * so two instances with equal ranges always agree on them.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Filters)) {
                return false;
            }
            Filters filters = (Filters) obj;
            if (!Intrinsics.areEqual(this.totalOddRange, filters.totalOddRange) || !Intrinsics.areEqual(this.legsRange, filters.legsRange)) {
                return false;
            }
            // Statuses, placement filter and time span are compared by identity, the lists by
            // value through Intrinsics.areEqual, which also treats two nulls as equal.
            if (!Intrinsics.areEqual(this.jalvedorTypes, filters.jalvedorTypes) || !Intrinsics.areEqual(this.lastLegStarts, filters.lastLegStarts) || this.settlementStatus != filters.settlementStatus || this.placementFilter != filters.placementFilter || !Intrinsics.areEqual(this.sportsLeaguesAutocomplete, filters.sportsLeaguesAutocomplete) || !Intrinsics.areEqual(this.usernameFilter, filters.usernameFilter) || this.timeSpan != filters.timeSpan) {
                return false;
            }
            return true;
        }

        /**
         * Hashes the same nine criteria that equals compares, in declaration order with factor 31;
         * each nullable one adds 0 when null, and the three non-null ones are hashed directly.
         */
        @Override
        public int hashCode() {
            kotlin.ranges.ClosedFloatingPointRange totalOddRange = this.totalOddRange;
            int placementHash = 0;
            int result = (totalOddRange == null ? 0 : totalOddRange.hashCode()) * 31;
            kotlin.ranges.ClosedFloatingPointRange legsRange = this.legsRange;
            result = (result + (legsRange == null ? 0 : legsRange.hashCode())) * 31;
            List jalvedorTypes = this.jalvedorTypes;
            result = (result + (jalvedorTypes == null ? 0 : jalvedorTypes.hashCode())) * 31;
            List lastLegStarts = this.lastLegStarts;
            result = (result + (lastLegStarts == null ? 0 : lastLegStarts.hashCode())) * 31;
            JalvedorState settlementStatus = this.settlementStatus;
            result = (result + (settlementStatus == null ? 0 : settlementStatus.hashCode())) * 31;
            EvlaFenConfiguration.PlacementFilter placementFilter = this.placementFilter;
            if (placementFilter != null) {
                placementHash = placementFilter.hashCode();
            }
            return ((((((result + placementHash) * 31) + this.sportsLeaguesAutocomplete.hashCode()) * 31) + this.usernameFilter.hashCode()) * 31) + this.timeSpan.hashCode();
        }

        @Override
        public String toString() {
            // Prints the nine criteria in constructor order under these labels; the derived maxima
            // are left out.
            return "Filters(jalvedorTotalOdd=" + this.totalOddRange + ", numberOfLegs=" + this.legsRange + ", jalvedorType=" + this.jalvedorTypes + ", jalvedorLastLegStart=" + this.lastLegStarts + ", jalvedorTicketSettlementStatus=" + this.settlementStatus + ", placementFilter=" + this.placementFilter + ", sportsLeaguesAutocomplete=" + this.sportsLeaguesAutocomplete + ", usernameFilter=" + this.usernameFilter + ", timeSpan=" + this.timeSpan + ")";
        }
    }

    /**
     * Six kinds of list a segmentation can belong to; getEntries() returns the constants in
     * declaration order, cached once when the class loads.
     */
    public enum SegmentationType {
        STAKE,
        ATTRACTIVITY,
        ODDS,
        JALVEDOR_INSPIRATIONS,
        TOP_BETTORS,
        WINNINGS;

        private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

        public static EnumEntries getEntries() {
            return entries;
        }
    }

    /**
     * BaseSegmentationUseCase allows for a null result and falls back to its own type;
     * BaseSegmentationState forwards here on every read.
     */
    Segmentation load();
}
