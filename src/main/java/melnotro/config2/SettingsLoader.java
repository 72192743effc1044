/*
 * Supplies the settings menu entries from the configuration's app structure, read on each load
 * call. A missing structure or list gives an empty array, so the result is never null.
 */
package melnotro.config2;

import fortuna.core.config.data.AppStructure;
import fortuna.core.config.data.Configuration;
import fortuna.core.config.data.Settings;

import kotlin.jvm.internal.Intrinsics;
import melnotro.sources.SettingsSource;

public final class SettingsLoader implements SettingsSource {

    public final Configuration configuration;

    public SettingsLoader(Configuration configuration) {
        Intrinsics.checkNotNullParameter(configuration, "configuration");
        this.configuration = configuration;
    }

    @Override
    public Settings[] load() {
        AppStructure appStructure = this.configuration.getAppStructure();
        Settings[] settingsMenu = appStructure != null ? appStructure.getSettingsMenu() : null;
        if (settingsMenu == null) {
            settingsMenu = new Settings[0];
        }
        return settingsMenu;
    }
}
