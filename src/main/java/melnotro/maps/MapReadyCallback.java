/*
 * Binder interface with one callback that receives the GoogleMapDelegate once the map is
 * available.
 */
package melnotro.maps;

import android.os.IInterface;

public interface MapReadyCallback extends IInterface {
  void onMapReady(GoogleMapDelegate googleMapDelegate);
}
