package melnotro.maps;

import android.os.IInterface;

import melnotro.mapsinternal.MarkerDelegate;

/**
 * Invoked by InfoWindowClickListenerStub with the clicked marker.
 */
public interface InfoWindowClickListener extends IInterface {
  void onInfoWindowClick(MarkerDelegate marker);
}
