/*
 * Returns the default time zone's ID with backslashes removed.
 */
package app.pririza;

import java.util.TimeZone;

public abstract class TimeZoneHelper {

    public static String getTimeZoneId() {
        return TimeZone.getDefault().getID().replace("\\", "");
    }

}
