/*
 * Formats one time as a short date and a time of day joined by " | ", taking both parts from the
 * injected date formatter.
 */
package app.home;

import melnotro.format.DateFormatter;
import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;

public final class DateTimeRangeFormatter implements melnotro.jalvedor2.DateFormatter {
    public final DateFormatter dateTimeFormat;

    public DateTimeRangeFormatter(
        DateFormatter dateTimeFormat) {
        Intrinsics.checkNotNullParameter(dateTimeFormat, "dateTimeFormat");
        this.dateTimeFormat = dateTimeFormat;
    }

    @Override
    public String formatDate(DateTime time) {
        // For a null time neither formatter is called and each side prints as the text null.
        return String.valueOf(time != null ? this.dateTimeFormat.formatShort(time) : null) + " | " + String.valueOf(time != null ? this.dateTimeFormat.formatTime(time) : null);
    }
}
