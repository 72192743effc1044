/*
 * Represents the screen state as one of three subclasses: Empty, Error carrying an
 * EmptyScreenState, and Success carrying a list of Faq items and a list of selected items. The
 * base class has no fields. Each subclass calls super(null), which matches the marker constructor,
 * and that constructor simply delegates to the no-argument one.
 */
package fortuna.feature.evlaFen.presentation;

import app.evlafen.EmptyScreenState;
import melnotro.results.Faq;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public abstract class EvlaFenState {

    public static final class Empty extends EvlaFenState {
        /**
         * Shared instance. Empty keeps Object's equals, so a separately constructed Empty is not
         * equal to EMPTY; test with instanceof or compare against this instance.
         */
        public static final Empty EMPTY = new Empty();

        public Empty() {
            super(null);
        }
    }

    public static final class Error extends EvlaFenState {
        public final EmptyScreenState emptyScreenState;

        public Error(EmptyScreenState emptyScreenState) {
            super(null);
            Intrinsics.checkNotNullParameter(emptyScreenState, "emptyScreenState");
            this.emptyScreenState = emptyScreenState;
        }

        public final EmptyScreenState getEmptyScreenState() {
            return this.emptyScreenState;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Error)) {
                return false;
            }
            return Intrinsics.areEqual(this.emptyScreenState, ((Error) obj).emptyScreenState);
        }

        public int hashCode() {
            return this.emptyScreenState.hashCode();
        }

        public String toString() {
            return "Error(emptyScreenState=" + this.emptyScreenState + ")";
        }
    }

    public static final class Success extends EvlaFenState {
        public final List<Faq> items;
        /**
         * Raw list, so its element type is not checked; both lists take part in equals and
         * hashCode by content.
         */
        public final List selectedItems;

        public Success(List<Faq> items, List selectedItems) {
            super(null);
            Intrinsics.checkNotNullParameter(items, "items");
            Intrinsics.checkNotNullParameter(selectedItems, "selectedItems");
            this.items = items;
            this.selectedItems = selectedItems;
        }

        public final List<Faq> getItems() {
            return this.items;
        }

        public final List getSelectedItems() {
            return this.selectedItems;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Success)) {
                return false;
            }
            Success success = (Success) obj;
            if (!Intrinsics.areEqual(this.items, success.items)) {
                return false;
            }
            return Intrinsics.areEqual(this.selectedItems, success.selectedItems);
        }

        public int hashCode() {
            // Example: if items hashes to 3 and selectedItems to 4, the result is 3*31+4 = 97.
            return (this.items.hashCode() * 31) + this.selectedItems.hashCode();
        }

        public String toString() {
            return "Success(items=" + this.items + ", selectedItems=" + this.selectedItems + ")";
        }
    }

    public EvlaFenState() {
    }

    public EvlaFenState(DefaultConstructorMarker marker) {
        this();
    }
}
