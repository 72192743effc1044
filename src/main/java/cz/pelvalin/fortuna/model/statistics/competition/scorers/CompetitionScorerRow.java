/*
 * Scorer row that also carries a team name as a string-to-string map. Equality and hashing take
 * the map in along with the base player name and goals. Fields are set through setters after
 * construction.
 */
package cz.pelvalin.fortuna.model.statistics.competition.scorers;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class CompetitionScorerRow extends ScorerRow {
    public static final int $stable = 8;
    private Map<String, String> teamName;

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CompetitionScorerRow)) {
            return false;
        }
        if (!super.equals(other)) {
            return false;
        }
        CompetitionScorerRow competitionScorerRow = (CompetitionScorerRow) other;
        // After super.equals, only teamName decides the result; playerName and goals were already
        // compared by the base class.
        return Intrinsics.areEqual(this.teamName, competitionScorerRow.teamName) && Intrinsics.areEqual(getPlayerName(), competitionScorerRow.getPlayerName()) && Intrinsics.areEqual(getGoals(), competitionScorerRow.getGoals());
    }

    public final Map<String, String> getTeamName() {
        return this.teamName;
    }

    public int hashCode() {
        // With a null map, the base hash 3, name null and goals 3, this gives ((3*31+0)*31+0)*31+3
        // = 89376.
        return (((((super.hashCode() * 31) + (this.teamName != null ? this.teamName.hashCode() : 0)) * 31) + (getPlayerName() != null ? getPlayerName().hashCode() : 0)) * 31) + (getGoals() != null ? getGoals().intValue() : 0);
    }

    public final void setTeamName(Map<String, String> map) {
        this.teamName = map;
    }
}
