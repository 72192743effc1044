/*
 * Shows a live inline hockey match in a scoreboard layout split into four quarters plus overtime.
 * The constructor binds seven Column views from the root and sets translated tooltips and headers
 * once. updateMatch casts each match to LiveInlineHockey and hands it to updateInlineHockey. That
 * method lets the base class update first, hides overtime, clears quarter selection and fills the
 * score and penalty columns. It then uses the current quarter to choose which quarter columns get
 * numbers and which are dashed; a null match or a quarter outside 1 to 5 goes to hideAllColumns.
 */
package melnotro.scoreboard;

import android.view.View;

import cz.pelvalin.fortuna.model.live.sport.LiveInlineHockey;
import cz.pelvalin.fortuna.model.live.sport.LiveMatch;
import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;
import cz.pelvalin.fortuna.widgets.scoreboard.Column;

public final class InlineHockeyScoreboard extends ScoreboardBase {

    public final Column scoreColumn;
    public final Column quarter1Column;
    public final Column quarter2Column;
    public final Column quarter3Column;
    public final Column quarter4Column;
    public final Column overtimeColumn;
    public final Column penaltyColumn;

    /**
     * The root must hold each id below as a Column; a missing id leaves a null field, and the
     * setHeaderText and setToolTipText calls below then throw NullPointerException.
     */
    public InlineHockeyScoreboard(View root, TranslationsRepository translations) {
        super(root, "SCOREBOARD");

        View columnView = root.findViewById(R.id.column_score);
        scoreColumn = (Column) columnView;

        columnView = root.findViewById(R.id.column_quarter1);
        quarter1Column = (Column) columnView;

        columnView = root.findViewById(R.id.column_quarter2);
        quarter2Column = (Column) columnView;

        columnView = root.findViewById(R.id.column_quarter3);
        quarter3Column = (Column) columnView;

        columnView = root.findViewById(R.id.column_quarter4);
        quarter4Column = (Column) columnView;

        columnView = root.findViewById(R.id.column_overtime);
        overtimeColumn = (Column) columnView;

        columnView = root.findViewById(R.id.column_penalty);
        penaltyColumn = (Column) columnView;

        // translations
        scoreColumn.setHeaderText(translations.get("scoreboard.inlinehockey.score"));
        scoreColumn.setToolTipText(translations.get("scoreboard.inlinehockey.score"));
        quarter1Column.setToolTipText(translations.get("scoreboard.inlinehockey.quarter1"));
        quarter2Column.setToolTipText(translations.get("scoreboard.inlinehockey.quarter2"));
        quarter3Column.setToolTipText(translations.get("scoreboard.inlinehockey.quarter3"));
        quarter4Column.setToolTipText(translations.get("scoreboard.inlinehockey.quarter4"));
        overtimeColumn.setToolTipText(translations.get("scoreboard.inlinehockey.overtime"));
        overtimeColumn.setHeaderText(translations.get("scoreboard.inlinehockey.overtime.header"));
        penaltyColumn.setToolTipText(translations.get("scoreboard.inlinehockey.penalty"));
    }

    @Override
    public void updateMatch(LiveMatch match) {
        // A match of any other LiveMatch type throws ClassCastException here; null passes the cast
        // and reaches the null branch of updateInlineHockey.
        updateInlineHockey((LiveInlineHockey) match);
    }

    /**
     * Passes all seven columns, score and penalty included, to setDashLabels and hides overtime;
     * selection is left to the caller.
     */
    public final void hideAllColumns() {
        labels.setDashLabels(scoreColumn);
        labels.setDashLabels(quarter1Column);
        labels.setDashLabels(quarter2Column);
        labels.setDashLabels(quarter3Column);
        labels.setDashLabels(quarter4Column);
        labels.setDashLabels(overtimeColumn);
        labels.setDashLabels(penaltyColumn);

        overtimeColumn.setVisibility(View.GONE);
    }

    public void updateInlineHockey(LiveInlineHockey m) {
        super.updateMatch(m);

        // Overtime is hidden on every update so that only case 5 below shows it; a match that
        // leaves quarter 5 loses the column on the next call.
        overtimeColumn.setVisibility(View.GONE);

        // Only the four quarter columns lose selection here, so the current quarter ends up as the
        // only selected quarter column.
        quarter1Column.setSelected(false);
        quarter2Column.setSelected(false);
        quarter3Column.setSelected(false);
        quarter4Column.setSelected(false);

        if (m != null) {
            // The score and penalty columns read the Quarter5 getters and are written before the
            // switch for every quarter value.
            labels.setIntRowLabels(scoreColumn, m.getGoalsTeam1Quarter5(), m.getGoalsTeam2Quarter5());
            labels.setIntRowLabels(penaltyColumn, m.getPenaltyTeam1Quarter5(), m.getPenaltyTeam2Quarter5());

            byte quarter;

            quarter = m.getActualQuarter();
            // Each case fills every quarter up to the current one and dashes the later ones: for
            // quarter 3, columns 1 to 3 get numbers and column 4 is dashed. Quarter 5 fills all
            // four quarters plus the overtime column from the OnlyOvertime getters.
            switch (quarter) {
                case 1:
                    quarter1Column.setSelected(true);
                    labels.setIntRowLabels(quarter1Column, m.getGoalsTeam1Quarter1(), m.getGoalsTeam2Quarter1());
                    labels.setDashLabels(quarter2Column);
                    labels.setDashLabels(quarter3Column);
                    labels.setDashLabels(quarter4Column);
                    break;
                case 2:
                    quarter2Column.setSelected(true);
                    labels.setIntRowLabels(quarter1Column, m.getGoalsTeam1Quarter1(), m.getGoalsTeam2Quarter1());
                    labels.setIntRowLabels(quarter2Column, m.getGoalsTeam1Quarter2(), m.getGoalsTeam2Quarter2());
                    labels.setDashLabels(quarter3Column);
                    labels.setDashLabels(quarter4Column);
                    break;
                case 3:
                    quarter3Column.setSelected(true);
                    labels.setIntRowLabels(quarter1Column, m.getGoalsTeam1Quarter1(), m.getGoalsTeam2Quarter1());
                    labels.setIntRowLabels(quarter2Column, m.getGoalsTeam1Quarter2(), m.getGoalsTeam2Quarter2());
                    labels.setIntRowLabels(quarter3Column, m.getGoalsTeam1Quarter3(), m.getGoalsTeam2Quarter3());
                    labels.setDashLabels(quarter4Column);
                    break;
                case 4:
                    quarter4Column.setSelected(true);
                    labels.setIntRowLabels(quarter1Column, m.getGoalsTeam1Quarter1(), m.getGoalsTeam2Quarter1());
                    labels.setIntRowLabels(quarter2Column, m.getGoalsTeam1Quarter2(), m.getGoalsTeam2Quarter2());
                    labels.setIntRowLabels(quarter3Column, m.getGoalsTeam1Quarter3(), m.getGoalsTeam2Quarter3());
                    labels.setIntRowLabels(quarter4Column, m.getGoalsTeam1Quarter4(), m.getGoalsTeam2Quarter4());
                    break;
                case 5:
                    // Visibility is set inside this case because the line before the switch has
                    // just hidden the column.
                    overtimeColumn.setVisibility(View.VISIBLE);
                    overtimeColumn.setSelected(true);
                    labels.setIntRowLabels(quarter1Column, m.getGoalsTeam1Quarter1(), m.getGoalsTeam2Quarter1());
                    labels.setIntRowLabels(quarter2Column, m.getGoalsTeam1Quarter2(), m.getGoalsTeam2Quarter2());
                    labels.setIntRowLabels(quarter3Column, m.getGoalsTeam1Quarter3(), m.getGoalsTeam2Quarter3());
                    labels.setIntRowLabels(quarter4Column, m.getGoalsTeam1Quarter4(), m.getGoalsTeam2Quarter4());
                    labels.setIntRowLabels(overtimeColumn, m.getGoalsTeam1OnlyOvertime(), m.getGoalsTeam2OnlyOvertime());
                    break;
                default:
                    // Any other value, such as 0 or 6, dashes all seven columns, which overwrites
                    // the score and penalty values just written.
                    hideAllColumns();
                    break;
            }
        } else {
            hideAllColumns();
        }
    }
}
