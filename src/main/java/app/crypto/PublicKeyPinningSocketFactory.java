/*
 * SSL socket factory for the cz.msebera HttpClient port that takes its sockets from its own TLS
 * context. That context's single trust manager first has every platform default X509 trust manager
 * validate the server chain. It then requires the hex form of the leaf certificate's public key to
 * be in the pin set given to the constructor. A null pin set turns off only the pin comparison,
 * not the chain validation.
 */
package app.crypto;

import android.net.http.X509TrustManagerExtensions;
import android.os.Build;

import cz.msebera.android.httpclient.conn.ssl.SSLSocketFactory;

import app.pririza.LogUtils;

import java.io.IOException;
import java.math.BigInteger;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.Set;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class PublicKeyPinningSocketFactory extends SSLSocketFactory
{
    public SSLContext sslContext;
    
    /**
     * sslContext is initialised with no key managers and the default SecureRandom, so the client
     * offers no certificate of its own.
     */
    public PublicKeyPinningSocketFactory(final KeyStore keyStore, final Set pins) throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException {
        super(keyStore);
        this.sslContext = SSLContext.getInstance("TLS");
        this.sslContext.init(null, new TrustManager[] { new X509TrustManager() {
            public Set publicKeyPins = pins;
            
            @Override
            public void checkClientTrusted(final X509Certificate[] chain, final String authType) {
            }
            
            @Override
            public void checkServerTrusted(final X509Certificate[] chain, String authType) throws CertificateException {
                // These argument checks run before any chain validation. A null or empty chain
                // raises IllegalArgumentException rather than CertificateException.
                if (chain == null) {
                    throw new IllegalArgumentException("checkServerTrusted: X509Certificate array is null");
                }
                if (chain.length <= 0) {
                    throw new IllegalArgumentException("checkServerTrusted: X509Certificate is empty");
                }
                if (authType == null) {
                    throw new CertificateException("checkServerTrusted: AuthType is null");
                }
                // Passing a null KeyStore builds the trust managers from the system store, and
                // each of them must accept the chain. Any failure is wrapped in a
                // CertificateException, which aborts the handshake before the pins are consulted.
                // On API 24 and later the extensions form is used, with an empty host string.
                try {
                    final TrustManagerFactory instance = TrustManagerFactory.getInstance("X509");
                    instance.init((KeyStore)null);
                    final TrustManager[] trustManagers = instance.getTrustManagers();
                    int i = 0;
                    while (i < trustManagers.length) {
                        if (Build.VERSION.SDK_INT >= 24) {
                            new X509TrustManagerExtensions((X509TrustManager)trustManagers[i]).checkServerTrusted(chain, authType, "");
                        }
                        else {
                            ((X509TrustManager)trustManagers[i]).checkServerTrusted(chain, authType);
                        }
                        ++i;
                    }
                }
                catch (Exception ex) {
                    throw new CertificateException((Throwable)ex);
                }
                // Pins are the upper-case hex of the leaf certificate's encoded public key.
                final PublicKey rsaPublicKey = chain[0].getPublicKey();
                // The encoded key is read as an unsigned big integer and printed as lowercase hex
                // without leading zeros; for example, leading bytes 0x30 0x82 give "3082…". Only
                // the upper-cased copy is looked up in the set.
                final String string = new BigInteger(1, rsaPublicKey.getEncoded()).toString(16);
                final Set publicKeyPins = this.publicKeyPins;
                if (publicKeyPins != null) {
                    if (!publicKeyPins.contains(string.toUpperCase())) {
                        // authType is reused to hold the message prefix. The message shows the
                        // whole pin set and the received key in lowercase.
                        authType = "checkServerTrusted: Expected public key: ";
                        throw new CertificateException(authType + this.publicKeyPins + ", got public key:" + string);
                    }
                }
                else {
                    LogUtils.logError(PublicKeyPinningSocketFactory.class.getSimpleName(), "Public key set as null, so public key checking is disabled!");
                }
            }
            
            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return null;
            }
        } }, null);
    }
    
    /**
     * Both overrides bypass the inherited factory and take sockets from sslContext, so the pinning
     * trust manager applies to new sockets and to sockets layered over an existing connection.
     */
    @Override
    public Socket createSocket() throws IOException {
        return this.sslContext.getSocketFactory().createSocket();
    }
    
    @Override
    public Socket createSocket(final Socket socket, final String host, final int port, final boolean autoClose) throws IOException {
        return this.sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
    }
}
