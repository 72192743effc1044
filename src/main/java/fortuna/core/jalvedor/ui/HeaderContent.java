/*
 * Models a header's title and subtitle as one of two immutable variants, DataState and EmptyState,
 * both extending an abstract base that serves the pair through getTitle and getSubtitle. Each
 * variant passes its strings to the base constructor and stores them again in its own fields. It
 * checks both strings for null and supplies its own equals, hashCode and toString.
 */
package fortuna.core.jalvedor.ui;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Jalvedor header text in one of two variants. Equality depends on the variant, so a DataState
 * never equals an EmptyState that has the same title and subtitle.
 */
public abstract class HeaderContent {
    /**
     * Base copy of the title, set by the two-argument constructor; both variants pass the same
     * string that they keep in their own field.
     */
    public final String title;
    public final String subtitle;

    public static final class DataState extends HeaderContent {
        /**
         * Hides the base field of the same name: getSubtitle reads this one, while code reading
         * .subtitle through a HeaderContent reference gets the base copy, which holds the same
         * string.
         */
        public final String subtitle;
        public final String title;

        public DataState(String title, String subtitle) {
            // The super call must come first, so the base fields are set before the null checks; a
            // null argument still makes the constructor throw.
            super(title, subtitle, null);
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(subtitle, "subtitle");
            this.title = title;
            this.subtitle = subtitle;
        }

        @Override // fortuna.core.jalvedor.ui.HeaderContent
        public String getSubtitle() {
            return this.subtitle;
        }

        @Override // fortuna.core.jalvedor.ui.HeaderContent
        public String getTitle() {
            return this.title;
        }

        @Override // java.lang.Object
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof DataState)) {
                return false;
            }
            DataState dataState = (DataState) other;
            return Intrinsics.areEqual(this.title, dataState.title) && Intrinsics.areEqual(this.subtitle, dataState.subtitle);
        }

        @Override // java.lang.Object
        public int hashCode() {
            // Hashes title then subtitle: title "A" (65) and subtitle "B" (66) give 65 * 31 + 66 =
            // 2081. EmptyState uses the same formula, so both variants with equal strings collide,
            // and only equals tells them apart.
            return (this.title.hashCode() * 31) + this.subtitle.hashCode();
        }

        public String toString() {
            String title = this.title;
            String subtitle = this.subtitle;
            return "Data(title=" + title + ", subtitle=" + subtitle + ")";
        }
    }

    public static final class EmptyState extends HeaderContent {
        public final String subtitle;
        public final String title;

        public EmptyState(String title, String subtitle) {
            super(title, subtitle, null);
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(subtitle, "subtitle");
            this.title = title;
            this.subtitle = subtitle;
        }

        @Override // fortuna.core.jalvedor.ui.HeaderContent
        public String getSubtitle() {
            return this.subtitle;
        }

        @Override // fortuna.core.jalvedor.ui.HeaderContent
        public String getTitle() {
            return this.title;
        }

        @Override // java.lang.Object
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof EmptyState)) {
                return false;
            }
            EmptyState emptyState = (EmptyState) other;
            return Intrinsics.areEqual(this.title, emptyState.title) && Intrinsics.areEqual(this.subtitle, emptyState.subtitle);
        }

        @Override // java.lang.Object
        public int hashCode() {
            return (this.title.hashCode() * 31) + this.subtitle.hashCode();
        }

        public String toString() {
            String title = this.title;
            String subtitle = this.subtitle;
            // Prints with an Empty prefix, for example Empty(title=X, subtitle=Y), where the other
            // variant prints a Data prefix.
            return "Empty(title=" + title + ", subtitle=" + subtitle + ")";
        }
    }

    // Used by the subclasses; the marker argument is ignored.
    public HeaderContent(String title, String subtitle, DefaultConstructorMarker defaultConstructorMarker) {
        this(title, subtitle);
    }

    public abstract String getSubtitle();

    public abstract String getTitle();

    public HeaderContent(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }
}
