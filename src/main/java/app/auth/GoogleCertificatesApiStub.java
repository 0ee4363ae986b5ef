/*
 * Abstract server-side base that only registers the IGoogleCertificatesApi descriptor and defines
 * no transaction dispatch of its own. asInterface returns null for a null binder. Otherwise it
 * returns the in-process implementation when one is registered, and a GoogleCertificatesApiProxy
 * when none is.
 */
package app.auth;

import android.os.IBinder;
import android.os.IInterface;

import app.ipc.binder.BinderStub;

public abstract class GoogleCertificatesApiStub extends BinderStub implements GoogleCertificatesApi {
    public static GoogleCertificatesApi asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.IGoogleCertificatesApi");
        if (queryLocalInterface instanceof GoogleCertificatesApi) {
            return (GoogleCertificatesApi) queryLocalInterface;
        }
        return new GoogleCertificatesApiProxy(iBinder);
    }

    protected GoogleCertificatesApiStub() {
        super("com.google.android.gms.common.internal.IGoogleCertificatesApi");
    }
}
