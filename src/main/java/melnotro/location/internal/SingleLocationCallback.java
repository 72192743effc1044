/*
 * Status callback that passes the status and location of one report, together with its task
 * source, to ld.s.b.
 */
package melnotro.location.internal;

import android.location.Location;

import com.google.android.gms.common.api.Status;

public final class SingleLocationCallback extends LocationStatusCallback {
   public final com.google.android.gms.tasks.TaskCompletionSource source;

   public SingleLocationCallback(LocationServiceClient client, com.google.android.gms.tasks.TaskCompletionSource source) {
      super();
      this.source = source;
   }

   @Override
   public final void onLocation(Status status, Location location) {
      melnotro.ld.s.b(status, location, this.source);
   }
}
