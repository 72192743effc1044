/*
 * Puts a live beach-football match onto five scoreboard columns: the total score, three periods
 * and overtime. The constructor finds each column in the given view and sets its translated
 * tooltip, plus header text for score and overtime, once. updateMatch casts the match and passes
 * it to bindBeachFootball. That method first runs the base class's updateMatch, then fills the
 * period columns up to the current period and dashes the later ones. A null match, or a period
 * outside 1 to 4, goes to clearPeriods instead.
 */
package melnotro.scoreboard;

import android.view.View;

import cz.pelvalin.fortuna.model.live.sport.LiveBeachFootball;
import cz.pelvalin.fortuna.model.live.sport.LiveMatch;
import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;
import cz.pelvalin.fortuna.widgets.scoreboard.Column;

public final class BeachFootballScoreboard extends ScoreboardBase {
    
    /**
     * Shows each team's total goals, whatever the current period.
     */
    public final Column scoreColumn;
    public final Column period1Column;
    public final Column period2Column;
    public final Column period3Column;
    public final Column overtimeColumn;
    
    public BeachFootballScoreboard(View view, TranslationsRepository translationsRepository) {
        super(view, "SCOREBOARD");
        
        this.scoreColumn = (Column) view.findViewById(R.id.column_score);
        this.period1Column = (Column) view.findViewById(R.id.column_period1);
        this.period2Column = (Column) view.findViewById(R.id.column_period2);
        this.period3Column = (Column) view.findViewById(R.id.column_period3);
        // The overtime column is the layout's fourth period column.
        this.overtimeColumn = (Column) view.findViewById(R.id.column_period4);
        
        // Score and overtime get both a tooltip and a header here; the three period columns get
        // only tooltips.
        this.scoreColumn.setToolTipText(translationsRepository.get("scoreboard.beachfootball.score"));
        this.scoreColumn.setHeaderText(translationsRepository.get("scoreboard.beachfootball.score"));
        this.period1Column.setToolTipText(translationsRepository.get("scoreboard.beachfootball.period1"));
        this.period2Column.setToolTipText(translationsRepository.get("scoreboard.beachfootball.period2"));
        this.period3Column.setToolTipText(translationsRepository.get("scoreboard.beachfootball.period3"));
        this.overtimeColumn.setToolTipText(translationsRepository.get("scoreboard.beachfootball.overtime"));
        this.overtimeColumn.setHeaderText(translationsRepository.get("scoreboard.beachfootball.overtime.header"));
    }

    /**
     * A null match passes the cast and reaches bindBeachFootball's null branch. A match of another
     * sport makes the cast throw ClassCastException.
     */
    @Override
    public void updateMatch(LiveMatch liveMatch) {
        bindBeachFootball((LiveBeachFootball) liveMatch);
    }

    /**
     * Dashes the score column too, so the board shows no numbers at all. Overtime is also hidden.
     * Used both for a null match and for an unknown period value.
     */
    public final void clearPeriods() {
        helper.setDashLabels(this.scoreColumn);
        helper.setDashLabels(this.period1Column);
        helper.setDashLabels(this.period2Column);
        helper.setDashLabels(this.period3Column);
        helper.setDashLabels(this.overtimeColumn);
        this.overtimeColumn.setVisibility(View.GONE);
    }

    /**
     * All four selection flags are cleared first, so at most one period column ends up
     * highlighted: the one the matching branch selects.
     */
    public void bindBeachFootball(LiveBeachFootball liveBeachFootball) {
        super.updateMatch(liveBeachFootball);
        this.period1Column.setSelected(false);
        this.period2Column.setSelected(false);
        this.period3Column.setSelected(false);
        this.overtimeColumn.setSelected(false);
        if (liveBeachFootball != null) {
            ScoreboardBase.ScoreboardHelper scoreboardHelper = helper;
            scoreboardHelper.setIntRowLabels(this.scoreColumn, liveBeachFootball.getGoalsTeam1(), liveBeachFootball.getGoalsTeam2());
            byte period = liveBeachFootball.getPeriod();
            // Worked example: period 2 selects period2Column, fills periods 1 and 2 with goals and
            // dashes period 3. Overtime labels are left untouched, and the visibility step below
            // hides that column.
            if (period != 1) {
                if (period != 2) {
                    if (period != 3) {
                        if (period != 4) {
                            // Reached for 0, 5 and above, or a negative byte. clearPeriods also
                            // overwrites the score set a few lines earlier with dashes.
                            clearPeriods();
                        } else {
                            // Overtime is the only case that fills all four period columns,
                            // because every regular period is finished by then.
                            this.overtimeColumn.setSelected(true);
                            scoreboardHelper.setIntRowLabels(this.period1Column, liveBeachFootball.getGoalsTeam1Period1(), liveBeachFootball.getGoalsTeam2Period1());
                            scoreboardHelper.setIntRowLabels(this.period2Column, liveBeachFootball.getGoalsTeam1Period2(), liveBeachFootball.getGoalsTeam2Period2());
                            scoreboardHelper.setIntRowLabels(this.period3Column, liveBeachFootball.getGoalsTeam1Period3(), liveBeachFootball.getGoalsTeam2Period3());
                            scoreboardHelper.setIntRowLabels(this.overtimeColumn, liveBeachFootball.getGoalsTeam1Overtime(), liveBeachFootball.getGoalsTeam2Overtime());
                        }
                    } else {
                        this.period3Column.setSelected(true);
                        scoreboardHelper.setIntRowLabels(this.period1Column, liveBeachFootball.getGoalsTeam1Period1(), liveBeachFootball.getGoalsTeam2Period1());
                        scoreboardHelper.setIntRowLabels(this.period2Column, liveBeachFootball.getGoalsTeam1Period2(), liveBeachFootball.getGoalsTeam2Period2());
                        scoreboardHelper.setIntRowLabels(this.period3Column, liveBeachFootball.getGoalsTeam1Period3(), liveBeachFootball.getGoalsTeam2Period3());
                    }
                } else {
                    this.period2Column.setSelected(true);
                    scoreboardHelper.setIntRowLabels(this.period1Column, liveBeachFootball.getGoalsTeam1Period1(), liveBeachFootball.getGoalsTeam2Period1());
                    scoreboardHelper.setIntRowLabels(this.period2Column, liveBeachFootball.getGoalsTeam1Period2(), liveBeachFootball.getGoalsTeam2Period2());
                    scoreboardHelper.setDashLabels(this.period3Column);
                }
            } else {
                this.period1Column.setSelected(true);
                scoreboardHelper.setIntRowLabels(this.period1Column, liveBeachFootball.getGoalsTeam1Period1(), liveBeachFootball.getGoalsTeam2Period1());
                scoreboardHelper.setDashLabels(this.period2Column);
                scoreboardHelper.setDashLabels(this.period3Column);
            }
            // The overtime column is only shown once the match is past the third period.
            Column column = this.overtimeColumn;
            // The comparison is on the signed byte, so negative periods stay hidden. For example,
            // period 3 gives GONE and period 4 gives VISIBLE.
            boolean hidden = true;
            if (period > 3) {
                hidden = false;
            }
            column.setVisibility(hidden ? View.GONE : View.VISIBLE);
            // Returning here keeps the clearPeriods call below for the null case only.
            return;
        }
        clearPeriods();
    }
}
