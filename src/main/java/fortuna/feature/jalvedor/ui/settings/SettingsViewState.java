/*
 * Defines final-field value types for a settings screen: two list sections built on
 * SettingsSection, one untitled and one titled, and two stake-entry states built on the abstract
 * SettingsViewState that hold currency text field states. The list sections are only nested here
 * and do not extend SettingsViewState. Every type compares and hashes by all of its own fields, so
 * instances with equal contents are interchangeable. The stake-entry states reach the base through
 * its marker constructor with null, which simply delegates to the no-argument one.
 */
package fortuna.feature.jalvedor.ui.settings;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import melnotro.jalvedor.settings2.SettingsSection;
import melnotro.tabs.FortunaCurrencyTextFieldState;

import java.util.List;

public abstract class SettingsViewState {

    /**
     * List section with no heading: it hands an empty string as the title to SettingsSection and
     * keeps its own reference to the item list, which getItems returns.
     */
    public static final class OddChangesState extends SettingsSection {

        public final List items;

        public OddChangesState(List items) {
            super("", items);
            this.items = items;
        }

        @Override
        public List getItems() {
            return this.items;
        }

        /**
         * Equality rests on items alone, since the constructor always passes the empty string as
         * the title.
         */
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof OddChangesState)) {
                return false;
            }
            OddChangesState oddChangesState = (OddChangesState) obj;
            return Intrinsics.areEqual(this.items, oddChangesState.items);
        }

        public int hashCode() {
            return this.items.hashCode();
        }

        public String toString() {
            return "OddChangesState(items=" + this.items + ")";
        }
    }

    /**
     * List section with a heading; title and items are stored both here and in SettingsSection,
     * and the getters return the local fields.
     */
    public static final class TitledItemsState extends SettingsSection {

        public final String title;
        public final List items;

        public TitledItemsState(String title, List items) {
            super(title, items);
            this.title = title;
            this.items = items;
        }

        @Override
        public List getItems() {
            return this.items;
        }

        @Override
        public String getTitle() {
            return this.title;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof TitledItemsState)) {
                return false;
            }
            TitledItemsState titledItemsState = (TitledItemsState) obj;
            return Intrinsics.areEqual(this.title, titledItemsState.title) && Intrinsics.areEqual(this.items, titledItemsState.items);
        }

        public int hashCode() {
            // Standard 31-multiplier combination: a title hash of 2 and an items hash of 5 give 2
            // * 31 + 5 = 67.
            return (this.title.hashCode() * 31) + this.items.hashCode();
        }

        public String toString() {
            return "TitledItemsState(title=" + this.title + ", items=" + this.items + ")";
        }
    }

    /**
     * Settings entry for three predefined amounts, each edited through its own currency text field
     * state for the minimum, middle and maximum value.
     */
    public static final class PredefinedAmountsState extends SettingsViewState {
        public static final int $stable;

        public final String title;
        public final FortunaCurrencyTextFieldState minTextFieldState;
        public final FortunaCurrencyTextFieldState midTextFieldState;
        public final FortunaCurrencyTextFieldState maxTextFieldState;

        static {
            int stable = FortunaCurrencyTextFieldState.$stable;
            // ORs the same flag once per field, so the result always equals
            // FortunaCurrencyTextFieldState.$stable. For example, a flag of 0 gives 0 and a flag of 1
            // gives 1.
            $stable = stable | stable | stable;
        }

        public PredefinedAmountsState(String title, FortunaCurrencyTextFieldState minTextFieldState, FortunaCurrencyTextFieldState midTextFieldState, FortunaCurrencyTextFieldState maxTextFieldState) {
            // Passes null as the marker, picking the base constructor that only delegates to the
            // no-argument one.
            super(null);
            this.title = title;
            this.minTextFieldState = minTextFieldState;
            this.midTextFieldState = midTextFieldState;
            this.maxTextFieldState = maxTextFieldState;
        }

        public final FortunaCurrencyTextFieldState getMaxTextFieldState() {
            return this.maxTextFieldState;
        }

        public final FortunaCurrencyTextFieldState getMidTextFieldState() {
            return this.midTextFieldState;
        }

        public final FortunaCurrencyTextFieldState getMinTextFieldState() {
            return this.minTextFieldState;
        }

        public final String getTitle() {
            return this.title;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PredefinedAmountsState)) {
                return false;
            }
            PredefinedAmountsState predefinedAmountsState = (PredefinedAmountsState) obj;
            // Compares title first, then min, mid and max; the && chain stops at the first
            // mismatch.
            return Intrinsics.areEqual(this.title, predefinedAmountsState.title) && Intrinsics.areEqual(this.minTextFieldState, predefinedAmountsState.minTextFieldState) && Intrinsics.areEqual(this.midTextFieldState, predefinedAmountsState.midTextFieldState) && Intrinsics.areEqual(this.maxTextFieldState, predefinedAmountsState.maxTextFieldState);
        }

        public int hashCode() {
            // Folds title and the three field states in declaration order, multiplying by 31
            // before each addition, so swapping min and max usually changes the hash.
            return (((((this.title.hashCode() * 31) + this.minTextFieldState.hashCode()) * 31) + this.midTextFieldState.hashCode()) * 31) + this.maxTextFieldState.hashCode();
        }

        public String toString() {
            return "PredefinedAmountsState(title=" + this.title + ", minTextFieldState=" + this.minTextFieldState + ", midTextFieldState=" + this.midTextFieldState + ", maxTextFieldState=" + this.maxTextFieldState + ")";
        }
    }

    /**
     * Settings entry for a single default stake edited through one currency text field state; its
     * $stable flag is copied straight from that field type.
     */
    public static final class DefaultStakeState extends SettingsViewState {
        public static final int $stable = FortunaCurrencyTextFieldState.$stable;

        public final String title;
        public final FortunaCurrencyTextFieldState textFieldState;

        public DefaultStakeState(String title, FortunaCurrencyTextFieldState textFieldState) {
            super(null);
            this.title = title;
            this.textFieldState = textFieldState;
        }

        public final FortunaCurrencyTextFieldState getTextFieldState() {
            return this.textFieldState;
        }

        public final String getTitle() {
            return this.title;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof DefaultStakeState)) {
                return false;
            }
            DefaultStakeState defaultStakeState = (DefaultStakeState) obj;
            return Intrinsics.areEqual(this.title, defaultStakeState.title) && Intrinsics.areEqual(this.textFieldState, defaultStakeState.textFieldState);
        }

        public int hashCode() {
            return (this.title.hashCode() * 31) + this.textFieldState.hashCode();
        }

        public String toString() {
            return "DefaultStakeState(title=" + this.title + ", textFieldState=" + this.textFieldState + ")";
        }
    }

    public SettingsViewState() {
    }

    /**
     * Marker overload reached by subclasses calling super(null); the marker argument is ignored.
     */
    public SettingsViewState(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
