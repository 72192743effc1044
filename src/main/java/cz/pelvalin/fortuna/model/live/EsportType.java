/*
 * Source-retained annotation, discarded by the compiler, that names esport game types as string
 * constants; a nested Companion repeats them. These are the esportType values that
 * LiveScoreboardDeserializer switches on, and GENERIC is the value it substitutes when the type is
 * missing.
 */
package cz.pelvalin.fortuna.model.live;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface EsportType {
    public static final String CSGO = "CSGO";
    public static final String DOTA = "DOTA";
    public static final String GENERIC = "GENERIC";
    public static final String LOL = "LOL";
    public static final String RAINBOW_6 = "RAINBOW_6";
    public static final Companion COMPANION = Companion.INSTANCE;

    public final class Companion {
        public static final String CSGO = "CSGO";
        public static final String DOTA = "DOTA";
        static final Companion INSTANCE = new Companion();
        public static final String LOL = "LOL";
        public static final String RAINBOW_6 = "RAINBOW_6";
        public static final String GENERIC = "GENERIC";

        private Companion() {
        }
    }
}
