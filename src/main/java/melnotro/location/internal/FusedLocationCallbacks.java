/*
 * Binder callbacks for a status result and for a flush completion.
 */
package melnotro.location.internal;

import android.os.IInterface;

public interface FusedLocationCallbacks extends IInterface {
   void onStatusResult(LocationStatusResult result);

   void onFlushComplete();
}
