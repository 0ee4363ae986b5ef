package app.ipc.binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base class for client-side Binder proxies.
 */
public class BinderProxy implements IInterface {

   private final IBinder binder;
   private final String descriptor;

   protected BinderProxy(IBinder remote, String desc) {
      this.binder = remote;
      this.descriptor = desc;
   }

   @Override
   public IBinder asBinder() {
      return binder;
   }

   /**
    * Writes the descriptor token that the receiving stub checks with enforceInterface.
    */
   protected final Parcel obtainParcelWithToken() {
      final Parcel data = Parcel.obtain();
      data.writeInterfaceToken(descriptor);
      return data;
   }

   /**
    * Recycles data as well as reply, even when an exception is thrown, so callers must not touch
    * data afterwards. Flag 0 makes this a blocking two-way call.
    */
   protected final void transact(int cmd, Parcel data) throws RemoteException {
      final Parcel reply = Parcel.obtain();
      try {
         binder.transact(cmd, data, reply, 0);
         // Rethrows an exception that the remote side wrote into the reply.
         reply.readException();
      } finally {
         data.recycle();
         reply.recycle();
      }
   }

   /**
    * Like transact, but hands the reply back unrecycled for the caller to read and recycle; it is
    * recycled here only when the call throws. data is always recycled.
    */
   protected final Parcel transactAndRead(int cmd, Parcel data) throws RemoteException {
      final Parcel reply = Parcel.obtain();
      try {
         binder.transact(cmd, data, reply, 0);
         reply.readException();
         return reply;
      } catch (RuntimeException | RemoteException e) {
         reply.recycle();
         throw e;
      } finally {
         data.recycle();
      }
   }
}
