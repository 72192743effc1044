/*
 * Declares the two app mode values, "openshift" and "store", as constants on a source-only
 * annotation, which is absent at run time.
 */
package cz.pelvalin.fortuna.model.configuration;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AppMode {

    String OPENSHIFT = "openshift";
    String STORE = "store";

    Companion COMPANION = Companion.$$INSTANCE;

    public final class Companion {

        static final Companion $$INSTANCE = new Companion();
        public static final String OPENSHIFT = "openshift";
        public static final String STORE = "store";

        private Companion() {
        }
    }
}
