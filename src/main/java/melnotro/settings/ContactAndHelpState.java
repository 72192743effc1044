/*
 * Immutable row data for one contact-and-help entry: its type, display label and icon resource id,
 * compared by value.
 */
package melnotro.settings;

import fortuna.core.config.data.ContactAndHelp;

import kotlin.jvm.internal.Intrinsics;

public final class ContactAndHelpState {
    public final int icon;
    public final String itemName;
    public final ContactAndHelp.ItemType itemType;

    /**
     * The type and label must be non-null; the icon is stored as given without any check.
     */
    public ContactAndHelpState(ContactAndHelp.ItemType itemType, String itemName, int icon) {
        Intrinsics.checkNotNullParameter(itemType, "itemType");
        Intrinsics.checkNotNullParameter(itemName, "itemName");
        this.itemType = itemType;
        this.itemName = itemName;
        this.icon = icon;
    }

    public final int getIcon() {
        return this.icon;
    }

    public final String getItemName() {
        return this.itemName;
    }

    public final ContactAndHelp.ItemType getItemType() {
        return this.itemType;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContactAndHelpState)) {
            return false;
        }
        ContactAndHelpState contactAndHelpState = (ContactAndHelpState) obj;
        // The type is compared by reference because it is an enum constant; the label uses
        // null-tolerant equality.
        return this.itemType == contactAndHelpState.itemType && Intrinsics.areEqual(this.itemName, contactAndHelpState.itemName) && this.icon == contactAndHelpState.icon;
    }

    public int hashCode() {
        // Combines type, label and icon with the usual 31 multiplier, so all three fields affect
        // the hash.
        return (((this.itemType.hashCode() * 31) + this.itemName.hashCode()) * 31) + this.icon;
    }

    public String toString() {
        ContactAndHelp.ItemType itemType = this.itemType;
        String itemName = this.itemName;
        return "ContactAndHelpState(itemType=" + itemType + ", itemName=" + itemName + ", icon=" + this.icon + ")";
    }
}
