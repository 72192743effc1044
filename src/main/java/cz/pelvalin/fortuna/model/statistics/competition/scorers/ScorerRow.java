/*
 * Mutable row holding a player's name and nullable goal count, with value-based equals and
 * hashCode over those two fields.
 */
package cz.pelvalin.fortuna.model.statistics.competition.scorers;

import kotlin.jvm.internal.Intrinsics;

public class ScorerRow {
    public static final int $stable = 8;
    private Integer goals;
    private String playerName;

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The check uses instanceof, so a subclass row can be passed in and compared on name and
        // goals alone.
        if (!(other instanceof ScorerRow)) {
            return false;
        }
        ScorerRow scorerRow = (ScorerRow) other;
        return Intrinsics.areEqual(getPlayerName(), scorerRow.getPlayerName()) && Intrinsics.areEqual(getGoals(), scorerRow.getGoals());
    }

    public Integer getGoals() {
        return this.goals;
    }

    public String getPlayerName() {
        return this.playerName;
    }

    public int hashCode() {
        // Goals count by their int value and a null field as 0. For example, name null and goals 3
        // gives 0*31+3 = 3.
        return ((getPlayerName() != null ? getPlayerName().hashCode() : 0) * 31) + (getGoals() != null ? getGoals().intValue() : 0);
    }

    public void setGoals(Integer num) {
        this.goals = num;
    }

    public void setPlayerName(String str) {
        this.playerName = str;
    }
}
