/*
 * Rebuilds a LocationStatusResult from its safe parcel form. Field 1 is read as a Status and any
 * other field number is skipped.
 */
package melnotro.location.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StatusCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.z(parcel);
      // Stays null when field 1 is absent, and the result then wraps a null status.
      Status status = null;

      while(parcel.dataPosition() < end) {
         int header = SafeParcelReader.q(parcel);
         switch(SafeParcelReader.i(header)) {
         case 1:
            status = (Status)SafeParcelReader.c(parcel, header, Status.CREATOR);
            break;
         default:
            SafeParcelReader.y(parcel, header);
         }
      }

      SafeParcelReader.h(parcel, end);
      return new LocationStatusResult(status);
   }

   @Override
   public final Object[] newArray(int size) {
      return new LocationStatusResult[size];
   }
}
