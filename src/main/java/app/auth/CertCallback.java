/*
 * Declares a binder interface with a single callback method that takes two arguments.
 */
package app.auth;

import android.os.IInterface;

public interface CertCallback extends IInterface {

    void onResult(com.google.android.gms.common.internal.i_2 statusData, com.google.android.gms.common.internal.e_2 certData) ;
}
