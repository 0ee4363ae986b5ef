/*
 * Tests the OkHttp clients TlsClientFactory builds and the socket factory that limits TLS
 * versions. At the default SDK level the client gets one connection spec and 15-second timeouts.
 * Below API 21 it gets TlsEnforcingSocketFactory and its own hostname verifier. The last test
 * opens a real socket on loopback to read which protocols the factory enables.
 */
package network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Build;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLSocket;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TlsClientFactoryTest {

    @Test
    public void fromApi21TheClientGetsOneTls11And12SpecAndTimeouts() {
        OkHttpClient client = TlsClientFactory.buildDefaultClient().build();
        assertEquals(1, client.connectionSpecs().size());
        ConnectionSpec spec = client.connectionSpecs().get(0);
        // Only TLS 1.1 and 1.2 are allowed, in that order, and the spec names five cipher suites.
        assertEquals(Arrays.asList(TlsVersion.TLS_1_1, TlsVersion.TLS_1_2), spec.tlsVersions());
        assertEquals(5, spec.cipherSuites().size());
        assertEquals(15000, client.connectTimeoutMillis());
        assertEquals(15000, client.readTimeoutMillis());
        assertEquals(15000, client.writeTimeoutMillis());
    }

    @Test
    public void belowApi21TheClientGetsTheTlsEnforcingSocketFactory() {
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is a static field seen by the whole test run, so it is forced to KITKAT (19)
        // only for this test and restored in finally.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.KITKAT);
        try {
            OkHttpClient client = TlsClientFactory.buildTlsClient().build();
            assertTrue(client.sslSocketFactory() instanceof TlsEnforcingSocketFactory);
            // A fresh OkHttpClient's verifier is the library default, so a different object shows
            // that buildTlsClient installs its own.
            assertNotSame(new OkHttpClient().hostnameVerifier(), client.hostnameVerifier());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void socketsAreLimitedToTls11And12() throws Exception {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        // Port 0 picks a free port, and a backlog of 1 is enough for the single connection.
        // Reading enabled protocols starts no handshake, so the server never has to accept.
        try (ServerSocket server = new ServerSocket(0, 1, loopback);
             SSLSocket socket = (SSLSocket) new TlsEnforcingSocketFactory().createSocket(loopback, server.getLocalPort())) {
            // TLSv1.3 is dropped; TLSv1.1 stays only where the JDK still allows it
            List<String> enabled = Arrays.asList(socket.getEnabledProtocols());
            assertTrue(enabled.contains("TLSv1.2"));
            assertTrue(Arrays.asList("TLSv1.1", "TLSv1.2").containsAll(enabled));
        }
    }
}
