/*
 * Base class for caller-side binder proxies. obtainRequestParcel starts a parcel with the
 * descriptor token. The two transact methods send it, check the reply for a remote exception and
 * rethrow any failure unchecked through sneakyThrow.
 */
package melnotro.location.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class SafeBinderProxy implements IInterface {
   public final IBinder binder;
   public final String descriptor;

   public SafeBinderProxy(IBinder binder, String descriptor) {
      this.binder = binder;
      this.descriptor = descriptor;
   }

   /**
    * The data parcel is recycled here, so callers must not touch it afterwards. On success the
    * reply is returned still open, and the caller must recycle it.
    */
   public final Parcel transactAndRead(int code, Parcel data) {
      try {
         Parcel reply = Parcel.obtain();

         try {
            this.binder.transact(code, data, reply, 0);
            reply.readException();
         } catch (RuntimeException e) {
            reply.recycle();
            throw e;
         } finally {
            data.recycle();
         }

         return reply;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public final IBinder asBinder() {
      return this.binder;
   }

   /**
    * For calls with no result: both parcels are recycled on the way out, and only a remote
    * exception reaches the caller.
    */
   public final void transactOneWay(int code, Parcel data) {
      try {
         Parcel reply = Parcel.obtain();

         try {
            this.binder.transact(code, data, reply, 0);
            reply.readException();
         } finally {
            data.recycle();
            reply.recycle();
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public final Parcel obtainRequestParcel() {
      Parcel data = Parcel.obtain();
      data.writeInterfaceToken(this.descriptor);
      return data;
   }

   // Rethrows checked exceptions such as RemoteException without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased at runtime and so never checked. Returning RuntimeException lets
      // callers write throw sneakyThrow(e), so the compiler sees the method end.
      throw (T) thrown;
   }
}
