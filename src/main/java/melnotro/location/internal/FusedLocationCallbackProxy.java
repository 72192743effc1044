/*
 * Caller-side binder proxy for the fused-location provider callback interface. SafeBinderProxy
 * ties it to a remote binder under that interface's descriptor.
 */
package melnotro.location.internal;

import android.os.IBinder;

public final class FusedLocationCallbackProxy extends SafeBinderProxy implements FusedLocationCallbacks {
   public FusedLocationCallbackProxy(IBinder binder) {
      super(binder, "com.google.android.gms.location.internal.IFusedLocationProviderCallback");
   }

   @Override
   public final void onStatusResult(LocationStatusResult result) {
   }

   @Override
   public final void onFlushComplete() {
   }
}
