/*
 * Represents an icon as one of two immutable value types, each holding a single int resource id
 * that is both its equality key and its hash code. Because each equals checks its own final class,
 * a HelperIcon and a SportIcon with the same id are never equal, although their hash codes match.
 */
package fortuna.feature.evlaFen.presentation;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ArenaIcon {

    public static final class HelperIcon extends ArenaIcon {
        public final int res;

        public HelperIcon(int res) {
            super(null);
            this.res = res;
        }

        public final int getResId() {
            return res;
        }

        public boolean equals(Object obj) {
            return this == obj || ((obj instanceof HelperIcon) && res == ((HelperIcon) obj).res);
        }

        public int hashCode() {
            return res;
        }

        public String toString() {
            return "HelperIcon(res=" + res + ")";
        }
    }

    public static final class SportIcon extends ArenaIcon {
        public final int res;

        public SportIcon(int res) {
            super(null);
            this.res = res;
        }

        public final int getResId() {
            return res;
        }

        public boolean equals(Object obj) {
            return this == obj || ((obj instanceof SportIcon) && res == ((SportIcon) obj).res);
        }

        public int hashCode() {
            return res;
        }

        public String toString() {
            return "SportIcon(res=" + res + ")";
        }
    }

    public ArenaIcon() {
    }

    /**
     * The marker argument is ignored; both subclasses pass null to it and end up in the
     * no-argument constructor.
     */
    public ArenaIcon(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
