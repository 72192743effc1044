/*
 * Declares a runtime-retained annotation that holds eleven lower-case string keys for sport
 * categories. A nested Companion repeats the same eleven values and is reachable through
 * COMPANION, so callers can read each key either directly or through the companion object.
 */
package cz.pelvalin.fortuna.model.esport;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ESport {

    /**
     * Keys are lower case with underscores; a new key has to be added both here and in Companion
     * so that the two lists stay identical.
     */
    public static final String CARS = "cars";
    public static final String FOOTBALL = "football";
    public static final String FOOTBALL_MATCHDAY = "football_matchday";
    public static final String FOOTBALL_PENALTIES = "football_penalties";
    public static final String FORMULA_1 = "formula_1";
    public static final String FORTUNA_CUP = "fortuna_cup";
    public static final String GREYHOUNDS = "greyhounds";
    public static final String HORSES = "horses";
    public static final String MOTORSPORT = "motorsport";
    public static final String SPEEDWAY = "speedway";
    public static final String TENNIS = "tennis";
    public static final Companion COMPANION = Companion.INSTANCE;

    public final class Companion {
        public static final String CARS = "cars";
        public static final String FOOTBALL = "football";
        public static final String FOOTBALL_MATCHDAY = "football_matchday";
        public static final String FOOTBALL_PENALTIES = "football_penalties";
        public static final String FORMULA_1 = "formula_1";
        public static final String FORTUNA_CUP = "fortuna_cup";
        public static final String GREYHOUNDS = "greyhounds";
        public static final String HORSES = "horses";
        public static final String MOTORSPORT = "motorsport";
        public static final String SPEEDWAY = "speedway";
        public static final String TENNIS = "tennis";
        /**
         * Sole instance, created once when Companion is initialised; the private constructor
         * prevents any other.
         */
        static final Companion INSTANCE = new Companion();
        private Companion() {
        }
    }

}
