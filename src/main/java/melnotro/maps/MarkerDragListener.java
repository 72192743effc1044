/*
 * Binder interface with three callbacks, for the start, progress and end of a marker drag, each
 * given the MarkerDelegate.
 */
package melnotro.maps;

import android.os.IInterface;

import com.google.android.gms.maps.model.internal.MarkerDelegate;

public interface MarkerDragListener extends IInterface {
  void onMarkerDrag(MarkerDelegate marker);
  
  void onMarkerDragEnd(MarkerDelegate marker);
  
  void onMarkerDragStart(MarkerDelegate marker);
}
