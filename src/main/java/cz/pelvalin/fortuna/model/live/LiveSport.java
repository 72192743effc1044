/*
 * Names the live sport codes as String constants whose values each spell their own field name, so
 * sport ids can be compared against them by string equality. The annotation only marks String
 * parameters and fields; the constants do the work. The nested Companion repeats every constant
 * with the same name and value and exposes one shared instance through COMPANION, so code reading
 * either copy sees identical strings as long as both stay in step.
 */
package cz.pelvalin.fortuna.model.live;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention drops the annotation from class files, so reflection cannot find it at run
 * time; only the constants remain, inlined as compile-time values wherever they are used.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface LiveSport {
    String VOLLEYBALL = "VOLLEYBALL";
    String WATER_POLO = "WATER_POLO";
    String BADMINTON = "BADMINTON";
    String TABLE_TENNIS = "TABLE_TENNIS";
    String BEACH_VOLLEYBALL = "BEACH_VOLLEYBALL";
    String MMA = "MMA";

    String TENNIS = "TENNIS";

    String PROGAMING = "PROGAMING";

    String SNOOKER = "SNOOKER";
    String DARTS = "DARTS";
    String BOX = "BOX";
    String SPEED_SKATING = "SPEED_SKATING";
    String FUTSAL = "FUTSAL";
    String OLYMPIC_GAMES = "OLYMPIC_GAMES";
    String ENTERTAINMENT = "ENTERTAINMENT";
    String NORDIC_COMBINATION = "NORDIC_COMBINATION";
    String SKI_JUMPING = "SKI_JUMPING";
    String CROSS_COUNTRY = "CROSS_COUNTRY";
    String SNOWBOARDING = "SNOWBOARDING";
    String ALPINE_SKIING = "ALPINE_SKIING";
    String BIATHLON = "BIATHLON";

    String MOTO_GP = "MOTO_GP";
    String FORMULA_1 = "FORMULA_1";
    String SPEEDWAY = "SPEEDWAY";
    String POLITICS = "POLITICS";
    String CYCLING = "CYCLING";
    String ATHLETICS = "ATHLETICS";
    String GOLF = "GOLF";
    String CURLING = "CURLING";
    String INLINE_HOCKEY = "INLINE_HOCKEY";

    String FOOTBALL = "FOOTBALL";
    String HOCKEY = "HOCKEY";
    String BASKETBALL = "BASKETBALL";
    String AMERICAN_FOOTBALL = "AMERICAN_FOOTBALL";
    String BASEBALL = "BASEBALL";
    String HANDBALL = "HANDBALL";
    String RUGBY_UNION = "RUGBY_UNION";
    String RUGBY_LEAGUE = "RUGBY_LEAGUE";
    /**
     * Two spellings of 3x3 basketball exist as distinct values, so an id equal to one of them
     * never equals the other, and a comparison against one misses ids sent with the other.
     */
    String BASKETBALL3X3 = "BASKETBALL3X3";
    String BASKETBALL_3_X_3 = "BASKETBALL_3_X_3";
    String FLOORBALL = "FLOORBALL";
    String BEACH_FOOTBALL = "BEACH_FOOTBALL";

    /**
     * Points at the single Companion instance, so both sets of constants can be reached through a
     * reference as well as statically.
     */
    Companion COMPANION = Companion.INSTANCE;

    /**
     * Each field here must keep the same value as the annotation field of the same name; the two
     * copies are separate literals and nothing ties them together.
     */
    final class Companion {

        public static final String FOOTBALL = "FOOTBALL";
        public static final String HOCKEY = "HOCKEY";
        public static final String BASKETBALL = "BASKETBALL";
        public static final String AMERICAN_FOOTBALL = "AMERICAN_FOOTBALL";
        public static final String BASEBALL = "BASEBALL";
        public static final String HANDBALL = "HANDBALL";
        public static final String RUGBY_UNION = "RUGBY_UNION";
        public static final String RUGBY_LEAGUE = "RUGBY_LEAGUE";
        public static final String BASKETBALL3X3 = "BASKETBALL3X3";
        public static final String BASKETBALL_3_X_3 = "BASKETBALL_3_X_3";
        public static final String FLOORBALL = "FLOORBALL";
        public static final String BEACH_FOOTBALL = "BEACH_FOOTBALL";
        public static final String VOLLEYBALL = "VOLLEYBALL";
        public static final String WATER_POLO = "WATER_POLO";
        public static final String BADMINTON = "BADMINTON";
        public static final String TABLE_TENNIS = "TABLE_TENNIS";
        public static final String BEACH_VOLLEYBALL = "BEACH_VOLLEYBALL";
        public static final String MMA = "MMA";
        public static final String TENNIS = "TENNIS";
        public static final String PROGAMING = "PROGAMING";
        public static final String SNOOKER = "SNOOKER";
        public static final String DARTS = "DARTS";
        public static final String BOX = "BOX";
        public static final String SPEED_SKATING = "SPEED_SKATING";
        public static final String FUTSAL = "FUTSAL";
        public static final String OLYMPIC_GAMES = "OLYMPIC_GAMES";
        public static final String ENTERTAINMENT = "ENTERTAINMENT";
        public static final String NORDIC_COMBINATION = "NORDIC_COMBINATION";
        public static final String SKI_JUMPING = "SKI_JUMPING";
        public static final String CROSS_COUNTRY = "CROSS_COUNTRY";
        public static final String SNOWBOARDING = "SNOWBOARDING";
        public static final String ALPINE_SKIING = "ALPINE_SKIING";
        public static final String BIATHLON = "BIATHLON";
        public static final String MOTO_GP = "MOTO_GP";
        public static final String FORMULA_1 = "FORMULA_1";
        public static final String SPEEDWAY = "SPEEDWAY";
        public static final String POLITICS = "POLITICS";
        public static final String CYCLING = "CYCLING";
        public static final String ATHLETICS = "ATHLETICS";
        public static final String GOLF  = "GOLF";
        public static final String CURLING = "CURLING";
        public static final String INLINE_HOCKEY = "INLINE_HOCKEY";

        /**
         * Created once when Companion is first loaded; the private constructor below stops any
         * other instance.
         */
        static final Companion INSTANCE = new Companion();

        private Companion() {
        }
    }
}
