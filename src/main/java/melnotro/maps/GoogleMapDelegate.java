/*
 * Binder interface to one map instance. It adds markers, reads the camera position and hands out
 * projection and UI-settings delegates. It also moves the camera with a wrapped update, toggles
 * traffic, and registers listener and adapter objects for clicks, drags, info windows and camera
 * idle. Every method declares RemoteException because each call crosses a binder.
 */
package melnotro.maps;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;

import melnotro.dynamicwrap.RemoteObjectWrapper;
import melnotro.mapmodel.MarkerSettings;
import com.google.android.gms.maps.model.internal.MarkerDelegate;

public interface GoogleMapDelegate extends IInterface {
  MarkerDelegate addMarker(MarkerSettings markerSettings) throws RemoteException;

  CameraPosition getCameraPosition() throws RemoteException;

  ProjectionDelegate getProjection() throws RemoteException;

  UiSettingsDelegate getUiSettings() throws RemoteException;

  /**
   * The argument has the same type that CameraUpdateFactoryDelegate's methods return.
   */
  void moveCamera(RemoteObjectWrapper cameraUpdate) throws RemoteException;

  void setInfoWindowAdapter(InfoWindowAdapter adapter) throws RemoteException;

  void setOnMarkerClickListener(MarkerClickListener listener) throws RemoteException;

  void setOnCameraIdleListener(CameraIdleListener listener) throws RemoteException;

  void setOnInfoWindowClickListener(InfoWindowClickListener listener) throws RemoteException;

  void setOnInfoWindowLongClickListener(InfoWindowLongClickListener listener) throws RemoteException;

  void setOnMapClickListener(MapClickListener listener) throws RemoteException;

  void setOnMarkerDragListener(MarkerDragListener listener) throws RemoteException;

  void setTrafficEnabled(boolean enabled) throws RemoteException;
}
