/*
 * Routes SDK log lines to up to three sinks. init stores a weak application context and reads two
 * flags from PririZa. Each log method then appends the line to a text file when file logging is
 * on. It writes to Logcat when debugEnabled is set. Only while the context is still alive and
 * enabled is set does it send an intent with the prefixed text. Calls made before init, or after
 * the context is collected, can still reach Logcat but skip both the intent and the file.
 */
package app.pririza;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.format.DateFormat;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

public abstract class LogUtils {
    public static WeakReference<Context> appContext;
    public static String logPrefix = "[XPush]-";
    /**
     * Resolved once when the class loads; log files go in the Documents folder of external
     * storage.
     */
    public static final String logDirectory = Environment.getExternalStorageDirectory() + "/Documents/";
    // When set, log messages are also sent out as local broadcasts
    public static boolean enabled;
    public static boolean debugEnabled;

    public static String getTimestamp(){
        Calendar cal = Calendar.getInstance(Locale.ENGLISH);
        cal.setTimeInMillis(System.currentTimeMillis());
        return DateFormat.format("dd-MM-yyyy kk:mm:ss", cal).toString();
    }

    public static void init(Context context) {
        if(null != context) {
            try {
                // The application context is kept rather than the caller's context, so a
                // short-lived activity is not held; a failed flag read leaves appContext null.
                appContext = new WeakReference<>(context.getApplicationContext());
                enabled = PririZa.isLogIntentsEnabled(context);
                debugEnabled = PririZa.isLoggingEnabled(context);
            } catch (NullPointerException e) {
                appContext = null;
                Log.d(LogUtils.logPrefix+"LogEventsUtils", "LogEventsUtils failed to initialise");
            }
        } else {
            appContext = null;
        }
    }

    public static void logError(String tag, String message) {
        // The file always gets the tag and message, even when Logcat output is off.
        writeToFile(tag + " - " + message);
        
        if (debugEnabled) {
            Log.e(logPrefix+tag, message);
        }

        if(null == appContext) {
            return;
        }
        Context context = appContext.get();
        if (null == context) {
            return;
        }

        if (enabled) {
            melnotro.d5.a_2.b(context).d(new Intent("ie.imobile.extremepush.action_event_message").putExtra("extras_message", logPrefix+message));
        }
    }

    public static void logThrowable(String tag, String message, Throwable throwable) {
        // The file gets only the message, while the intent below carries the full stack trace text
        // instead.
        writeToFile(tag + " - " + message);

        if (debugEnabled) {
            Log.e(logPrefix+tag, message, throwable);
        }

        if(null == appContext) {
            return;
        }
        Context context = appContext.get();
        if (null == context) {
            return;
        }
        if (enabled) {
            melnotro.d5.a_2.b(context).d(new Intent("ie.imobile.extremepush.action_event_message").putExtra("extras_message", logPrefix+Log.getStackTraceString(throwable)));
        }
    }

    public static void logException(String tag, Throwable throwable){
        // The file line holds only the frames in list form, such as "[a.B.c(B.java:10), ...]",
        // with no exception type or message.
        writeToFile(tag + " - " + Arrays.toString(throwable.getStackTrace()));

        if(debugEnabled) {
            Log.e(logPrefix+tag, "Exception: ", throwable);
        }

        if(null == appContext) {
            return;
        }
        Context context = appContext.get();
        if (null == context) {
            return;
        }

        if (enabled) {
            melnotro.d5.a_2.b(context).d(new Intent("ie.imobile.extremepush.action_event_message").putExtra("extras_message", logPrefix+Log.getStackTraceString(throwable)));
        }

    }

    public static void logDebug(String tag, String message) {
        writeToFile(tag + " - " + message);
        
        if (debugEnabled) {
            Log.d(logPrefix+tag, message);
        }
        if(null == appContext) {
            return;
        }
        Context context = appContext.get();
        if (null == context) {
            return;
        }

        if (enabled) {
            melnotro.d5.a_2.b(context).d(new Intent("ie.imobile.extremepush.action_event_message").putExtra("extras_message", logPrefix+message));
        }
    }

    /**
     * Returns true only when a line was appended. It returns false when init set no context, when
     * file logging is off, or when opening or writing fails.
     */
    public static boolean writeToFile(String message){
        try{
            if(null != appContext && PririZa.isFileLogsEnabled(appContext.get())){
                String entry = getTimestamp()+"\t"+message;
                File directory = new File(logDirectory);
                // mkdir makes only the last folder and its result is ignored; a missing parent
                // then surfaces as an IOException from createNewFile below.
                directory.mkdir();
                File log = new File(logDirectory+"XPushLogsTxt.txt");
                if(!log.exists()){
                    log.createNewFile();
                }
                // Opened in append mode, so earlier entries are kept and each call adds one
                // tab-separated line with the timestamp first.
                FileOutputStream fos = new FileOutputStream(log, true);
                byte[] data = (entry + System.getProperty("line.separator")).getBytes();
                try {
                    fos.write(data);
                } finally {
                    fos.close();
                }
                return true;
            }
            return false;
        } catch (FileNotFoundException e){
            Log.d("Logging", e.getMessage());
            return false;
        } catch (IOException e){
            Log.d("Logging", e.getMessage());
            return false;
        }
    }
}
