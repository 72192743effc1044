/*
 * Declares a single contract for turning a Joda-Time DateTime into text.
 */
package melnotro.jalvedor2;

import org.joda.time.DateTime;

public interface DateFormatter {
    String formatDate(DateTime dateTime);
}
