package app.ipc.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base class for Binder stubs that check the interface token before dispatching.
 */
public class BinderStub extends Binder implements IInterface {

   /**
    * attachInterface makes queryLocalInterface return this object for callers that ask with the
    * same token.
    */
   protected BinderStub(String token) {
      this.attachInterface(this, token);
   }

   /**
    * Subclasses override this to dispatch their own transaction codes; a code nobody handles gives
    * false.
    */
   protected boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      return false;
   }

   @Override
   public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      boolean handled = false;
      if (code > IBinder.LAST_CALL_TRANSACTION) { // codes above the user range go to Binder's own handling
         handled = super.onTransact(code, data, reply, flags);
      } else {
         // Throws SecurityException when the caller's token does not match this stub's descriptor,
         // so user-range codes never reach handleTransaction with a foreign token.
         data.enforceInterface(getInterfaceDescriptor());
      }
      if (handled) {
         return true;
      }

      return handleTransaction(code, data, reply, flags);
   }

   @Override
   public IBinder asBinder() {
      return this;
   }
}
