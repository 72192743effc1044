/*
 * Holds one row of a tennis ranking ladder. It extends the player's nation, name and rank with a
 * week-to-week movement string and a points total. It overrides equals and hashCode so that rows
 * compare by these values, and both methods start from the PlayerInfo versions.
 */
package cz.pelvalin.fortuna.model.statistics.sport.tennis.competition.ladder;

import cz.pelvalin.fortuna.model.statistics.sport.tennis.PlayerInfo;

import kotlin.jvm.internal.Intrinsics;

/**
 * Single row of tennis ladder
 */
public final class TennisLadderRow extends PlayerInfo {
    /**
     * Kept as text, not as a number, and defaults to an empty string.
     */
    private final String weekMove;
    /**
     * A boxed Integer, so it can be null, but the constructor sets it to 0.
     */
    private final Integer points;

    public TennisLadderRow() {
        this.weekMove = "";
        this.points = 0;
    }

    public final String getWeekMove() {
        return weekMove;
    }

    public final Integer getPoints() {
        return points;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TennisLadderRow)) return false;
        // Returns early when the inherited nation, name or rank differ, before the row's own
        // fields are checked.
        if (!super.equals(o)) return false;

        TennisLadderRow that = (TennisLadderRow) o;

        if (!Intrinsics.areEqual(weekMove, that.weekMove)) return false;
        // Compares the Integer values with equals, not by reference, so two separate boxes that
        // both hold 500 count as equal.
        if (!Intrinsics.areEqual(points, that.points)) return false;
        if (getRank() != that.getRank()) return false;
        if (!Intrinsics.areEqual(getNation(), that.getNation())) return false;
        if (!Intrinsics.areEqual(getName(), that.getName())) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Seeds the hash with the PlayerInfo hash, then multiplies by 31 and adds each field in
        // turn, with a null field counted as 0. This keeps the hash consistent with equals.
        int result = super.hashCode();
        result = 31 * result + (weekMove != null ? weekMove.hashCode() : 0);
        result = 31 * result + (points != null ? points.hashCode() : 0);
        result = 31 * result + getRank();
        result = 31 * result + (getNation() != null ? getNation().hashCode() : 0);
        result = 31 * result + (getName() != null ? getName().hashCode() : 0);
        return result;
    }
}
