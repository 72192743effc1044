/*
 * Returns the SettingsData inside whatever Settings the repository's load gives at the moment of
 * each call; nothing is cached between calls.
 */
package melnotro.jalvedor.settings;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsProvider {
   public final SettingsRepository repository;

   public SettingsProvider(SettingsRepository repository) {
      Intrinsics.checkNotNullParameter(repository, "repository");
      this.repository = repository;
   }

   public final SettingsRepository.SettingsData getSettingsData() {
      return this.repository.load().getSettings();
   }
}
