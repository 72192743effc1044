/*
 * Stores credentials per authentication scope in a ConcurrentHashMap. Lookups return either an
 * exact match or, failing that, the closest stored scope. getCredentials checks that the scope is
 * not null and then delegates to the static findBestMatch, which works on any scope map.
 */
package melnotro.httpauth;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.http.auth.AuthScope;
import org.apache.http.auth.Credentials;
import org.apache.http.client.CredentialsProvider;

import melnotro.tz.Args;

/**
 * Implementation of {@link CredentialsProvider} backed by a concurrent map.
 */
public class CredentialStore implements CredentialsProvider {

    public final ConcurrentHashMap<AuthScope, Credentials> credentials;

    public CredentialStore() {
        super();
        this.credentials = new ConcurrentHashMap<AuthScope, Credentials>();
    }

    /**
     * An exact key hit wins outright. Otherwise every stored scope is scored with authScope.match,
     * and the highest score is kept. The best score starts at -1, so only scopes scoring 0 or more
     * can be chosen, and on a tie the first key in iteration order stays. Null is returned when no
     * scope qualifies.
     */
    public static Credentials findBestMatch(final Map<AuthScope, Credentials> credentials,
                                            final AuthScope authScope) {
        Credentials creds = credentials.get(authScope);
        if (creds == null) {
            int bestMatchFactor  = -1;
            AuthScope bestMatch = null;
            for (AuthScope current: credentials.keySet()) {
                int factor = authScope.match(current);
                if (factor > bestMatchFactor ) {
                    bestMatchFactor  = factor;
                    bestMatch = current;
                }
            }
            if (bestMatch != null) {
                creds = credentials.get(bestMatch);
            }
        }
        return creds;
    }

    public void clear() {
        credentials.clear();
    }

    @Override
    public Credentials getCredentials(final AuthScope authScope) {
        Args.g(authScope, "Authentication scope");
        return findBestMatch(this.credentials, authScope);
    }

    @Override
    public void setCredentials(final AuthScope authScope, final Credentials credentials) {
        Args.g(authScope, "Authentication scope");
        // ConcurrentHashMap rejects null values, so passing null credentials throws
        // NullPointerException.
        this.credentials.put(authScope, credentials);
    }

    @Override
    public String toString() {
        return credentials.toString();
    }
}
