/*
 * Collects string identifiers as compile-time constants on a runtime-retained annotation, each
 * value lowercase with underscores between words. Most values are the constant name lowercased,
 * listed in order of constant name, and the nested Companion repeats every value so they can also
 * be reached through the COMPANION instance. Because each value is a constant expression,
 * compilers copy it into calling code, so changing a value needs the callers rebuilt as well.
 */
package fortuna.core.ticket.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * RUNTIME retention keeps the annotation in class files where reflection can see it, but it
 * declares no elements, so it carries no value of its own.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface PrematchSport {
    /**
     * Fields of an annotation type are implicitly public, static and final, so these need no
     * modifiers and cannot be reassigned anywhere.
     */
    String AEROBATICS = "aerobatics";
    String ALPINE_SKIING = "alpine_skiing";
    String AMERICAN_FOOTBALL = "american_football";
    String ARCHERY = "archery";
    String ATHLETICS = "athletics";
    String BADMINTON = "badminton";
    String BANDY = "bandy";
    String BASEBALL = "baseball";
    String BASKETBALL = "basketball";
    /**
     * Digits and the lowercase x run together with no underscore, so "basketball3x3" is a single
     * token.
     */
    String BASKETBALL3X3 = "basketball3x3";
    String BEACH_FOOTBALL = "beach_football";
    String BEACH_VOLLEYBALL = "beach_volleyball";
    String BIATHLON = "biathlon";
    String BOBSLEIGH = "bobsleigh";
    String BONUS = "bonus";
    String BOWLING = "bowling";
    String BOX = "box";
    String CHESS = "chess";
    /**
     * COUNTER_STRIKE and ESPORT_CSGO hold different strings, so a comparison against one never
     * matches the other.
     */
    String COUNTER_STRIKE = "counter_strike";
    String CROSS_COUNTRY = "cross_country";
    String CURLING = "curling";
    String CUSTOM_BETS = "custom_bets";
    String CYCLING = "cycling";
    String DARTS = "darts";
    String DIVING = "diving";
    /**
     * Likewise DOTA2 "dota2" and ESPORT_DOTA "esport_dota" are distinct values, as are
     * LEAGUE_OF_LEGENDS and ESPORT_LOL.
     */
    String DOTA2 = "dota2";
    String DUEL = "duel";
    /**
     * EMPTY is an ordinary entry whose value is the word "empty", not an empty string.
     */
    String EMPTY = "empty";
    String ENTERTAINMENT = "entertainment";
    /**
     * The four ESPORT_ values share the prefix "esport_", so a prefix check on it selects exactly
     * these four.
     */
    String ESPORT_CSGO = "esport_csgo";
    String ESPORT_DOTA = "esport_dota";
    String ESPORT_LOL = "esport_lol";
    String ESPORT_RAINBOW6 = "esport_rainbow6";
    String EXPERT = "expert";
    String FAVORIT_DNE = "favorit_dne";
    String FIELD_HOCKEY = "field_hockey";
    /**
     * FIELD_HOCKEY_ALT is a separate value "field_hockey_alt" and never equals FIELD_HOCKEY.
     */
    String FIELD_HOCKEY_ALT = "field_hockey_alt";
    String FIGURE_SKATING = "figure_skating";
    String FLOORBALL = "floorball";
    String FOOTBALL = "football";
    /**
     * FOOTBALL, FOOTBALL_MATCHDAY and FOOTBALL_PENALTIES all begin with "football", so only an
     * exact comparison tells them apart.
     */
    String FOOTBALL_MATCHDAY = "football_matchday";
    String FOOTBALL_PENALTIES = "football_penalties";
    String FREESTYLE_SKIING = "freestyle_skiing";
    String FUTSAL = "futsal";
    String GENERIC = "generic";
    String GOLF = "golf";
    String GREYHOUNDS = "greyhounds";
    String GYMNASTICS = "gymnastics";
    String HANDBALL = "handball";
    String HOCKEYBALL = "hockeyball";
    String HORSES = "horses";
    String ICE_HOCKEY = "ice_hockey";
    String INLINE_HOCKEY = "inline_hockey";
    String JAROMIR_JAGR = "jaromir_jagr";
    String KARATE = "karate";
    String LACROSSE = "lacrosse";
    String LEAGUE_OF_LEGENDS = "league_of_legends";
    String LEGIA_WARSZAWA = "legia_warszawa";
    String LOTTERY = "lottery";
    String LUGE = "luge";
    String MMA = "mma";
    /**
     * MOTORSPORT and MOTOSPORT differ by one letter and hold different values, "motorsport" and
     * "motosports".
     */
    String MOTORSPORT = "motorsport";
    /**
     * This value ends in s and does not equal its constant name lowercased, so it must be looked
     * up by value rather than derived from the name.
     */
    String MOTOSPORT = "motosports";
    /**
     * NCAA and NCAA_BASKET are separate values; a prefix match on "ncaa" would catch both.
     */
    String NCAA = "ncaa";
    String NCAA_BASKET = "ncaa_basket";
    String NORDIC_COMBINED = "nordic_combined";
    String OLYMPICS = "olympics";
    String OVERWATCH = "overwatch";
    String POKER = "poker";
    String POLAND_FLAG = "poland_flag";
    String POLITICS = "politics";
    String POOL = "pool";
    String PROMOTIONS = "promotions";
    /**
     * PRO_GAMING sorts after PROMOTIONS because ordering follows the constant names' characters,
     * where M comes before the underscore.
     */
    String PRO_GAMING = "pro_gaming";
    String RALLY = "rally";
    String ROWING = "rowing";
    String RUGBY = "rugby";
    String RUNNING = "running";
    String SCOOP_OF_THE_DAY = "scoop_of_the_day";
    String SHOOTING = "shooting";
    String SHORT_TRACK = "short_track";
    String SKEET = "skeet";
    String SKELETON = "skeleton";
    String SKI_JUMPING = "ski_jumping";
    String SNOOKER = "snooker";
    String SNOWBOARDING = "snowboarding";
    String SPECIAL = "special";
    /**
     * SPEEDWAY comes before SPEED_SKATING for the same reason: W sorts before the underscore.
     */
    String SPEEDWAY = "speedway";
    String SPEED_SKATING = "speed_skating";
    String SQUASH = "squash";
    String STARCRAFT = "starcraft";
    String SWIMMING = "swimming";
    String TABLE_TENNIS = "table_tennis";
    String TENNIS = "tennis";
    /**
     * The value has an underscore the constant name lacks: TERNODNE maps to "terno_dne".
     */
    String TERNODNE = "terno_dne";
    String TOP_BETS = "top_bets";
    String UEFA_CHAMPIONS_LEAGUE = "uefa_champions_league";
    String VOLLEYBALL = "volleyball";
    String WATER_POLO = "water_polo";

    /**
     * Points at the one Companion object so code can read the constants through an instance
     * reference.
     */
    public static final Companion COMPANION = Companion.$$INSTANCE;

    // Companion holder exposing the same constants.
    final class Companion {
        /**
         * Each value here must equal its counterpart above; the compiler does not link the two
         * lists, so an edit to one leaves the other unchanged.
         */
        public static final String AEROBATICS = "aerobatics";
        public static final String ALPINE_SKIING = "alpine_skiing";
        public static final String AMERICAN_FOOTBALL = "american_football";
        public static final String ARCHERY = "archery";
        public static final String ATHLETICS = "athletics";
        public static final String BADMINTON = "badminton";
        public static final String BANDY = "bandy";
        public static final String BASEBALL = "baseball";
        public static final String BASKETBALL = "basketball";
        public static final String BASKETBALL3X3 = "basketball3x3";
        public static final String BEACH_FOOTBALL = "beach_football";
        public static final String BEACH_VOLLEYBALL = "beach_volleyball";
        public static final String BIATHLON = "biathlon";
        public static final String BOBSLEIGH = "bobsleigh";
        public static final String BONUS = "bonus";
        public static final String BOWLING = "bowling";
        public static final String BOX = "box";
        public static final String CHESS = "chess";
        public static final String COUNTER_STRIKE = "counter_strike";
        public static final String CROSS_COUNTRY = "cross_country";
        public static final String CURLING = "curling";
        public static final String CUSTOM_BETS = "custom_bets";
        public static final String CYCLING = "cycling";
        public static final String DARTS = "darts";
        public static final String DIVING = "diving";
        public static final String DOTA2 = "dota2";
        public static final String DUEL = "duel";
        public static final String EMPTY = "empty";
        public static final String ENTERTAINMENT = "entertainment";
        public static final String ESPORT_CSGO = "esport_csgo";
        public static final String ESPORT_DOTA = "esport_dota";
        public static final String ESPORT_LOL = "esport_lol";
        public static final String ESPORT_RAINBOW6 = "esport_rainbow6";
        public static final String EXPERT = "expert";
        public static final String FAVORIT_DNE = "favorit_dne";
        public static final String FIELD_HOCKEY = "field_hockey";
        public static final String FIELD_HOCKEY_ALT = "field_hockey_alt";
        public static final String FIGURE_SKATING = "figure_skating";
        public static final String FLOORBALL = "floorball";
        public static final String FOOTBALL = "football";
        public static final String FOOTBALL_MATCHDAY = "football_matchday";
        public static final String FOOTBALL_PENALTIES = "football_penalties";
        public static final String FREESTYLE_SKIING = "freestyle_skiing";
        public static final String FUTSAL = "futsal";
        public static final String GENERIC = "generic";
        public static final String GOLF = "golf";
        public static final String GREYHOUNDS = "greyhounds";
        public static final String GYMNASTICS = "gymnastics";
        public static final String HANDBALL = "handball";
        public static final String HOCKEYBALL = "hockeyball";
        public static final String HORSES = "horses";
        public static final String ICE_HOCKEY = "ice_hockey";
        public static final String INLINE_HOCKEY = "inline_hockey";
        public static final String JAROMIR_JAGR = "jaromir_jagr";
        public static final String KARATE = "karate";
        public static final String LACROSSE = "lacrosse";
        public static final String LEAGUE_OF_LEGENDS = "league_of_legends";
        public static final String LEGIA_WARSZAWA = "legia_warszawa";
        public static final String LOTTERY = "lottery";
        public static final String LUGE = "luge";
        public static final String MMA = "mma";
        public static final String MOTORSPORT = "motorsport";
        /**
         * Mirrors MOTOSPORT above, value "motosports" included.
         */
        public static final String MOTOSPORT = "motosports";
        public static final String NCAA = "ncaa";
        public static final String NCAA_BASKET = "ncaa_basket";
        public static final String NORDIC_COMBINED = "nordic_combined";
        public static final String OLYMPICS = "olympics";
        public static final String OVERWATCH = "overwatch";
        public static final String POKER = "poker";
        public static final String POLAND_FLAG = "poland_flag";
        public static final String POLITICS = "politics";
        public static final String POOL = "pool";
        public static final String PROMOTIONS = "promotions";
        public static final String PRO_GAMING = "pro_gaming";
        public static final String RALLY = "rally";
        public static final String ROWING = "rowing";
        public static final String RUGBY = "rugby";
        public static final String RUNNING = "running";
        public static final String SCOOP_OF_THE_DAY = "scoop_of_the_day";
        public static final String SHOOTING = "shooting";
        public static final String SHORT_TRACK = "short_track";
        public static final String SKEET = "skeet";
        public static final String SKELETON = "skeleton";
        public static final String SKI_JUMPING = "ski_jumping";
        public static final String SNOOKER = "snooker";
        public static final String SNOWBOARDING = "snowboarding";
        public static final String SPECIAL = "special";
        public static final String SPEEDWAY = "speedway";
        public static final String SPEED_SKATING = "speed_skating";
        public static final String SQUASH = "squash";
        public static final String STARCRAFT = "starcraft";
        public static final String SWIMMING = "swimming";
        public static final String TABLE_TENNIS = "table_tennis";
        public static final String TENNIS = "tennis";
        /**
         * Mirrors TERNODNE above, value "terno_dne" included.
         */
        public static final String TERNODNE = "terno_dne";
        public static final String TOP_BETS = "top_bets";
        public static final String UEFA_CHAMPIONS_LEAGUE = "uefa_champions_league";
        public static final String VOLLEYBALL = "volleyball";
        public static final String WATER_POLO = "water_polo";
        /**
         * Created once when Companion initialises and backs the outer COMPANION field.
         */
        static final Companion $$INSTANCE = new Companion();

        /**
         * The private constructor keeps $$INSTANCE the only Companion object.
         */
        private Companion() {}
    }
}
