/*
 * Contract for choosing an icon resource id for a settings item type.
 */
package melnotro.settings;

import fortuna.core.config.data.Settings;

public interface SettingsItemIconProvider {
    int getIconRes(Settings.ItemType itemType);
}
