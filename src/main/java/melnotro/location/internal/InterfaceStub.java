/*
 * Base class for binder services. It registers itself under a descriptor, checks the interface
 * token on application transactions and hands them to dispatchTransaction.
 */
package melnotro.location.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class InterfaceStub extends Binder implements IInterface {
   public InterfaceStub(String descriptor) {
      this.attachInterface(this, descriptor);
   }

   @Override
   public final IBinder asBinder() {
      return this;
   }

   @Override
   public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      boolean handled = false;
      // Codes above 16777215, the last application code, are system transactions and go to
      // Binder.onTransact. If Binder does not handle one, dispatchTransaction still gets it.
      if (code > 16777215) {
         if (super.onTransact(code, data, reply, flags)) {
            handled = true;
         }
      } else {
         // Throws SecurityException when the caller's token does not match, before any dispatch
         // happens.
         data.enforceInterface(this.getInterfaceDescriptor());
      }

      return handled ? true : this.dispatchTransaction(code, data, reply, flags);
   }

   public abstract boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags);
}
