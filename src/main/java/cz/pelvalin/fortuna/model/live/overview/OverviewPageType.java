package cz.pelvalin.fortuna.model.live.overview;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Source-only names of page types.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface OverviewPageType {

    String FAVORITE = "FAVORITE";
    String STREAMS = "STREAMS";


    Companion COMPANION = Companion.INSTANCE;

    /**
     * Repeats both values; keep both lists in step.
     */
    final class Companion {

        public static final String FAVORITE = "FAVORITE";
        public static final String STREAMS = "STREAMS";

        static final Companion INSTANCE = new Companion();

        private Companion() {
        }
    }
}
