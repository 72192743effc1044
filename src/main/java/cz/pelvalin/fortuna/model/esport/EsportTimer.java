/*
 * Estimates the current server time from the last server timestamp plus the local time elapsed
 * since it arrived, and turns start times into countdowns against that estimate. State is static
 * and shared by every caller. Before setServerTime runs, both stored times are zero, so countdowns
 * fall back to plain start minus local clock.
 */
package cz.pelvalin.fortuna.model.esport;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

public final class EsportTimer {

    public static final EsportTimer INSTANCE = new EsportTimer();
    public static final int $stable = 8;
    private static long sLocalTime;
    private static long sNextRequest;
    private static long sServerTime;

    private EsportTimer() {
    }

    /**
     * Returns the first positive countdown in array order, or 0 when none is positive or the array
     * is empty; e.g. server time 1000 and 200 ms elapsed with starts [900, 1500] gives 300.
     */
    public final long getStartCountDown(Long[] startTimes) {
        long elapsedLocal = System.currentTimeMillis() - sLocalTime;
        // First start time still ahead of the estimated current server time
        for (Long startTime : startTimes) {
            long startMillis = startTime.longValue();
            long countDown = startMillis - sServerTime - elapsedLocal;
            if (countDown > 0) {
                return countDown;
            }
        }
        return 0L;
    }

    public final void setServerTime(long serverTime) {
        sLocalTime = System.currentTimeMillis();
        sServerTime = serverTime;
    }

    /**
     * Formats as mm:ss with minutes not capped at 59, e.g. 3,725,000 ms becomes 62:05.
     */
    public final String toCountDownString(long millis) {
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(minutes);
        String str = String.format("%02d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(minutes), Long.valueOf(seconds)}, 2));
        return str;
    }

    /**
     * Unlike the array overload, this can go negative once the start has passed.
     */
    public final long getStartCountDown(long startTime) {
        // Server time now is the last known server time plus the local time elapsed since
        long countDown = startTime - sServerTime - (System.currentTimeMillis() - sLocalTime);
        return countDown;
    }
}
