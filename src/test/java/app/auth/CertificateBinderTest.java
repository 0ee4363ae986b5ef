/*
 * Exercises the binder plumbing for certificate data and certificate verification: a stub answered
 * in process, a proxy that marshals calls through a Binder, and the asInterface lookups that
 * choose between them. A fake remote Binder checks the exact parcel layout that the verifier proxy
 * writes. The stub's onTransact is also driven directly to check its interface token and its
 * handling of unknown transaction codes.
 */
package app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Binder;
import android.os.Parcel;

import app.common.CertificateQuery;
import app.dynamic.ObjectWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CertificateBinderTest {
    private final ObjectWrapper cert = new ObjectWrapper.ObjectWrapperStub();
    /**
     * A stub with fixed answers, so values read through a proxy can be compared by identity and
     * number.
     */
    private final CertDataStub stub = new CertDataStub() {
        @Override
        public ObjectWrapper getWrappedCert() {
            return cert;
        }

        @Override
        public int getCertSize() {
            return 42;
        }
    };

    @Test
    public void certDataRoundTripsThroughProxyAndStub() throws Exception {
        // asInterface returns the stub itself when the stub lives in this process.
        assertSame(stub, CertDataStub.asInterface(stub));
        // The proxy sends each call as a transaction to the stub, so the results come back through
        // onTransact and parcels.
        CertData proxy = new CertDataProxy(stub);
        assertEquals(42, proxy.getCertSize());
        assertSame(cert, proxy.getWrappedCert());
        assertSame(cert, ObjectWrapper.ObjectWrapperStub.asInterface(cert.asBinder()));
    }

    @Test
    public void stubChecksTokenAndLeavesUnknownCodesUnhandled() throws Exception {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.common.internal.ICertData");
        data.setDataPosition(0);
        // The stub does not handle code 7, so onTransact returns false instead of throwing.
        assertFalse(stub.onTransact(7, data, Parcel.obtain(), 0));
        Parcel foreign = Parcel.obtain();
        // A token for another interface fails the stub's interface check, which throws a
        // SecurityException.
        foreign.writeInterfaceToken("other.Interface");
        foreign.setDataPosition(0);
        assertThrows(SecurityException.class, () -> stub.onTransact(2, foreign, Parcel.obtain(), 0));
    }

    @Test
    public void verifierProxyWritesQueryAndWrapperAndReadsTheAnswer() throws Exception {
        // Answers true only for code 5 whose data holds, after the interface token, the int 1, the
        // package name com.example and the same certificate binder, in that order.
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("com.google.android.gms.common.internal.IGoogleCertificatesApi");
                boolean known = code == 5 && data.readInt() == 1 && "com.example".equals(data.readString())
                        && data.readStrongBinder() == cert.asBinder();
                // The reply starts with the no-exception marker and ends with the answer as an
                // int, 1 for true.
                reply.writeNoException();
                reply.writeInt(known ? 1 : 0);
                return true;
            }
        };
        // The anonymous Binder has no local interface attached, so asInterface wraps it in a
        // proxy.
        GoogleCertificatesApi api = GoogleCertificatesApiStub.asInterface(remote);
        assertTrue(api.verify(new CertificateQuery("com.example"), cert));
        assertFalse(api.verify(new CertificateQuery("com.other"), cert));
    }

    @Test
    public void verifierInThisProcessIsReturnedDirectly() throws Exception {
        GoogleCertificatesApiStub local = new GoogleCertificatesApiStub() {
            @Override
            public boolean verify(CertificateQuery query, ObjectWrapper wrappedCert) {
                return wrappedCert == cert;
            }
        };
        // A stub subclass created here is returned as it is, so calls skip parceling.
        GoogleCertificatesApi api = GoogleCertificatesApiStub.asInterface(local);
        assertSame(local, api);
        assertTrue(api.verify(new CertificateQuery("com.example"), cert));
    }
}
