/*
 * Keeps settings in memory in a single MutableStateFlow that starts at the all-default Settings.
 * setSettings and store replace its value, load reads it, and observe returns the flow itself.
 */
package melnotro.jalvedor.settings;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsRepositoryImpl implements SettingsRepository {
   public final MutableStateFlow settingsFlow;

   public SettingsRepositoryImpl() {
      // Mask 1 makes Settings ignore the null and build default SettingsData.
      this.settingsFlow = StateFlowKt.MutableStateFlow(new SettingsRepository.Settings((SettingsRepository.SettingsData)null, 1, null));
   }

   public void setSettings(SettingsRepository.Settings segmentation) {
      Intrinsics.checkNotNullParameter(segmentation, "segmentation");
      // A StateFlow skips a value equal to its current one, so storing an equal Settings sends
      // collectors no update.
      this.settingsFlow.setValue(segmentation);
   }

   /**
    * The stored settings, the current ones first.
    */
   public kotlinx.coroutines.flow.Flow observe() {
      return this.settingsFlow;
   }

   public SettingsRepository.Settings load() {
      return (SettingsRepository.Settings)this.settingsFlow.getValue();
   }

   /**
    * A non-Settings argument fails the cast; null passes the cast and is then rejected by
    * setSettings.
    */
   public void store(Object value) {
      this.setSettings((SettingsRepository.Settings)value);
   }
}
