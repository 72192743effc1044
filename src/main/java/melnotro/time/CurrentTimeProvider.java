/*
 * Supplies the current instant in the JVM default time zone.
 */
package melnotro.time;

import org.joda.time.DateTime;

public final class CurrentTimeProvider {
    public final DateTime now() {
        return new DateTime();
    }
}
