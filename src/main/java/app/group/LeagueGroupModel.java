/*
 * Immutable value holder for one group of leagues: an image source, a display name and an
 * ImmutableList of SportItemUi. The constructor rejects null for any of them. equals, hashCode and
 * toString are value-based, so two models are equal exactly when all three fields are equal.
 */
package app.group;

import kotlinx.collections.immutable.ImmutableList;
import app.icon.ImageSource;
import app.prematch.SportItemUi;

import kotlin.jvm.internal.Intrinsics;

public final class LeagueGroupModel {
    public final ImageSource imageSource;
    public final ImmutableList<SportItemUi> leagues;
    public final String name;

    public LeagueGroupModel(ImageSource imageSource, String name, ImmutableList<SportItemUi> leagues) {
        Intrinsics.checkNotNullParameter(imageSource, "imageSource");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(leagues, "leagues");
        this.imageSource = imageSource;
        this.name = name;
        this.leagues = leagues;
    }

    public final ImageSource getImageSource() {
        return this.imageSource;
    }

    public final ImmutableList<SportItemUi> getLeagues() {
        return this.leagues;
    }

    public final String getName() {
        return this.name;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LeagueGroupModel)) {
            return false;
        }
        LeagueGroupModel leagueGroupModel = (LeagueGroupModel) obj;
        if (!Intrinsics.areEqual(this.imageSource, leagueGroupModel.imageSource)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, leagueGroupModel.name)) {
            return false;
        }
        return Intrinsics.areEqual(this.leagues, leagueGroupModel.leagues);
    }

    public int hashCode() {
        // Standard multiply-by-31 combination over imageSource, name and leagues in that order,
        // which matches equals. The fields are non-null after construction, so no null guard is
        // needed.
        return (((this.imageSource.hashCode() * 31) + this.name.hashCode()) * 31) + this.leagues.hashCode();
    }

    public String toString() {
        // Prints with the label "GroupUI" rather than the class name. This affects only log and
        // debug output.
        return "GroupUI(imageSource=" + this.imageSource + ", name=" + this.name + ", leagues=" + this.leagues + ')';
    }
}
