package cz.pelvalin.fortuna.model.statistics.sport.basketball.match;

import cz.pelvalin.fortuna.model.statistics.competition.averagescore.AverageScoreRow;
import cz.pelvalin.fortuna.model.statistics.match.DuelMatch;

import java.util.List;

/**
 * Match model
 */
public final class BasketballMatch extends DuelMatch {

    /**
     * Nothing in this class assigns the table, so the getter may return null rather than an empty
     * list.
     */
    private List<AverageScoreRow> averageScoreTable;

    /**
     * Returns average score table.
     * @return average score table model [AverageScoreRow]
     */
    public final List<AverageScoreRow> getAverageScoreTable() {
        return averageScoreTable;
    }

    public BasketballMatch() {
    }
}
