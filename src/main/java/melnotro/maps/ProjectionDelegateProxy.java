/*
 * Calling side of the projection interface. fromScreenLocation sends an empty request with code 3
 * and rebuilds a MapRegion from the reply with MapRegion.CREATOR. It recycles the reply only after
 * the region is read.
 */
package melnotro.maps;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import melnotro.mapmodel.MapRegion;
import com.google.android.gms.maps.model.internal.BaseBinderProxy;
import com.google.android.gms.maps.model.internal.ParcelCodec;

public final class ProjectionDelegateProxy extends BaseBinderProxy implements ProjectionDelegate {
  public ProjectionDelegateProxy(IBinder iBinder) {
    super(iBinder, "com.google.android.gms.maps.internal.IProjectionDelegate");
  }
  
  @Override
  public final MapRegion fromScreenLocation() throws RemoteException {
    Parcel parcel = transactAndReadReply(3, obtainData());
    MapRegion region = (MapRegion) ParcelCodec.readParcelable(parcel, MapRegion.CREATOR);
    parcel.recycle();
    return region;
  }
}
