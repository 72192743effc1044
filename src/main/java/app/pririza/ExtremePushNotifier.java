/*
 * Shows a push notification after downloading its optional icon, large picture and wearable
 * background image off the main thread. A notifier instance carries the builder, message, intent
 * and silent flag. loadAndShow copies these into a NotificationImageTask, which fetches the three
 * images in the background. On the main thread the task then applies whichever images loaded, sets
 * the text or picture style, and hands the builder to NotificationHelper. On API 23 and above,
 * nothing is shown unless a notification whose id equals the message id is still active.
 */
package app.pririza;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import androidx.core.app.NotificationCompat.BigPictureStyle;
import androidx.core.app.NotificationCompat.BigTextStyle;
import androidx.core.app.NotificationCompat.Builder;
import androidx.core.app.NotificationCompat.WearableExtender;

import ie.imobile.extremepush.api.model.Message;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

public class ExtremePushNotifier {
    public static final String logTag = "h";
    public Builder builder;
    public Intent intent;
    public Message message;
    public boolean silent;

    public static class NotificationImageTask extends AsyncTask<Void, Void, Bitmap> {
        public Builder builder;
        /**
         * The context is held weakly, so a pending download does not keep it alive; it may already
         * be cleared when onPostExecute runs.
         */
        public WeakReference contextRef;
        public Bitmap iconBitmap;
        public Intent intent;
        public Message message;
        public Bitmap pictureBitmap;
        public boolean silent;
        public Bitmap wearBackgroundBitmap;

        public NotificationImageTask(ExtremePushNotifier notifier, Context context) {
            this.builder = notifier.builder;
            this.message = notifier.message;
            this.contextRef = new WeakReference(context);
            this.intent = notifier.intent;
            this.silent = notifier.silent;
        }

        @Override
        public Bitmap doInBackground(Void... params) {
            this.iconBitmap = downloadBitmap(this.message.icon);
            this.pictureBitmap = downloadBitmap(this.message.picture);
            // A null or empty URL from the data map is skipped by downloadBitmap.
            this.wearBackgroundBitmap = downloadBitmap(this.message.data.get("wearBackground"));
            return null;
        }

        /**
         * Returns null for a null or empty URL, on IOException, or when the stream cannot be
         * decoded. The connection is wrapped by Firebase Performance monitoring, and it is
         * disconnected after the input stream has been closed.
         */
        public final Bitmap downloadBitmap(String url) {
            Bitmap result = null;
            if (TextUtils.isEmpty(url)) {
                return result;
            }
            try {
                HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(url).openConnection());
                connection.setDoInput(true);
                connection.connect();
                try (InputStream in = connection.getInputStream()) {
                    return BitmapFactory.decodeStream(in);
                } finally {
                    connection.disconnect();
                }
            } catch (IOException e) {
                LogUtils.logException(ExtremePushNotifier.logTag, e);
                return result;
            }
        }

        @Override
        public void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            // Only update the notification while it is still shown
            if (Build.VERSION.SDK_INT >= 23 && (this.contextRef == null || !ExtremePushNotifier.isNotificationActive((Context) this.contextRef.get(), this.message))) {
                return;
            }
            if (this.iconBitmap != null) {
                this.builder.t(this.iconBitmap);
            }
            if (this.pictureBitmap != null) {
                // A loaded picture selects the picture style; otherwise a text style is used. The
                // message text is passed in both branches.
                this.builder.C(new h().i(this.pictureBitmap).k(this.message.text));
            } else {
                this.builder.C(new i().h(this.message.text));
            }
            if (this.wearBackgroundBitmap != null) {
                WearableExtender wearExt = new n().d(this.wearBackgroundBitmap);
                this.builder.c(wearExt);
            }
            NotificationHelper.showNotification(this.builder, this.message, (Context) this.contextRef.get(), this.intent, this.silent);
        }
    }

    public ExtremePushNotifier(Builder builder, Message message, Intent intent, boolean silent) {
        this.builder = builder;
        this.message = message;
        this.intent = intent;
        this.silent = silent;
    }

    /**
     * Matches by parsing message.id as an int notification id. A NullPointerException raised
     * during the lookup is caught and gives false, while a non-numeric id throws
     * NumberFormatException to the caller.
     */
    public static boolean isNotificationActive(Context context, Message message) {
        try {
            StatusBarNotification[] activeNotifications = context.getSystemService(NotificationManager.class).getActiveNotifications();
            for (StatusBarNotification notification : activeNotifications) {
                if (notification.getId() == Integer.parseInt(message.id)) {
                    return true;
                }
            }
        } catch (NullPointerException ignored) {
        }
        return false;
    }

    public static void loadAndShow(ExtremePushNotifier notifier, Context context) {
        // The task goes through AsyncTask.execute, which queues it on the default serial executor.
        new NotificationImageTask(notifier, context).execute(new Void[0]);
    }
}
