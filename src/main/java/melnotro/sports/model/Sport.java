/*
 * Immutable sport model with copy support. copy builds a new instance through the marker
 * constructor, and copy$default first replaces each argument whose mask bit is set with the value
 * from an existing Sport, then calls copy. Equality, hashing and the string form cover all seven
 * fields, with the id handled through the SportId helpers.
 */
package melnotro.sports.model;

import app.icon.ImageSource;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Immutable sport model. sportResourceId is stored without Intrinsics.l, and hashCode maps its null to 0.
 */
public final class Sport {
    public final ImageSource icon;
    public final String id;
    public final boolean isFavourite;
    public final String name;
    public final int matchesCount;
    public final int order;
    public final String sportResourceId;

    /**
     * Ignores the marker and forwards the seven values, so copy still goes through the main
     * constructor's null checks.
     */
    public Sport(String id, String name, ImageSource icon, boolean isFavourite, int matchesCount, int order, String sportResourceId, DefaultConstructorMarker marker) {
        this(id, name, icon, isFavourite, matchesCount, order, sportResourceId);
    }

    public Sport(String id, String name, ImageSource icon, boolean isFavourite, int matchesCount, int order, String sportResourceId) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(icon, "icon");
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.isFavourite = isFavourite;
        this.matchesCount = matchesCount;
        this.order = order;
        this.sportResourceId = sportResourceId;
    }

    /**
     * Each set bit in mask replaces one argument with the receiver's value, in parameter order
     * from 1 for id to 64 for sportResourceId. For mask 6 (2 | 4), name and icon come from sport
     * and the other five come from the arguments. The marker argument is not read.
     */
    public static Sport copy$default(Sport sport, String id, String name, ImageSource icon, boolean isFavourite, int matchesCount, int order, String sportResourceId, int mask, Object marker) {
        if ((mask & 1) != 0) {
            id = sport.id;
        }
        if ((mask & 2) != 0) {
            name = sport.name;
        }
        if ((mask & 4) != 0) {
            icon = sport.icon;
        }
        if ((mask & 8) != 0) {
            isFavourite = sport.isFavourite;
        }
        if ((mask & 16) != 0) {
            matchesCount = sport.matchesCount;
        }
        if ((mask & 32) != 0) {
            order = sport.order;
        }
        if ((mask & 64) != 0) {
            sportResourceId = sport.sportResourceId;
        }
        return sport.copy(id, name, icon, isFavourite, matchesCount, order, sportResourceId);
    }

    /**
     * Checks id, name and icon for null before construction, so a null is rejected at the copy
     * call itself.
     */
    public final Sport copy(String id, String name, ImageSource icon, boolean isFavourite, int matchesCount, int order, String sportResourceId) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(icon, "icon");
        return new Sport(id, name, icon, isFavourite, matchesCount, order, sportResourceId, null);
    }

    public final ImageSource getIcon() {
        return this.icon;
    }

    public final String getId() {
        return this.id;
    }

    public final int getMatchesCount() {
        return this.matchesCount;
    }

    public final String getName() {
        return this.name;
    }

    public final int getOrder() {
        return this.order;
    }

    public final boolean getIsFavourite() {
        return this.isFavourite;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Sport)) {
            return false;
        }
        Sport sport = (Sport) obj;
        if (!SportId.areEqual(this.id, sport.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, sport.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.icon, sport.icon)) {
            return false;
        }
        if (this.isFavourite != sport.isFavourite) {
            return false;
        }
        if (this.matchesCount != sport.matchesCount) {
            return false;
        }
        if (this.order != sport.order) {
            return false;
        }
        return Intrinsics.areEqual(this.sportResourceId, sport.sportResourceId);
    }

    @Override
    public int hashCode() {
        // SportId.hashCodeOf is String.hashCode on the id, matching the content comparison that
        // equals makes through SportId.areEqual.
        int idHash = SportId.hashCodeOf(this.id);
        int nameHash = ((idHash * 31) + this.name.hashCode()) * 31;
        int iconHash = (nameHash + this.icon.hashCode()) * 31;
        int favouriteHash = this.isFavourite ? 1 : 0;
        if (favouriteHash != 0) {
            favouriteHash = 1;
        }
        int hash = (((((iconHash + favouriteHash) * 31) + this.matchesCount) * 31) + this.order) * 31;
        String resourceId = this.sportResourceId;
        // sportResourceId adds 0 when null; as the last term it is added without a further
        // multiplication by 31.
        return hash + (resourceId == null ? 0 : resourceId.hashCode());
    }

    @Override
    public String toString() {
        // For id "x" the string starts Sport(id=SportId(value=x), and the other fields follow in
        // constructor order.
        return "Sport(id=" + SportId.toStringOf(this.id) + ", name=" + this.name + ", icon=" + this.icon + ", isFavourite=" + this.isFavourite + ", matchesCount=" + this.matchesCount + ", order=" + this.order + ", sportResourceId=" + this.sportResourceId + ')';
    }

    /**
     * Only bit 64 of mask is consulted, and it turns sportResourceId into null. Every other
     * argument is passed through as given, and the call reaches the main constructor through the
     * marker constructor.
     */
    public Sport(String id, String name, ImageSource icon, boolean isFavourite, int matchesCount, int order, String sportResourceId, int mask, DefaultConstructorMarker marker) {
        this(id, name, icon, isFavourite, matchesCount, order, (mask & 64) != 0 ? null : sportResourceId, null);
    }
}
