/*
 * Caches one authentication scheme per HTTP host in a HashMap. Every put, lookup (b) and removal
 * (c) first checks that the host is not null and normalizes it through the scheme port resolver.
 * As a result, a host given without a port and the same host given with the port the resolver
 * reports for its scheme map to one entry.
 */
package melnotro.httpauth;

import java.util.HashMap;

import org.apache.http.HttpHost;
import org.apache.http.auth.AuthScheme;
import org.apache.http.conn.UnsupportedSchemeException;

import cz.msebera.android.httpclient.impl.conn.DefaultSchemePortResolver;
import cz.msebera.android.httpclient.client.AuthCache;
import melnotro.tz.Args;
import cz.msebera.android.httpclient.conn.SchemePortResolver;

/**
 * This class represents a very basic implementation of {@link AuthCache}
 * interface with a simple java.util.HashMap as the backing data
 * structure.
 */
public class BasicAuthCache implements AuthCache {

    public final HashMap<HttpHost, AuthScheme> authSchemes;
    public final SchemePortResolver schemePortResolver;

    public BasicAuthCache(final SchemePortResolver schemePortResolver) {
        super();
        this.authSchemes = new HashMap<HttpHost, AuthScheme>();
        // A null resolver falls back to the library default, so normalizeHost always has a
        // resolver to call.
        this.schemePortResolver = schemePortResolver != null ? schemePortResolver :
                DefaultSchemePortResolver.a;
    }

    public BasicAuthCache() {
        this(null);
    }

    @Override
    public void put(final HttpHost host, final AuthScheme authScheme) {
        Args.g(host, "HTTP host");
        // Storing under the normalized key lets later lookups find this entry whether or not they
        // give an explicit port.
        authSchemes.put(normalizeHost(host), authScheme);
    }

    @Override
    public AuthScheme b(final HttpHost host) {
        Args.g(host, "HTTP host");
        return authSchemes.get(normalizeHost(host));
    }

    @Override
    public void c(final HttpHost host) {
        Args.g(host, "HTTP host");
        authSchemes.remove(normalizeHost(host));
    }

    /**
     * Hosts with a port above zero are returned unchanged. For a port of zero or less, such as -1,
     * the host is rebuilt with the same name and scheme and the port the resolver gives for that
     * scheme. If the resolver rejects the scheme, the host is kept as is, so it is stored under
     * its portless form.
     */
    public HttpHost normalizeHost(final HttpHost host) {
        if (host.getPort() <= 0) {
            final int port;
            try {
                port = this.schemePortResolver.a(host);
            } catch (final UnsupportedSchemeException ignore) {
                return host;
            }
            return new HttpHost(host.getHostName(), port, host.getSchemeName());
        } else {
            return host;
        }
    }

    @Override
    public String toString() {
        return authSchemes.toString();
    }
}
