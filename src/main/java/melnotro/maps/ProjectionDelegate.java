/*
 * Binder interface with one call that returns a MapRegion from the remote projection.
 */
package melnotro.maps;

import android.os.IInterface;
import android.os.RemoteException;

import melnotro.mapmodel.MapRegion;

public interface ProjectionDelegate extends IInterface {
  MapRegion fromScreenLocation() throws RemoteException;
}
