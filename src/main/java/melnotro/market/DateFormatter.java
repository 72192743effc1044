/*
 * Contract for rendering a Joda DateTime as text using a pattern string.
 */
package melnotro.market;

import org.joda.time.DateTime;

public interface DateFormatter {
    String format(DateTime dateTime, String pattern);
}
