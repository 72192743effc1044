/*
 * Builds a Context whose resources follow the stored dark-theme preference instead of the system
 * night mode. It copies the current configuration and overrides only its night bits.
 */
package app.core;

import android.content.Context;
import android.content.res.Configuration;

import cz.pelvalin.fortuna.persistence.PersistentData;

import kotlin.jvm.internal.Intrinsics;

public final class ThemedContextFactory {
    public final Context appContext;
    public final PersistentData persistentData;

    public ThemedContextFactory(Context appContext, PersistentData persistentData) {
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        Intrinsics.checkNotNullParameter(persistentData, "persistentData");
        this.appContext = appContext;
        this.persistentData = persistentData;
    }

    public final Context createThemedContext() {
        // The configuration is copied so that the application's own Configuration object is left
        // unchanged.
        Configuration configuration = new Configuration(appContext.getResources().getConfiguration());
        // Clears the night-mode bits with the mask and then sets yes or no; other uiMode bits,
        // such as the UI type, are kept.
        configuration.uiMode = (configuration.uiMode & ~Configuration.UI_MODE_NIGHT_MASK) | (persistentData.isDarkThemeEnabled() ? Configuration.UI_MODE_NIGHT_YES : Configuration.UI_MODE_NIGHT_NO);
        Context themedContext = appContext.createConfigurationContext(configuration);
        Intrinsics.checkNotNullExpressionValue(themedContext, "createConfigurationContext(...)");
        return themedContext;
    }
}
