/*
 * Server-side base for CertData. Subclasses implement the two getters, and handleTransaction sends
 * incoming binder codes 1 and 2 to them. asInterface turns a raw IBinder into a CertData. It
 * returns the same-process object when one is registered under the descriptor, and a CertDataProxy
 * otherwise.
 */
package app.auth;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.ipc.binder.BinderStub;
import app.ipc.binder.ParcelHelper;

public abstract class CertDataStub extends BinderStub implements CertData {

    public CertDataStub() {
        super("com.google.android.gms.common.internal.ICertData");
    }

    /**
     * A null binder gives null. queryLocalInterface finds an object in this process registered
     * under the same descriptor, so in-process callers skip the parcel round trip.
     */
    public static CertData asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.ICertData");
        if (localInterface instanceof CertData) {
            return (CertData) localInterface;
        }
        return new CertDataProxy(binder);
    }

    @Override
    protected final boolean handleTransaction(int code, Parcel in, Parcel out, int flags) throws RemoteException {
        int certSize;
        switch (code) {
            case 1:
                app.dynamic.ObjectWrapper wrappedCert = getWrappedCert();
                // The no-exception header is written before the result, which matches the standard
                // Binder reply layout.
                out.writeNoException();
                ParcelHelper.writeStrongInterface(out, wrappedCert);
                break;
            case 2:
                certSize = getCertSize();
                out.writeNoException();
                out.writeInt(certSize);
                break;
            // Unknown codes return false, reporting the transaction as unhandled instead of
            // writing a reply.
            default:
                return false;
        }
        return true;
    }
}
