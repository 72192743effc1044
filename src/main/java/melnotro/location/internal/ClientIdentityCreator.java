/*
 * Rebuilds a ClientIdentity from the numbered fields written by ClientIdentity.writeToParcel. It
 * reads them in any order until the data position reaches the end position taken at the start.
 */
package melnotro.location.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.location.zzds;

import java.util.List;

public final class ClientIdentityCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.z(parcel);
      // These defaults apply when a field is absent: entries comes from zzds.y(), the strings and
      // next stay null, and the ints stay 0.
      List entries = zzds.y();
      String packageName = null;
      String tag = null;
      String id = null;
      ClientIdentity next = null;
      int level = 0;
      int versionCode = 0;
      int uid = 0;

      while(parcel.dataPosition() < end) {
         int header = SafeParcelReader.q(parcel);
         // The field number taken from the header picks the member, so it must match the numbers
         // used in writeToParcel.
         switch(SafeParcelReader.i(header)) {
         case 1:
            versionCode = SafeParcelReader.s(parcel, header);
            break;
         case 2:
            uid = SafeParcelReader.s(parcel, header);
            break;
         case 3:
            packageName = SafeParcelReader.d(parcel, header);
            break;
         case 4:
            tag = SafeParcelReader.d(parcel, header);
            break;
         case 5:
            level = SafeParcelReader.s(parcel, header);
            break;
         case 6:
            id = SafeParcelReader.d(parcel, header);
            break;
         case 7:
            // A nested identity is read through this same creator, so a chain of next values is
            // rebuilt recursively.
            next = (ClientIdentity)SafeParcelReader.c(parcel, header, ClientIdentity.CREATOR);
            break;
         case 8:
            entries = SafeParcelReader.g(parcel, header, melnotro.jd.d.CREATOR);
            break;
         default:
            // Unknown field numbers are passed to y instead of causing a failure, so extra fields
            // are stepped over.
            SafeParcelReader.y(parcel, header);
         }
      }

      SafeParcelReader.h(parcel, end);
      return new ClientIdentity(versionCode, uid, packageName, tag, id, level, entries, next);
   }

   @Override
   public final Object[] newArray(int size) {
      return new ClientIdentity[size];
   }
}
