/*
 * Defines the six kinds of row that the jalvedor list can hold, each wrapping one state object in
 * a final field and exposing it through getState. Every constructor rejects a null state, fixes
 * the contentType string and computes the key once, so both are later read from fields. Rows of
 * different kinds never compare equal, because equals first requires the same class. Keys and
 * content types are typed Object to match ListItem; every content type here is a String, while
 * id-based keys have whatever type getId returns.
 */
package fortuna.feature.jalvedor.presentation;

import fortuna.core.jalvedor.ui.JalvedorLegState;
import fortuna.core.jalvedor.ui.StakeInputState;

import melnotro.jalvedor4.CombinationsState;
import melnotro.jalvedor.footer.JalvedorLegState2;
import melnotro.jalvedor.footer.BonusesState;
import melnotro.payment.FinancialSummary;
import melnotro.lazylist.ListItem;
import kotlin.jvm.internal.Intrinsics;

/**
 * Rows of the jalvedor list. Bonuses, combinations and stake use their contentType string as the
 * key, so two rows of one of these kinds in a list would share a key. Headers, legs and financials
 * take their key from the id of their state. equals and hashCode use only state, because key and
 * contentType are derived from it or fixed.
 */
public interface JalvedorListItem extends ListItem {

    public static final class BonusesItem implements JalvedorListItem {
        public final Object contentType;
        public final Object key;
        public final BonusesState state;

        public BonusesItem(BonusesState bonusesState) {
            Intrinsics.checkNotNullParameter(bonusesState, "state");
            this.state = bonusesState;
            this.contentType = "bonuses";
            // getContentType reads the field assigned on the line above; if these two lines were
            // swapped, key would be null.
            this.key = getContentType();
        }

        public final BonusesState getState() {
            return this.state;
        }

        /**
         * Returns the field set in the constructor, which for this row is always the string
         * bonuses.
         */
        @Override // melnotro.lazylist.ListItem
        public Object getContentType() {
            return this.contentType;
        }

        @Override // melnotro.lazylist.ListItem
        public Object getKey() {
            return this.key;
        }

        /**
         * Returns the state's own hash unchanged, so a row hashes exactly like its bare state.
         */
        @Override
        public int hashCode() {
            return this.state.hashCode();
        }

        @Override
        public String toString() {
            // The text drops the Item suffix: a bonuses row prints as Bonuses(state=...).
            return "Bonuses(state=" + this.state + ")";
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Also rejects null, since instanceof is false for null.
            if (!(obj instanceof BonusesItem)) {
                return false;
            }
            return Intrinsics.areEqual(this.state, ((BonusesItem) obj).state);
        }
    }

    public static final class CombinationsItem implements JalvedorListItem {
        public final Object contentType;
        public final Object key;
        public final CombinationsState state;

        public CombinationsItem(CombinationsState combinationsState) {
            Intrinsics.checkNotNullParameter(combinationsState, "state");
            this.state = combinationsState;
            this.contentType = "combinations";
            // Same ordering need as in BonusesItem: contentType must be set before getContentType
            // is called.
            this.key = getContentType();
        }

        public final CombinationsState getState() {
            return this.state;
        }

        @Override // melnotro.lazylist.ListItem
        public Object getContentType() {
            return this.contentType;
        }

        @Override // melnotro.lazylist.ListItem
        public Object getKey() {
            return this.key;
        }

        @Override
        public int hashCode() {
            return this.state.hashCode();
        }

        @Override
        public String toString() {
            return "Combinations(state=" + this.state + ")";
        }

        /**
         * Follows the pattern of every row: an identity shortcut, a class check, then a state
         * comparison.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof CombinationsItem)) {
                return false;
            }
            return Intrinsics.areEqual(this.state, ((CombinationsItem) obj).state);
        }
    }

    public static final class FinancialsItem implements JalvedorListItem {
        public final Object contentType;
        public final Object key;
        public final FinancialSummary state;

        public FinancialsItem(FinancialSummary financialSummary) {
            Intrinsics.checkNotNullParameter(financialSummary, "state");
            this.state = financialSummary;
            this.contentType = "financials";
            // The key is read from the summary once, here; getKey returns this stored value rather
            // than calling getId again.
            this.key = financialSummary.getId();
        }

        public final FinancialSummary getState() {
            return this.state;
        }

        @Override // melnotro.lazylist.ListItem
        public Object getContentType() {
            return this.contentType;
        }

        @Override // melnotro.lazylist.ListItem
        public Object getKey() {
            return this.key;
        }

        @Override
        public int hashCode() {
            return this.state.hashCode();
        }

        @Override
        public String toString() {
            return "Financials(state=" + this.state + ")";
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof FinancialsItem)) {
                return false;
            }
            // Two financial rows are equal exactly when their summaries are equal.
            return Intrinsics.areEqual(this.state, ((FinancialsItem) obj).state);
        }
    }

    public static final class HeaderItem implements JalvedorListItem {
        public final Object contentType;
        public final Object key;
        public final JalvedorLegState2 state;

        public HeaderItem(JalvedorLegState2 jalvedorLegState2) {
            Intrinsics.checkNotNullParameter(jalvedorLegState2, "state");
            this.state = jalvedorLegState2;
            // The content type leg header differs from the leg type of LegItem, so headers and
            // legs have separate content types even though both take their keys from ids.
            this.contentType = "leg header";
            this.key = jalvedorLegState2.getId();
        }

        public final JalvedorLegState2 getState() {
            return this.state;
        }

        @Override // melnotro.lazylist.ListItem
        public Object getContentType() {
            return this.contentType;
        }

        @Override // melnotro.lazylist.ListItem
        public Object getKey() {
            return this.key;
        }

        @Override
        public int hashCode() {
            return this.state.hashCode();
        }

        @Override
        public String toString() {
            // Prints as Header(state=...), without the Item suffix.
            return "Header(state=" + this.state + ")";
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // A LegItem is never equal to a HeaderItem, because this class check fails first.
            if (!(obj instanceof HeaderItem)) {
                return false;
            }
            return Intrinsics.areEqual(this.state, ((HeaderItem) obj).state);
        }
    }

    /**
     * Row for a single leg, wrapping JalvedorLegState, which is a different type from the
     * JalvedorLegState2 that a HeaderItem wraps.
     */
    public static final class LegItem implements JalvedorListItem {
        public final Object contentType;
        public final Object key;
        public final JalvedorLegState state;

        public LegItem(JalvedorLegState jalvedorLegState) {
            Intrinsics.checkNotNullParameter(jalvedorLegState, "state");
            this.state = jalvedorLegState;
            this.contentType = "leg";
            // Keyed by the leg state's id, read once at construction.
            this.key = jalvedorLegState.getId();
        }

        public final JalvedorLegState getState() {
            return this.state;
        }

        @Override // melnotro.lazylist.ListItem
        public Object getContentType() {
            return this.contentType;
        }

        @Override // melnotro.lazylist.ListItem
        public Object getKey() {
            return this.key;
        }

        @Override
        public int hashCode() {
            return this.state.hashCode();
        }

        @Override
        public String toString() {
            return "Leg(state=" + this.state + ")";
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LegItem)) {
                return false;
            }
            // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals; state is
            // never null here because the constructor checks it.
            return Intrinsics.areEqual(this.state, ((LegItem) obj).state);
        }
    }

    public static final class StakeItem implements JalvedorListItem {
        public final Object contentType;
        public final Object key;
        public final StakeInputState state;

        public StakeItem(StakeInputState stakeInputState) {
            Intrinsics.checkNotNullParameter(stakeInputState, "state");
            this.state = stakeInputState;
            this.contentType = "stake";
            // As in the other fixed-key rows, key copies contentType, so this line must come after
            // the assignment above.
            this.key = getContentType();
        }

        public final StakeInputState getState() {
            return this.state;
        }

        @Override // melnotro.lazylist.ListItem
        public Object getContentType() {
            return this.contentType;
        }

        @Override // melnotro.lazylist.ListItem
        public Object getKey() {
            return this.key;
        }

        @Override
        public int hashCode() {
            return this.state.hashCode();
        }

        @Override
        public String toString() {
            // Prints as Stake(state=...), without the Item suffix.
            return "Stake(state=" + this.state + ")";
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof StakeItem)) {
                return false;
            }
            return Intrinsics.areEqual(this.state, ((StakeItem) obj).state);
        }
    }
}
