/*
 * String codes for the kinds of change applied to a detail, kept as annotation fields and mirrored
 * in a single-instance Companion.
 */
package cz.pelvalin.fortuna.model.live.changes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface DetailChangeOperation {

    String UPDATE = "update";
    String INSERT = "insert";
    String DELETE = "delete";
    /**
     * Its value is camel-case, unlike the three single lower-case words above.
     */
    String CHANGE_DATA_sET = "changeDataSet";

    Companion COMPANION = Companion.INSTANCE;

    final class Companion {

        public static final String UPDATE = "update";
        public static final String INSERT = "insert";
        public static final String DELETE = "delete";
        public static final String CHANGE_DATA_sET = "changeDataSet";
        static final Companion INSTANCE = new Companion();

        private Companion() {
        }
    }
}
