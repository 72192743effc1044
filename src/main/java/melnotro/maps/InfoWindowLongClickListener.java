package melnotro.maps;

import android.os.IInterface;

import melnotro.mapsinternal.MarkerDelegate;

/**
 * Invoked by InfoWindowLongClickListenerStub with the long-clicked marker.
 */
public interface InfoWindowLongClickListener extends IInterface {
  void onInfoWindowLongClick(MarkerDelegate marker);
}
