/*
 * Receiving side for info-window clicks. Code 1 reads a marker binder, wraps it with
 * MarkerDelegateStub.asInterface and checks the request with enforceNoDataAvail. It then calls
 * onInfoWindowClick and replies with only the no-exception header; other codes return false.
 */
package melnotro.maps;

import android.os.Parcel;

import com.google.android.gms.maps.model.internal.BaseBinderStub;
import com.google.android.gms.maps.model.internal.MarkerDelegate;
import com.google.android.gms.maps.model.internal.MarkerDelegateStub;
import com.google.android.gms.maps.model.internal.ParcelCodec;

public abstract class InfoWindowClickListenerStub extends BaseBinderStub implements InfoWindowClickListener {
  public InfoWindowClickListenerStub() {
    super("com.google.android.gms.maps.internal.IOnInfoWindowClickListener");
  }
  
  @Override
  public final boolean dispatchTransaction(int code, Parcel in, Parcel out, int flags) {
    if (code == 1) {
      MarkerDelegate marker = MarkerDelegateStub.asInterface(in.readStrongBinder());
      ParcelCodec.enforceNoDataAvail(in);
      onInfoWindowClick(marker);
      out.writeNoException();
      return true;
    } 
    return false;
  }
}
