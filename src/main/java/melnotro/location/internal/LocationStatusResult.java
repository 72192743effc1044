/*
 * Parcelable result that wraps one Status, returned by g(); SUCCESS_RESULT wraps Status.g. The
 * status is written as field 1, which StatusCreator reads back.
 */
package melnotro.location.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

public final class LocationStatusResult extends melnotro.nd.a_2 implements melnotro.kd.c {
   public static final LocationStatusResult SUCCESS_RESULT = new LocationStatusResult(Status.g);
   public static final Parcelable.Creator<LocationStatusResult> CREATOR = new StatusCreator();
   public final Status status;

   public LocationStatusResult(Status status) {
      this.status = status;
   }

   @Override
   public final Status g() {
      return this.status;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      int header = melnotro.nd.b_2.a(parcel);
      // Field number 1 must match the only case StatusCreator reads.
      melnotro.nd.b_2.q(parcel, 1, this.status, flags, false);
      melnotro.nd.b_2.b(parcel, header);
   }
}
