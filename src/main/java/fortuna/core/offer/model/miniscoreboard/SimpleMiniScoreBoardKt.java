/*
 * Turns a SimpleMiniScoreBoardDto into a flat SimpleMiniScoreBoard of five values. The score is
 * taken from the scoreboard's columns, and info, actual and game time are taken from the overview.
 * When the scoreboard, its column list, a TOTAL_SCORE column or the overview is absent, each value
 * that depends on it is null and nothing throws.
 */
package fortuna.core.offer.model.miniscoreboard;

import fortuna.core.offer.data.model.miniscoreboard.MiniScoreBoard;
import fortuna.core.offer.data.model.miniscoreboard.MiniScoreBoardColumn;
import fortuna.core.offer.data.model.miniscoreboard.MiniScoreBoardColumnType;
import fortuna.core.offer.data.model.miniscoreboard.MiniScoreBoardOverview;
import fortuna.core.offer.data.model.miniscoreboard.SimpleMiniScoreBoardDto;

import java.util.List;

public final class SimpleMiniScoreBoardKt {
    public static final SimpleMiniScoreBoard toSimpleMiniScoreBoard(SimpleMiniScoreBoardDto simpleMiniScoreBoardDto) {
        MiniScoreBoard miniScoreBoard = simpleMiniScoreBoardDto.getMiniScoreBoard();
        String score = null;
        if (miniScoreBoard != null) {
            List<MiniScoreBoardColumn> columns = miniScoreBoard.getColumns();
            if (columns != null) {
                // The score comes from the first column holding the total score
                MiniScoreBoardColumn totalScoreColumn = null;
                for (MiniScoreBoardColumn column : columns) {
                    // The break stops at the first match, so any later TOTAL_SCORE columns are
                    // ignored.
                    if (column.getType() == MiniScoreBoardColumnType.TOTAL_SCORE) {
                        totalScoreColumn = column;
                        break;
                    }
                }
                if (totalScoreColumn != null) {
                    // Team values are joined with a colon, so team1 "2" and team2 "1" give "2:1".
                    // A null reference on either side is written as the text "null" by string
                    // concatenation.
                    score = totalScoreColumn.getTeam1() + ":" + totalScoreColumn.getTeam2();
                }
            }
        }
        String fixtureId = simpleMiniScoreBoardDto.getFixtureId();
        MiniScoreBoardOverview infoOverview = simpleMiniScoreBoardDto.getOverview();
        String info = infoOverview != null ? infoOverview.getInfo() : null;
        // The overview is read again for each field and null-checked each time, so a missing
        // overview leaves info, actual and gameTime all null.
        MiniScoreBoardOverview actualOverview = simpleMiniScoreBoardDto.getOverview();
        String actual = actualOverview != null ? actualOverview.getActual() : null;
        MiniScoreBoardOverview gameTimeOverview = simpleMiniScoreBoardDto.getOverview();
        String gameTime = gameTimeOverview != null ? gameTimeOverview.getGameTime() : null;
        // The constructor takes its arguments in the order fixtureId, score, info, actual,
        // gameTime.
        return new SimpleMiniScoreBoard(fixtureId, score, info, actual, gameTime);
    }
}
