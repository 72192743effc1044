/*
 * Client-side binder glue for a remote service with one call that takes a Bundle and returns a
 * Bundle. Stub.asInterface turns an IBinder into this interface. It uses an implementation in the
 * same process when there is one. Otherwise it wraps the binder in Proxy, which marshals the call
 * by hand.
 */
package melnotro.installreferrer;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * IGetInstallReferrerService interface.
 */
public interface InstallReferrerService extends IInterface {
    /**
     * Get the InstallReferrer.
     */
    android.os.Bundle getInstallReferrer(android.os.Bundle bundle) throws RemoteException;

    static abstract class Stub extends Binder implements InstallReferrerService {
        public static InstallReferrerService asInterface(IBinder binder) {
            if (binder == null)
                return null;
            // An object registered under this descriptor in the same process is used directly,
            // with no parceling; a binder from another process yields null here, so a Proxy is
            // built.
            android.os.IInterface localInterface = binder.queryLocalInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
            if (localInterface != null && localInterface instanceof InstallReferrerService)
                return (InstallReferrerService)localInterface;
            return new InstallReferrerService.Stub.Proxy(binder);
        }

        public static class Proxy implements InstallReferrerService {
            public IBinder remote;

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public android.os.Bundle getInstallReferrer(android.os.Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token must match the descriptor the service enforces. The argument goes
                    // out as a presence flag, 1 followed by the bundle or 0 for null, and the
                    // reply comes back in the same form.
                    data.writeInterfaceToken("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    this.remote.transact(1, data, reply, 0);
                    // Rethrows any exception the service wrote into the reply, before the result
                    // flag is read.
                    reply.readException();
                    if (reply.readInt() != 0) {
                        bundle = android.os.Bundle.CREATOR.createFromParcel(reply);
                    } else {
                        bundle = null;
                    }
                    return bundle;
                } finally {
                    // Both parcels go back to the pool on every path, including when transact
                    // throws RemoteException.
                    reply.recycle();
                    data.recycle();
                }
            }

            public Proxy(IBinder binder) {
                this.remote = binder;
            }
        }
    }
}
