/*
 * Defines the set of navigation destinations a view model can emit: an in-app deeplink string, a
 * Uri for an external browser, a key for a web view, or Idle when nothing is pending. The three
 * targets that carry data compare by their single field. Two instances built from the same value
 * are therefore equal and interchangeable as keys in hash-based collections.
 */
package cz.pelvalin.fortuna.viewmodel;

import android.net.Uri;

import java.util.Objects;

/**
 * Holds no data of its own, so consumers tell targets apart by their concrete nested class.
 */
public abstract class NavigationTarget {

    public static final class Deeplink extends NavigationTarget {
        public final String url;

        public Deeplink(String url) {
            this.url = url;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return (obj instanceof Deeplink) && Objects.equals(this.url, ((Deeplink) obj).url);
        }

        public final String getUrl() {
            return this.url;
        }

        /**
         * A null url hashes to 0, which stays consistent with equals, where two null urls match
         * through Objects.equals.
         */
        public int hashCode() {
            String value = this.url;
            if (value == null) {
                return 0;
            }
            return value.hashCode();
        }

        public String toString() {
            return "Deeplink(url=" + this.url + ")";
        }
    }

    public static final class ExternalBrowser extends NavigationTarget {
        public final Uri uri;

        public ExternalBrowser(Uri uri) {
            this.uri = uri;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return (obj instanceof ExternalBrowser) && Objects.equals(this.uri, ((ExternalBrowser) obj).uri);
        }

        public final Uri getUri() {
            return this.uri;
        }

        public int hashCode() {
            Uri value = this.uri;
            if (value == null) {
                return 0;
            }
            return value.hashCode();
        }

        public String toString() {
            return "ExternalBrowser(uri=" + this.uri + ")";
        }
    }

    /**
     * Idle does not override equals, so comparison is by identity. Use INSTANCE rather than new
     * instances so that checks against it succeed.
     */
    public static final class Idle extends NavigationTarget {
        public static final Idle INSTANCE = new Idle();

        public Idle() {
        }
    }

    public static final class WebView2 extends NavigationTarget {
        public final String urlKey;

        public WebView2(String urlKey) {
            this.urlKey = urlKey;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return (obj instanceof WebView2) && Objects.equals(this.urlKey, ((WebView2) obj).urlKey);
        }

        public final String getUrlKey() {
            return this.urlKey;
        }

        /**
         * Uses the same null-to-0 rule as the other targets, keeping hashCode consistent with the
         * Objects.equals check on urlKey.
         */
        public int hashCode() {
            String value = this.urlKey;
            if (value == null) {
                return 0;
            }
            return value.hashCode();
        }

        public String toString() {
            return "WebView(urlKey=" + this.urlKey + ")";
        }
    }

    public NavigationTarget() {
    }
}
