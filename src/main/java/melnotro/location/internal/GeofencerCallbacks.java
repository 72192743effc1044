/*
 * Binder callbacks that carry a status code together with either the affected geofence ids or a
 * PendingIntent.
 */
package melnotro.location.internal;

import android.app.PendingIntent;
import android.os.IInterface;

public interface GeofencerCallbacks extends IInterface {
   void onGeofencesAdded(int statusCode, String[] ids);

   void onGeofencesRemoved(int statusCode, String[] ids);

   void onPendingIntentRemoved(int statusCode, PendingIntent intent);
}
