/*
 * Annotation kept only in source that marks String values as site codes. The six codes are
 * constants here and are repeated with the same values on its Companion.
 */
package fortuna.core.config.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention drops the annotation from compiled classes, so reflection cannot see it at run
 * time.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface Site {
    /**
     * CASA maps to "CP", unlike the other codes, which equal their constant names; the Companion
     * copy holds the same value.
     */
    public static final String CASA = "CP";
    public static final Companion Companion = Site.Companion.INSTANCE;
    public static final String CZ = "CZ";
    public static final String HR = "HR";
    public static final String PL = "PL";
    public static final String RO = "RO";
    public static final String SK = "SK";

    public static final class Companion {
        public static final String CASA = "CP";
        public static final String CZ = "CZ";
        public static final String HR = "HR";
        static final Companion INSTANCE = new Companion();
        public static final String PL = "PL";
        public static final String RO = "RO";
        public static final String SK = "SK";

        private Companion() {
        }
    }
}
