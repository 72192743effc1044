/*
 * SSL socket factory that wraps a delegate and limits the enabled protocols of each socket it
 * creates to TLS 1.2. The delegate comes from a TLSv1.2 SSLContext with default key managers,
 * trust managers and random source. If that context cannot be obtained or initialised,
 * HttpsURLConnection's default factory is used instead. Cipher suite queries pass straight to the
 * delegate.
 */
package melnotro.tls;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Socket factory that enables only TLS 1.2 on the sockets it creates.
 */
public class TlsSocketFactory extends SSLSocketFactory {
    /**
     * A single shared array is passed to setEnabledProtocols on every socket, so its contents
     * decide the protocols of all later sockets.
     */
    public static final String[] protocols = new String[]{"TLSv1.2"};

    private final SSLSocketFactory delegate;

    public TlsSocketFactory() {
        SSLSocketFactory factory = null;
        try {
            SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
            // Null arguments make the context use the installed default key managers, trust
            // managers and SecureRandom.
            sslContext.init(null, null, null);
            factory = sslContext.getSocketFactory();
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            // falls back to the default factory below
        }
        // Even with the fallback factory, applyProtocols still restricts each socket to TLSv1.2.
        delegate = factory != null ? factory : HttpsURLConnection.getDefaultSSLSocketFactory();
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public SSLSocket createSocket() throws IOException {
        // The unconnected socket also gets the restriction, before any connect or handshake.
        return applyProtocols(delegate.createSocket());
    }

    @Override
    public SSLSocket createSocket(String host, int port) throws IOException {
        return applyProtocols(delegate.createSocket(host, port));
    }

    @Override
    public SSLSocket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        return applyProtocols(delegate.createSocket(socket, host, port, autoClose));
    }

    @Override
    public SSLSocket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return applyProtocols(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public SSLSocket createSocket(InetAddress host, int port) throws IOException {
        return applyProtocols(delegate.createSocket(host, port));
    }

    @Override
    public SSLSocket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return applyProtocols(delegate.createSocket(address, port, localAddress, localPort));
    }

    public final SSLSocket applyProtocols(Socket socket) {
        // Relies on the delegate returning SSLSocket instances, as SSLSocketFactory
        // implementations do. setEnabledProtocols throws IllegalArgumentException if the socket
        // does not support TLSv1.2.
        SSLSocket sslSocket = (SSLSocket) socket;
        sslSocket.setEnabledProtocols(protocols);
        return sslSocket;
    }

}
