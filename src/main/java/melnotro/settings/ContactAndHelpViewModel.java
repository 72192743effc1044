/*
 * Builds the contact-and-help screen state once, in the constructor. The constructor loads all
 * configured entries and keeps the visible ones that have a type. It sorts them by their order
 * value and turns each into a ContactAndHelpState with a localised label and an icon. onItemClick
 * later maps a tapped type to the matching controller navigation call.
 */
package melnotro.settings;

import fortuna.core.config.data.ContactAndHelp;
import fortuna.core.localisation.domain.StringKey;

import kotlin.collections.CollectionsKt;
import melnotro.localisation.LocalisationManager;
import melnotro.controllers.ContactAndHelpController;
import melnotro.menu.LoadContactAndHelpItemsUseCase;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

public final class ContactAndHelpViewModel extends ViewModel {
    public final ContactAndHelpController controller;
    public final ContactItemIconProvider iconProvider;
    public final List<ContactAndHelpState> items;
    public final LocalisationManager stringProvider;
    public final String title;

    /**
     * All four dependencies must be non-null; the item list and title are computed here and never
     * refreshed afterwards.
     */
    public ContactAndHelpViewModel(LoadContactAndHelpItemsUseCase loadContactAndHelpItemsUseCase, ContactItemIconProvider contactItemIconProvider, ContactAndHelpController contactAndHelpController, LocalisationManager localisationManager) {
        Intrinsics.checkNotNullParameter(loadContactAndHelpItemsUseCase, "loadContactAndHelpItemsUseCase");
        Intrinsics.checkNotNullParameter(contactItemIconProvider, "iconProvider");
        Intrinsics.checkNotNullParameter(contactAndHelpController, "controller");
        Intrinsics.checkNotNullParameter(localisationManager, "string");
        this.iconProvider = contactItemIconProvider;
        this.controller = contactAndHelpController;
        this.stringProvider = localisationManager;
        // The title is resolved once, in whatever language is active at construction.
        this.title = localisationManager.get(StringKey.SETTINGS_CONTACT_AND_HELP_TITLE);
        ContactAndHelp[] allItems = loadContactAndHelpItemsUseCase.execute();
        Collection visibleItems = new ArrayList();
        for (ContactAndHelp contactAndHelp : allItems) {
            // Entries that are hidden or have no type are dropped, which lets toItemState rely on
            // a non-null type.
            if (contactAndHelp.getVisibility() && contactAndHelp.getItemType() != null) {
                visibleItems.add(contactAndHelp);
            }
        }
        // Sorted ascending by order through OrderComparator; the sort is stable, so entries with
        // equal order keep their configured sequence.
        Iterable<ContactAndHelp> sortedItems = CollectionsKt.sortedWith(visibleItems, new OrderComparator());
        // Pre-sizes the list to the number of sorted items, or 10 when that size cannot be taken
        // from the iterable.
        ArrayList states = new ArrayList(CollectionsKt.collectionSizeOrDefault(sortedItems, 10));
        for (ContactAndHelp item : sortedItems) {
            states.add(toItemState(item));
        }
        this.items = states;
    }

    public final String labelFor(ContactAndHelp.ItemType itemType) {
        // Each of the seven known types maps to its own string key.
        switch (itemType) {
            case TICKET_SCANNER:
                return this.stringProvider.get(StringKey.SETTINGS_SCANNER);
            case CONTACT_US:
                return this.stringProvider.get(StringKey.SETTINGS_CONTACT_US);
            case HELP:
                return this.stringProvider.get(StringKey.SETTINGS_HELP);
            case SHOPS:
                return this.stringProvider.get(StringKey.SETTINGS_BRANCHES);
            case CAREERS:
                return this.stringProvider.get(StringKey.SETTINGS_CAREERS);
            case ABOUT:
                return this.stringProvider.get(StringKey.SETTINGS_ABOUT);
            case RESPONSIBLE_GAMING:
                return this.stringProvider.get(StringKey.SETTINGS_RESPONSIBILITY);
            default:
                // Reached only for a type outside the seven cases, so an unmapped type fails
                // construction instead of producing a blank label.
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Reads the type three times, each checked non-null; the constructor only passes entries that
     * passed the null filter.
     */
    public final ContactAndHelpState toItemState(ContactAndHelp contactAndHelp) {
        ContactAndHelp.ItemType itemType = contactAndHelp.getItemType();
        Intrinsics.checkNotNull(itemType);
        ContactAndHelp.ItemType itemType2 = contactAndHelp.getItemType();
        Intrinsics.checkNotNull(itemType2);
        String label = labelFor(itemType2);
        ContactItemIconProvider contactItemIconProvider = this.iconProvider;
        ContactAndHelp.ItemType itemType3 = contactAndHelp.getItemType();
        Intrinsics.checkNotNull(itemType3);
        // Example: a HELP entry becomes a state holding HELP, the SETTINGS_HELP text and whatever
        // icon the provider returns for HELP.
        return new ContactAndHelpState(itemType, label, contactItemIconProvider.getIconRes(itemType3));
    }

    public final List<ContactAndHelpState> getItems() {
        return this.items;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void onItemClick(ContactAndHelp.ItemType itemType) {
        Intrinsics.checkNotNullParameter(itemType, "itemType");
        // Unlike labelFor, an unmatched type here does nothing instead of throwing.
        switch (itemType) {
            case TICKET_SCANNER:
                this.controller.openTicketScanner();
                break;
            case CONTACT_US:
                this.controller.openContactUs();
                break;
            case HELP:
                this.controller.openHelp();
                break;
            case SHOPS:
                this.controller.openShops();
                break;
            case CAREERS:
                this.controller.openCareers();
                break;
            case ABOUT:
                this.controller.openAbout();
                break;
            case RESPONSIBLE_GAMING:
                this.controller.openResponsibleGaming();
                break;
            default:
                break;
        }
    }
}
