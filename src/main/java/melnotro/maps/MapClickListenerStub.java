/*
 * Receiving side for map clicks. Code 1 rebuilds a LatLng from the request with LatLng.CREATOR
 * through ParcelCodec.readParcelable and checks the request. It then passes the point to
 * onMapClick and replies with only the no-exception header; other codes return false.
 */
package melnotro.maps;

import android.os.Parcel;

import com.google.android.gms.maps.model.LatLng;

import com.google.android.gms.maps.model.internal.BaseBinderStub;
import com.google.android.gms.maps.model.internal.ParcelCodec;

public abstract class MapClickListenerStub extends BaseBinderStub implements MapClickListener {
  public MapClickListenerStub() {
    super("com.google.android.gms.maps.internal.IOnMapClickListener");
  }
  
  @Override
  public final boolean dispatchTransaction(int code, Parcel in, Parcel out, int flags) {
    if (code == 1) {
      LatLng latLng = (LatLng) ParcelCodec.readParcelable(in, LatLng.CREATOR);
      ParcelCodec.enforceNoDataAvail(in);
      onMapClick(latLng);
      out.writeNoException();
      return true;
    } 
    return false;
  }
}
