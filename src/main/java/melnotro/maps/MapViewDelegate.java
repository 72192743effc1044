/*
 * Binder interface to a map view. It forwards host lifecycle events to the remote view and returns
 * the view itself as a RemoteObjectWrapper. getMapAsync takes a MapReadyCallback that later
 * receives the map.
 */
package melnotro.maps;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import melnotro.dynamicwrap.RemoteObjectWrapper;

public interface MapViewDelegate extends IInterface {
  void getMapAsync(MapReadyCallback callback) throws RemoteException;

  RemoteObjectWrapper getView() throws RemoteException;

  void onCreate(Bundle bundle) throws RemoteException;

  void onEnterAmbient() throws RemoteException;

  void onLowMemory() throws RemoteException;

  void onPause() throws RemoteException;

  void onResume() throws RemoteException;

  void onSaveInstanceState(Bundle bundle) throws RemoteException;

  void onStart() throws RemoteException;

  void onStop() throws RemoteException;
}
