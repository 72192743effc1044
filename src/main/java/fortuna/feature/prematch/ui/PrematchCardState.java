/*
 * Holds the immutable view data for one prematch card: a label, an odds matrix, an info-button
 * flag with a description, click and long-click callbacks, and a titled list of stake splits that
 * may start expanded. Each stake split is either an Empty row carrying only a label or a NotEmpty
 * row with a percentage, a stake amount and one of three foreground colours. Every field is final
 * and set once in a constructor. Equality, hashing and printing are derived from all fields of
 * each concrete class.
 */
package fortuna.feature.prematch.ui;

import kotlin.enums.EnumEntries;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import melnotro.odds2.OddMatrixState;
import kotlin.jvm.functions.Function1;

import java.util.List;

import kotlin.enums.EnumEntriesKt;

public final class PrematchCardState {
    /**
     * Abstract root of the two stake-split row kinds. Code reading stakeSplit tells the rows apart
     * with instanceof on Empty versus NotEmpty.
     */
    public static abstract class StakeSplit {
        public static final class Empty extends StakeSplit {
            public final String label;

            public Empty(String label) {
                super(null);
                Intrinsics.checkNotNullParameter(label, "label");
                this.label = label;
            }

            public final String getLabel() {
                return this.label;
            }

            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof Empty)) {
                    return false;
                }
                Empty empty = (Empty) obj;
                return Intrinsics.areEqual(this.label, empty.label);
            }

            @Override
            public int hashCode() {
                // Hashes only the label, consistent with equals comparing only the label. For
                // example, label "x" gives 120.
                return this.label.hashCode();
            }

            @Override
            public String toString() {
                return "Empty(label=" + this.label + ")";
            }
        }

        public static final class NotEmpty extends StakeSplit {
            public final ForegroundColor color;
            public final String label;
            public final double percentage;
            public final double stake;

            /**
             * Three colour roles for a split row. Entries are built once from values() and
             * returned as the same list on every call.
             */
            public enum ForegroundColor {
                CONTEXT_INFO_DARKER,
                CONTEXT_SECONDARY_DARKER,
                CONTEXT_PRIMARY;

                private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

                public static EnumEntries getEntries() {
                    return $ENTRIES;
                }
            }

            /**
             * Arguments arrive as label, percentage, stake, color, which differs from the field
             * declaration order. Because both numbers are doubles, swapping them at a call site
             * still compiles.
             */
            public NotEmpty(String label, double percentage, double stake, ForegroundColor color) {
                super(null);
                Intrinsics.checkNotNullParameter(label, "label");
                Intrinsics.checkNotNullParameter(color, "color");
                this.label = label;
                this.percentage = percentage;
                this.stake = stake;
                this.color = color;
            }

            public final ForegroundColor getColor() {
                return this.color;
            }

            public final String getLabel() {
                return this.label;
            }

            public final double getPercentage() {
                return this.percentage;
            }

            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof NotEmpty)) {
                    return false;
                }
                NotEmpty notEmpty = (NotEmpty) obj;
                // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike
                // ==. No range is enforced on either number.
                return Intrinsics.areEqual(this.label, notEmpty.label) && Double.compare(this.percentage, notEmpty.percentage) == 0 && Double.compare(this.stake, notEmpty.stake) == 0 && this.color == notEmpty.color;
            }

            @Override
            public int hashCode() {
                // Folds the four fields with multiplier 31 in the order label, percentage, stake,
                // color. With hashes L, P, S and C this gives ((L*31+P)*31+S)*31+C, overflowing
                // silently as int arithmetic.
                return ((((this.label.hashCode() * 31) + Double.hashCode(this.percentage)) * 31) + Double.hashCode(this.stake)) * 31 + this.color.hashCode();
            }

            @Override
            public String toString() {
                return "NotEmpty(label=" + this.label + ", percentage=" + this.percentage + ", stake=" + this.stake + ", color=" + this.color + ")";
            }
        }

        public StakeSplit() {
        }

        /**
         * Ignores the marker and delegates to the no-argument constructor. Both row kinds pass
         * null here.
         */
        public StakeSplit(DefaultConstructorMarker marker) {
            this();
        }
    }

    public final String description;
    public final List<StakeSplit> stakeSplit;
    public final String stakeSplitTitle;
    public final String label;
    public final OddMatrixState odds;
    /**
     * Kotlin one-argument callback. Its argument and result types are not fixed here, so callers
     * and the card must agree on them.
     */
    public final Function1 onClick;
    public final Function1 onLongClick;
    public final boolean infoButtonVisible;
    public final boolean expandedByDefault;

    /**
     * Every reference argument is rejected when null; only the two primitive booleans skip the
     * check. Parameter order differs from field order, so positional callers must follow this
     * signature exactly.
     */
    public PrematchCardState(String label, OddMatrixState odds, boolean infoButtonVisible, String description, Function1 onClick, Function1 onLongClick, String stakeSplitTitle, List<StakeSplit> stakeSplit, boolean expandedByDefault) {
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(odds, "odds");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        Intrinsics.checkNotNullParameter(onLongClick, "onLongClick");
        Intrinsics.checkNotNullParameter(stakeSplitTitle, "stakeSplitTitle");
        Intrinsics.checkNotNullParameter(stakeSplit, "stakeSplit");
        this.label = label;
        this.odds = odds;
        this.infoButtonVisible = infoButtonVisible;
        this.description = description;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.stakeSplitTitle = stakeSplitTitle;
        this.stakeSplit = stakeSplit;
        this.expandedByDefault = expandedByDefault;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PrematchCardState)) {
            return false;
        }
        PrematchCardState prematchCardState = (PrematchCardState) obj;
        // Compares all nine fields. The callbacks are compared with their own equals, so two
        // states built with different callback objects are unequal even when every displayed value
        // matches, unless those objects define equality themselves.
        return Intrinsics.areEqual(this.label, prematchCardState.label) && Intrinsics.areEqual(this.odds, prematchCardState.odds) && this.infoButtonVisible == prematchCardState.infoButtonVisible && Intrinsics.areEqual(this.description, prematchCardState.description) && Intrinsics.areEqual(this.onClick, prematchCardState.onClick) && Intrinsics.areEqual(this.onLongClick, prematchCardState.onLongClick) && Intrinsics.areEqual(this.stakeSplitTitle, prematchCardState.stakeSplitTitle) && Intrinsics.areEqual(this.stakeSplit, prematchCardState.stakeSplit) && this.expandedByDefault == prematchCardState.expandedByDefault;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getLabel() {
        return this.label;
    }

    public final OddMatrixState getOdds() {
        return this.odds;
    }

    public final Function1 getOnClick() {
        return this.onClick;
    }

    public final Function1 getOnLongClick() {
        return this.onLongClick;
    }

    public final List<StakeSplit> getStakeSplit() {
        return this.stakeSplit;
    }

    public final String getStakeSplitTitle() {
        return this.stakeSplitTitle;
    }

    public final boolean getExpandedByDefault() {
        return this.expandedByDefault;
    }

    public final boolean isInfoButtonVisible() {
        return this.infoButtonVisible;
    }

    @Override
    public int hashCode() {
        // Booleans contribute 1 for true and 0 for false. The chain is split across two statements
        // but follows the same field order as equals, ending with expandedByDefault.
        int hashCode = (((this.label.hashCode() * 31) + this.odds.hashCode()) * 31) + (this.infoButtonVisible ? 1 : 0);
        return (((((((((((hashCode * 31) + this.description.hashCode()) * 31) + this.onClick.hashCode()) * 31) + this.onLongClick.hashCode()) * 31) + this.stakeSplitTitle.hashCode()) * 31) + this.stakeSplit.hashCode()) * 31) + (this.expandedByDefault ? 1 : 0);
    }

    @Override
    public String toString() {
        // The booleans are printed as isInfoButtonVisible and isExpandedByDefault, names that
        // differ from the fields.
        return "PrematchCardState(label=" + this.label + ", odds=" + this.odds + ", isInfoButtonVisible=" + this.infoButtonVisible + ", description=" + this.description + ", onClick=" + this.onClick + ", onLongClick=" + this.onLongClick + ", stakeSplitTitle=" + this.stakeSplitTitle + ", stakeSplit=" + this.stakeSplit + ", isExpandedByDefault=" + this.expandedByDefault + ")";
    }
}
