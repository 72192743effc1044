/*
 * Gives seven int codes, NORMAL 0 through SUPPORTING 6, as constants on an annotation kept only in
 * source, so it marks int values without any runtime check of their range.
 */
package fortuna.core.ticket.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface OddState {
    public static final int CHANGED = 4;
    public static final int DECREASED = 2;
    public static final int DISABLED = 3;
    public static final int INCREASED = 1;
    public static final int NORMAL = 0;
    public static final int READONLY = 5;
    public static final int SUPPORTING = 6;

    /**
     * Gives access to the same seven values through a single instance; both lists must stay
     * numerically identical.
     */
    public static final Companion COMPANION = Companion.$$INSTANCE;

    // Companion holder exposing the same constants.
    final class Companion {
        public static final int CHANGED = 4;
        public static final int DECREASED = 2;
        public static final int DISABLED = 3;
        public static final int INCREASED = 1;
        public static final int NORMAL = 0;
        public static final int READONLY = 5;
        public static final int SUPPORTING = 6;
        static final Companion $$INSTANCE = new Companion();

        private Companion() {}
    }
}
