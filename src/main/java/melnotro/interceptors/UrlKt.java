package melnotro.interceptors;

import java.net.URI;
import java.net.URL;

public abstract class UrlKt {

    /**
     * Sanitizes analytics related URL.
     */
    public static final URL sanitizeUrl(URL url) {
        return stripQuery(url);
    }

    /**
     * Strips query string params from URL.
     */
    public static final URL stripQuery(URL url) {
        try {
            return new URI(url.getProtocol(), url.getHost(), url.getPath(), null).toURL();
        } catch (Throwable e) {
            // Syntax or URL errors escape unchecked even though no exception is declared.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
