/*
 * Binder interface that builds camera updates. Each method returns its update as a
 * RemoteObjectWrapper: one from a LatLngBounds plus three ints, the other from a LatLng plus a
 * float.
 */
package melnotro.maps;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import melnotro.dynamicwrap.RemoteObjectWrapper;

public interface CameraUpdateFactoryDelegate extends IInterface {
  RemoteObjectWrapper newLatLngBounds(LatLngBounds latLngBounds, int i, int j, int k) throws RemoteException;

  RemoteObjectWrapper newLatLngZoom(LatLng latLng, float f) throws RemoteException;
}
