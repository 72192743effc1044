/*
 * Calling side of the map-view interface. Each method fills a parcel from obtainData and sends it
 * with its own transaction code. Methods with no result use transactAndReadException; getView and
 * onSaveInstanceState use transactAndReadReply and recycle the reply once it is read.
 */
package melnotro.maps;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import melnotro.dynamicwrap.RemoteObjectWrapper;
import com.google.android.gms.maps.model.internal.BaseBinderProxy;
import com.google.android.gms.maps.model.internal.ParcelCodec;

public final class MapViewDelegateProxy extends BaseBinderProxy implements MapViewDelegate {
  public MapViewDelegateProxy(IBinder iBinder) {
    super(iBinder, "com.google.android.gms.maps.internal.IMapViewDelegate");
  }

  @Override
  public final void getMapAsync(MapReadyCallback callback) throws RemoteException {
    Parcel parcel = obtainData();
    ParcelCodec.writeStrongInterface(parcel, callback);
    // Code 9; the callback goes as a strong interface, so the remote side holds a binder it can
    // call back through.
    transactAndReadException(9, parcel);
  }

  @Override
  public final RemoteObjectWrapper getView() throws RemoteException {
    // Code 8 with an empty request. The reply's binder becomes a RemoteObjectWrapper before the
    // parcel is recycled.
    Parcel parcel = transactAndReadReply(8, obtainData());
    RemoteObjectWrapper wrapper = RemoteObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
    parcel.recycle();
    return wrapper;
  }

  @Override
  public final void onCreate(Bundle bundle) throws RemoteException {
    Parcel parcel = obtainData();
    ParcelCodec.writeParcelable(parcel, bundle);
    // Code 2; the bundle travels as a parcelable in the request.
    transactAndReadException(2, parcel);
  }

  @Override
  public final void onEnterAmbient() throws RemoteException {
    transactAndReadException(4, obtainData());
  }

  @Override
  public final void onLowMemory() throws RemoteException {
    transactAndReadException(6, obtainData());
  }

  /**
   * Codes do not follow method order: onStart 3, onEnterAmbient 4, onStop 5, onLowMemory 6,
   * onResume 12, onPause 13. Each must match the remote table.
   */
  @Override
  public final void onPause() throws RemoteException {
    transactAndReadException(13, obtainData());
  }

  @Override
  public final void onResume() throws RemoteException {
    transactAndReadException(12, obtainData());
  }

  @Override
  public final void onSaveInstanceState(Bundle bundle) throws RemoteException {
    Parcel parcel1 = obtainData();
    ParcelCodec.writeParcelable(parcel1, bundle);
    // Code 7 sends the bundle and reads saved state back. A nonzero leading int means bundle data
    // follows, and it is read into the same Bundle the caller passed, so the argument is filled in
    // place. For example, a reply starting with 0 leaves the bundle untouched.
    Parcel parcel2 = transactAndReadReply(7, parcel1);
    if (parcel2.readInt() != 0)
      bundle.readFromParcel(parcel2); 
    parcel2.recycle();
  }

  @Override
  public final void onStart() throws RemoteException {
    transactAndReadException(3, obtainData());
  }

  @Override
  public final void onStop() throws RemoteException {
    transactAndReadException(5, obtainData());
  }
}
