/*
 * Holds a tennis player's nation, name and rank, and gives the class value equality over those
 * three fields. Equality uses null-safe comparison, and the hash is built from the same fields, so
 * instances that compare equal also hash equally.
 */
package cz.pelvalin.fortuna.model.statistics.sport.tennis;

import kotlin.jvm.internal.Intrinsics;

/**
 * Model with Player's personal info (nation, name, rank)
 */
public class PlayerInfo {

    private final String nation;
    private final String name;
    /**
     * Unlike nation and name, rank is not final and is never set here, so it keeps its default of
     * 0 unless assigned from outside.
     */
    private int rank;

    /**
     * Sets nation and name to empty strings, so a default instance never has null in these final
     * fields.
     */
    public PlayerInfo() {
        this.nation = "";
        this.name = "";
    }

    @Override
    public int hashCode() {
        // Folds the fields in a fixed order as (31*rank + hash(nation))*31 + hash(name), and
        // counts a null string as 0.
        int result = rank;
        result = 31 * result + (nation != null ? nation.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PlayerInfo)) return false;

        PlayerInfo that = (PlayerInfo) o;

        if (rank != that.rank) return false;
        // Intrinsics.areEqual returns true when both values are null, and otherwise calls equals
        // on the first value, so a null field does not throw.
        if (!Intrinsics.areEqual(nation, that.nation)) return false;
        if (!Intrinsics.areEqual(name, that.name)) return false;

        return true;
    }

    public final int getRank() {
        return rank;
    }

    public final String getNation() {
        return nation;
    }

    public final String getName() {
        return name;
    }
}
