/*
 * Width-and-height pair with value equality, a WxH string form, and an ordering that puts larger
 * sizes first.
 */
package app.text;

public final class Resolution implements Comparable<Resolution> {

    public final int width;
    public final int height;

    public Resolution(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final int compareTo(final Resolution resolution) {
        // Returns -1 when this size is larger in both its long and its short side, 1 when it is
        // smaller in both, and 0 otherwise. For example, 1920x1080 against 1280x720 gives -1, and
        // 1920x1080 against 1600x1200 gives 0, because orientation is ignored and neither size
        // dominates.
        return Math.max(width, height) > Math.max(resolution.width, resolution.height) &&
                Math.min(width, height) > Math.min(resolution.width, resolution.height) ? -1 :
                Math.max(width, height) < Math.max(resolution.width, resolution.height) &&
                        Math.min(width, height) < Math.min(resolution.width, resolution.height) ? 1 : 0;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        } else if (other == null || Resolution.class != other.getClass()) {
            return false;
        } else {
            Resolution resolution = (Resolution) other;

            if (width != resolution.width) {
                return false;
            } else {
                return height == resolution.height;
            }
        }
    }

    @Override
    public final int hashCode() {
        // The hash is order-sensitive, so 1920x1080 and 1080x1920 differ here and in equals even
        // though compareTo gives 0 for them.
        return width * 31 + height;
    }

    @Override
    public final String toString() {
        return width + "x" + height;
    }
}
