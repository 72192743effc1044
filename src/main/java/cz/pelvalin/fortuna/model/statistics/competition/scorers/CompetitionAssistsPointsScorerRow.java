/*
 * Scorer row with assists and points that also carries a team name as a string-to-string map.
 * Equality and hashing extend the parent's by comparing the map first. Values come from setters
 * rather than a constructor.
 */
package cz.pelvalin.fortuna.model.statistics.competition.scorers;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class CompetitionAssistsPointsScorerRow extends AssistsPointsScorerRow {
    public static final int $stable = 8;
    /**
     * Compared and hashed through Map.equals and Map.hashCode, so two rows with separate map
     * instances holding the same entries are equal. Null is allowed and hashes as 0.
     */
    private Map<String, String> teamName;

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CompetitionAssistsPointsScorerRow)) {
            return false;
        }
        if (!super.equals(other)) {
            return false;
        }
        CompetitionAssistsPointsScorerRow competitionAssistsPointsScorerRow = (CompetitionAssistsPointsScorerRow) other;
        // The parent equals has already checked assists, points, name and goals, so only the
        // teamName comparison adds anything new here.
        return Intrinsics.areEqual(this.teamName, competitionAssistsPointsScorerRow.teamName) && Intrinsics.areEqual(getAssists(), competitionAssistsPointsScorerRow.getAssists()) && Intrinsics.areEqual(getPoints(), competitionAssistsPointsScorerRow.getPoints()) && Intrinsics.areEqual(getPlayerName(), competitionAssistsPointsScorerRow.getPlayerName()) && Intrinsics.areEqual(getGoals(), competitionAssistsPointsScorerRow.getGoals());
    }

    public final Map<String, String> getTeamName() {
        return this.teamName;
    }

    public int hashCode() {
        // Starts from the parent hash, which already covers assists, points, name and goals. It
        // multiplies by 31 before each added field, with null fields counting as 0, and the int
        // arithmetic wraps on overflow.
        return (((((((((super.hashCode() * 31) + (this.teamName != null ? this.teamName.hashCode() : 0)) * 31) + (getAssists() != null ? getAssists().intValue() : 0)) * 31) + (getPoints() != null ? getPoints().intValue() : 0)) * 31) + (getPlayerName() != null ? getPlayerName().hashCode() : 0)) * 31) + (getGoals() != null ? getGoals().intValue() : 0);
    }

    public final void setTeamName(Map<String, String> map) {
        this.teamName = map;
    }
}
