/*
 * Receiving side of the map-ready callback. Code 1 turns the incoming binder into a
 * GoogleMapDelegate and passes it to onMapReady, then replies with only the no-exception header.
 * Other codes return false.
 */
package melnotro.maps;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.maps.model.internal.BaseBinderStub;
import com.google.android.gms.maps.model.internal.ParcelCodec;

public abstract class MapReadyCallbackStub extends BaseBinderStub implements MapReadyCallback {
  public MapReadyCallbackStub() {
    super("com.google.android.gms.maps.internal.IOnMapReadyCallback");
  }
  
  @Override
  public final boolean dispatchTransaction(int code, Parcel in, Parcel out, int flags) {
    if (code == 1) {
      GoogleMapDelegate googleMapDelegate;
      IBinder iBinder = in.readStrongBinder();
      // A null binder in the request becomes a null delegate, which is still handed to onMapReady.
      if (iBinder == null) {
        googleMapDelegate = null;
      } else {
        // When the binder lives in this process, queryLocalInterface yields the local object and
        // it is used directly. Otherwise a GoogleMapDelegateProxy wraps the binder, so calls go
        // out as transactions.
        IInterface iInterface = iBinder.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate");
        if (iInterface instanceof GoogleMapDelegate) {
          googleMapDelegate = (GoogleMapDelegate)iInterface;
        } else {
          googleMapDelegate = new GoogleMapDelegateProxy(iBinder);
        } 
      } 
      ParcelCodec.enforceNoDataAvail(in);
      onMapReady(googleMapDelegate);
      out.writeNoException();
      return true;
    } 
    return false;
  }
}
