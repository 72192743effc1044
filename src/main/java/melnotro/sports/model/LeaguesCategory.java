/*
 * Immutable named group of leagues together with a list of filters; all three fields are
 * null-checked on construction and drive equals, hashCode and toString.
 */
package melnotro.sports.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class LeaguesCategory {
    public final List filters;
    public final List leagues;
    public final String name;

    /**
     * Both lists are assigned as passed, so the category's equality and hash follow any later
     * changes made to those list objects.
     */
    public LeaguesCategory(String name, List leagues, List filters) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(leagues, "leagues");
        Intrinsics.checkNotNullParameter(filters, "filters");
        this.name = name;
        this.leagues = leagues;
        this.filters = filters;
    }

    public final List getFilters() {
        return this.filters;
    }

    public final List getLeagues() {
        return this.leagues;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LeaguesCategory)) {
            return false;
        }
        LeaguesCategory leaguesCategory = (LeaguesCategory) obj;
        if (!Intrinsics.areEqual(this.name, leaguesCategory.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.leagues, leaguesCategory.leagues)) {
            return false;
        }
        return Intrinsics.areEqual(this.filters, leaguesCategory.filters);
    }

    @Override
    public int hashCode() {
        // With a name hash n and list hashes l and f the result is (n*31 + l)*31 + f, and
        // List.hashCode itself depends on each element's hashCode.
        return (((this.name.hashCode() * 31) + this.leagues.hashCode()) * 31) + this.filters.hashCode();
    }

    @Override
    public String toString() {
        return "LeaguesCategory(name=" + this.name + ", leagues=" + this.leagues + ", filters=" + this.filters + ')';
    }
}
