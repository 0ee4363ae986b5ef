package network;

import android.os.Build;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import u4.c0_2;
import u4.j_2;
import u4.k0_2;
import u4.m_2;

public class TlsClientFactory {
    /**
     * Below API 21 the builder gets a TLS-restricting socket factory with the platform trust
     * manager. From API 21 it gets a connection-spec list instead.
     */
    public static c0_2.b_2 buildTlsClient() {
        c0_2.b_2 connectionSpecs;
        if (Build.VERSION.SDK_INT < 21) {
            connectionSpecs = new c0_2.b_2();
            try {
                HostnameVerifier hostnameVerifier = (hostname, session) -> verifyHostname(hostname, session);
                // Platform default trust store
                TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trustManagerFactory.init((KeyStore) null);
                TrustManager[] trustManagerArr = trustManagerFactory.getTrustManagers();
                SSLContext sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, trustManagerArr, new SecureRandom());
                // Takes the first trust manager from the default factory and casts it to
                // X509TrustManager.
                connectionSpecs.d(hostnameVerifier).f(new TlsEnforcingSocketFactory(), (X509TrustManager) trustManagerArr[0]);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (KeyManagementException e) {
                e.printStackTrace();
            } catch (KeyStoreException e) {
                e.printStackTrace();
            }
        } else {
            // A single-spec list built from m_2.g, given TLS_1_1 and TLS_1_2 and a fixed j_2 list.
            List<m_2> singletonList = Collections.singletonList(new m_2.a_2(m_2.g).f(k0_2.TLS_1_1, k0_2.TLS_1_2).c(new j_2[]{j_2.l, j_2.n, j_2.i, j_2.j, j_2.n}).a());
            connectionSpecs = new c0_2.b_2().c(singletonList);
        }
        return connectionSpecs;
    }

    public static c0_2.b_2 buildDefaultClient() {
        c0_2.b_2 timeouts = buildTlsClient();
        // The same 15-second value goes to b, e and g on top of the TLS setup.
        long timeout = 15;
        TimeUnit timeUnit = TimeUnit.SECONDS;
        return timeouts.b(timeout, timeUnit).e(timeout, timeUnit).g(timeout, timeUnit);
    }

    /**
     * Delegates to the platform's default HTTPS hostname check.
     */
    private static boolean verifyHostname(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
