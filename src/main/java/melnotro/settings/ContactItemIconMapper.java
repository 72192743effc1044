/*
 * Maps each contact-and-help type to an icon resource id through a fixed lookup table, falling
 * back to a default icon.
 */
package melnotro.settings;

import fortuna.core.config.data.ContactAndHelp;

import kotlin.TuplesKt;
import melnotro.icons.IconResIds;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class ContactItemIconMapper implements ContactItemIconProvider {
    /**
     * Shared instance; the class holds no per-instance state.
     */
    public static final ContactItemIconMapper INSTANCE = new ContactItemIconMapper();
    /**
     * Covers seven types; any other type gets the default icon.
     */
    public static final Map iconByItemType = kotlin.collections.MapsKt.mapOf(TuplesKt.to(ContactAndHelp.ItemType.TICKET_SCANNER, IconResIds.ticketScanner), TuplesKt.to(ContactAndHelp.ItemType.HELP, IconResIds.help), TuplesKt.to(ContactAndHelp.ItemType.SHOPS, IconResIds.shops), TuplesKt.to(ContactAndHelp.ItemType.CONTACT_US, IconResIds.contactUs), TuplesKt.to(ContactAndHelp.ItemType.CAREERS, IconResIds.careers), TuplesKt.to(ContactAndHelp.ItemType.ABOUT, IconResIds.about), TuplesKt.to(ContactAndHelp.ItemType.RESPONSIBLE_GAMING, IconResIds.responsibleGaming));

    @Override // melnotro.settings.ContactItemIconProvider
    public int getIconRes(ContactAndHelp.ItemType itemType) {
        Intrinsics.checkNotNullParameter(itemType, "itemType");
        Integer num = (Integer) iconByItemType.get(itemType);
        // A missing key yields null from the map, which selects defaultIconRes.
        return num != null ? num.intValue() : IconResIds.defaultIconRes;
    }
}
