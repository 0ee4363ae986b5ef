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

    public final boolean verify(CertificateQuery callingPackage, app.dynamic.ObjectWrapper ObjectWrapper) throws RemoteException {
        Parcel data = obtainParcelWithToken();
        // The query parcelable is written first, then the wrapper binder; the remote side reads in
        // this order. Code 5 selects verify.
        ParcelHelper.writeParcelable(data, callingPackage);
        ParcelHelper.writeStrongInterface(data, ObjectWrapper);
        Parcel reply = transactAndRead(5, data);
        boolean e = ParcelHelper.readBoolean(reply);
        reply.recycle();
        return e;
    }
}
