/*
 * Binder interface that returns, for a given marker, a RemoteObjectWrapper for either its info
 * window or only its contents.
 */
package melnotro.maps;

import android.os.IInterface;

import melnotro.dynamicwrap.RemoteObjectWrapper;
import com.google.android.gms.maps.model.internal.MarkerDelegate;

public interface InfoWindowAdapter extends IInterface {
  RemoteObjectWrapper getInfoContents(MarkerDelegate marker);
  
  RemoteObjectWrapper getInfoWindow(MarkerDelegate marker);
}
