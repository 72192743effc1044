/*
 * Queued operation that, when run against the service client, starts location updates delivered to
 * its PendingIntent under its LocationRequest. It reports the outcome through a task that taskFrom
 * links back to this operation.
 */
package melnotro.location.internal;

import android.app.PendingIntent;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;

public final class RequestUpdatesOperation extends ApiOperation {
   public final PendingIntent pendingIntent;
   public final LocationRequest request;

   public RequestUpdatesOperation(FusedLocationClientImpl impl, GoogleApiClient client, PendingIntent pendingIntent, LocationRequest request) {
      super(client);
      this.pendingIntent = pendingIntent;
      this.request = request;
   }

   @Override
   public final void p(Api.b_2 client) {
      ((LocationServiceClient)client).requestLocationUpdatesWithIntent(this.pendingIntent, this.request, FusedLocationClientImpl.taskFrom(this));
   }
}
