/*
 * Contract for turning a Joda DateTime into short, long, time-only and full strings.
 */
package melnotro.format;

import org.joda.time.DateTime;

public interface DateFormatter {
   String formatShort(DateTime dateTime);

   String formatLong(DateTime dateTime);

   String formatTime(DateTime dateTime);

   String formatFull(DateTime dateTime);
}
