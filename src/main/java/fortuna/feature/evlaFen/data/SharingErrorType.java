/*
 * Declares three sharing error constants, TC_CONSENT_MISSING, REGISTRATION_NOT_FINISHED and
 * PLAYER_BANNED, and exposes them in declaration order through one entries list built once.
 */
package fortuna.feature.evlaFen.data;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SharingErrorType {
  TC_CONSENT_MISSING,
  REGISTRATION_NOT_FINISHED,
  PLAYER_BANNED;

  private static final EnumEntries<SharingErrorType> $ENTRIES = EnumEntriesKt.enumEntries(values());

  public static EnumEntries<SharingErrorType> getEntries() {
    return $ENTRIES;
  }
}
