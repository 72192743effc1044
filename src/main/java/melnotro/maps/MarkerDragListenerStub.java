/*
 * Receiving side for marker drags. Code 3 calls onMarkerDragStart, 2 calls onMarkerDrag and 1
 * calls onMarkerDragEnd, each after reading and wrapping the marker binder and checking the
 * request.
 */
package melnotro.maps;

import android.os.Parcel;

import com.google.android.gms.maps.model.internal.BaseBinderStub;
import com.google.android.gms.maps.model.internal.MarkerDelegate;
import com.google.android.gms.maps.model.internal.MarkerDelegateStub;
import com.google.android.gms.maps.model.internal.ParcelCodec;

public abstract class MarkerDragListenerStub extends BaseBinderStub implements MarkerDragListener {
  public MarkerDragListenerStub() {
    super("com.google.android.gms.maps.internal.IOnMarkerDragListener");
  }
  
  @Override
  public final boolean dispatchTransaction(int code, Parcel in, Parcel out, int flags) {
    MarkerDelegate marker;
    switch (code) {
      // An unknown code returns here before anything is written to the reply.
      default:
        return false;
      case 3:
        marker = MarkerDelegateStub.asInterface(in.readStrongBinder());
        ParcelCodec.enforceNoDataAvail(in);
        onMarkerDragStart(marker);
        break;
      case 2:
        marker = MarkerDelegateStub.asInterface(in.readStrongBinder());
        ParcelCodec.enforceNoDataAvail(in);
        onMarkerDrag(marker);
        break;
      case 1:
        marker = MarkerDelegateStub.asInterface(in.readStrongBinder());
        ParcelCodec.enforceNoDataAvail(in);
        onMarkerDragEnd(marker);
        break;
    } 
    // All three handled cases break to this shared step, so each reply carries only the
    // no-exception header.
    out.writeNoException();
    return true;
  }
}
