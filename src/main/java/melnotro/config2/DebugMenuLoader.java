/*
 * Builds the fixed debug menu, in a new list on every call: three DebugItem entries, each pairing
 * an ItemType with its label, in this order.
 */
package melnotro.config2;

import fortuna.feature.menu.presentation.ItemType;

import melnotro.settings.DebugItem;
import melnotro.sources.DebugItemRepository;

import java.util.ArrayList;
import java.util.List;

public final class DebugMenuLoader implements DebugItemRepository {
    @Override
    public List load() {
        ArrayList arrayList = new ArrayList();
        arrayList.add(new DebugItem(ItemType.CHANGE_ENDPOINT, "Change endpoint"));
        arrayList.add(new DebugItem(ItemType.CRASH_TEST, "Crash test"));
        arrayList.add(new DebugItem(ItemType.MISSING_TRANSLATION, "Missing translations"));
        return arrayList;
    }
}
