package fortuna.core.compose.ui;

import kotlin.jvm.internal.Intrinsics;
import melnotro.tabs.StateMarker;

public interface ComposeKey extends StateMarker {


    /**
     * Identity rests only on url: equal urls give equal keys and equal hashes.
     */
    public static final class ByUrlKey implements ComposeKey {
        public final String url;

        public ByUrlKey(String url) {
            this.url = url;
        }

        public static final ByUrlKey ofUrl(String str) {
            return new ByUrlKey(str);
        }

        /**
         * Returns the argument unchanged once it has passed the null check.
         */
        public static String requireUrl(String url) {
            Intrinsics.checkNotNullParameter(url, "url");
            return url;
        }

        public static boolean urlEquals(String str, Object obj) {
            // Any other ComposeKey type is never equal, even with the same url.
            if (!(obj instanceof ByUrlKey)) {
                return false;
            }
            return Intrinsics.areEqual(str, ((ByUrlKey) obj).getUrl());
        }

        public static int urlHashCode(String str) {
            // Throws NullPointerException for a null url, while equality still treats two null
            // urls as equal.
            return str.hashCode();
        }

        public static String urlToString(String str) {
            return "ByUrl(url=" + str + ")";
        }

        public final String getUrl() {
            return this.url;
        }

        @Override
        public boolean equals(Object obj) {
            return urlEquals(this.url, obj);
        }

        @Override
        public int hashCode() {
            return urlHashCode(this.url);
        }

        @Override
        public String toString() {
            return urlToString(this.url);
        }
    }
}
