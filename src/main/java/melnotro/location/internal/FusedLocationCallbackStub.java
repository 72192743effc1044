/*
 * Receiving side of the fused-location callback interface. Once InterfaceStub has checked the
 * descriptor, dispatchTransaction sends code 1 to onStatusResult with a parceled
 * LocationStatusResult and code 2 to onFlushComplete. Subclasses implement both callbacks.
 */
package melnotro.location.internal;

import android.os.Parcel;

public abstract class FusedLocationCallbackStub extends InterfaceStub implements FusedLocationCallbacks {
   public FusedLocationCallbackStub() {
      super("com.google.android.gms.location.internal.IFusedLocationProviderCallback");
   }

   @Override
   public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
      switch(code) {
      case 1:
         LocationStatusResult result = (LocationStatusResult)ParcelUtils.readParcelable(data, LocationStatusResult.CREATOR);
         ParcelUtils.checkParcelEnd(data);
         this.onStatusResult(result);
         return true;
      case 2:
         this.onFlushComplete();
         return true;
      default:
         // Any other code returns false, so the transaction counts as not handled.
         return false;
      }
   }
}
