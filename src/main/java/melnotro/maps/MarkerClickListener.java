/*
 * Binder interface whose single callback receives a clicked MarkerDelegate and returns a boolean.
 */
package melnotro.maps;

import android.os.IInterface;

import com.google.android.gms.maps.model.internal.MarkerDelegate;

public interface MarkerClickListener extends IInterface {
  boolean onMarkerClick(MarkerDelegate marker);
}
