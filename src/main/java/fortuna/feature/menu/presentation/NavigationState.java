/*
 * Holds an immutable snapshot of a navigation menu: a title, a visibility flag and a list of Item
 * entries, each pairing an ActionLink with an icon, a RibbonState and a label. The constructors
 * and copy reject a null title or items list, and Item rejects any null argument. A change is made
 * by building a new instance through copy or copy$default, since no field can be reassigned.
 * Equality and hashing cover every field, so two states with equal titles, flags and items compare
 * equal.
 */
package fortuna.feature.menu.presentation;

import kotlin.collections.CollectionsKt;
import melnotro.encoding.Base64Helpers;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.link.ActionLink;

import java.util.List;

public final class NavigationState {
    public final boolean isVisible;
    public final List<Item> items;
    public final String title;

    /**
     * One menu entry; all four fields are checked non-null in the constructor, so equals, hashCode
     * and toString read them without null handling.
     */
    public static final class Item {
        public final ItemIcon icon;
        public final String label;
        public final ActionLink model;
        public final RibbonState ribbonState;

        /**
         * Icon kinds: a base64 payload, or one of two memberless singletons; both superclass
         * constructors do nothing, and the marker argument is ignored.
         */
        public static abstract class ItemIcon {

            public static final class Base64Icon extends ItemIcon {
                public final String base64;

                public Base64Icon(String base64) {
                    super(null);
                    this.base64 = base64;
                }

                /**
                 * Ignores the marker and builds the same icon as the one-argument constructor.
                 */
                public Base64Icon(String base64, DefaultConstructorMarker defaultConstructorMarker) {
                    this(base64);
                }

                public final String getBase64() {
                    return this.base64;
                }

                public boolean equals(Object obj) {
                    if (this == obj) {
                        return true;
                    }
                    if (!(obj instanceof Base64Icon)) {
                        return false;
                    }
                    // Only the base64 text is compared, through Base64Helpers, so two icons with
                    // equal payloads are equal whatever their identity.
                    if (!Base64Helpers.areEqual(this.base64, ((Base64Icon) obj).base64)) {
                        return false;
                    }
                    return true;
                }

                public int hashCode() {
                    return Base64Helpers.hashCodeOf(this.base64);
                }

                public String toString() {
                    return "Base64(base64=" + Base64Helpers.toStringOf(this.base64) + ")";
                }
            }

            /**
             * Has no equals override, so only the same object compares equal; use INSTANCE so that
             * comparisons in Item.equals match.
             */
            public static final class EmptyIcon extends ItemIcon {
                public static final EmptyIcon INSTANCE = new EmptyIcon();

                public EmptyIcon() {
                    super(null);
                }
            }

            /**
             * Same identity-based equality as EmptyIcon, so compare against INSTANCE.
             */
            public static final class NoneIcon extends ItemIcon {
                public static final NoneIcon INSTANCE = new NoneIcon();

                public NoneIcon() {
                    super(null);
                }
            }

            public ItemIcon() {
            }

            public ItemIcon(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }
        }

        public Item(ActionLink actionLink, ItemIcon itemIcon, RibbonState ribbonState, String label) {
            Intrinsics.checkNotNullParameter(actionLink, "model");
            Intrinsics.checkNotNullParameter(itemIcon, "icon");
            Intrinsics.checkNotNullParameter(ribbonState, "ribbonState");
            Intrinsics.checkNotNullParameter(label, "label");
            this.model = actionLink;
            this.icon = itemIcon;
            this.ribbonState = ribbonState;
            this.label = label;
        }

        public final ItemIcon getIcon() {
            return this.icon;
        }

        public final String getLabel() {
            return this.label;
        }

        public final ActionLink getModel() {
            return this.model;
        }

        public final RibbonState getRibbonState() {
            return this.ribbonState;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Item)) {
                return false;
            }
            Item item = (Item) obj;
            if (!Intrinsics.areEqual(this.model, item.model)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.icon, item.icon)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.ribbonState, item.ribbonState)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.label, item.label)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            // Folds model, icon, ribbonState and label with a multiplier of 31, in the same field
            // order that equals checks.
            return (((((this.model.hashCode() * 31) + this.icon.hashCode()) * 31) + this.ribbonState.hashCode()) * 31) + this.label.hashCode();
        }

        public String toString() {
            ActionLink actionLink = this.model;
            ItemIcon itemIcon = this.icon;
            RibbonState ribbonState = this.ribbonState;
            String label = this.label;
            return "Item(model=" + actionLink + ", icon=" + itemIcon + ", ribbonState=" + ribbonState + ", label=" + label + ")";
        }
    }

    /**
     * Starts hidden with no items, keeping only the given title.
     */
    public NavigationState(String title) {
        this(title, false, CollectionsKt.emptyList());
    }

    public NavigationState(String title, boolean isVisible, List<Item> items) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(items, "items");
        this.title = title;
        this.isVisible = isVisible;
        this.items = items;
    }

    /**
     * Bit 1 of mask keeps the current title, bit 2 the current isVisible and bit 4 the current
     * items; e.g. mask 6 with title "Menu" gives a copy with the new title and the old flag and
     * list. The marker is not read.
     */
    public static NavigationState copy$default(NavigationState navigationState, String title, boolean isVisible, List items, int mask, Object marker) {
        if ((mask & 1) != 0) {
            title = navigationState.title;
        }
        if ((mask & 2) != 0) {
            isVisible = navigationState.isVisible;
        }
        if ((mask & 4) != 0) {
            items = navigationState.items;
        }
        return navigationState.copy(title, isVisible, items);
    }

    public final NavigationState copy(String title, boolean isVisible, List<Item> items) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(items, "items");
        return new NavigationState(title, isVisible, items);
    }

    public final List<Item> getItems() {
        return this.items;
    }

    public final String getTitle() {
        return this.title;
    }

    public final boolean getIsVisible() {
        return this.isVisible;
    }

    public NavigationState(String title, boolean isVisible, List items, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 2 of mask forces isVisible to false and bit 4 replaces items with an empty list; bit
        // 1 is not read, so the passed title is always used and must be non-null.
        this(title, (mask & 2) != 0 ? false : isVisible, (mask & 4) != 0 ? CollectionsKt.emptyList() : items);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NavigationState)) {
            return false;
        }
        NavigationState navigationState = (NavigationState) obj;
        if (!Intrinsics.areEqual(this.title, navigationState.title)) {
            return false;
        }
        if (this.isVisible != navigationState.isVisible) {
            return false;
        }
        if (!Intrinsics.areEqual(this.items, navigationState.items)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Adds the title hash, then 1 or 0 for the flag, then the list hash, multiplying by 31
        // before each step, in the field order that equals uses.
        return (((this.title.hashCode() * 31) + (this.isVisible ? 1 : 0)) * 31) + this.items.hashCode();
    }

    public String toString() {
        String title = this.title;
        boolean isVisible = this.isVisible;
        List<Item> items = this.items;
        return "NavigationState(title=" + title + ", isVisible=" + isVisible + ", items=" + items + ")";
    }
}
