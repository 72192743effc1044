/*
 * Closed set of image descriptions: EmptyImage for no image, ResourceImage for a drawable resource
 * id, and UrlImage for a remote address with an optional fallback resource. The base class has no
 * state. ResourceImage and UrlImage give value equality, so two descriptions of the same image
 * compare equal. ImageSourceProvider chooses which one to build.
 */
package app.icon;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class ImageSource {
    public static final class EmptyImage extends ImageSource {
        /**
         * Shared instance. EmptyImage keeps identity equality, so only references to EMPTY compare
         * equal, not fresh instances.
         */
        public static final EmptyImage EMPTY = new EmptyImage();

        public EmptyImage() {
            super(null);
        }
    }

    public static final class ResourceImage extends ImageSource {
        public final int resId;

        public ResourceImage(int resId) {
            super(null);
            this.resId = resId;
        }

        public final int getResId() {
            return this.resId;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ResourceImage)) {
                return false;
            }
            return this.resId == ((ResourceImage) obj).resId;
        }

        public int hashCode() {
            // The resource id itself is the hash, so equal ids always hash equally, as equals
            // requires.
            return this.resId;
        }

        public String toString() {
            return "Drawable(res=" + this.resId + ')';
        }
    }

    public static final class UrlImage extends ImageSource {
        public final Integer placeholder;
        public final String url;

        public UrlImage(String url, Integer placeholder) {
            super(null);
            Intrinsics.checkNotNullParameter(url, "url");
            this.url = url;
            this.placeholder = placeholder;
        }

        public final Integer getPlaceholder() {
            return this.placeholder;
        }

        public final String getUrl() {
            return this.url;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof UrlImage)) {
                return false;
            }
            UrlImage urlImage = (UrlImage) obj;
            if (!Intrinsics.areEqual(this.url, urlImage.url)) {
                return false;
            }
            // The null-safe comparison makes two UrlImages with the same url and no placeholder
            // equal.
            return Intrinsics.areEqual(this.placeholder, urlImage.placeholder);
        }

        public int hashCode() {
            // The url hash times 31, plus the placeholder's hash or 0 when there is none; for
            // example, a null placeholder adds nothing.
            int urlHash = this.url.hashCode() * 31;
            Integer placeholder = this.placeholder;
            return urlHash + (placeholder == null ? 0 : placeholder.hashCode());
        }

        public String toString() {
            return "Icon(url=" + this.url + ", placeholder=" + this.placeholder + ')';
        }
    }

    public ImageSource() {
    }

    /**
     * Subclasses call this with null; the marker is ignored and the no-argument constructor runs.
     */
    public /* synthetic */ ImageSource(DefaultConstructorMarker marker) {
        this();
    }
}
