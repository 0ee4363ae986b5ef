/*
 * Binder interface with two remote calls, one returning an ObjectWrapper and the other an int.
 */
package app.auth;

import android.os.IInterface;
import android.os.RemoteException;

public interface CertData extends IInterface {

    app.dynamic.ObjectWrapper getWrappedCert() throws RemoteException;

    int getCertSize() throws RemoteException;
}
