/*
 * Picks a channel id for a notification builder. An id that already exists is used as given;
 * otherwise one of four fixed fallbacks is chosen from the dots setting and the importance.
 */
package app.pririza;

import android.app.NotificationManager;
import android.content.Context;

public abstract class NotificationChannels {
    public static androidx.core.app.NotificationCompat.Builder selectChannel(Context applicationContext, androidx.core.app.NotificationCompat.Builder mBuilder, String channel_id, int importance){
        if(channelExists(applicationContext, channel_id)){
            mBuilder.i(channel_id);
        }
        else if (PririZa.isNotificationDotsEnabled(applicationContext) && importance >= 1){
            mBuilder.i("xp_priority_channel");
        }
        else if (PririZa.isNotificationDotsEnabled(applicationContext)){
            mBuilder.i("xp_default_channel");
        }
        else if (importance >= 1){
            mBuilder.i("xp_nd_priority_channel");
        }
        else{
            mBuilder.i("xp_nd_channel");
        }
        return mBuilder;
    }

    public static boolean channelExists(Context context, String channel_id){
        if (context == null)
        {
            return false;
        }

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A null result means no channel with that id exists. A null context also counts as
        // missing and sends the caller to the fallbacks.
        return null != notificationManager.getNotificationChannel(channel_id);
    }
}
