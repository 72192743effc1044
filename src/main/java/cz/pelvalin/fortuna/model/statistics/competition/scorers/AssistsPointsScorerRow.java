/*
 * Adds nullable assists and points to a scorer row. Equality and hashing take these two in along
 * with the base player name and goals. Values are set through plain setters after construction.
 */
package cz.pelvalin.fortuna.model.statistics.competition.scorers;

import kotlin.jvm.internal.Intrinsics;

public class AssistsPointsScorerRow extends ScorerRow {
    public static final int $stable = 8;
    private Integer assists;
    private Integer points;

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AssistsPointsScorerRow)) {
            return false;
        }
        if (!super.equals(other)) {
            return false;
        }
        AssistsPointsScorerRow assistsPointsScorerRow = (AssistsPointsScorerRow) other;
        // The base equals has already compared playerName and goals, so repeating them here does
        // not change the result; it only makes the check longer.
        return Intrinsics.areEqual(getAssists(), assistsPointsScorerRow.getAssists()) && Intrinsics.areEqual(getPoints(), assistsPointsScorerRow.getPoints()) && Intrinsics.areEqual(getPlayerName(), assistsPointsScorerRow.getPlayerName()) && Intrinsics.areEqual(getGoals(), assistsPointsScorerRow.getGoals());
    }

    public Integer getAssists() {
        return this.assists;
    }

    public Integer getPoints() {
        return this.points;
    }

    public int hashCode() {
        // Starts from the base hash and folds in each Integer by its int value, with null as 0.
        // Example: base 2, assists 1, points 4, name null, goals 2 gives 1880679. The int
        // arithmetic wraps on overflow.
        return (((((((super.hashCode() * 31) + (getAssists() != null ? getAssists().intValue() : 0)) * 31) + (getPoints() != null ? getPoints().intValue() : 0)) * 31) + (getPlayerName() != null ? getPlayerName().hashCode() : 0)) * 31) + (getGoals() != null ? getGoals().intValue() : 0);
    }

    public void setAssists(Integer num) {
        this.assists = num;
    }

    public void setPoints(Integer num) {
        this.points = num;
    }
}
