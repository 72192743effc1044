/*
 * Calling side of the camera-update factory interface. Each method writes its arguments into a
 * parcel from obtainData and sends it with a fixed transaction code. It then turns the strong
 * binder in the reply into a RemoteObjectWrapper through RemoteObjectWrapper.Stub.asInterface. The
 * reply parcel is recycled right after that binder is read, so nothing may read it later.
 */
package melnotro.maps;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import melnotro.dynamicwrap.RemoteObjectWrapper;
import com.google.android.gms.maps.model.internal.BaseBinderProxy;
import com.google.android.gms.maps.model.internal.ParcelCodec;

public final class CameraUpdateFactoryDelegateProxy extends BaseBinderProxy implements CameraUpdateFactoryDelegate {
  public CameraUpdateFactoryDelegateProxy(IBinder iBinder) {
    super(iBinder, "com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
  }
  
  @Override
  public final RemoteObjectWrapper newLatLngBounds(LatLngBounds latLngBounds, int i, int j, int k) throws RemoteException {
    Parcel parcel = obtainData();
    // Write order must match what the remote side reads: the bounds first, then the three ints in
    // i, j, k order.
    ParcelCodec.writeParcelable(parcel, latLngBounds);
    parcel.writeInt(i);
    parcel.writeInt(j);
    parcel.writeInt(k);
    // Code 11 selects this call on the remote end; newLatLngZoom below sends code 9 instead.
    Parcel reply = transactAndReadReply(11, parcel);
    RemoteObjectWrapper wrapper = RemoteObjectWrapper.Stub.asInterface(reply.readStrongBinder());
    // Recycling happens only after readStrongBinder, because the wrapper is built from the binder
    // read out of this parcel.
    reply.recycle();
    return wrapper;
  }
  
  @Override
  public final RemoteObjectWrapper newLatLngZoom(LatLng latLng, float f) throws RemoteException {
    Parcel parcel = obtainData();
    // The LatLng is written before the float, and the remote side must read them in that same
    // order.
    ParcelCodec.writeParcelable(parcel, latLng);
    parcel.writeFloat(f);
    Parcel reply = transactAndReadReply(9, parcel);
    RemoteObjectWrapper wrapper = RemoteObjectWrapper.Stub.asInterface(reply.readStrongBinder());
    reply.recycle();
    return wrapper;
  }
}
