/*
 * Receiving side for marker clicks. Code 1 reads and wraps the marker binder, checks the request
 * and calls onMarkerClick. It writes the no-exception header and then the returned boolean through
 * ParcelCodec.writeBoolean; other codes return false.
 */
package melnotro.maps;

import android.os.Parcel;

import com.google.android.gms.maps.model.internal.BaseBinderStub;
import com.google.android.gms.maps.model.internal.MarkerDelegate;
import com.google.android.gms.maps.model.internal.MarkerDelegateStub;
import com.google.android.gms.maps.model.internal.ParcelCodec;

public abstract class MarkerClickListenerStub extends BaseBinderStub implements MarkerClickListener {
  public MarkerClickListenerStub() {
    super("com.google.android.gms.maps.internal.IOnMarkerClickListener");
  }
  
  @Override
  public final boolean dispatchTransaction(int code, Parcel in, Parcel out, int flags) {
    if (code == 1) {
      MarkerDelegate marker = MarkerDelegateStub.asInterface(in.readStrongBinder());
      ParcelCodec.enforceNoDataAvail(in);
      boolean bool = onMarkerClick(marker);
      out.writeNoException();
      ParcelCodec.writeBoolean(out, bool);
      return true;
    } 
    return false;
  }
}
