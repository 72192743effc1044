/*
 * Defines the set of view lifecycle and interaction events. Shown and Dismissed are stateless
 * singletons, NotificationChanged carries a boolean, and PageChanged carries the pager position,
 * offset and a mirrored flag. The events that carry data use value equality, so two identical
 * events compare equal.
 */
package cz.pelvalin.fortuna.viewmodel;

public abstract class ViewEvent {

    /**
     * There is no equals override, so Dismissed is compared against INSTANCE by identity.
     */
    public static final class Dismissed extends ViewEvent {
        public static final Dismissed INSTANCE = new Dismissed();

        public Dismissed() {
        }
    }

    public static final class NotificationChanged extends ViewEvent {
        public final boolean notification;

        public NotificationChanged(boolean notification) {
            this.notification = notification;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return (obj instanceof NotificationChanged) && this.notification == ((NotificationChanged) obj).notification;
        }

        public final boolean getNotification() {
            return this.notification;
        }

        /**
         * Returns 1 for true and 0 for false, matching equals on the single boolean.
         */
        public int hashCode() {
            boolean value = this.notification;
            if (value) {
                return 1;
            }
            return value ? 1 : 0;
        }

        public String toString() {
            return "NotificationChanged(notification=" + this.notification + ")";
        }
    }

    public static final class PageChanged extends ViewEvent {
        public final int currentPage;
        public final float currentPageOffset;
        public final boolean isMirrored;

        public PageChanged(int currentPage, float currentPageOffset, boolean isMirrored) {
            this.currentPage = currentPage;
            this.currentPageOffset = currentPageOffset;
            this.isMirrored = isMirrored;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PageChanged)) {
                return false;
            }
            PageChanged pageChanged = (PageChanged) obj;
            // Float.compare treats two NaN offsets as equal and 0.0f and -0.0f as different. This
            // matches the floatToIntBits call used in hashCode.
            return this.currentPage == pageChanged.currentPage && Float.compare(this.currentPageOffset, pageChanged.currentPageOffset) == 0 && this.isMirrored == pageChanged.isMirrored;
        }

        public int hashCode() {
            // For example, page 2 with offset 0.0f and mirrored true gives ((2*31) + 0)*31 + 1 =
            // 1923.
            int result = ((this.currentPage * 31) + Float.floatToIntBits(this.currentPageOffset)) * 31;
            int mirrored = this.isMirrored ? 1 : 0;
            return result + mirrored;
        }

        public String toString() {
            return "PageChanged(currentPage=" + this.currentPage + ", currentPageOffset=" + this.currentPageOffset + ", isMirrored=" + this.isMirrored + ")";
        }
    }

    public static final class Shown extends ViewEvent {
        public static final Shown INSTANCE = new Shown();

        public Shown() {
        }
    }

    public ViewEvent() {
    }
}
