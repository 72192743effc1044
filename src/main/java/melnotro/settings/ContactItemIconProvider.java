/*
 * Contract for choosing an icon resource id for a contact-and-help type.
 */
package melnotro.settings;

import fortuna.core.config.data.ContactAndHelp;

public interface ContactItemIconProvider {
    int getIconRes(ContactAndHelp.ItemType itemType);
}
