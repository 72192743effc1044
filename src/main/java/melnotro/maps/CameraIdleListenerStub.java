/*
 * Receiving side of the camera-idle binder interface. An incoming transaction with code 1 runs
 * onCameraIdle and replies with only the no-exception header. Any other code returns false without
 * touching the reply.
 */
package melnotro.maps;

import android.os.Parcel;

import com.google.android.gms.maps.model.internal.BaseBinderStub;

public abstract class CameraIdleListenerStub extends BaseBinderStub implements CameraIdleListener {
  public CameraIdleListenerStub() {
    super("com.google.android.gms.maps.internal.IOnCameraIdleListener");
  }
  
  @Override
  public final boolean dispatchTransaction(int code, Parcel in, Parcel out, int flags) {
    if (code == 1) {
      onCameraIdle();
      out.writeNoException();
      return true;
    } 
    return false;
  }
}
