/*
 * Defines menu entries as six immutable value classes behind one sealed interface, each pairing a
 * display title with a no-argument callback to run when the entry is picked. Callers read the
 * title to show and invoke getOnSelected() on selection; the items hold no other state. All six
 * classes repeat the same pattern: null checks at construction, equality on class plus both
 * fields, and a debug string whose label drops the Item suffix.
 */
package fortuna.feature.evlaFen.presentation;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * With no permits clause, the sealed interface admits only the six classes nested in this file, so
 * code that branches on the kind can treat them as the complete set.
 */
public sealed interface ArenaMenuItem {

    /**
     * Returns the text given at construction; never null, since every constructor rejects a null
     * title.
     */
    public String getTitle();

    /**
     * Returns the callback as a raw Function0, so the caller gets an untyped Object back from
     * invoke().
     */
    public Function0 getOnSelected();

    /**
     * Field values are fixed at construction and exposed both directly and through the interface
     * getters.
     */
    public static final class InspirationItem implements ArenaMenuItem {
        public final String title;
        public final Function0 onSelected;

        public InspirationItem(String title, Function0 onSelected) {
            // Both null checks throw before any field is set, which is what lets hashCode call
            // methods on the fields without guarding against null.
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(onSelected, "onSelected");
            this.title = title;
            this.onSelected = onSelected;
        }

        @Override
        public Function0 getOnSelected() {
            return onSelected;
        }

        @Override
        public String getTitle() {
            return title;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof InspirationItem)) {
                return false;
            }
            InspirationItem inspirationItem = (InspirationItem) obj;
            // Two items match only if both are InspirationItem and title and callback compare
            // equal, so an item of another kind with the same title and callback is unequal. The
            // callback is compared with its own equals, so items built with distinct callback
            // objects are equal only if that equals says so.
            return !Intrinsics.areEqual(title, inspirationItem.title) ? false : Intrinsics.areEqual(onSelected, inspirationItem.onSelected);
        }

        public int hashCode() {
            // Combines the two hashes as title.hashCode() * 31 + onSelected.hashCode(); for a
            // title "ab" (hash 3105) that is 96255 plus the callback's hash. Equal items give
            // equal hashes because both inputs are the ones equals compares.
            return (title.hashCode() * 31) + onSelected.hashCode();
        }

        public String toString() {
            // The label here is Inspiration, not the class name, so logs show the shorter form.
            return "Inspiration(title=" + title + ", onSelected=" + onSelected + ")";
        }
    }

    /**
     * Same structure and rules as InspirationItem; only the type checked in equals and the
     * toString label differ.
     */
    public static final class SettledItem implements ArenaMenuItem {
        public final String title;
        public final Function0 onSelected;

        public SettledItem(String title, Function0 onSelected) {
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(onSelected, "onSelected");
            this.title = title;
            this.onSelected = onSelected;
        }

        @Override
        public Function0 getOnSelected() {
            return onSelected;
        }

        @Override
        public String getTitle() {
            return title;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SettledItem)) {
                return false;
            }
            SettledItem settledItem = (SettledItem) obj;
            // Fails fast on the title, comparing callbacks only when the titles match.
            return !Intrinsics.areEqual(title, settledItem.title) ? false : Intrinsics.areEqual(onSelected, settledItem.onSelected);
        }

        public int hashCode() {
            return (title.hashCode() * 31) + onSelected.hashCode();
        }

        public String toString() {
            return "Settled(title=" + title + ", onSelected=" + onSelected + ")";
        }
    }

    /**
     * Same pattern again; an item of this kind never equals a TopBettorsItem or any other kind,
     * even with identical fields.
     */
    public static final class TopBadBetsItem implements ArenaMenuItem {
        public final String title;
        public final Function0 onSelected;

        public TopBadBetsItem(String title, Function0 onSelected) {
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(onSelected, "onSelected");
            this.title = title;
            this.onSelected = onSelected;
        }

        @Override
        public Function0 getOnSelected() {
            return onSelected;
        }

        @Override
        public String getTitle() {
            return title;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof TopBadBetsItem)) {
                return false;
            }
            TopBadBetsItem topBadBetsItem = (TopBadBetsItem) obj;
            return !Intrinsics.areEqual(title, topBadBetsItem.title) ? false : Intrinsics.areEqual(onSelected, topBadBetsItem.onSelected);
        }

        public int hashCode() {
            return (title.hashCode() * 31) + onSelected.hashCode();
        }

        public String toString() {
            return "TopBadBets(title=" + title + ", onSelected=" + onSelected + ")";
        }
    }

    /**
     * Follows the shared pattern; its toString label is TopBettors.
     */
    public static final class TopBettorsItem implements ArenaMenuItem {
        public final String title;
        public final Function0 onSelected;

        public TopBettorsItem(String title, Function0 onSelected) {
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(onSelected, "onSelected");
            this.title = title;
            this.onSelected = onSelected;
        }

        @Override
        public Function0 getOnSelected() {
            return onSelected;
        }

        @Override
        public String getTitle() {
            return title;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof TopBettorsItem)) {
                return false;
            }
            TopBettorsItem topBettorsItem = (TopBettorsItem) obj;
            return !Intrinsics.areEqual(title, topBettorsItem.title) ? false : Intrinsics.areEqual(onSelected, topBettorsItem.onSelected);
        }

        public int hashCode() {
            return (title.hashCode() * 31) + onSelected.hashCode();
        }

        public String toString() {
            return "TopBettors(title=" + title + ", onSelected=" + onSelected + ")";
        }
    }

    /**
     * Follows the shared pattern; equality and hash depend only on title and callback.
     */
    public static final class TopTicketsItem implements ArenaMenuItem {
        public final String title;
        public final Function0 onSelected;

        public TopTicketsItem(String title, Function0 onSelected) {
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(onSelected, "onSelected");
            this.title = title;
            this.onSelected = onSelected;
        }

        @Override
        public Function0 getOnSelected() {
            return onSelected;
        }

        @Override
        public String getTitle() {
            return title;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof TopTicketsItem)) {
                return false;
            }
            TopTicketsItem topTicketsItem = (TopTicketsItem) obj;
            return !Intrinsics.areEqual(title, topTicketsItem.title) ? false : Intrinsics.areEqual(onSelected, topTicketsItem.onSelected);
        }

        public int hashCode() {
            return (title.hashCode() * 31) + onSelected.hashCode();
        }

        public String toString() {
            return "TopTickets(title=" + title + ", onSelected=" + onSelected + ")";
        }
    }

    /**
     * Last of the six kinds, built and compared exactly like the others.
     */
    public static final class FaqItem implements ArenaMenuItem {
        public final String title;
        public final Function0 onSelected;

        public FaqItem(String title, Function0 onSelected) {
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(onSelected, "onSelected");
            this.title = title;
            this.onSelected = onSelected;
        }

        @Override
        public Function0 getOnSelected() {
            return onSelected;
        }

        @Override
        public String getTitle() {
            return title;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof FaqItem)) {
                return false;
            }
            FaqItem faqItem = (FaqItem) obj;
            return !Intrinsics.areEqual(title, faqItem.title) ? false : Intrinsics.areEqual(onSelected, faqItem.onSelected);
        }

        public int hashCode() {
            return (title.hashCode() * 31) + onSelected.hashCode();
        }

        public String toString() {
            // The callback is printed with its own toString, so the output depends on the callback
            // object.
            return "Faq(title=" + title + ", onSelected=" + onSelected + ")";
        }
    }
}
