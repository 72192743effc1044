/*
 * Puts a live beach-volleyball match onto a score column (sets won), a service column and three
 * set columns. The constructor finds the columns once and sets translated tooltips. The score
 * column also gets a header; the service column gets neither. updateMatch casts the match to
 * bindBeachVolleyball. That method runs the base class's updateMatch, then fills set scores up to
 * the current set and dashes the rest. Finally it marks the serving side.
 */
package melnotro.scoreboard;

import android.view.View;

import cz.pelvalin.fortuna.model.live.sport.LiveBeachVolleyball;
import cz.pelvalin.fortuna.model.live.sport.LiveMatch;
import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;
import cz.pelvalin.fortuna.widgets.scoreboard.Column;

public final class BeachVolleyballScoreboard extends ScoreboardBase {
    
    /**
     * Holds the number of sets each team has won, not points.
     */
    public final Column scoreColumn;
    public final Column serviceColumn;
    public final Column set1Column;
    public final Column set2Column;
    public final Column set3Column;
    
    public BeachVolleyballScoreboard(View view, TranslationsRepository translationsRepository) {
        super(view, "SCOREBOARD");
        
        View viewFindViewById = view.findViewById(R.id.column_score);
        this.scoreColumn = (Column) viewFindViewById;
        View viewFindViewById2 = view.findViewById(R.id.column_service);
        this.serviceColumn = (Column) viewFindViewById2;
        View viewFindViewById3 = view.findViewById(R.id.column_set1);
        this.set1Column = (Column) viewFindViewById3;
        View viewFindViewById4 = view.findViewById(R.id.column_set2);
        this.set2Column = (Column) viewFindViewById4;
        View viewFindViewById5 = view.findViewById(R.id.column_set3);
        this.set3Column = (Column) viewFindViewById5;
        
        this.scoreColumn.setToolTipText(translationsRepository.get("scoreboard.beachvolleyball.score"));
        this.scoreColumn.setHeaderText(translationsRepository.get("scoreboard.beachvolleyball.score"));
        this.set1Column.setToolTipText(translationsRepository.get("scoreboard.beachvolleyball.set1"));
        this.set2Column.setToolTipText(translationsRepository.get("scoreboard.beachvolleyball.set2"));
        this.set3Column.setToolTipText(translationsRepository.get("scoreboard.beachvolleyball.set3"));
    }

    @Override
    public void updateMatch(LiveMatch liveMatch) {
        // A null match still reaches bindBeachVolleyball, which handles it. Another sport's match
        // fails the cast.
        bindBeachVolleyball((LiveBeachVolleyball) liveMatch);
    }

    /**
     * Resets only the three set columns. The score and service columns keep whatever they last
     * showed.
     */
    public final void clearSets() {
        helper.setDashLabels(this.set1Column);
        helper.setDashLabels(this.set2Column);
        helper.setDashLabels(this.set3Column);
    }

    /**
     * Selection is cleared on all set columns up front, so only the current set's column stays
     * highlighted after binding.
     */
    public void bindBeachVolleyball(LiveBeachVolleyball liveBeachVolleyball) {
        super.updateMatch((LiveMatch) liveBeachVolleyball);
        this.set1Column.setSelected(false);
        this.set2Column.setSelected(false);
        this.set3Column.setSelected(false);
        if (liveBeachVolleyball != null) {
            ScoreboardBase.ScoreboardHelper scoreboardHelper = helper;
            scoreboardHelper.setIntRowLabels(this.scoreColumn, liveBeachVolleyball.getTeam1SetsWon(), liveBeachVolleyball.getTeam2SetsWon());
            byte actualSet = liveBeachVolleyball.getActualSet();
            // Example: actualSet 2 selects set2Column, writes set 1 and set 2 scores and dashes
            // set 3. Set 3 adds its own scores and leaves nothing dashed.
            if (actualSet != 1) {
                if (actualSet != 2) {
                    if (actualSet != 3) {
                        // Any other set value, such as 0 or a negative byte, dashes all sets. The
                        // sets-won score written above stays in place.
                        clearSets();
                    } else {
                        this.set3Column.setSelected(true);
                        scoreboardHelper.setIntRowLabels(this.set1Column, liveBeachVolleyball.getTeam1Set1(), liveBeachVolleyball.getTeam2Set1());
                        scoreboardHelper.setIntRowLabels(this.set2Column, liveBeachVolleyball.getTeam1Set2(), liveBeachVolleyball.getTeam2Set2());
                        scoreboardHelper.setIntRowLabels(this.set3Column, liveBeachVolleyball.getTeam1Set3(), liveBeachVolleyball.getTeam2Set3());
                    }
                } else {
                    this.set2Column.setSelected(true);
                    scoreboardHelper.setIntRowLabels(this.set1Column, liveBeachVolleyball.getTeam1Set1(), liveBeachVolleyball.getTeam2Set1());
                    scoreboardHelper.setIntRowLabels(this.set2Column, liveBeachVolleyball.getTeam1Set2(), liveBeachVolleyball.getTeam2Set2());
                    scoreboardHelper.setDashLabels(this.set3Column);
                }
            } else {
                this.set1Column.setSelected(true);
                scoreboardHelper.setIntRowLabels(this.set1Column, liveBeachVolleyball.getTeam1Set1(), liveBeachVolleyball.getTeam2Set1());
                scoreboardHelper.setDashLabels(this.set2Column);
                scoreboardHelper.setDashLabels(this.set3Column);
            }
            // Runs for every non-null match, including one with an unknown set number, so the
            // server marker is refreshed even when the sets are dashed.
            scoreboardHelper.setServiceRow(this.serviceColumn, liveBeachVolleyball.getServer());
        } else {
            // For a null match only the set columns are dashed. The score and service rows are not
            // cleared here.
            clearSets();
        }
    }
}
