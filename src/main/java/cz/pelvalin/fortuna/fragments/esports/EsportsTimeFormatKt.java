/*
 * Formats a live event's date and time as 24-hour hours:minutes; a null event hands a null date to
 * the formatter.
 */
package cz.pelvalin.fortuna.fragments.esports;

import cz.pelvalin.fortuna.utils.TimeFormatter;

import fortuna.core.odds.data.LiveEvent;

public abstract class EsportsTimeFormatKt {

    public static final String getEventTime(LiveEvent liveEvent) {
        return formatEventTime(liveEvent);
    }

    public static final String formatEventTime(LiveEvent event) {
        return TimeFormatter.INSTANCE.formatDateTime("HH:mm", event != null ? event.getEventDateTime() : null);
    }
}
