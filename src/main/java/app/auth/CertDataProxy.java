/*
 * Client-side proxy that turns each CertData call into a binder transaction under the ICertData
 * descriptor. Each call takes a request parcel from obtainParcelWithToken and sends transaction
 * code 1 or 2. It then reads the single reply value and recycles the reply parcel. These codes
 * must match the switch in CertDataStub.handleTransaction.
 */
package app.auth;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.ipc.binder.BinderProxy;

public final class CertDataProxy extends BinderProxy implements CertData {
    CertDataProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.common.internal.ICertData");
    }

    public final app.dynamic.ObjectWrapper getWrappedCert() throws RemoteException {
        Parcel data = obtainParcelWithToken();
        Parcel reply = transactAndRead(1, data);
        app.dynamic.ObjectWrapper wrappedCert = app.dynamic.ObjectWrapper.ObjectWrapperStub.asInterface(reply.readStrongBinder());
        // The reply is recycled only after its value has been read out.
        reply.recycle();
        return wrappedCert;
    }

    public final int getCertSize() throws RemoteException {
        Parcel data = obtainParcelWithToken();
        Parcel reply = transactAndRead(2, data);
        int certSize = reply.readInt();
        reply.recycle();
        return certSize;
    }
}
