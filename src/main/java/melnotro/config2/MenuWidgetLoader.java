/*
 * Turns the menu section of the configuration's app structure into an ordered list of MenuWidget
 * values. load drops items that are hidden or have no view type and sorts the rest with
 * MenuItemOrderComparator. It then maps each item through toWidget, which looks up the view type's
 * case number in WhenMappings. A missing structure or menu yields an empty list.
 */
package melnotro.config2;

import fortuna.core.config.data.AppStructure;
import fortuna.core.config.data.Configuration;
import fortuna.core.config.data.MenuScreenItem;
import fortuna.feature.menu.model.MenuWidget;

import kotlin.jvm.internal.Intrinsics;
import melnotro.sources.MenuWidgetsSource;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

public final class MenuWidgetLoader implements MenuWidgetsSource {

    public final Configuration configuration;

    public MenuWidgetLoader(Configuration configuration) {
        Intrinsics.checkNotNullParameter(configuration, "configuration");
        this.configuration = configuration;
    }

    /**
     * Returns null only for a null view. A view type whose slot in WhenMappings was never set
     * reads as 0 and reaches the default branch, which throws.
     */
    public final MenuWidget toWidget(MenuScreenItem menuScreenItem) {
        MenuScreenItem.ViewType view = menuScreenItem.getView();
        // For example, view CAROUSEL finds 3 at CAROUSEL's ordinal, so case 3 returns
        // MenuWidget.CAROUSEL.
        switch (view == null ? -1 : WhenMappings.$EnumSwitchMapping$0[view.ordinal()]) {
            case -1:
                return null;
            case 1:
                return MenuWidget.APPS;
            case 2:
                return MenuWidget.CROSS_SELL;
            case 3:
                return MenuWidget.CAROUSEL;
            case 4:
                return MenuWidget.PLAY;
            case 5:
                return MenuWidget.EXPLORE;
            case 6:
                return MenuWidget.CONTACT;
            case 7:
                return MenuWidget.SETTINGS;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
    @Override
    public List load() {
        AppStructure appStructure = this.configuration.getAppStructure();
        MenuScreenItem[] menu = appStructure != null ? appStructure.getMenu() : null;
        if (menu == null) {
            menu = new MenuScreenItem[0];
        }
        ArrayList visibleItems = new ArrayList();
        for (MenuScreenItem menuScreenItem : menu) {
            boolean visible = false;
            // An item needs both a non-null view and visibility set to true, so toWidget never
            // sees a null view from this loop.
            if (menuScreenItem.getView() != null && menuScreenItem.getVisibility()) {
                visible = true;
            }
            if (visible) {
                visibleItems.add(menuScreenItem);
            }
        }
        // sortedWith returns a new, stably sorted list, so items with equal order keep their
        // configuration order. Example: SETTINGS with order 3, APPS with order 1 and a hidden PLAY
        // with order 2 give [APPS, SETTINGS].
        Iterable<MenuScreenItem> sortedItems = (Iterable<MenuScreenItem>) CollectionsKt.sortedWith(visibleItems, new MenuItemOrderComparator());
        ArrayList widgets = new ArrayList();
        for (MenuScreenItem menuScreenItem : sortedItems) {
            MenuWidget widget = toWidget(menuScreenItem);
            // Items that passed the filter above cannot produce null here, but the check keeps
            // nulls out of the list.
            if (widget != null) {
                widgets.add(widget);
            }
        }
        return widgets;
    }

    // Maps each view type ordinal to its case number in toWidget.
    public abstract static class WhenMappings {

        /**
         * Indexed by ViewType ordinal. It holds 1 to 7 for the mapped constants and 0 for any
         * other slot.
         */
        public static final int[] $EnumSwitchMapping$0;

        static {
            int[] caseNumbers = new int[MenuScreenItem.ViewType.values().length];
            // A constant that cannot be resolved raises NoSuchFieldError. Catching it leaves that
            // slot at 0 while the remaining slots are still filled.
            try {
                caseNumbers[MenuScreenItem.ViewType.APPS.ordinal()] = 1;
            } catch (NoSuchFieldError unused) {
            }
            try {
                caseNumbers[MenuScreenItem.ViewType.CROSS_SELL.ordinal()] = 2;
            } catch (NoSuchFieldError unused2) {
            }
            try {
                caseNumbers[MenuScreenItem.ViewType.CAROUSEL.ordinal()] = 3;
            } catch (NoSuchFieldError unused3) {
            }
            try {
                caseNumbers[MenuScreenItem.ViewType.PLAY.ordinal()] = 4;
            } catch (NoSuchFieldError unused4) {
            }
            try {
                caseNumbers[MenuScreenItem.ViewType.EXPLORE.ordinal()] = 5;
            } catch (NoSuchFieldError unused5) {
            }
            try {
                caseNumbers[MenuScreenItem.ViewType.CONTACT.ordinal()] = 6;
            } catch (NoSuchFieldError unused6) {
            }
            try {
                caseNumbers[MenuScreenItem.ViewType.SETTINGS.ordinal()] = 7;
            } catch (NoSuchFieldError unused7) {
            }
            $EnumSwitchMapping$0 = caseNumbers;
        }
    }
}
