/*
 * Declares three search type constants, SPORT, CATEGORY and TOURNAMENT, and exposes them through
 * one entries list built once from values().
 */
package fortuna.feature.evlaFen.data;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SearchTypeDto {
  SPORT,
  CATEGORY,
  TOURNAMENT;

  private static final EnumEntries<SearchTypeDto> $ENTRIES = EnumEntriesKt.enumEntries(values());

  public static EnumEntries<SearchTypeDto> getEntries() {
    return $ENTRIES;
  }
}
