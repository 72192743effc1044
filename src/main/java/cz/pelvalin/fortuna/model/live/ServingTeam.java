/*
 * Integer codes for the serving side: 0 for none, 1 for home and 2 for away, repeated with equal
 * values in a Companion exposed as COMPANION.
 */
package cz.pelvalin.fortuna.model.live;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ServingTeam {

    int NONE = 0;
    int HOME = 1;
    int AWAY = 2;

    Companion COMPANION = Companion.INSTANCE;

    final class Companion {

        public static final int NONE = 0;
        public static final int HOME = 1;
        public static final int AWAY = 2;

        static final Companion INSTANCE = new Companion();

        private Companion() {
        }
    }
}
