/*
 * Orders menu screen items by ascending order value for the sort in MenuWidgetLoader;
 * compareValues ranks a null order before any non-null one.
 */
package melnotro.config2;

import fortuna.core.config.data.MenuScreenItem;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class MenuItemOrderComparator implements Comparator<MenuScreenItem> {
    @Override
    public final int compare(MenuScreenItem menuScreenItem, MenuScreenItem menuScreenItem2) {
        return ComparisonsKt.compareValues(menuScreenItem.getOrder(), menuScreenItem2.getOrder());
    }
}
