/*
 * Models the rows of a filter list as one of two value types: a section Title holding only text,
 * and a selectable Item. An Item has an optional icon and count, a subtitle, highlightIndices and
 * a click callback. Both types build equality, hashing and toString from all their fields, so two
 * entries made from equal data compare equal and hash alike.
 */
package fortuna.core.filter.ui.filter;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public interface FilterEntry {

    /**
     * icon and count may be null, while the constructor checks that title, subtitle,
     * highlightIndices and onClick are not null.
     */
    public static final class Item implements FilterEntry {
        public final Integer count;
        /**
         * A raw List, so its element type is not checked here; equals and hashCode defer to the
         * list's own equals and hashCode.
         */
        public final List highlightIndices;
        public final FilterIcon icon;
        /**
         * onClick takes part in equals and hashCode, so two Items with the same text and state
         * still differ unless their onClick objects are equal by their own equals.
         */
        public final kotlin.jvm.functions.Function0 onClick;
        public final boolean selected;
        public final String subtitle;
        public final String title;

        public Item(FilterIcon icon, String title, String subtitle, Integer count, boolean selected, List highlightIndices, kotlin.jvm.functions.Function0 onClick) {
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(subtitle, "subtitle");
            Intrinsics.checkNotNullParameter(highlightIndices, "highlightIndices");
            Intrinsics.checkNotNullParameter(onClick, "onClick");
            this.icon = icon;
            this.title = title;
            this.subtitle = subtitle;
            this.count = count;
            this.selected = selected;
            this.highlightIndices = highlightIndices;
            this.onClick = onClick;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Item)) {
                return false;
            }
            Item item = (Item) other;
            if (!Intrinsics.areEqual(this.icon, item.icon) || !Intrinsics.areEqual(this.title, item.title) || !Intrinsics.areEqual(this.subtitle, item.subtitle) || !Intrinsics.areEqual(this.count, item.count) || this.selected != item.selected || !Intrinsics.areEqual(this.highlightIndices, item.highlightIndices) || !Intrinsics.areEqual(this.onClick, item.onClick)) {
                return false;
            }
            return true;
        }

        public final Integer getCount() {
            return this.count;
        }

        public final List getHighlightIndices() {
            return this.highlightIndices;
        }

        public final FilterIcon getIcon() {
            return this.icon;
        }

        public final kotlin.jvm.functions.Function0 getOnClick() {
            return this.onClick;
        }

        public final String getSubtitle() {
            return this.subtitle;
        }

        public final String getTitle() {
            return this.title;
        }

        @Override
        public int hashCode() {
            FilterIcon icon = this.icon;
            // Uses a multiply-by-31 chain over the same seven fields as equals. A null icon or
            // count adds 0, and selected adds 1 or 0. For example, with icon = null the value
            // starts at 0, so after multiplying by 31 it equals title.hashCode() before the
            // subtitle step.
            return ((((((((((((icon == null ? 0 : icon.hashCode()) * 31) + this.title.hashCode()) * 31) + this.subtitle.hashCode()) * 31) + (this.count == null ? 0 : this.count.hashCode())) * 31) + (this.selected ? 1 : 0)) * 31) + this.highlightIndices.hashCode()) * 31) + this.onClick.hashCode();
        }

        public final boolean isSelected() {
            return this.selected;
        }

        @Override
        public String toString() {
            // Labels the selected flag as isSelected rather than selected.
            return "Item(icon=" + this.icon + ", title=" + this.title + ", subtitle=" + this.subtitle + ", count=" + this.count + ", isSelected=" + this.selected + ", highlightIndices=" + this.highlightIndices + ", onClick=" + this.onClick + ")";
        }
    }

    public static final class Title implements FilterEntry {
        public final String title;

        public Title(String title) {
            Intrinsics.checkNotNullParameter(title, "title");
            this.title = title;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Title)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.title, ((Title) other).title)) {
                return false;
            }
            return true;
        }

        public final String getTitle() {
            return this.title;
        }

        @Override
        public int hashCode() {
            // Equality and hash depend only on the title text, so Title("A") equals any other
            // Title("A") and both hash to "A".hashCode(), which is 65.
            return this.title.hashCode();
        }

        @Override
        public String toString() {
            return "Title(title=" + this.title + ")";
        }
    }
}
