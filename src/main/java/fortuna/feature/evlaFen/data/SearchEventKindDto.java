/*
 * Declares three search event kind constants, PREMATCH, LIVE and IVG, and exposes them through one
 * entries list built once from values().
 */
package fortuna.feature.evlaFen.data;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SearchEventKindDto {
  PREMATCH,
  LIVE,
  IVG;

  private static final EnumEntries<SearchEventKindDto> $ENTRIES = EnumEntriesKt.enumEntries(values());

  public static EnumEntries<SearchEventKindDto> getEntries() {
    return $ENTRIES;
  }
}
