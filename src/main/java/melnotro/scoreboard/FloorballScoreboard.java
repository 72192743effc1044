/*
 * Fills a floorball scoreboard. The base class writes team names and game time into the main
 * column, and this class adds total, per-period, overtime and two-minute columns. The constructor
 * finds the six columns in the given view and sets their localized tooltips, plus headers for the
 * score and overtime columns. Each update comes through updateMatch, which casts to LiveFloorball
 * and hands off to bindFloorball. That method picks the current period, fills the periods reached
 * so far, dashes the rest and shows the overtime column only in period 4. clearAll resets every
 * column to dashes when there is no match or the period is unknown.
 */
package melnotro.scoreboard;

import android.view.View;

import cz.pelvalin.fortuna.model.live.sport.LiveFloorball;
import cz.pelvalin.fortuna.model.live.sport.LiveMatch;
import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;
import cz.pelvalin.fortuna.widgets.scoreboard.Column;

public final class FloorballScoreboard extends ScoreboardBase {
    public final Column scoreColumn;
    public final Column period1Column;
    public final Column period2Column;
    public final Column period3Column;
    public final Column overtimeColumn;
    public final Column twoMinColumn;

    public FloorballScoreboard(View view, TranslationsRepository translationsRepository) {
        super(view, "SCOREBOARD");
        this.scoreColumn = (Column) view.findViewById(R.id.column_score);
        this.period1Column = (Column) view.findViewById(R.id.column_period1);
        this.period2Column = (Column) view.findViewById(R.id.column_period2);
        this.period3Column = (Column) view.findViewById(R.id.column_period3);
        // The layout's fourth-period column serves as the overtime column.
        this.overtimeColumn = (Column) view.findViewById(R.id.column_period4);
        this.twoMinColumn = (Column) view.findViewById(R.id.column_2mins);
        Column scoreCol = this.scoreColumn;
        scoreCol.setToolTipText(translationsRepository.get("scoreboard.floorball.score"));
        scoreCol.setHeaderText(translationsRepository.get("scoreboard.floorball.score"));
        this.period1Column.setToolTipText(translationsRepository.get("scoreboard.floorball.period1"));
        this.period2Column.setToolTipText(translationsRepository.get("scoreboard.floorball.period2"));
        this.period3Column.setToolTipText(translationsRepository.get("scoreboard.floorball.period3"));
        Column overtimeCol = this.overtimeColumn;
        overtimeCol.setToolTipText(translationsRepository.get("scoreboard.floorball.overtime"));
        overtimeCol.setHeaderText(translationsRepository.get("scoreboard.floorball.overtime.header"));
        this.twoMinColumn.setToolTipText(translationsRepository.get("scoreboard.floorball.2min"));
    }

    @Override
    public void updateMatch(LiveMatch liveMatch) {
        // The cast throws ClassCastException if a match of another sport arrives; the base
        // onMatchUpdated never passes null here.
        bindFloorball((LiveFloorball) liveMatch);
    }

    /**
     * Dashes every column and hides overtime but leaves selection flags as they are, which is why
     * bindFloorball clears them before it can reach this.
     */
    public final void clearAll() {
        ScoreboardHelper scoreboardHelper = ScoreboardBase.labels;
        scoreboardHelper.setDashLabels(this.scoreColumn);
        scoreboardHelper.setDashLabels(this.period1Column);
        scoreboardHelper.setDashLabels(this.period2Column);
        scoreboardHelper.setDashLabels(this.period3Column);
        scoreboardHelper.setDashLabels(this.overtimeColumn);
        scoreboardHelper.setDashLabels(this.twoMinColumn);
        this.overtimeColumn.setVisibility(View.GONE);
    }

    public void bindFloorball(LiveFloorball liveFloorball) {
        ScoreboardHelper scoreboardHelper;
        // Runs the base rendering first, so the main column gets team names and game time before
        // the score columns change.
        super.updateMatch(liveFloorball);
        // Clears every period highlight so that only the current period ends up selected, even
        // after the period moves on between updates.
        this.period1Column.setSelected(false);
        this.period2Column.setSelected(false);
        this.period3Column.setSelected(false);
        this.overtimeColumn.setSelected(false);
        if (liveFloorball != null) {
            scoreboardHelper = ScoreboardBase.labels;
            // The score and two-minute columns are filled whatever the period; the unknown-period
            // branch below overwrites them with dashes.
            scoreboardHelper.setIntRowLabels(this.scoreColumn, liveFloorball.getGoalsTeam1Period4(), liveFloorball.getGoalsTeam2Period4());
            scoreboardHelper.setIntRowLabels(this.twoMinColumn, liveFloorball.getPenaltyTeam1Period4(), liveFloorball.getPenaltyTeam2Period4());
            // Periods reached so far show goals and later ones show dashes. For example, period 2
            // fills periods 1 and 2 with their goal counts and leaves period 3 as "-" "-".
            byte period = liveFloorball.getPeriod();
            if (period == 1) {
                this.period1Column.setSelected(true);
                scoreboardHelper.setIntRowLabels(this.period1Column, liveFloorball.getGoalsTeam1Period1(), liveFloorball.getGoalsTeam2Period1());
                scoreboardHelper.setDashLabels(this.period2Column);
                scoreboardHelper.setDashLabels(this.period3Column);
            } else if (period == 2) {
                this.period2Column.setSelected(true);
                scoreboardHelper.setIntRowLabels(this.period1Column, liveFloorball.getGoalsTeam1Period1(), liveFloorball.getGoalsTeam2Period1());
                scoreboardHelper.setIntRowLabels(this.period2Column, liveFloorball.getGoalsTeam1Period2(), liveFloorball.getGoalsTeam2Period2());
                scoreboardHelper.setDashLabels(this.period3Column);
            } else if (period == 3) {
                this.period3Column.setSelected(true);
                scoreboardHelper.setIntRowLabels(this.period1Column, liveFloorball.getGoalsTeam1Period1(), liveFloorball.getGoalsTeam2Period1());
                scoreboardHelper.setIntRowLabels(this.period2Column, liveFloorball.getGoalsTeam1Period2(), liveFloorball.getGoalsTeam2Period2());
                scoreboardHelper.setIntRowLabels(this.period3Column, liveFloorball.getGoalsTeam1Period3(), liveFloorball.getGoalsTeam2Period3());
            } else if (period == 4) {
                this.overtimeColumn.setSelected(true);
                scoreboardHelper.setIntRowLabels(this.period1Column, liveFloorball.getGoalsTeam1Period1(), liveFloorball.getGoalsTeam2Period1());
                scoreboardHelper.setIntRowLabels(this.period2Column, liveFloorball.getGoalsTeam1Period2(), liveFloorball.getGoalsTeam2Period2());
                scoreboardHelper.setIntRowLabels(this.period3Column, liveFloorball.getGoalsTeam1Period3(), liveFloorball.getGoalsTeam2Period3());
                // In overtime this column uses the OnlyPeriod4 getters, unlike the score column
                // above.
                scoreboardHelper.setIntRowLabels(this.overtimeColumn, liveFloorball.getGoalsTeam1OnlyPeriod4(), liveFloorball.getGoalsTeam2OnlyPeriod4());
            } else {
                // This also puts dashes over the score and 2-minute labels set above, and the
                // overtime column stays hidden.
                clearAll();
            }
            // The overtime column is shown only in period 4, the overtime
            this.overtimeColumn.setVisibility(liveFloorball.getPeriod() == 4 ? View.VISIBLE : View.GONE);
            return;
        }
        // Reached only on a direct call with null, since onMatchUpdated filters out null; every
        // column is dashed and overtime is hidden.
        clearAll();
    }
}
