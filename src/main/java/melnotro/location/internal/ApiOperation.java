package melnotro.location.internal;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

/**
 * Binds every operation to LocationApi.API. e(Status) uses the status itself as the result, and b
 * casts results to melnotro.kd.c.
 */
public abstract class ApiOperation extends com.google.android.gms.common.api.internal.a_2 {
   public ApiOperation(GoogleApiClient client) {
      super(LocationApi.API, client);
   }

   @Override
   public final void b(Object result) {
      super.i((melnotro.kd.c)result);
   }

   @Override
   public final melnotro.kd.c e(Status status) {
      return status;
   }
}
