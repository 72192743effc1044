/*
 * Abstract SettingsViewState that stores a titled list of items; each subclass implements
 * getItems, so what it returns is up to the subclass and need not be the stored field.
 */
package melnotro.jalvedor.settings2;

import fortuna.feature.jalvedor.ui.settings.SettingsViewState;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public abstract class SettingsSection extends SettingsViewState {
    public final List items;
    public final String title;

    public SettingsSection(String title, List items) {
        super(null);
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(items, "items");
        this.title = title;
        this.items = items;
    }

    public String getTitle() {
        return this.title;
    }

    public abstract List getItems();
}
