/*
 * Shows a live darts match as sets, legs, a turn marker and a count of 180s per player. The
 * constructor finds the columns, sets sets/legs headers and hides the 180s column. bindDarts runs
 * the base class's updateMatch, then shows or hides the sets column by match type and fills the
 * remaining columns. A null match clears rows and the turn marker.
 */
package melnotro.scoreboard;

import android.view.View;

import cz.pelvalin.fortuna.model.live.sport.LiveDarts;
import cz.pelvalin.fortuna.model.live.sport.LiveMatch;
import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;
import cz.pelvalin.fortuna.widgets.scoreboard.Column;

public final class DartsScoreboard extends ScoreboardBase {
    
    public final Column setsColumn;
    public final Column legsColumn;
    public final Column scoreLegColumn;
    public final Column oneHundredEightiesColumn;
    
    public DartsScoreboard(View view, TranslationsRepository translationsRepository) {
        super(view, "SCOREBOARD");
        
        this.setsColumn = (Column) view.findViewById(R.id.column_sets);
        this.legsColumn = (Column) view.findViewById(R.id.column_legs);
        this.scoreLegColumn = (Column) view.findViewById(R.id.column_score_leg);
        // Hidden right after lookup; bindDarts still writes its labels on every update.
        this.oneHundredEightiesColumn = (Column) view.findViewById(R.id.column_one_hundred_eighties);
        
        this.setsColumn.setHeaderText(translationsRepository.get("scoreboard.darts.sets"));
        this.legsColumn.setHeaderText(translationsRepository.get("scoreboard.darts.legs"));
        this.oneHundredEightiesColumn.setVisibility(View.GONE);
    }

    @Override
    public void updateMatch(LiveMatch liveMatch) {
        bindDarts((LiveDarts) liveMatch);
    }

    public void bindDarts(LiveDarts liveDarts) {
        super.updateMatch(liveDarts);
        if (liveDarts != null) {
            // A null type leaves the sets column's visibility and labels as they were.
            if (liveDarts.getType() != null) {
                switch (liveDarts.getType()) {
                    case SETS_AND_LEGS:
                        this.setsColumn.setVisibility(View.VISIBLE);
                        helper.setIntRowLabels(this.setsColumn, liveDarts.getPlayer1SetScore(), liveDarts.getPlayer2SetScore());
                        break;
                    // Legs-only matches hide the sets column without clearing its old labels.
                    case LEGS_ONLY:
                        this.setsColumn.setVisibility(View.GONE);
                        break;
                }
            }

            ScoreboardBase.ScoreboardHelper scoreboardHelper = helper;
            scoreboardHelper.setIntRowLabels(this.legsColumn, liveDarts.getPlayer1LegScore(), liveDarts.getPlayer2LegScore());
            // The score-leg column carries only the marker of the player whose turn it is.
            scoreboardHelper.setServiceRow(this.scoreLegColumn, liveDarts.getTurn());

            // Both counts being zero shows two dashes instead of "0" and "0". Example: 0 and 2 do
            // not match, so the integers 0 and 2 are written.
            if (liveDarts.getPlayer1OneHundredEighties() == 0 && liveDarts.getPlayer2OneHundredEighties() == 0) {
                scoreboardHelper.setStringRowLabels(this.oneHundredEightiesColumn, "-", "-");
            } else {
                scoreboardHelper.setIntRowLabels(this.oneHundredEightiesColumn, liveDarts.getPlayer1OneHundredEighties(), liveDarts.getPlayer2OneHundredEighties());
            }
        } else {
            ScoreboardBase.ScoreboardHelper scoreboardHelper = helper;
            scoreboardHelper.clearRowLabels(this.setsColumn);
            scoreboardHelper.clearRowLabels(this.legsColumn);
            scoreboardHelper.clearServiceRow(this.scoreLegColumn);
            // The score-leg column gets both its service marker and its column content cleared.
            scoreboardHelper.clearColumn(this.scoreLegColumn);
            scoreboardHelper.clearRowLabels(this.oneHundredEightiesColumn);
        }
    }
}
