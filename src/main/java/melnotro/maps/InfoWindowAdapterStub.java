/*
 * Receiving side of the info-window adapter interface. Code 1 calls getInfoWindow and code 2 calls
 * getInfoContents. Each first turns the incoming binder into a MarkerDelegate and calls
 * enforceNoDataAvail on the request. The result is written as a strong interface after the
 * no-exception header; other codes return false.
 */
package melnotro.maps;

import android.os.Parcel;

import melnotro.dynamicwrap.RemoteObjectWrapper;
import com.google.android.gms.maps.model.internal.BaseBinderStub;
import com.google.android.gms.maps.model.internal.MarkerDelegate;
import com.google.android.gms.maps.model.internal.MarkerDelegateStub;
import com.google.android.gms.maps.model.internal.ParcelCodec;

public abstract class InfoWindowAdapterStub extends BaseBinderStub implements InfoWindowAdapter {
  public InfoWindowAdapterStub() {
    super("com.google.android.gms.maps.internal.IInfoWindowAdapter");
  }

  @Override
  public final boolean dispatchTransaction(int code, Parcel in, Parcel out, int flags) {
    MarkerDelegate remote;
    switch (code) {
      case 1:
        remote = MarkerDelegateStub.asInterface(in.readStrongBinder());
        // The request check runs before the adapter method, so the callback is reached only after
        // it passes.
        ParcelCodec.enforceNoDataAvail(in);
        RemoteObjectWrapper window = getInfoWindow(remote);
        out.writeNoException();
        // The result follows writeNoException, so the caller reads the header first and the
        // wrapper's binder after it.
        ParcelCodec.writeStrongInterface(out, window);
        return true;
      case 2:
        remote = MarkerDelegateStub.asInterface(in.readStrongBinder());
        ParcelCodec.enforceNoDataAvail(in);
        RemoteObjectWrapper contents = getInfoContents(remote);
        out.writeNoException();
        ParcelCodec.writeStrongInterface(out, contents);
        return true;
    }
    return false;
  }
}
