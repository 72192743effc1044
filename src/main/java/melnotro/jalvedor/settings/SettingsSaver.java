/*
 * Writes a Settings object into the repository through store, rejecting null before the repository
 * ever sees it.
 */
package melnotro.jalvedor.settings;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsSaver {
   public final SettingsRepository repository;

   public SettingsSaver(SettingsRepository repository) {
      Intrinsics.checkNotNullParameter(repository, "repository");
      this.repository = repository;
   }

   public final void saveSettings(SettingsRepository.Settings settings) {
      Intrinsics.checkNotNullParameter(settings, "settings");
      this.repository.store(settings);
   }
}
