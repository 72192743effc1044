package melnotro.settings;

import fortuna.core.config.data.ContactAndHelp;

import melnotro.fw.i;
import melnotro.icons.IconResIds;
import melnotro.uw.m;

import java.util.Map;

public final class ContactItemIconMapper implements ContactItemIconProvider {
    /**
     * Stateless, so the single INSTANCE can be shared by all callers.
     */
    public static final ContactItemIconMapper INSTANCE = new ContactItemIconMapper();
    /**
     * Covers seven item types; a type missing here is not an error, and getIconRes returns
     * defaultIconRes for it.
     */
    public static final Map iconByItemType = kotlin.collections.b_2.l(i.a(ContactAndHelp.ItemType.TICKET_SCANNER, IconResIds.ticketScanner), i.a(ContactAndHelp.ItemType.HELP, IconResIds.help), i.a(ContactAndHelp.ItemType.SHOPS, IconResIds.shops), i.a(ContactAndHelp.ItemType.CONTACT_US, IconResIds.contactUs), i.a(ContactAndHelp.ItemType.CAREERS, IconResIds.careers), i.a(ContactAndHelp.ItemType.ABOUT, IconResIds.about), i.a(ContactAndHelp.ItemType.RESPONSIBLE_GAMING, IconResIds.responsibleGaming));

    @Override // melnotro.settings.ContactItemIconProvider
    public int getIconRes(ContactAndHelp.ItemType itemType) {
        m.l(itemType, "itemType");
        Integer num = (Integer) iconByItemType.get(itemType);
        return num != null ? num.intValue() : IconResIds.defaultIconRes;
    }
}
