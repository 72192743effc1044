/*
 * Builds a domain Jalvedor from a generated-API JalvedorDTO by walking its fields in a fixed
 * order. It returns null at the first required field that is absent, and substitutes empty or zero
 * for the optional ones. Result, country and type enums go through the WhenMappings tables, which
 * turn a DTO enum ordinal into the case number of the matching switch. Legs are copied as shallow
 * Leg objects. The only state is the injected CurrencyParser, so one mapper can be reused for any
 * number of DTOs.
 */
package fortuna.feature.evlaFen.data;

import fortuna.core.currency.data.CurrencyParser;
import fortuna.core.currency.domain.Currency;
import fortuna.core.generated.api.model.JalvedorDTO;
import fortuna.core.generated.api.model.LegDTO;
import fortuna.feature.evlaFen.model.Jalvedor;

import melnotro.jalvedor2.JalvedorId;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

/**
 * Turns a generated-API JalvedorDTO into a domain Jalvedor. Returns null instead of a partial object
 * when a required field is missing.
 */
public final class JalvedorDTOMapper {
   /**
    * Turns the DTO currency string into a Currency. When parse returns null, the whole slip is
    * rejected.
    */
   private final CurrencyParser currencyParser;

   public JalvedorDTOMapper(CurrencyParser currencyParser) {
      Intrinsics.checkNotNullParameter(currencyParser, "currencyParser");
      this.currencyParser = currencyParser;
   }

   /**
    * Ignores its argument, so every jalvedor produced by this mapper is marked Finished.
    */
   private final Jalvedor.PlayingTime.Finished getPlayingTime(JalvedorDTO jalvedorDTO) {
      return Jalvedor.PlayingTime.Finished.INSTANCE;
   }

   /**
    * A missing result yields Void instead of rejecting the slip. Otherwise the table maps LOSING
    * to Lost, WINNING to Waiting, EARLY_CASHED_OUT to Cancelled and PAID_OUT to Won. For example,
    * WINNING has table value 2 and so hits case 2, giving Waiting. A constant absent from the
    * table has value 0 and throws NoWhenBranchMatchedException.
    */
   private final Jalvedor.JalvedorStatus getStatus(JalvedorDTO jalvedorDTO) {
      JalvedorDTO.JalvedorResult jalvedorStateDTO = jalvedorDTO.getJalvedorResult();
      if (jalvedorStateDTO == null) {
         return Jalvedor.JalvedorStatus.Void.INSTANCE;
      } else {
         switch (WhenMappings.$EnumSwitchMapping$0[jalvedorStateDTO.ordinal()]) {
            case 1:
               return Jalvedor.JalvedorStatus.Lost.INSTANCE;
            case 2:
               return Jalvedor.JalvedorStatus.Waiting.INSTANCE;
            case 3:
               return Jalvedor.JalvedorStatus.Cancelled.INSTANCE;
            case 4:
               return Jalvedor.JalvedorStatus.Won.INSTANCE;
            default:
               throw new NoWhenBranchMatchedException();
         }
      }
   }

   /**
    * Maps the two-letter codes CZ, SK, PL, RO and HR to CZECHIA, SLOVAKIA, POLAND, ROMANIA and
    * CROATIA. The caller passes only a non-null country, because country.ordinal() on null would
    * throw.
    */
   private final Jalvedor.Country toDomain(JalvedorDTO.Country country) {
      switch (WhenMappings.$EnumSwitchMapping$1[country.ordinal()]) {
         case 1:
            return Jalvedor.Country.CZECHIA;
         case 2:
            return Jalvedor.Country.SLOVAKIA;
         case 3:
            return Jalvedor.Country.POLAND;
         case 4:
            return Jalvedor.Country.ROMANIA;
         case 5:
            return Jalvedor.Country.CROATIA;
         default:
            throw new NoWhenBranchMatchedException();
      }
   }

   /**
    * Each DTO type maps to the domain constant of the same name, so this path never yields SIMPLE.
    */
   private final Jalvedor.JalvedorType toDomain(JalvedorDTO.JalvedorType jalvedorType) {
      switch (WhenMappings.$EnumSwitchMapping$2[jalvedorType.ordinal()]) {
         case 1:
            return Jalvedor.JalvedorType.SOLO;
         case 2:
            return Jalvedor.JalvedorType.AKO;
         case 3:
            return Jalvedor.JalvedorType.EXPERT;
         case 4:
            return Jalvedor.JalvedorType.GROUP_COMBI;
         case 5:
            return Jalvedor.JalvedorType.LEG_COMBI;
         case 6:
            return Jalvedor.JalvedorType.FALC;
         case 7:
            return Jalvedor.JalvedorType.LUCKY_LOSER;
         case 8:
            return Jalvedor.JalvedorType.PROFI;
         case 9:
            return Jalvedor.JalvedorType.GOAL_LINE;
         case 10:
            return Jalvedor.JalvedorType.TOTALIZER;
         case 11:
            return Jalvedor.JalvedorType.MAXI_LOTTERY;
         default:
            throw new NoWhenBranchMatchedException();
      }
   }

   /**
    * Only the leg id and category name are carried over; every other Leg field is null. A missing
    * id becomes 0, so several legs can end up sharing id 0.
    */
   private final Jalvedor.Leg toDomain(LegDTO legDTO) {
      long id = 0L;
      Long legId = legDTO.getLegId();
      if (legId != null) {
         id = legId;
      }

      return new Jalvedor.Leg(id, null, null, null, null, null, legDTO.getCategoryName(), null, null);
   }

   /**
    * Checks required fields in this order: number, hashcode, country, type, stake, currency string
    * and its parse, odds total, winning, then legs. Any one missing gives null. The status is
    * computed before the country check, but that makes no difference to the result.
    */
   public final Jalvedor toDomain(JalvedorDTO jalvedorDTO) {
      Intrinsics.checkNotNullParameter(jalvedorDTO, "dto");
      String jalvedorNumber = jalvedorDTO.getJalvedorNumber();
      if (jalvedorNumber == null) {
         return null;
      } else {
         JalvedorId jalvedorId = new JalvedorId(jalvedorNumber);
         String hashcode = jalvedorDTO.getHashcode();
         if (hashcode == null) {
            return null;
         } else {
            Jalvedor.JalvedorStatus jalvedorStatus = this.getStatus(jalvedorDTO);
            String username = jalvedorDTO.getUsername();
            String usernameString = username;
            if (username == null) {
               // A missing username becomes the empty string and does not reject the slip.
               usernameString = "";
            }

            JalvedorDTO.Country country = jalvedorDTO.getCountry();
            if (country == null) {
               return null;
            } else {
               Jalvedor.Country jalvedorCountry = this.toDomain(country);
               if (jalvedorCountry == null) {
                  return null;
               } else {
                  // userIps and jalvedorIps both read getInspirationCount, so they always hold the
                  // same number. A missing count gives 0 for both.
                  Integer inspirationCount = jalvedorDTO.getInspirationCount();
                  int userIps = 0;
                  if (inspirationCount != null) {
                     userIps = inspirationCount;
                  }

                  inspirationCount = jalvedorDTO.getInspirationCount();
                  int jalvedorIps = 0;
                  if (inspirationCount != null) {
                     jalvedorIps = inspirationCount;
                  }

                  Integer legCount = jalvedorDTO.getLegCount();
                  // Unlike count further down, legsCount has no fallback to the leg list and stays
                  // 0 when the leg count is absent.
                  int legsCount = 0;
                  if (legCount != null) {
                     legsCount = legCount;
                  }

                  JalvedorDTO.JalvedorType jalvedorType = jalvedorDTO.getJalvedorType();
                  if (jalvedorType == null) {
                     return null;
                  } else {
                     Jalvedor.JalvedorType jalvedorTypeDto = this.toDomain(jalvedorType);
                     if (jalvedorTypeDto == null) {
                        return null;
                     } else {
                        BigDecimal betAmount = jalvedorDTO.getStakeTotal();
                        if (betAmount == null) {
                           return null;
                        } else {
                           // BigDecimal.doubleValue rounds to the nearest double, so a decimal
                           // stake such as 0.1 is carried only approximately. The same holds for
                           // the odds and the winning below.
                           double betAmountDouble = betAmount.doubleValue();
                           String currencyStrings = jalvedorDTO.getCurrency();
                           if (currencyStrings == null) {
                              return null;
                           } else {
                              Currency currency = this.currencyParser.parse(currencyStrings);
                              if (currency == null) {
                                 return null;
                              } else {
                                 BigDecimal win = jalvedorDTO.getOddsTotal();
                                 if (win == null) {
                                    return null;
                                 } else {
                                    double winDouble = win.doubleValue();
                                    // The playing time comes from getPlayingTime, which does not
                                    // look at the DTO's data.
                                    Jalvedor.PlayingTime.Finished playingTime = this.getPlayingTime(jalvedorDTO);
                                    BigDecimal betWinAmount = jalvedorDTO.getWinning();
                                    if (betWinAmount == null) {
                                       return null;
                                    } else {
                                       double betWinAmountDouble = betWinAmount.doubleValue();
                                       // Event count falls back to the number of legs when no leg count is sent
                                       Integer eventCount = jalvedorDTO.getLegCount();
                                       // Example: with no leg count and three legs in the list,
                                       // count is 3 while legsCount stays 0. With a leg count of
                                       // 5, both are 5 whatever the list holds.
                                       int count;
                                       if (eventCount != null) {
                                          count = eventCount;
                                       } else {
                                          List legList = jalvedorDTO.getLegs();
                                          List legsOrEmpty;
                                          if (legList == null) {
                                             legsOrEmpty = CollectionsKt.emptyList();
                                          } else {
                                             legsOrEmpty = legList;
                                          }

                                          count = legsOrEmpty.size();
                                       }

                                       List legs = jalvedorDTO.getLegs();
                                       // Only a null list rejects the slip. An empty list is kept
                                       // and yields a jalvedor with no legs.
                                       if (legs == null) {
                                          return null;
                                       } else {
                                          Iterable legIterable = (Iterable)legs;
                                          // collectionSizeOrDefault returns the list's size for a
                                          // Collection, so the target list is allocated once at
                                          // its final size.
                                          Collection mappedLegs = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(legIterable, 10)));

                                          Object item;
                                          // The update clause adds each mapped leg after next(),
                                          // so leg order is kept. A null element fails with a
                                          // NullPointerException when its leg id is read.
                                          for(Iterator iterator = legIterable.iterator(); iterator.hasNext(); mappedLegs.add(this.toDomain((LegDTO)item))) {
                                             item = iterator.next();
                                          }

                                          // The arguments are positional. Swapping two int or two
                                          // double values still compiles, so check the order
                                          // against the Jalvedor constructor.
                                          return new Jalvedor(jalvedorId, hashcode, jalvedorStatus, usernameString, jalvedorCountry, userIps, jalvedorIps, legsCount, jalvedorTypeDto, betAmountDouble, currency, winDouble, playingTime, betWinAmountDouble, count, (List)mappedLegs);
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
   }

   // Case indices used by the switches above, keyed by enum ordinal
   public static final class WhenMappings {
      /**
       * Indexed by JalvedorResult ordinal. The value is the case number used in getStatus, and 0
       * means no case.
       */
      public static final int[] $EnumSwitchMapping$0;
      /**
       * Indexed by Country ordinal and read by the country switch. The values are 1 to 5.
       */
      public static final int[] $EnumSwitchMapping$1;
      /**
       * Indexed by JalvedorType ordinal and read by the type switch. The values are 1 to 11.
       */
      public static final int[] $EnumSwitchMapping$2;

      static {
         // Sizing by values().length gives every ordinal a slot, initially 0. If a named constant
         // is not present in the enum loaded at run time, its NoSuchFieldError is swallowed and no
         // slot gets that case number, so such values reach the default branch and throw.
         int[] mapping = new int[JalvedorDTO.JalvedorResult.values().length];

         try {
            mapping[JalvedorDTO.JalvedorResult.LOSING.ordinal()] = 1;
         } catch (NoSuchFieldError ignored) {
            ;
         }

         try {
            mapping[JalvedorDTO.JalvedorResult.WINNING.ordinal()] = 2;
         } catch (NoSuchFieldError ignored) {
            ;
         }

         try {
            mapping[JalvedorDTO.JalvedorResult.EARLY_CASHED_OUT.ordinal()] = 3;
         } catch (NoSuchFieldError ignored) {
            ;
         }

         try {
            mapping[JalvedorDTO.JalvedorResult.PAID_OUT.ordinal()] = 4;
         } catch (NoSuchFieldError ignored) {
            ;
         }

         $EnumSwitchMapping$0 = mapping;
         mapping = new int[JalvedorDTO.Country.values().length];

         try {
            mapping[JalvedorDTO.Country.CZ.ordinal()] = 1;
         } catch (NoSuchFieldError ignored) {
            ;
         }

         try {
            mapping[JalvedorDTO.Country.SK.ordinal()] = 2;
         } catch (NoSuchFieldError ignored) {
            ;
         }

         try {
            mapping[JalvedorDTO.Country.PL.ordinal()] = 3;
         } catch (NoSuchFieldError ignored) {
            ;
         }

         try {
            mapping[JalvedorDTO.Country.RO.ordinal()] = 4;
         } catch (NoSuchFieldError ignored) {
            ;
         }

         try {
            mapping[JalvedorDTO.Country.HR.ordinal()] = 5;
         } catch (NoSuchFieldError ignored) {
            ;
         }

         $EnumSwitchMapping$1 = mapping;
         mapping = new int[JalvedorDTO.JalvedorType.values().length];

         try {
            mapping[JalvedorDTO.JalvedorType.SOLO.ordinal()] = 1;
         } catch (NoSuchFieldError ignored) {
            ;
         }

         try {
            mapping[JalvedorDTO.JalvedorType.AKO.ordinal()] = 2;
         } catch (NoSuchFieldError ignored) {
            ;
         }

         try {
            mapping[JalvedorDTO.JalvedorType.EXPERT.ordinal()] = 3;
         } catch (NoSuchFieldError ignored) {
            ;
         }

         try {
            mapping[JalvedorDTO.JalvedorType.GROUP_COMBI.ordinal()] = 4;
         } catch (NoSuchFieldError ignored) {
            ;
         }

         try {
            mapping[JalvedorDTO.JalvedorType.LEG_COMBI.ordinal()] = 5;
         } catch (NoSuchFieldError ignored) {
            ;
         }

         try {
            mapping[JalvedorDTO.JalvedorType.FALC.ordinal()] = 6;
         } catch (NoSuchFieldError ignored) {
            ;
         }

         try {
            mapping[JalvedorDTO.JalvedorType.LUCKY_LOSER.ordinal()] = 7;
         } catch (NoSuchFieldError ignored) {
            ;
         }

         try {
            mapping[JalvedorDTO.JalvedorType.PROFI.ordinal()] = 8;
         } catch (NoSuchFieldError ignored) {
            ;
         }

         try {
            mapping[JalvedorDTO.JalvedorType.GOAL_LINE.ordinal()] = 9;
         } catch (NoSuchFieldError ignored) {
            ;
         }

         try {
            mapping[JalvedorDTO.JalvedorType.TOTALIZER.ordinal()] = 10;
         } catch (NoSuchFieldError ignored) {
            ;
         }

         try {
            mapping[JalvedorDTO.JalvedorType.MAXI_LOTTERY.ordinal()] = 11;
         } catch (NoSuchFieldError ignored) {
         }

         $EnumSwitchMapping$2 = mapping;
      }
   }
}
