/*
 * Equality, hashing and the string form cover all eight fields, and the id goes through the
 * LeagueId helpers, which compare and hash it as a plain String but print it wrapped as
 * LeagueId(value=...). Only filters, name, order and isFavourite have getters; id, leagueId, icon
 * and matchesCount are read through the public fields.
 */
package melnotro.sports.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Immutable league model. leagueId is the only reference field not passed to Intrinsics.l, and hashCode
 * maps its null to 0.
 */
public final class League {
    public final List filters;
    public final String id;
    public final String leagueId;
    public final String name;
    public final int icon;
    public final boolean isFavourite;
    public final int matchesCount;
    public final int order;

    /**
     * Discards the DefaultConstructorMarker and forwards the other eight arguments unchanged to
     * the main constructor, so both paths run the same checks.
     */
    public League(String id, String leagueId, String name, int icon, boolean isFavourite, int matchesCount, int order, List filters, DefaultConstructorMarker marker) {
        this(id, leagueId, name, icon, isFavourite, matchesCount, order, filters);
    }

    public final List getFilters() {
        return this.filters;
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
        if (!(obj instanceof League)) {
            return false;
        }
        League league = (League) obj;
        // LeagueId.areEqual is Intrinsics.areEqual on the two strings, so ids compare by content.
        if (!LeagueId.areEqual(this.id, league.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.leagueId, league.leagueId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, league.name)) {
            return false;
        }
        if (this.icon != league.icon) {
            return false;
        }
        if (this.isFavourite != league.isFavourite) {
            return false;
        }
        if (this.matchesCount != league.matchesCount) {
            return false;
        }
        if (this.order != league.order) {
            return false;
        }
        return Intrinsics.areEqual(this.filters, league.filters);
    }

    @Override
    public int hashCode() {
        // LeagueId.hashCodeOf calls String.hashCode on the id, which the main constructor has
        // already checked for null.
        int idHash = LeagueId.hashCodeOf(this.id) * 31;
        String leagueIdValue = this.leagueId;
        int hash = (((((idHash + (leagueIdValue == null ? 0 : leagueIdValue.hashCode())) * 31) + this.name.hashCode()) * 31) + this.icon) * 31;
        boolean favourite = this.isFavourite;
        int favouriteBit = favourite ? 1 : 0;
        if (favouriteBit != 0) {
            favouriteBit = 1;
        }
        // The favourite flag adds 1 or 0 before the next multiplication: with the running hash at
        // 62, isFavourite true, matchesCount 3, order 0 and a filters hash of 1, the result is
        // ((63*31 + 3)*31 + 0)*31 + 1 = 1879717.
        return ((((((hash + favouriteBit) * 31) + this.matchesCount) * 31) + this.order) * 31) + this.filters.hashCode();
    }

    @Override
    public String toString() {
        // For id "7" the output begins League(id=LeagueId(value=7), and the remaining fields
        // follow in constructor order.
        return "League(id=" + LeagueId.toStringOf(this.id) + ", leagueId=" + this.leagueId + ", name=" + this.name + ", icon=" + this.icon + ", isFavourite=" + this.isFavourite + ", matchesCount=" + this.matchesCount + ", order=" + this.order + ", filters=" + this.filters + ')';
    }

    /**
     * Main constructor. id, name and filters go through Intrinsics.l, while leagueId is stored without it.
     */
    public League(String id, String leagueId, String name, int icon, boolean isFavourite, int matchesCount, int order, List filters) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(filters, "filters");
        this.id = id;
        this.leagueId = leagueId;
        this.name = name;
        this.icon = icon;
        this.isFavourite = isFavourite;
        this.matchesCount = matchesCount;
        this.order = order;
        this.filters = filters;
    }
}
