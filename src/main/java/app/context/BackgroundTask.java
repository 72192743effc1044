package app.context;

import android.os.AsyncTask;

/***
 * Performs work on background.
 */
public abstract class BackgroundTask extends AsyncTask {
}
