/*
 * Holds immutable data for one sport list entry: an id, an optional league id, a name, a favourite
 * flag, a match count held as text, and an icon. The id field is compared, hashed and printed
 * through SportId helpers rather than String methods. The other fields use Intrinsics.areEqual and
 * their own hashCode. If a field is added, equals, hashCode and toString must all change together.
 */
package app.prematch;

import app.icon.ImageSource;
import melnotro.sports.model.SportId;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SportItemUi {
    public final ImageSource icon;
    public final String id;
    public final boolean isFavourite;
    public final String leagueId;
    /**
     * This is a String rather than a number; nothing here parses or counts it.
     */
    public final String matchesCount;
    public final String name;

    /**
     * leagueId is the only field not passed to Intrinsics.l and may be null. hashCode maps a null to 0, and
     * toString prints it as null.
     */
    public SportItemUi(String id, String leagueId, String name, boolean isFavourite, String matchesCount, ImageSource icon) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(matchesCount, "matchesCount");
        Intrinsics.checkNotNullParameter(icon, "icon");
        this.id = id;
        this.leagueId = leagueId;
        this.name = name;
        this.isFavourite = isFavourite;
        this.matchesCount = matchesCount;
        this.icon = icon;
    }

    public final ImageSource getIcon() {
        return this.icon;
    }

    public final String getId() {
        return this.id;
    }

    public final String getLeagueId() {
        return this.leagueId;
    }

    public final String getMatchesCount() {
        return this.matchesCount;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean isFavourite() {
        return this.isFavourite;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SportItemUi)) {
            return false;
        }
        SportItemUi sportItemUi = (SportItemUi) obj;
        // Two items are equal only when all six fields match. Because id goes through
        // SportId.areEqual, hash-based collections rely on SportId.hashCodeOf agreeing with it.
        if (!SportId.areEqual(this.id, sportItemUi.id) || !Intrinsics.areEqual(this.leagueId, sportItemUi.leagueId) || !Intrinsics.areEqual(this.name, sportItemUi.name) || this.isFavourite != sportItemUi.isFavourite || !Intrinsics.areEqual(this.matchesCount, sportItemUi.matchesCount) || !Intrinsics.areEqual(this.icon, sportItemUi.icon)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in constructor order with the multiply-by-31 scheme: id through
        // SportId.hashCodeOf, then leagueId, name, isFavourite as 1 or 0, matchesCount and icon.
        int idHash = SportId.hashCodeOf(this.id) * 31;
        String leagueId = this.leagueId;
        int result = (((idHash + (leagueId == null ? 0 : leagueId.hashCode())) * 31) + this.name.hashCode()) * 31;
        int favouriteHash = this.isFavourite ? 1 : 0;
        return ((((result + favouriteHash) * 31) + this.matchesCount.hashCode()) * 31) + this.icon.hashCode();
    }

    @Override
    public String toString() {
        String idText = SportId.toStringOf(this.id);
        String leagueId = this.leagueId;
        String name = this.name;
        boolean isFavourite = this.isFavourite;
        String matchesCount = this.matchesCount;
        ImageSource icon = this.icon;
        // The output begins with the text SportItemUI(id=, followed by id as SportId.toStringOf
        // renders it and then the other fields in constructor order.
        StringBuilder sb = new StringBuilder("SportItemUI(id=");
        sb.append(idText);
        sb.append(", leagueId=");
        sb.append(leagueId);
        sb.append(", name=");
        sb.append(name);
        sb.append(", isFavourite=");
        sb.append(isFavourite);
        sb.append(", matchesCount=");
        sb.append(matchesCount);
        sb.append(", icon=");
        sb.append(icon);
        sb.append(")");
        return sb.toString();
    }

    /**
     * The marker is not read; this constructor just delegates to the six-argument one, with the
     * same null checks.
     */
    public SportItemUi(String id, String leagueId, String name, boolean isFavourite, String matchesCount, ImageSource icon, DefaultConstructorMarker marker) {
        this(id, leagueId, name, isFavourite, matchesCount, icon);
    }
}
