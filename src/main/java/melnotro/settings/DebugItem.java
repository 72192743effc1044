/*
 * Immutable debug-menu entry pairing an item type with its display name, with value equality.
 */
package melnotro.settings;

import fortuna.feature.menu.presentation.ItemType;

import kotlin.jvm.internal.Intrinsics;

public final class DebugItem {
    public final String name;
    public final ItemType type;

    /**
     * The type comes first and the name second; both must be non-null.
     */
    public DebugItem(ItemType itemType, String name) {
        Intrinsics.checkNotNullParameter(itemType, "type");
        Intrinsics.checkNotNullParameter(name, "name");
        this.type = itemType;
        this.name = name;
    }

    public final String getName() {
        return this.name;
    }

    public final ItemType getType() {
        return this.type;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DebugItem)) {
            return false;
        }
        DebugItem debugItem = (DebugItem) obj;
        // Equal only when both the type and the name match.
        return this.type == debugItem.type && Intrinsics.areEqual(this.name, debugItem.name);
    }

    public int hashCode() {
        // Example: equal types with different names hash differently, because the name hash is
        // added after the type hash is multiplied by 31.
        return (this.type.hashCode() * 31) + this.name.hashCode();
    }

    public String toString() {
        return "DebugItem(type=" + this.type + ", name=" + this.name + ")";
    }
}
