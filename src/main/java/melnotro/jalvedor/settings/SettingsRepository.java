/*
 * Defines the settings store and its two value types. Settings wraps one non-null SettingsData,
 * and SettingsData holds a default stake, three predefined strings (min, mid and max), an
 * odds-change mode and two flags. Both types implement field-wise equals, a matching hashCode and
 * a readable toString. The constructors that take an int mask and a DefaultConstructorMarker
 * substitute defaults for the flagged arguments, which is how an all-default Settings is built
 * without supplying any values.
 */
package melnotro.jalvedor.settings;

import fortuna.core.jalvedor.model.jalvedor.OddsChanges;

import app.result.ObservableStore;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public interface SettingsRepository extends ObservableStore {
   /**
    * Returns the current Settings; SettingsProvider reads its SettingsData through this method.
    */
   SettingsRepository.Settings load();

   public static final class Settings {
      /**
       * Non-null after either constructor, because the mask constructor always forwards to the
       * checked one.
       */
      public final SettingsRepository.SettingsData settings;

      public Settings(SettingsRepository.SettingsData settings) {
         Intrinsics.checkNotNullParameter(settings, "settings");
         this.settings = settings;
      }

      // uses empty settings data when bit 1 of mask is set
      public Settings(SettingsRepository.SettingsData settings, int mask, DefaultConstructorMarker marker) {
         // A mask of 127 sets all seven default bits, so the data gets four empty strings,
         // OddsChanges.ACCEPT_ALL and both flags false. When bit 1 is set, the settings argument
         // is ignored; when bit 1 is clear, the argument goes through the null check instead.
         this((mask & 1) != 0 ? new SettingsRepository.SettingsData(null, null, null, null, null, false, false, 127, null) : settings);
      }

      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof SettingsRepository.Settings)) {
            return false;
         } else {
            SettingsRepository.Settings that = (SettingsRepository.Settings)other;
            // Intrinsics.areEqual is null-safe and then defers to SettingsData.equals.
            return Intrinsics.areEqual(this.settings, that.settings);
         }
      }

      public final SettingsRepository.SettingsData getSettings() {
         return this.settings;
      }

      public int hashCode() {
         // Delegates entirely to the data, so equal Settings objects always have equal hashes.
         return this.settings.hashCode();
      }

      public String toString() {
         return "Settings(settings=" + this.settings + ")";
      }
   }

   /**
    * All fields are final, and only oddChanges may be null.
    */
   public static final class SettingsData {
      public final String defaultStake;
      public final String predefinedMin;
      public final String predefinedMid;
      public final String predefinedMax;
      public final OddsChanges oddChanges;
      public final boolean advancedLegsEnabled;
      public final boolean advancedCalcEnabled;

      /**
       * The four strings must be non-null. oddChanges is not checked, so null is accepted there
       * and hashCode maps it to 0.
       */
      public SettingsData(String defaultStake, String predefinedMin, String predefinedMid, String predefinedMax, OddsChanges oddChanges, boolean advancedLegsEnabled, boolean advancedCalcEnabled) {
         Intrinsics.checkNotNullParameter(defaultStake, "defaultStake");
         Intrinsics.checkNotNullParameter(predefinedMin, "predefinedMin");
         Intrinsics.checkNotNullParameter(predefinedMid, "predefinedMid");
         Intrinsics.checkNotNullParameter(predefinedMax, "predefinedMax");
         this.defaultStake = defaultStake;
         this.predefinedMin = predefinedMin;
         this.predefinedMid = predefinedMid;
         this.predefinedMax = predefinedMax;
         this.oddChanges = oddChanges;
         this.advancedLegsEnabled = advancedLegsEnabled;
         this.advancedCalcEnabled = advancedCalcEnabled;
      }

      // replaces the arguments flagged in mask with their defaults
      public SettingsData(String defaultStake, String predefinedMin, String predefinedMid, String predefinedMax, OddsChanges oddChanges, boolean advancedLegsEnabled, boolean advancedCalcEnabled, int mask, DefaultConstructorMarker marker) {
         // Each bit selects the default for one argument, in order: 1 defaultStake, 2
         // predefinedMin, 4 predefinedMid, 8 predefinedMax, 16 oddChanges (ACCEPT_ALL), then 32
         // and 64 for the two flags (false). For example, mask 6 keeps defaultStake and
         // predefinedMax as passed and empties min and mid. A null string whose bit is clear still
         // fails the checks in the main constructor.
         this((mask & 1) != 0 ? "" : defaultStake,
               (mask & 2) != 0 ? "" : predefinedMin,
               (mask & 4) != 0 ? "" : predefinedMid,
               (mask & 8) == 0 ? predefinedMax : "",
               (mask & 16) != 0 ? OddsChanges.ACCEPT_ALL : oddChanges,
               (mask & 32) != 0 ? false : advancedLegsEnabled,
               (mask & 64) != 0 ? false : advancedCalcEnabled);
      }

      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof SettingsRepository.SettingsData)) {
            return false;
         } else {
            SettingsRepository.SettingsData that = (SettingsRepository.SettingsData)other;
            // Fields are compared in declaration order, and the first mismatch returns false.
            if (!Intrinsics.areEqual(this.defaultStake, that.defaultStake)) {
               return false;
            } else if (!Intrinsics.areEqual(this.predefinedMin, that.predefinedMin)) {
               return false;
            } else if (!Intrinsics.areEqual(this.predefinedMid, that.predefinedMid)) {
               return false;
            } else if (!Intrinsics.areEqual(this.predefinedMax, that.predefinedMax)) {
               return false;
            } else if (this.oddChanges != that.oddChanges) {
               return false;
            } else if (this.advancedLegsEnabled != that.advancedLegsEnabled) {
               return false;
            } else {
               return this.advancedCalcEnabled == that.advancedCalcEnabled;
            }
         }
      }

      public final String getDefaultStake() {
         return this.defaultStake;
      }

      public final OddsChanges getOddChanges() {
         return this.oddChanges;
      }

      public final String getPredefinedMax() {
         return this.predefinedMax;
      }

      public final String getPredefinedMid() {
         return this.predefinedMid;
      }

      public final String getPredefinedMin() {
         return this.predefinedMin;
      }

      public int hashCode() {
         int defaultStakeHash = this.defaultStake.hashCode();
         int minHash = this.predefinedMin.hashCode();
         int midHash = this.predefinedMid.hashCode();
         int maxHash = this.predefinedMax.hashCode();
         OddsChanges oddChanges = this.oddChanges;
         int oddChangesHash;
         // A null oddChanges hashes as 0, which agrees with equals treating two nulls as equal.
         if (oddChanges == null) {
            oddChangesHash = 0;
         } else {
            oddChangesHash = oddChanges.hashCode();
         }

         // A standard fold with multiplier 31 over the fields in order, with each flag counted as
         // 1 or 0. Example: with all strings empty and oddChanges null, setting only
         // advancedCalcEnabled gives 1, only advancedLegsEnabled gives 31, and both give 32.
         int result = ((((defaultStakeHash * 31 + minHash) * 31 + midHash) * 31 + maxHash) * 31 + oddChangesHash) * 31;
         result = (result + (this.advancedLegsEnabled ? 1 : 0)) * 31;
         return result + (this.advancedCalcEnabled ? 1 : 0);
      }

      public final boolean isAdvancedCalcEnabled() {
         return this.advancedCalcEnabled;
      }

      public final boolean isAdvancedLegsEnabled() {
         return this.advancedLegsEnabled;
      }

      /**
       * The flags are labelled isAdvancedLegsEnabled and isAdvancedCalcEnabled, and a null
       * oddChanges prints as "null".
       */
      public String toString() {
         String defaultStake = this.defaultStake;
         String predefinedMin = this.predefinedMin;
         String predefinedMid = this.predefinedMid;
         String predefinedMax = this.predefinedMax;
         OddsChanges oddChanges = this.oddChanges;
         boolean advancedLegsEnabled = this.advancedLegsEnabled;
         boolean advancedCalcEnabled = this.advancedCalcEnabled;
         StringBuilder builder = new StringBuilder();
         builder.append("SettingsData(defaultStake=");
         builder.append(defaultStake);
         builder.append(", predefinedMin=");
         builder.append(predefinedMin);
         builder.append(", predefinedMid=");
         builder.append(predefinedMid);
         builder.append(", predefinedMax=");
         builder.append(predefinedMax);
         builder.append(", oddChanges=");
         builder.append(oddChanges);
         builder.append(", isAdvancedLegsEnabled=");
         builder.append(advancedLegsEnabled);
         builder.append(", isAdvancedCalcEnabled=");
         builder.append(advancedCalcEnabled);
         builder.append(")");
         return builder.toString();
      }
   }
}
