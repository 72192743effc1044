/*
 * Binder interface with a single callback, onCameraIdle, that takes no arguments and returns
 * nothing.
 */
package melnotro.maps;

import android.os.IInterface;

public interface CameraIdleListener extends IInterface {
  void onCameraIdle();
}
