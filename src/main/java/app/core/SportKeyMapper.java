/*
 * Turns upper-case sport codes into the lower-case keys that SportThemeMapper looks up. The table
 * is filled once, when the class loads, and toSportKey reads it through the shared INSTANCE. Codes
 * that have no entry pass through unchanged.
 */
package app.core;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public final class SportKeyMapper {
      public static final SportKeyMapper INSTANCE;
      /**
       * Keys are matched case-sensitively. Several codes share one value: MOTO_GP and FORMULA_1
       * both give motorsport, and both rugby codes give rugby.
       */
      public static final Map sportKeys;
      public static final int stable;

      static {
         SportKeyMapper instance = new SportKeyMapper();
         INSTANCE = instance;
         sportKeys = new LinkedHashMap();
         sportKeys.put("AMERICAN_FOOTBALL", "american_football");
         sportKeys.put("ATHLETICS", "athletics");
         sportKeys.put("BADMINTON", "badminton");
         sportKeys.put("BASEBALL", "baseball");
         sportKeys.put("BASKETBALL", "basketball");
         // Both spellings map to an upper-case value, which toSportKey lowercases to
         // basketball3x3.
         sportKeys.put("BASKETBALL_3_X_3", "BASKETBALL3X3");
         sportKeys.put("BASKETBALL3X3", "BASKETBALL3X3");
         sportKeys.put("BEACH_FOOTBALL", "beach_football");
         sportKeys.put("BEACH_VOLLEYBALL", "beach_volleyball");
         sportKeys.put("BIATHLON", "biathlon");
         sportKeys.put("BOX", "box");
         sportKeys.put("CROSS_COUNTRY", "cross_country");
         sportKeys.put("CYCLING", "cycling");
         sportKeys.put("DARTS", "darts");
         sportKeys.put("ENTERTAINMENT", "entertainment");
         sportKeys.put("FLOORBALL", "floorball");
         sportKeys.put("FOOTBALL", "football");
         // HOCKEY gives ice_hockey, the key that the theme table uses, not hockey.
         sportKeys.put("HOCKEY", "ice_hockey");
         sportKeys.put("FUTSAL", "futsal");
         sportKeys.put("GOLF", "golf");
         sportKeys.put("HANDBALL", "handball");
         sportKeys.put("INLINE_HOCKEY", "inline_hockey");
         sportKeys.put("MOTO_GP", "motorsport");
         sportKeys.put("FORMULA_1", "motorsport");
         sportKeys.put("PROGAMING", "pro_gaming");
         sportKeys.put("RUGBY_LEAGUE", "rugby");
         sportKeys.put("RUGBY_UNION", "rugby");
         sportKeys.put("SKI_JUMPING", "ski_jumping");
         sportKeys.put("SNOOKER", "snooker");
         sportKeys.put("SPEED_SKATING", "speed_skating");
         sportKeys.put("TABLE_TENNIS", "table_tennis");
         sportKeys.put("TENNIS", "tennis");
         sportKeys.put("VOLLEYBALL", "volleyball");
         sportKeys.put("WATER_POLO", "water_polo");
         sportKeys.put("CURLING", "curling");
         sportKeys.put("SNOWBOARDING", "snowboarding");
         sportKeys.put("ALPINE_SKIING", "alpine_skiing");
         sportKeys.put("NORDIC_COMBINATION", "nordic_combined");
         sportKeys.put("MMA", "mma");
         sportKeys.put("SPEEDWAY", "speedway");
         sportKeys.put("POLITICS", "politics");
         stable = 8;
      }

      /**
       * Returns the mapped value in lower case. Locale.ROOT keeps the result the same whatever the
       * device locale is. An unknown or null code comes back as given. Example: "BOX" gives "box",
       * "box" is not a key and is returned unchanged, and "CHESS" is returned still in upper case.
       */
      public final String toSportKey(String sport) {
         String key = (String) sportKeys.get(sport);
         if (key != null) {
            sport = key.toLowerCase(Locale.ROOT);
         }

         return sport;
      }
   }
