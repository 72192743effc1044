/*
 * Shows a live hockey match in a scoreboard layout. The constructor binds six Column views from
 * the root and sets their translated tooltips and headers once. Each later updateMatch call casts
 * the match to LiveHockey and refreshes the columns. updateHockey lets the base class update first
 * and clears period selection. It then uses the current period to choose which period columns get
 * numbers, which are dashed and whether overtime shows; a null match or a period outside 1 to 4
 * goes to hideAllColumns.
 */
package melnotro.scoreboard;

import android.view.View;

import cz.pelvalin.fortuna.model.live.sport.LiveHockey;
import cz.pelvalin.fortuna.model.live.sport.LiveMatch;
import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;
import cz.pelvalin.fortuna.widgets.scoreboard.Column;

public final class HockeyScoreboard extends ScoreboardBase {

    public final Column scoreColumn;
    public final Column period1Column;
    public final Column period2Column;
    public final Column period3Column;
    public final Column overtimeColumn;
    public final Column twoMinColumn;

    /**
     * The root must hold each id below as a Column: a missing id makes findViewById return null,
     * and the first setToolTipText call then throws NullPointerException.
     */
    public HockeyScoreboard(View root, TranslationsRepository translations) {
        super(root, "SCOREBOARD");

        View columnView = root.findViewById(R.id.column_score);
        scoreColumn = (Column) columnView;

        columnView = root.findViewById(R.id.column_period1);
        period1Column = (Column) columnView;

        columnView = root.findViewById(R.id.column_period2);
        period2Column = (Column) columnView;

        columnView = root.findViewById(R.id.column_period3);
        period3Column = (Column) columnView;

        // The id column_period4 is bound as the overtime column, matching period value 4 in
        // updateHockey.
        columnView = root.findViewById(R.id.column_period4);
        overtimeColumn = (Column) columnView;

        columnView = root.findViewById(R.id.column_2mins);
        twoMinColumn = (Column) columnView;

        // translations
        scoreColumn.setToolTipText(translations.get("scoreboard.hockey.score"));
        scoreColumn.setHeaderText(translations.get("scoreboard.hockey.score"));
        period1Column.setToolTipText(translations.get("scoreboard.hockey.period1"));
        period2Column.setToolTipText(translations.get("scoreboard.hockey.period2"));
        period3Column.setToolTipText(translations.get("scoreboard.hockey.period3"));
        overtimeColumn.setToolTipText(translations.get("scoreboard.hockey.overtime"));
        overtimeColumn.setHeaderText(translations.get("scoreboard.hockey.overtime.header"));
        twoMinColumn.setToolTipText(translations.get("scoreboard.hockey.2min"));
    }

    @Override
    public void updateMatch(LiveMatch match) {
        // A match of any other LiveMatch type throws ClassCastException here; null passes the cast
        // and reaches the null branch of updateHockey.
        updateHockey((LiveHockey) match);
    }

    public final void hideAllColumns() {
        labels.setDashLabels(scoreColumn);
        labels.setDashLabels(period1Column);
        labels.setDashLabels(period2Column);
        labels.setDashLabels(period3Column);
        labels.setDashLabels(overtimeColumn);
        labels.setDashLabels(twoMinColumn);

        overtimeColumn.setVisibility(View.GONE);
    }

    public void updateHockey(LiveHockey m) {
        super.updateMatch(m);

        // Clearing every period column first means only the current period is selected after the
        // switch, even when the period changed since the last update.
        period1Column.setSelected(false);
        period2Column.setSelected(false);
        period3Column.setSelected(false);
        overtimeColumn.setSelected(false);

        byte period;

        if (m != null) {
            // The score and two-minute columns read the Period4 getters and are written before the
            // switch, whatever the period is.
            labels.setIntRowLabels(scoreColumn, m.getGoalsTeam1Period4(), m.getGoalsTeam2Period4());
            labels.setIntRowLabels(twoMinColumn, m.getPenaltyTeam1Period4(), m.getPenaltyTeam2Period4());

            period = m.getPeriod();

            // Each case fills every period up to the current one and dashes the later ones: for
            // period 2, columns 1 and 2 get numbers, column 3 is dashed and overtime stays hidden.
            // Periods 1 to 3 leave the overtime labels as they were last set.
            switch (period) {
                case 1:
                    period1Column.setSelected(true);
                    labels.setIntRowLabels(period1Column, m.getGoalsTeam1Period1(), m.getGoalsTeam2Period1());
                    labels.setDashLabels(period2Column);
                    labels.setDashLabels(period3Column);
                    break;
                case 2:
                    period2Column.setSelected(true);
                    labels.setIntRowLabels(period1Column, m.getGoalsTeam1Period1(), m.getGoalsTeam2Period1());
                    labels.setIntRowLabels(period2Column, m.getGoalsTeam1Period2(), m.getGoalsTeam2Period2());
                    labels.setDashLabels(period3Column);
                    break;
                case 3:
                    period3Column.setSelected(true);
                    labels.setIntRowLabels(period1Column, m.getGoalsTeam1Period1(), m.getGoalsTeam2Period1());
                    labels.setIntRowLabels(period2Column, m.getGoalsTeam1Period2(), m.getGoalsTeam2Period2());
                    labels.setIntRowLabels(period3Column, m.getGoalsTeam1Period3(), m.getGoalsTeam2Period3());
                    break;
                case 4:
                    overtimeColumn.setSelected(true);

                    labels.setIntRowLabels(period1Column, m.getGoalsTeam1Period1(), m.getGoalsTeam2Period1());
                    labels.setIntRowLabels(period2Column, m.getGoalsTeam1Period2(), m.getGoalsTeam2Period2());
                    labels.setIntRowLabels(period3Column, m.getGoalsTeam1Period3(), m.getGoalsTeam2Period3());
                    labels.setIntRowLabels(overtimeColumn, m.getGoalsTeam1OnlyOvertime(), m.getGoalsTeam2OnlyOvertime());
                    break;
                default:
                    // Any other value, such as 0 or 5, dashes all six columns, which overwrites
                    // the score and two-minute values written above.
                    hideAllColumns();
                    break;
            }

            // This runs after the switch, so it keeps the GONE set by hideAllColumns. Period 4
            // shows the column; every other period hides it.
            overtimeColumn.setVisibility(period == 4 ? View.VISIBLE : View.GONE);
        } else {
            hideAllColumns();
        }
    }
}
