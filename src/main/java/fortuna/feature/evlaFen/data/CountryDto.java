package fortuna.feature.evlaFen.data;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Country codes from jalvedor DTOs; JalvedorMapper maps both RO and CP to ROMANIA.
 */
public enum CountryDto {
  CZ,
  SK,
  PL,
  RO,
  HR,
  CP;

  private static final EnumEntries<CountryDto> $ENTRIES = EnumEntriesKt.enumEntries(values());

  public static EnumEntries<CountryDto> getEntries() {
    return $ENTRIES;
  }
}
