/*
 * Binder interface with one callback that receives the LatLng of a map click.
 */
package melnotro.maps;

import android.os.IInterface;

import com.google.android.gms.maps.model.LatLng;

public interface MapClickListener extends IInterface {
  void onMapClick(LatLng latLng);
}
