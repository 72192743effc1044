/*
 * Deletes old logs in the background (passing 15 to deleteOldLogs) and zips all logs into
 * ftnlogs.zip. AsyncTask then hands the resulting File to its result callbacks.
 */
package melnotro.network.logging;

import android.content.Context;
import android.os.AsyncTask;

import melnotro.etnlog.LogFiles;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.lang.ref.WeakReference;

public abstract class LogArchiveTask extends AsyncTask<Object, Object, File> {
  /**
   * Held weakly, so a pending task does not keep the context alive. It stays null when the
   * constructor gets no context.
   */
  public WeakReference contextRef;

  public LogArchiveTask(Context context) {
    if (context != null) {
      this.contextRef = new WeakReference(context);
    }
  }

  @Override // android.os.AsyncTask
  public File doInBackground(Object... params) {
    Context context;
    Intrinsics.checkNotNullParameter(params, "params");
    WeakReference weakReference = this.contextRef;
    // With no context given, or once the context has been collected, the task does no work and
    // returns null.
    if (weakReference == null || (context = (Context) weakReference.get()) == null) {
      return null;
    }
    LogFiles logFiles = LogFiles.INSTANCE;
    logFiles.deleteOldLogs(context, 15);
    return logFiles.zipAllLogs(context, "ftnlogs.zip");
  }
}
