/*
 * Supplies an optional dismiss action; the defaults helper returns null for any handler passed in.
 */
package app.dialog;

import kotlin.jvm.functions.Function0;

public interface DismissHandler {

    Function0 onDismiss();

    abstract class DismissHandlerDefaults {

        public static Function0 defaultDismiss(DismissHandler dismissHandler) {
            return null;
        }
    }
}
