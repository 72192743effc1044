/*
 * Binder interface with one callback that receives the MarkerDelegate whose info window was
 * clicked.
 */
package melnotro.maps;

import android.os.IInterface;

import com.google.android.gms.maps.model.internal.MarkerDelegate;

public interface InfoWindowClickListener extends IInterface {
  void onInfoWindowClick(MarkerDelegate marker);
}
