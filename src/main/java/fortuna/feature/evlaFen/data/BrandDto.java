/*
 * Enumerates six brand code constants and exposes them through one shared entries list in
 * declaration order.
 */
package fortuna.feature.evlaFen.data;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum BrandDto {
  CZ,
  SK,
  PL,
  RO,
  HR,
  CP;

  private static final EnumEntries<BrandDto> $ENTRIES = EnumEntriesKt.enumEntries(values());

  public static EnumEntries<BrandDto> getEntries() {
    return $ENTRIES;
  }
}
