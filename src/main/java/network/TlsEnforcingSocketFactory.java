/*
 * Wraps the platform's default TLS socket factory and, on every socket it creates, replaces the
 * enabled protocol list with TLSv1.1 and TLSv1.2 only. Cipher-suite queries pass straight through
 * to the wrapped factory.
 */
package network;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class TlsEnforcingSocketFactory extends SSLSocketFactory {
    private final SSLSocketFactory delegate;

    /**
     * Initialising the context with null key managers, null trust managers and a null random
     * source makes it use the platform defaults for each.
     */
    public TlsEnforcingSocketFactory() throws KeyManagementException, NoSuchAlgorithmException {
        SSLContext sc = SSLContext.getInstance("TLS");
        sc.init(null, null, null);
        this.delegate = sc.getSocketFactory();
    }

    @Override // javax.net.SocketFactory
    public Socket createSocket(String host, int port) throws IOException {
        return enableTls(this.delegate.createSocket(host, port));
    }

    @Override // javax.net.SocketFactory
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return enableTls(this.delegate.createSocket(host, port, localHost, localPort));
    }

    @Override // javax.net.SocketFactory
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return enableTls(this.delegate.createSocket(host, port));
    }

    @Override // javax.net.SocketFactory
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return enableTls(this.delegate.createSocket(address, port, localAddress, localPort));
    }

    /**
     * Layers TLS over an existing connected socket; autoClose decides whether closing the TLS
     * socket also closes plainSocket.
     */
    @Override // javax.net.ssl.SSLSocketFactory
    public Socket createSocket(Socket plainSocket, String host, int port, boolean autoClose) throws IOException {
        return enableTls(this.delegate.createSocket(plainSocket, host, port, autoClose));
    }

    @Override // javax.net.ssl.SSLSocketFactory
    public String[] getDefaultCipherSuites() {
        return this.delegate.getDefaultCipherSuites();
    }

    @Override // javax.net.ssl.SSLSocketFactory
    public String[] getSupportedCipherSuites() {
        return this.delegate.getSupportedCipherSuites();
    }

    /**
     * Null and non-SSL sockets pass through unchanged. setEnabledProtocols throws
     * IllegalArgumentException if the platform does not support one of the two names, and that
     * exception reaches the caller of createSocket.
     */
    private Socket enableTls(Socket socket) {
        if (socket != null && (socket instanceof SSLSocket)) {
            ((SSLSocket) socket).setEnabledProtocols(new String[]{"TLSv1.1", "TLSv1.2"});
        }
        return socket;
    }
}
