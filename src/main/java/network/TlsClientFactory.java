/*
 * Builds OkHttp client builders whose TLS setup depends on the Android release: below Lollipop it
 * installs TlsEnforcingSocketFactory with the platform trust manager and the default hostname
 * check, and from Lollipop on it limits connections to a single TLS 1.1/1.2 spec.
 * buildDefaultClient adds 15-second timeouts to that result, and callers finish the builder with
 * build().
 */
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

import okhttp3.CipherSuite;
import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;

public class TlsClientFactory {
    /**
     * Returns a new builder on each call. If setting up the trust manager or the socket factory
     * throws a checked exception on an older release, the error is printed and the plain builder
     * is returned without the custom TLS settings.
     */
    public static OkHttpClient.Builder buildTlsClient() {
        OkHttpClient.Builder builder;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            builder = new OkHttpClient.Builder();
            try {
                HostnameVerifier hostnameVerifier = (hostname, session) -> verifyHostname(hostname, session);
                // Platform default trust store
                TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trustManagerFactory.init((KeyStore) null);
                TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
                SSLContext sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, trustManagers, new SecureRandom());
                // OkHttp takes the first trust manager from the default factory as the
                // X509TrustManager it uses to check certificate chains alongside the custom socket
                // factory.
                builder.hostnameVerifier(hostnameVerifier).sslSocketFactory(new TlsEnforcingSocketFactory(), (X509TrustManager) trustManagers[0]);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (KeyManagementException e) {
                e.printStackTrace();
            } catch (KeyStoreException e) {
                e.printStackTrace();
            }
        } else {
            // A single-spec list: TLS 1.1 and 1.2 with a fixed list of ECDHE suites.
            List<ConnectionSpec> connectionSpecs = Collections.singletonList(new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS).tlsVersions(TlsVersion.TLS_1_1, TlsVersion.TLS_1_2).cipherSuites(new CipherSuite[]{CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256, CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256, CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384, CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384, CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA}).build());
            // With only this spec in the list there is no cleartext spec, so OkHttp refuses plain
            // http URLs on clients built from this builder.
            builder = new OkHttpClient.Builder().connectionSpecs(connectionSpecs);
        }
        return builder;
    }

    public static OkHttpClient.Builder buildDefaultClient() {
        OkHttpClient.Builder builder = buildTlsClient();
        // The same 15-second connect, read and write timeouts on top of the TLS setup.
        long timeout = 15;
        TimeUnit timeUnit = TimeUnit.SECONDS;
        return builder.connectTimeout(timeout, timeUnit).readTimeout(timeout, timeUnit).writeTimeout(timeout, timeUnit);
    }

    /**
     * Delegates to the platform's default HostnameVerifier, so host names are checked as
     * HttpsURLConnection would check them.
     */
    private static boolean verifyHostname(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
