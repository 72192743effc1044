/*
 * Immutable header for one column of odds, holding a non-null name and a non-null ImageSource
 * icon; OddMatrixState keeps a list of these beside its rows. equals and hashCode both use name
 * then icon, so two headers with the same name but different icons are distinct.
 */
package melnotro.odds2;

import app.icon.ImageSource;
import kotlin.jvm.internal.Intrinsics;

public final class OddColumnHeaderState {
    public final ImageSource icon;
    public final String name;

    public OddColumnHeaderState(String name, ImageSource icon) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(icon, "icon");
        this.name = name;
        this.icon = icon;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OddColumnHeaderState)) {
            return false;
        }
        OddColumnHeaderState oddColumnHeaderState = (OddColumnHeaderState) obj;
        if (!Intrinsics.areEqual(this.name, oddColumnHeaderState.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.icon, oddColumnHeaderState.icon)) {
            return false;
        }
        return true;
    }

    public final ImageSource getIcon() {
        return this.icon;
    }

    public final String getName() {
        return this.name;
    }

    public int hashCode() {
        // Multiplies the name hash by 31 and adds the icon's own hash, so it relies on the icon
        // type's hashCode agreeing with its equals.
        return (this.name.hashCode() * 31) + this.icon.hashCode();
    }

    public String toString() {
        return "OddColumnHeaderState(name=" + this.name + ", icon=" + this.icon + ")";
    }
}
