/*
 * Client proxy that sends verify as binder transaction code 5 under the IGoogleCertificatesApi
 * descriptor. It writes the query parcelable first, then the wrapper as a strong interface, and
 * reads a boolean from the reply. The argument order in the parcel must match the order in which
 * the receiving side reads them.
 */
package app.auth;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.ipc.binder.BinderProxy;
import app.ipc.binder.ParcelHelper;
import app.common.CertificateQuery;

public final class GoogleCertificatesApiProxy extends BinderProxy implements GoogleCertificatesApi {
    GoogleCertificatesApiProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.common.internal.IGoogleCertificatesApi");
    }

    public final boolean verify(CertificateQuery query, app.dynamic.ObjectWrapper wrappedCert) throws RemoteException {
        Parcel data = obtainParcelWithToken();
        ParcelHelper.writeParcelable(data, query);
        ParcelHelper.writeStrongInterface(data, wrappedCert);
        Parcel reply = transactAndRead(5, data);
        boolean verified = ParcelHelper.readBoolean(reply);
        reply.recycle();
        return verified;
    }
}
