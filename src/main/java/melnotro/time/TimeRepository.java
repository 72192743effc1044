/*
 * Contract for obtaining the current time as a Joda DateTime.
 */
package melnotro.time;

import org.joda.time.DateTime;

public interface TimeRepository {
    DateTime now();
}
