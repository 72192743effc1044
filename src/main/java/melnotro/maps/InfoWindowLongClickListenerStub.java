/*
 * Receiving side for info-window long clicks. Code 1 reads a marker binder, wraps it with
 * MarkerDelegateStub.asInterface and checks the request with enforceNoDataAvail. It then calls
 * onInfoWindowLongClick and replies with only the no-exception header; any other code returns
 * false.
 */
package melnotro.maps;

import android.os.Parcel;

import com.google.android.gms.maps.model.internal.BaseBinderStub;
import com.google.android.gms.maps.model.internal.MarkerDelegate;
import com.google.android.gms.maps.model.internal.MarkerDelegateStub;
import com.google.android.gms.maps.model.internal.ParcelCodec;

public abstract class InfoWindowLongClickListenerStub extends BaseBinderStub implements InfoWindowLongClickListener {
  public InfoWindowLongClickListenerStub() {
    super("com.google.android.gms.maps.internal.IOnInfoWindowLongClickListener");
  }
  
  @Override
  public final boolean dispatchTransaction(int code, Parcel in, Parcel out, int flags) {
    if (code == 1) {
      MarkerDelegate marker = MarkerDelegateStub.asInterface(in.readStrongBinder());
      ParcelCodec.enforceNoDataAvail(in);
      onInfoWindowLongClick(marker);
      out.writeNoException();
      return true;
    } 
    return false;
  }
}
