package fortuna.feature.evlaFen.data;

import fortuna.core.currency.data.CurrencyParser;
import fortuna.core.currency.domain.Currency;
import fortuna.feature.evlaFen.model.Jalvedor;
import fortuna.feature.evlaFen.model.Jalvedor.JalvedorType;
import fortuna.feature.evlaFen.model.Jalvedor.Country;
import fortuna.feature.evlaFen.model.Jalvedor.Leg;
import fortuna.feature.evlaFen.model.Jalvedor.LegResult;
import fortuna.feature.evlaFen.model.Jalvedor.PlayingTime.Until.Day;

import melnotro.jalvedor2.JalvedorId;
import melnotro.time.TimeRepositoryHolder;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public final class JalvedorMapper {
  private final CurrencyParser currencyParser;
  /**
   * Source of the current time; only its day of week is read, and only in getTodayDay.
   */
  private final TimeRepositoryHolder getTimestamp;

  public JalvedorMapper(CurrencyParser currencyParser, TimeRepositoryHolder timeRepositoryHolder) {
    this.currencyParser = currencyParser;
    this.getTimestamp = timeRepositoryHolder;
  }

  private final Jalvedor.PlayingTime getPlayingTime(JalvedorDto jalvedorDto) {
    return jalvedorDto.getEnding() == JalvedorDto.EndingDto.H1
      ? Jalvedor.PlayingTime.Unlimited.INSTANCE
      : jalvedorDto.getEnding() == JalvedorDto.EndingDto.H3
        ? Jalvedor.PlayingTime.Suspended.INSTANCE
        : jalvedorDto.getEnding() == JalvedorDto.EndingDto.TODAY
          ? Jalvedor.PlayingTime.Finished.INSTANCE
          : jalvedorDto.getEnding() == JalvedorDto.EndingDto.TOMORROW
            ? Jalvedor.PlayingTime.Pending.INSTANCE
            : jalvedorDto.getEnding() == JalvedorDto.EndingDto.TMW_PLUS_1
              ? new Jalvedor.PlayingTime.Until(plus(getTodayDay(), DayOffset.TWO_DAYS))
              : jalvedorDto.getEnding() == JalvedorDto.EndingDto.TMW_PLUS_2
                ? new Jalvedor.PlayingTime.Until(plus(getTodayDay(), DayOffset.THREE_DAYS))
                : jalvedorDto.getEnding() == null && jalvedorDto.getLatestStartTime() != null
                  ? new Jalvedor.PlayingTime.On(jalvedorDto.getLatestStartTime())
                  : null;
  }

  /**
   * Returns null, and so drops the jalvedor, when the result is null or unlisted, or when WAITING
   * lacks either leg percentage. For WAITING the losing and winning percentages are passed in that
   * order and cast to int, which truncates toward zero, so 62.9 becomes 62. The third
   * NotSettledYet argument is always null here.
   */
  private final Jalvedor.JalvedorStatus getStatus(JalvedorDto jalvedorDto) {
    JalvedorDto.JalvedorResultDto jalvedorResult = jalvedorDto.getJalvedorResult();
    return jalvedorResult == null
      ? null
      : jalvedorResult == JalvedorDto.JalvedorResultDto.LOSING
        ? Jalvedor.JalvedorStatus.Lost.INSTANCE
        : jalvedorResult == JalvedorDto.JalvedorResultDto.WAITING
          ? (jalvedorDto.getWinningLegPercentage() == null || jalvedorDto.getLosingLegPercentage() == null)
            ? null
            : new Jalvedor.JalvedorStatus.NotSettledYet(
              Jalvedor.JalvedorStatus.Percent.of((int) jalvedorDto.getLosingLegPercentage().doubleValue()),
              Jalvedor.JalvedorStatus.Percent.of((int) jalvedorDto.getWinningLegPercentage().doubleValue()),
              null
            )
          : jalvedorResult == JalvedorDto.JalvedorResultDto.VOIDED
            ? Jalvedor.JalvedorStatus.Void.INSTANCE
            : jalvedorResult == JalvedorDto.JalvedorResultDto.WINNING
              ? Jalvedor.JalvedorStatus.Waiting.INSTANCE
              : jalvedorResult == JalvedorDto.JalvedorResultDto.EARLY_CASHED_OUT
                ? Jalvedor.JalvedorStatus.Cancelled.INSTANCE
                : jalvedorResult == JalvedorDto.JalvedorResultDto.PAID_OUT
                  ? Jalvedor.JalvedorStatus.Won.INSTANCE
                  : null;
  }

  /**
   * Reads the clock on each call rather than caching, so the weekday reflects the moment of
   * mapping.
   */
  private final Day getTodayDay() {
    // Day number runs from 1 (Monday) to 7 (Sunday)
    Day day = switch (this.getTimestamp.now().getDayOfWeek()) {
        case 1 -> Day.MONDAY;
        case 2 -> Day.TUESDAY;
        case 3 -> Day.WEDNESDAY;
        case 4 -> Day.THURSDAY;
        case 5 -> Day.FRIDAY;
        case 6 -> Day.SATURDAY;
        case 7 -> Day.SUNDAY;
        // Any number outside 1..7 falls through to null, and the check below then throws
        // IllegalStateException instead of returning a wrong day.
        default -> null;
    };
    if (day != null) return day;
    else throw new IllegalStateException("Required value was null.".toString());
  }

  /**
   * Shifts a weekday forward with wrap-around through explicit tables rather than ordinal
   * arithmetic, so SATURDAY plus TWO_DAYS gives MONDAY and FRIDAY plus THREE_DAYS gives MONDAY. A
   * null day or offset throws NullPointerException from the switch.
   */
  private final Day plus(Day day, DayOffset dayOffset) {
    day = switch (dayOffset) {
        case TWO_DAYS -> switch (day) {
            case MONDAY -> Day.WEDNESDAY;
            case TUESDAY -> Day.THURSDAY;
            case WEDNESDAY -> Day.FRIDAY;
            case THURSDAY -> Day.SATURDAY;
            case FRIDAY -> Day.SUNDAY;
            case SATURDAY -> Day.MONDAY;
            case SUNDAY -> Day.TUESDAY;
        };
        case THREE_DAYS -> switch (day) {
            case MONDAY -> Day.THURSDAY;
            case TUESDAY -> Day.FRIDAY;
            case WEDNESDAY -> Day.SATURDAY;
            case THURSDAY -> Day.SUNDAY;
            case FRIDAY -> Day.MONDAY;
            case SATURDAY -> Day.TUESDAY;
            case SUNDAY -> Day.WEDNESDAY;
        };
    };
    return day;
  }

  /**
   * Required fields are checked in a fixed order, and the first null returns null; the same
   * happens when status, playing time or currency cannot be mapped. Leg fields, including each
   * leg's result, are not checked and may stay null without dropping the jalvedor.
   */
  public final Jalvedor toDomain(JalvedorDto jalvedorDto) {
    String jalvedorNumber = jalvedorDto.getJalvedorNumber();
    if (jalvedorNumber != null) {
      // JalvedorId is built before any other check, so its constructor runs even for a DTO that is
      // rejected later.
      JalvedorId number = new JalvedorId(jalvedorNumber);
      String hashcode = jalvedorDto.getHashcode();
      if (hashcode == null) {
        return null;
      } else {
        Jalvedor.JalvedorStatus status = getStatus(jalvedorDto);
        if (status == null) return null;
        else {
          String username = jalvedorDto.getUsername();
          if (username == null) return null;
          else {
            CountryDto country = jalvedorDto.getCountry();
            if (country != null) {
              Jalvedor.Country domain = toDomain(country);
              if (domain != null) {
                Integer userIps = jalvedorDto.getUserIps();
                if (userIps != null) {
                  // Unboxing happens only after the null check, so a missing count returns null
                  // instead of throwing NullPointerException.
                  int intValue = userIps;
                  Integer inspirationCount = jalvedorDto.getInspirationCount();
                  if (inspirationCount != null) {
                    int intValue2 = inspirationCount;
                    Integer legCount = jalvedorDto.getLegCount();
                    if (legCount != null) {
                      int intValue3 = legCount;
                      JalvedorDto.JalvedorTypeDto jalvedorType = jalvedorDto.getJalvedorType();
                      if (jalvedorType != null) {
                        Jalvedor.JalvedorType domain2 = toDomain(jalvedorType);
                        if (domain2 != null) {
                          Double stakeTotal = jalvedorDto.getStakeTotal();
                          if (stakeTotal != null) {
                            double doubleValue = stakeTotal.doubleValue();
                            String currency = jalvedorDto.getCurrency();
                            if (currency != null) {
                              // A currency string the parser cannot resolve drops the whole
                              // jalvedor.
                              Currency currency2 = this.currencyParser.parse(currency);
                              if (currency2 != null) {
                                Double oddsTotal = jalvedorDto.getOddsTotal();
                                if (oddsTotal != null) {
                                  double doubleValue2 = oddsTotal.doubleValue();
                                  Jalvedor.PlayingTime playingTime = getPlayingTime(jalvedorDto);
                                  if (playingTime == null) return null;
                                  else {
                                    Double potentialWinning = jalvedorDto.getPotentialWinning();
                                    if (potentialWinning != null) {
                                      double doubleValue3 = potentialWinning.doubleValue();
                                      // Reads legCount a second time; the null check above keeps
                                      // this unboxing from throwing.
                                      int legCount2 = jalvedorDto.getLegCount();
                                      List<JalvedorDto.LegDto> legs = jalvedorDto.getLegs();
                                      // Null legs drop the jalvedor; an empty list yields a jalvedor
                                      // with no legs.
                                      if (legs == null) return null;
                                      // Presized to the DTO list and filled in its order. The leg
                                      // mapper never returns null, so the list holds one non-null
                                      // element per DTO leg.
                                      List<Jalvedor.Leg> legList = new ArrayList<>(legs.size());
                                      for (JalvedorDto.LegDto legDto : legs) {
                                        legList.add(toDomain(legDto));
                                      }
                                      // Arguments are positional and several share a type (three
                                      // ints, three doubles), so swapping two of them still
                                      // compiles but misassigns fields. Keep this order in step
                                      // with the Jalvedor constructor.
                                      return new Jalvedor(number,
                                        hashcode,
                                        status,
                                        username,
                                        domain,
                                        intValue,
                                        intValue2,
                                        intValue3,
                                        domain2,
                                        doubleValue,
                                        currency2,
                                        doubleValue2,
                                        playingTime,
                                        doubleValue3,
                                        legCount2,
                                        legList
                                      );
                                    } else return null;
                                  }
                                } else return null;
                              } else return null;
                            } else return null;
                          } else return null;
                        } else return null;
                      } else return null;
                    } else return null;
                  } else return null;
                } else return null;
              } else return null;
            } else return null;
          }
        }
      }
    } else return null;
  }

  private final Jalvedor.Country toDomain(CountryDto countryDto) {
    Jalvedor.Country country = switch (countryDto) {
        case CZ -> Country.CZECHIA;
        case SK -> Country.SLOVAKIA;
        case PL -> Country.POLAND;
        case RO -> Country.ROMANIA;
        case HR -> Country.CROATIA;
        case CP -> Country.ROMANIA;
    };
    return country;
  }

  /**
   * The exhaustive switch makes a new JalvedorTypeDto constant fail to compile until mapped;
   * callers must pass non-null.
   */
  private final Jalvedor.JalvedorType toDomain(JalvedorDto.JalvedorTypeDto jalvedorTypeDto) {
    // Each DTO constant maps to the domain constant of the same name.
    JalvedorType jalvedorType = switch (jalvedorTypeDto) {
        case SOLO -> JalvedorType.SOLO;
        case AKO -> JalvedorType.AKO;
        case SIMPLE -> JalvedorType.SIMPLE;
        case EXPERT -> JalvedorType.EXPERT;
        case GROUP_COMBI -> JalvedorType.GROUP_COMBI;
        case LEG_COMBI -> JalvedorType.LEG_COMBI;
        case FALC -> JalvedorType.FALC;
        case LUCKY_LOSER -> JalvedorType.LUCKY_LOSER;
        case PROFI -> JalvedorType.PROFI;
        case GOAL_LINE -> JalvedorType.GOAL_LINE;
        case TOTALIZER -> JalvedorType.TOTALIZER;
        case MAXI_LOTTERY -> JalvedorType.MAXI_LOTTERY;
    };
    return jalvedorType;
  }

  /**
   * Copies every field straight across without null checks, so missing leg data survives as null
   * in the domain Leg. Only the result is converted, and a null result stays null rather than
   * reaching the switching helper, which would throw.
   */
  private final Jalvedor.Leg toDomain(JalvedorDto.LegDto legDto) {
    Leg leg2 = new Leg(
      legDto.getLegId(),
      legDto.getLegResult() != null ? toDomain(legDto.getLegResult()) : null,
      legDto.getStartTime(),
      legDto.getSportId(),
      legDto.getTournamentId(),
      legDto.getCategoryId(),
      legDto.getCategoryName(),
      legDto.getFixtureName(),
      legDto.getFixtureNameEn()
    );
    return leg2;
  }

  /**
   * Exhaustive over the four DTO constants, each mapped to its namesake. A null argument would
   * throw, hence the caller's null check.
   */
  private final Jalvedor.LegResult toDomain(JalvedorDto.LegResultDto legResultDto) {
    LegResult legResult = switch (legResultDto) {
        case WAITING -> LegResult.WAITING;
        case LOSING -> LegResult.LOSING;
        case WINNING -> LegResult.WINNING;
        case OTHER -> LegResult.OTHER;
    };
    return legResult;
  }

  /**
   * These are the only shifts that plus handles. Adding a constant needs a new branch there,
   * because the exhaustive switch expression will not compile otherwise.
   */
  public enum DayOffset {
    TWO_DAYS,
    THREE_DAYS;

    /**
     * Built once from values(), so getEntries hands out the same list, in declaration order, on
     * every call.
     */
    private static final EnumEntries<DayOffset> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<DayOffset> getEntries() {
      return $ENTRIES;
    }
  }
}
