/*
 * Wraps a backing file and a limit, creating the file at construction if it is absent; a creation
 * error is logged, not thrown.
 */
package app.push;

import app.pririza.LogUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayDeque;

public class PendingEventLog {
    public static final String TAG = "a";
    public final String tagsLogFileName = "tags_log.txt";
    public final String impsLogFileName = "imps_log.txt";

    /**
     * Static, so the tag and impression queues and their in-progress flags are shared by every
     * instance.
     */
    public static ArrayDeque tagQueue = new ArrayDeque<>();
    public static ArrayDeque impsQueue = new ArrayDeque<>();
    public static boolean tagsInProgress = false;
    public static boolean impsInProgress = false;

    public File logFile;

    public int limit;

    public PendingEventLog(File logFile, int limit) {
        this.limit = limit;
        this.logFile = logFile;
        if (!logFile.exists()) {
            try {
                logFile.createNewFile();
            } catch (IOException e) {
                LogUtils.logException(TAG, e);
            }
        }
    }

}
