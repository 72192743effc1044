/*
 * Sealed family of link variants. Each variant carries a url, a label and an isNew flag, and
 * WithIcon also carries an icon string. Every variant passes its values up to the base constructor
 * and then stores them again in its own fields of the same names. Those fields hide the base ones,
 * and the abstract getters return them. Each variant defines its own equals, hashCode and
 * toString, and because equals checks for its own final class, links of different variants are
 * never equal even when url, label and isNew match.
 */
package app.link;

import melnotro.encoding.Base64Helpers;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract sealed class ActionLink permits ActionLink.WithIcon, ActionLink.WithTodayIcon, ActionLink.WithoutIcon {
    /**
     * Assigned by the base constructor. Each subclass hides these with its own same-named fields
     * holding the same values.
     */
    public final String label;
    public final boolean isNew;
    public final String url;

    /**
     * Link that adds an icon. The icon's equality, hash and text form go through Base64Helpers
     * instead of the String methods.
     */
    public static final class WithIcon extends ActionLink {
        public final String icon;
        public final String label;
        public final boolean isNew;
        public final String url;

        /**
         * Delegates to the four-argument constructor. The marker is ignored.
         */
        public WithIcon(String icon, String url, String label, boolean isNew, DefaultConstructorMarker marker) {
            this(icon, url, label, isNew);
        }

        public WithIcon(String icon, String url, String label, boolean isNew) {
            // Java requires the super call first, so the base fields are assigned before these
            // checks. A null argument still aborts construction with an exception.
            super(url, label, isNew, null);
            Intrinsics.checkNotNullParameter(icon, "icon");
            Intrinsics.checkNotNullParameter(url, "url");
            Intrinsics.checkNotNullParameter(label, "label");
            this.icon = icon;
            this.url = url;
            this.label = label;
            this.isNew = isNew;
        }

        public String getLabel() {
            return this.label;
        }

        public String getUrl() {
            return this.url;
        }

        public boolean isNew() {
            return this.isNew;
        }

        public final String getIcon() {
            return this.icon;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof WithIcon)) {
                return false;
            }
            WithIcon withIcon = (WithIcon) obj;
            // Two icons count as equal exactly when Base64Helpers.areEqual reports them equal, not
            // by String.equals.
            if (!Base64Helpers.areEqual(this.icon, withIcon.icon)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.url, withIcon.url)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.label, withIcon.label)) {
                return false;
            }
            return this.isNew == withIcon.isNew;
        }

        public int hashCode() {
            // Combines icon, url and label with multiplier 31, then adds 1 if isNew is true and 0
            // if it is false. This keeps the same field order as equals.
            int result = ((((Base64Helpers.hashCodeOf(this.icon) * 31) + this.url.hashCode()) * 31) + this.label.hashCode()) * 31;
            boolean linkIsNew = this.isNew;
            if (linkIsNew) {
                linkIsNew = true;
            }
            return result + (linkIsNew ? 1 : 0);
        }

        public String toString() {
            return "WithIcon(icon=" + Base64Helpers.toStringOf(this.icon) + ", url=" + this.url + ", label=" + this.label + ", isNew=" + this.isNew + ')';
        }
    }

    /**
     * Each subclass reaches this overload by passing null as the marker, and it simply forwards to
     * the three-argument constructor.
     */
    public /* synthetic */ ActionLink(String url, String label, boolean isNew, DefaultConstructorMarker marker) {
        this(url, label, isNew);
    }

    public abstract String getLabel();

    public abstract String getUrl();

    public abstract boolean isNew();

    /**
     * Performs no null checks. Each subclass checks its arguments after this runs.
     */
    public ActionLink(String url, String label, boolean isNew) {
        this.url = url;
        this.label = label;
        this.isNew = isNew;
    }

    /**
     * Variant with url, label and isNew only and no icon field.
     */
    public static final class WithTodayIcon extends ActionLink {
        public final String label;
        public final boolean isNew;
        public final String url;

        public WithTodayIcon(String url, String label, boolean isNew) {
            super(url, label, isNew, null);
            Intrinsics.checkNotNullParameter(url, "url");
            Intrinsics.checkNotNullParameter(label, "label");
            this.url = url;
            this.label = label;
            this.isNew = isNew;
        }

        public String getLabel() {
            return this.label;
        }

        public String getUrl() {
            return this.url;
        }

        public boolean isNew() {
            return this.isNew;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Only a WithTodayIcon can match, so a WithoutIcon with identical values is not equal
            // to it.
            if (!(obj instanceof WithTodayIcon)) {
                return false;
            }
            WithTodayIcon withTodayIcon = (WithTodayIcon) obj;
            if (!Intrinsics.areEqual(this.url, withTodayIcon.url)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.label, withTodayIcon.label)) {
                return false;
            }
            return this.isNew == withTodayIcon.isNew;
        }

        public int hashCode() {
            // Example: with isNew false the hash is (url.hashCode()*31 + label.hashCode())*31.
            // With isNew true it is that value plus 1.
            int hashCode = ((this.url.hashCode() * 31) + this.label.hashCode()) * 31;
            boolean linkIsNew = this.isNew;
            if (linkIsNew) {
                linkIsNew = true;
            }
            return hashCode + (linkIsNew ? 1 : 0);
        }

        public String toString() {
            return "WithTodayIcon(url=" + this.url + ", label=" + this.label + ", isNew=" + this.isNew + ')';
        }
    }

    /**
     * Plain link variant with the same three fields as WithTodayIcon. It is never equal to a
     * WithTodayIcon.
     */
    public static final class WithoutIcon extends ActionLink {
        public final String label;
        public final boolean isNew;
        public final String url;

        public WithoutIcon(String url, String label, boolean isNew) {
            super(url, label, isNew, null);
            Intrinsics.checkNotNullParameter(url, "url");
            Intrinsics.checkNotNullParameter(label, "label");
            this.url = url;
            this.label = label;
            this.isNew = isNew;
        }

        public String getLabel() {
            return this.label;
        }

        public String getUrl() {
            return this.url;
        }

        public boolean isNew() {
            return this.isNew;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof WithoutIcon)) {
                return false;
            }
            WithoutIcon withoutIcon = (WithoutIcon) obj;
            if (!Intrinsics.areEqual(this.url, withoutIcon.url)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.label, withoutIcon.label)) {
                return false;
            }
            return this.isNew == withoutIcon.isNew;
        }

        public int hashCode() {
            int hashCode = ((this.url.hashCode() * 31) + this.label.hashCode()) * 31;
            boolean linkIsNew = this.isNew;
            if (linkIsNew) {
                linkIsNew = true;
            }
            return hashCode + (linkIsNew ? 1 : 0);
        }

        public String toString() {
            return "WithoutIcon(url=" + this.url + ", label=" + this.label + ", isNew=" + this.isNew + ')';
        }
    }
}
