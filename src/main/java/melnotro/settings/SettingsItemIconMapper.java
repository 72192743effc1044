/*
 * Maps each settings item type to an icon resource id through a fixed table, falling back to a
 * default icon.
 */
package melnotro.settings;

import fortuna.core.config.data.Settings;

import kotlin.TuplesKt;
import melnotro.icons.IconResIds;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class SettingsItemIconMapper implements SettingsItemIconProvider {
    public static final SettingsItemIconMapper INSTANCE = new SettingsItemIconMapper();
    /**
     * Only BIOMETRICS, DARK_MODE and NOTIFICATIONS have their own icons.
     */
    public static final Map iconByItemType = kotlin.collections.MapsKt.mapOf(TuplesKt.to(Settings.ItemType.BIOMETRICS, IconResIds.biometrics), TuplesKt.to(Settings.ItemType.DARK_MODE, IconResIds.darkMode), TuplesKt.to(Settings.ItemType.NOTIFICATIONS, IconResIds.notifications));

    @Override // melnotro.settings.SettingsItemIconProvider
    public int getIconRes(Settings.ItemType itemType) {
        Intrinsics.checkNotNullParameter(itemType, "itemType");
        Integer num = (Integer) iconByItemType.get(itemType);
        // Any type missing from the table gets defaultIconRes.
        return num != null ? num.intValue() : IconResIds.defaultIconRes;
    }
}
