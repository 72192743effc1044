/*
 * Models a URL lookup outcome as three nested subclasses: Error carries only the key, Missing
 * carries the key with an optional alternative URL, and Success carries the key with a nullable
 * resolved URL. Each subclass rejects a null urlKey in its constructor and defines equals,
 * hashCode and toString over all its own fields. Two results of the same subclass with equal
 * fields therefore compare equal and hash alike, while results of different subclasses never
 * compare equal.
 */
package melnotro.jalvedor2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class UrlResult {

    public static final class Error extends UrlResult {

        public final String urlKey;

        public Error(String urlKey) {
            // Passes null as the marker; the marker constructor ignores it and forwards to the
            // no-argument one.
            super(null);
            Intrinsics.checkNotNullParameter(urlKey, "urlKey");
            this.urlKey = urlKey;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Error)) {
                return false;
            }
            Error error = (Error) obj;
            return Intrinsics.areEqual(this.urlKey, error.urlKey);
        }

        public final String getUrlKey() {
            return this.urlKey;
        }

        public int hashCode() {
            // Hashes the key alone, which matches equals comparing only urlKey.
            return this.urlKey.hashCode();
        }

        public String toString() {
            return "Error(urlKey=" + this.urlKey + ')';
        }
    }

    public static final class Missing extends UrlResult {
        public final String alternativeUrl;

        public final String urlKey;

        public Missing(String urlKey, String alternativeUrl) {
            super(null);
            Intrinsics.checkNotNullParameter(urlKey, "urlKey");
            this.urlKey = urlKey;
            // Only urlKey is null-checked; alternativeUrl accepts null.
            this.alternativeUrl = alternativeUrl;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Missing)) {
                return false;
            }
            Missing missing = (Missing) obj;
            return Intrinsics.areEqual(this.urlKey, missing.urlKey) && Intrinsics.areEqual(this.alternativeUrl, missing.alternativeUrl);
        }

        public final String getAlternativeUrl() {
            return this.alternativeUrl;
        }

        public final String getUrlKey() {
            return this.urlKey;
        }

        public int hashCode() {
            // Multiplies the key hash by 31 and adds the alternative's hash, or 0 when it is null;
            // e.g. a null alternative yields just key.hashCode() * 31.
            int result = this.urlKey.hashCode() * 31;
            String alternative = this.alternativeUrl;
            return result + (alternative == null ? 0 : alternative.hashCode());
        }

        public String toString() {
            return "Missing(urlKey=" + this.urlKey + ", alternativeUrl=" + this.alternativeUrl + ')';
        }
    }

    public static final class Success extends UrlResult {
        public final String url;

        public final String urlKey;

        public Success(String urlKey, String url) {
            super(null);
            Intrinsics.checkNotNullParameter(urlKey, "urlKey");
            this.urlKey = urlKey;
            // url is left unchecked, so a Success may carry a null url.
            this.url = url;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Success)) {
                return false;
            }
            Success success = (Success) obj;
            return Intrinsics.areEqual(this.urlKey, success.urlKey) && Intrinsics.areEqual(this.url, success.url);
        }

        public final String getUrl() {
            return this.url;
        }

        public final String getUrlKey() {
            return this.urlKey;
        }

        public int hashCode() {
            // Uses the same 31-based combination as Missing, with a null url adding 0.
            int result = this.urlKey.hashCode() * 31;
            String resolvedUrl = this.url;
            return result + (resolvedUrl == null ? 0 : resolvedUrl.hashCode());
        }

        public String toString() {
            return "Success(urlKey=" + this.urlKey + ", url=" + this.url + ')';
        }
    }

    public UrlResult() {
    }

    /**
     * Lets the subclasses call super(null); the marker argument is unused.
     */
    public UrlResult(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
