/*
 * Marks where an icon comes from. Its shown variant, DrawableResource, wraps one int res and
 * compares and hashes by that int alone.
 */
package fortuna.core.filter.ui.filter;

public interface IconSource {

    public static final class DrawableResource implements IconSource {
        public final int res;

        public DrawableResource(int res) {
            this.res = res;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof DrawableResource)) {
                return false;
            }
            if (this.res != ((DrawableResource) other).res) {
                return false;
            }
            return true;
        }

        public final int getRes() {
            return this.res;
        }

        @Override
        public int hashCode() {
            // The hash is the int itself, so DrawableResource(5) hashes to 5 and equals any other
            // DrawableResource(5), consistent with equals.
            return this.res;
        }

        @Override
        public String toString() {
            return "DrawableResource(res=" + this.res + ")";
        }
    }
}
