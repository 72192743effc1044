/*
 * Deferred action that holds a listener and a LocationRequest. c receives the service client and a
 * task source as plain Objects, casts them and asks the client to start listener-based location
 * updates.
 */
package melnotro.location.internal;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.location.LocationRequest;

public final class RequestUpdatesExecutor implements melnotro.ld.p {
   public final LocationUpdatesListener owner;
   public final LocationRequest request;

   public RequestUpdatesExecutor(LocationUpdatesListener owner, LocationRequest request) {
      this.owner = owner;
      this.request = request;
   }

   @Override
   public final void c(Object client, Object source) {
      LocationUpdatesListener owner = this.owner;
      LocationRequest request = this.request;
      // These casts throw ClassCastException if the caller passes any other types.
      LocationServiceClient serviceClient = (LocationServiceClient)client;
      com.google.android.gms.tasks.TaskCompletionSource completionSource = (com.google.android.gms.tasks.TaskCompletionSource)source;
      Api.g clientKey = LocationApi.CLIENT_KEY;
      serviceClient.requestLocationUpdatesWithListener(owner, request, completionSource);
   }
}
