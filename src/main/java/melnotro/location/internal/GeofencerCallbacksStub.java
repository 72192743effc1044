/*
 * Unpacks geofencer callback transactions after InterfaceStub has checked the descriptor. Each
 * code's arguments are read in a fixed order and passed to the matching abstract callback.
 */
package melnotro.location.internal;

import android.app.PendingIntent;
import android.os.Parcel;

public abstract class GeofencerCallbacksStub extends InterfaceStub implements GeofencerCallbacks {
   public GeofencerCallbacksStub() {
      super("com.google.android.gms.location.internal.IGeofencerCallbacks");
   }

   @Override
   public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
      switch(code) {
      case 1:
         int addedStatus = data.readInt();
         // Arguments are read in the order the sender wrote them: the status int first, then the
         // string array, which Parcel returns as null when the sender wrote a null array.
         String[] addedIds = data.createStringArray();
         ParcelUtils.checkParcelEnd(data);
         this.onGeofencesAdded(addedStatus, addedIds);
         return true;
      case 2:
         int removedStatus = data.readInt();
         String[] removedIds = data.createStringArray();
         ParcelUtils.checkParcelEnd(data);
         this.onGeofencesRemoved(removedStatus, removedIds);
         return true;
      case 3:
         int intentStatus = data.readInt();
         // Here the second argument is a PendingIntent instead of ids, read through its CREATOR
         // after the status int.
         PendingIntent intent = (PendingIntent)ParcelUtils.readParcelable(data, PendingIntent.CREATOR);
         ParcelUtils.checkParcelEnd(data);
         this.onPendingIntentRemoved(intentStatus, intent);
         return true;
      default:
         return false;
      }
   }
}
