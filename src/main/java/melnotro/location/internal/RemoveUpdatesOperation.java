/*
 * Queued operation that, when run against the service client, removes the updates registered with
 * its PendingIntent. It reports the outcome through a task that taskFrom links back to this
 * operation.
 */
package melnotro.location.internal;

import android.app.PendingIntent;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public final class RemoveUpdatesOperation extends ApiOperation {
   public final PendingIntent pendingIntent;

   public RemoveUpdatesOperation(FusedLocationClientImpl impl, GoogleApiClient client, PendingIntent pendingIntent) {
      super(client);
      this.pendingIntent = pendingIntent;
   }

   @Override
   public final void p(Api.b_2 client) {
      ((LocationServiceClient)client).removeLocationUpdatesWithIntent(this.pendingIntent, FusedLocationClientImpl.taskFrom(this), null);
   }
}
