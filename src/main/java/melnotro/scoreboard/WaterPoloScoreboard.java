/*
 * Shows a live water polo match as a total column, four quarter columns and an overtime column
 * shown only while quarter 5 is current. bindWaterPolo runs the base class update and deselects
 * all period columns. It then fills quarters up to the current one with goals, dashes the later
 * ones and selects the current column. A null match or a quarter value outside 1 to 5 ends in
 * resetScoreboard, which dashes the score and quarters and hides overtime.
 */
package melnotro.scoreboard;

import android.view.View;

import cz.pelvalin.fortuna.model.live.sport.LiveMatch;
import cz.pelvalin.fortuna.model.live.sport.LiveWaterPolo;
import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;
import cz.pelvalin.fortuna.widgets.scoreboard.Column;

/**
 * Helper class for Water polo match scoreboard handling
 */
public final class WaterPoloScoreboard extends ScoreboardBase {
    public final Column scoreColumn;
    public final Column quarter1Column;
    public final Column quarter2Column;
    public final Column quarter3Column;
    public final Column quarter4Column;
    public final Column overtimeColumn;

    public WaterPoloScoreboard(View root, TranslationsRepository translations) {
        super(root, "SCOREBOARD");

        View findViewById = root.findViewById(R.id.column_score);
        this.scoreColumn = (Column) findViewById;
        View findViewById2 = root.findViewById(R.id.column_quarter1);
        this.quarter1Column = (Column) findViewById2;
        View findViewById3 = root.findViewById(R.id.column_quarter2);
        this.quarter2Column = (Column) findViewById3;
        View findViewById4 = root.findViewById(R.id.column_quarter3);
        this.quarter3Column = (Column) findViewById4;
        View findViewById5 = root.findViewById(R.id.column_quarter4);
        this.quarter4Column = (Column) findViewById5;
        // The overtime field takes the view with id column_quarter5; this class does not look up
        // column_overtime.
        View findViewById6 = root.findViewById(R.id.column_quarter5);
        this.overtimeColumn = (Column) findViewById6;

        // Only score and overtime get headers; quarters 1 to 4 get tooltips only.
        scoreColumn.setToolTipText(translations.get("scoreboard.waterpolo.score"));
        scoreColumn.setHeaderText(translations.get("scoreboard.waterpolo.score"));
        quarter1Column.setToolTipText(translations.get("scoreboard.waterpolo.quarter1"));
        quarter2Column.setToolTipText(translations.get("scoreboard.waterpolo.quarter2"));
        quarter3Column.setToolTipText(translations.get("scoreboard.waterpolo.quarter3"));
        quarter4Column.setToolTipText(translations.get("scoreboard.waterpolo.quarter4"));
        overtimeColumn.setToolTipText(translations.get("scoreboard.waterpolo.overtime"));
        overtimeColumn.setHeaderText(translations.get("scoreboard.waterpolo.overtime.header"));
    }

    @Override
    public void updateMatch(LiveMatch match) {
        // A null match passes the cast and reaches the reset branch; another LiveMatch subtype
        // throws ClassCastException.
        bindWaterPolo((LiveWaterPolo) match);
    }

    /**
     * Overtime labels stay as they were, since the column is only hidden.
     */
    public final void resetScoreboard() {
        labels.setDashLabels(scoreColumn);
        labels.setDashLabels(quarter1Column);
        labels.setDashLabels(quarter2Column);
        labels.setDashLabels(quarter3Column);
        labels.setDashLabels(quarter4Column);
        overtimeColumn.setVisibility(View.GONE);
    }

    public void bindWaterPolo(LiveWaterPolo match) {
        super.updateMatch(match);
        // All five period columns are deselected first, so at most one is selected after the
        // switch.
        quarter1Column.setSelected(false);
        quarter2Column.setSelected(false);
        quarter3Column.setSelected(false);
        quarter4Column.setSelected(false);
        overtimeColumn.setSelected(false);
        if (match != null) {
            // Totals come from the Quarter5 goal getters, while the overtime column is filled from
            // the OnlyOverTime getters.
            labels.setIntRowLabels(scoreColumn, match.getGoalsTeam1Quarter5(), match.getGoalsTeam2Quarter5());
            // Quarter N writes goals for quarters 1 to N and dashes the rest; in quarter 3,
            // quarters 1 to 3 show goals and quarter 4 shows a dash.
            switch (match.getActualQuarter()) {
                case 1:
                    quarter1Column.setSelected(true);
                    labels.setIntRowLabels(quarter1Column, match.getGoalsTeam1Quarter1(), match.getGoalsTeam2Quarter1());
                    labels.setDashLabels(quarter2Column);
                    labels.setDashLabels(quarter3Column);
                    labels.setDashLabels(quarter4Column);
                    break;
                case 2:
                    quarter2Column.setSelected(true);
                    labels.setIntRowLabels(quarter1Column, match.getGoalsTeam1Quarter1(), match.getGoalsTeam2Quarter1());
                    labels.setIntRowLabels(quarter2Column, match.getGoalsTeam1Quarter2(), match.getGoalsTeam2Quarter2());
                    labels.setDashLabels(quarter3Column);
                    labels.setDashLabels(quarter4Column);
                    break;
                case 3:
                    quarter3Column.setSelected(true);
                    labels.setIntRowLabels(quarter1Column, match.getGoalsTeam1Quarter1(), match.getGoalsTeam2Quarter1());
                    labels.setIntRowLabels(quarter2Column, match.getGoalsTeam1Quarter2(), match.getGoalsTeam2Quarter2());
                    labels.setIntRowLabels(quarter3Column, match.getGoalsTeam1Quarter3(), match.getGoalsTeam2Quarter3());
                    labels.setDashLabels(quarter4Column);
                    break;
                case 4:
                    quarter4Column.setSelected(true);
                    labels.setIntRowLabels(quarter1Column, match.getGoalsTeam1Quarter1(), match.getGoalsTeam2Quarter1());
                    labels.setIntRowLabels(quarter2Column, match.getGoalsTeam1Quarter2(), match.getGoalsTeam2Quarter2());
                    labels.setIntRowLabels(quarter3Column, match.getGoalsTeam1Quarter3(), match.getGoalsTeam2Quarter3());
                    labels.setIntRowLabels(quarter4Column, match.getGoalsTeam1Quarter4(), match.getGoalsTeam2Quarter4());
                    break;
                // Quarter 5 fills all four quarters and the overtime column, which becomes the
                // selected one.
                case 5:
                    overtimeColumn.setSelected(true);
                    labels.setIntRowLabels(quarter1Column, match.getGoalsTeam1Quarter1(), match.getGoalsTeam2Quarter1());
                    labels.setIntRowLabels(quarter2Column, match.getGoalsTeam1Quarter2(), match.getGoalsTeam2Quarter2());
                    labels.setIntRowLabels(quarter3Column, match.getGoalsTeam1Quarter3(), match.getGoalsTeam2Quarter3());
                    labels.setIntRowLabels(quarter4Column, match.getGoalsTeam1Quarter4(), match.getGoalsTeam2Quarter4());
                    labels.setIntRowLabels(overtimeColumn, match.getGoalsTeam1OnlyOverTime(), match.getGoalsTeam2OnlyOverTime());
                    break;
                default:
                    // An unknown quarter, such as 0, dashes the score column too, replacing the
                    // totals written before the switch.
                    resetScoreboard();
            }
            // This runs after the switch, so it keeps the GONE set by the default branch. Quarter 5
            // shows overtime; every other quarter hides it.
            overtimeColumn.setVisibility(match.getActualQuarter() == 5 ? View.VISIBLE : View.GONE);
        } else {
            resetScoreboard();
        }
    }
}
