/*
 * Binder interface of boolean toggles for map UI: compass, my-location button, rotate, scroll and
 * zoom gestures, and zoom controls. Each call crosses a binder and may throw RemoteException.
 */
package melnotro.maps;

import android.os.IInterface;
import android.os.RemoteException;

public interface UiSettingsDelegate extends IInterface {
  void setCompassEnabled(boolean enabled) throws RemoteException;

  void setMyLocationButtonEnabled(boolean enabled) throws RemoteException;

  void setRotateGesturesEnabled(boolean enabled) throws RemoteException;

  void setScrollGesturesEnabled(boolean enabled) throws RemoteException;

  void setZoomControlsEnabled(boolean enabled) throws RemoteException;

  void setZoomGesturesEnabled(boolean enabled) throws RemoteException;
}
