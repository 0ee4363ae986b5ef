/*
 * Binder interface with one remote call that takes a CertificateQuery and an ObjectWrapper and
 * returns a boolean.
 */
package app.auth;

import android.os.IInterface;
import android.os.RemoteException;

import app.common.CertificateQuery;

public interface GoogleCertificatesApi extends IInterface {
    boolean verify(CertificateQuery query, app.dynamic.ObjectWrapper wrappedCert) throws RemoteException ;
}
