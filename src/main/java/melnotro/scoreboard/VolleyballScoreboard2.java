/*
 * Shows a live volleyball match as a sets-won column, a service column marking the server, and six
 * set columns; the sixth is labelled as the golden set and is visible only while set 6 is played.
 * bindVolleyball runs the base class update and deselects all set columns. It then writes scores
 * for sets up to the current one, dashes later sets through set 5 and selects the current column.
 * A null match or an unknown set number falls back to resetScoreboard.
 */
package melnotro.scoreboard;

import android.view.View;

import cz.pelvalin.fortuna.model.live.sport.LiveMatch;
import cz.pelvalin.fortuna.model.live.sport.LiveVolleyball;
import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;
import cz.pelvalin.fortuna.widgets.scoreboard.Column;

/**
 * Helper class for Volleyball match scoreboard handling
 */

public final class VolleyballScoreboard2 extends ScoreboardBase {
    public final Column scoreColumn;
    public final Column serviceColumn;

    /**
     * getActualSet picks which of these is selected: value 1 selects set1Column, and so on up to
     * value 6 for set6Column.
     */
    public final Column set1Column;
    public final Column set2Column;
    public final Column set3Column;
    public final Column set4Column;
    public final Column set5Column;
    public final Column set6Column;

    public VolleyballScoreboard2(View root, TranslationsRepository translations) {
        super(root, "SCOREBOARD");

        View findViewById = root.findViewById(R.id.column_score);
        this.scoreColumn = (Column) findViewById;
        View findViewById2 = root.findViewById(R.id.column_service);
        this.serviceColumn = (Column) findViewById2;
        View findViewById3 = root.findViewById(R.id.column_set1);
        this.set1Column = (Column) findViewById3;
        View findViewById4 = root.findViewById(R.id.column_set2);
        this.set2Column = (Column) findViewById4;
        View findViewById5 = root.findViewById(R.id.column_set3);
        this.set3Column = (Column) findViewById5;
        View findViewById6 = root.findViewById(R.id.column_set4);
        this.set4Column = (Column) findViewById6;
        View findViewById7 = root.findViewById(R.id.column_set5);
        this.set5Column = (Column) findViewById7;
        View findViewById8 = root.findViewById(R.id.column_set6);
        this.set6Column = (Column) findViewById8;

        scoreColumn.setToolTipText(translations.get("scoreboard.volleyball.score"));
        scoreColumn.setHeaderText(translations.get("scoreboard.volleyball.score"));
        // Sets 1 to 5 only get tooltips; set 6 also gets a header from its own key.
        set1Column.setToolTipText(translations.get("scoreboard.volleyball.set1"));
        set2Column.setToolTipText(translations.get("scoreboard.volleyball.set2"));
        set3Column.setToolTipText(translations.get("scoreboard.volleyball.set3"));
        set4Column.setToolTipText(translations.get("scoreboard.volleyball.set4"));
        set5Column.setToolTipText(translations.get("scoreboard.volleyball.set5"));
        set6Column.setToolTipText(translations.get("scoreboard.volleyball.goldenset"));
        set6Column.setHeaderText(translations.get("scoreboard.volleyball.goldenset.header"));
    }

    @Override
    public void updateMatch(LiveMatch match) {
        // A null match passes the cast and takes the reset path; another LiveMatch subtype throws
        // ClassCastException.
        bindVolleyball((LiveVolleyball) match);
    }

    /**
     * Puts dashes in the score column and sets 1 to 5 and clears the service row on the service
     * column. The golden-set column is only hidden, so its labels keep their last values.
     */
    public final void resetScoreboard() {
        labels.setDashLabels(scoreColumn);
        labels.clearServiceRow(serviceColumn);
        labels.setDashLabels(set1Column);
        labels.setDashLabels(set2Column);
        labels.setDashLabels(set3Column);
        labels.setDashLabels(set4Column);
        labels.setDashLabels(set5Column);
        set6Column.setVisibility(View.GONE);
    }

    public void bindVolleyball(LiveVolleyball match) {
        super.updateMatch(match);
        // All six columns are deselected before the switch, so afterwards exactly one is selected,
        // or none in the default branch.
        set1Column.setSelected(false);
        set2Column.setSelected(false);
        set3Column.setSelected(false);
        set4Column.setSelected(false);
        set5Column.setSelected(false);
        set6Column.setSelected(false);
        if (match != null) {
            // The score column shows sets won per team, while the set columns get the per-set
            // values below.
            labels.setIntRowLabels(scoreColumn, match.getTeam1SetsWon(), match.getTeam2SetsWon());
            // Set N writes sets 1 to N and dashes later sets up to set 5: in set 4, sets 1 to 4
            // get numbers and set 5 shows a dash. Set 6 is never dashed; it is hidden instead.
            switch (match.getActualSet()) {
                case 1:
                    set1Column.setSelected(true);
                    labels.setIntRowLabels(set1Column, match.getTeam1Set1(), match.getTeam2Set1());
                    labels.setDashLabels(set2Column);
                    labels.setDashLabels(set3Column);
                    labels.setDashLabels(set4Column);
                    labels.setDashLabels(set5Column);
                    break;
                case 2:
                    set2Column.setSelected(true);
                    labels.setIntRowLabels(set1Column, match.getTeam1Set1(), match.getTeam2Set1());
                    labels.setIntRowLabels(set2Column, match.getTeam1Set2(), match.getTeam2Set2());
                    labels.setDashLabels(set3Column);
                    labels.setDashLabels(set4Column);
                    labels.setDashLabels(set5Column);
                    break;
                case 3:
                    set3Column.setSelected(true);
                    labels.setIntRowLabels(set1Column, match.getTeam1Set1(), match.getTeam2Set1());
                    labels.setIntRowLabels(set2Column, match.getTeam1Set2(), match.getTeam2Set2());
                    labels.setIntRowLabels(set3Column, match.getTeam1Set3(), match.getTeam2Set3());
                    labels.setDashLabels(set4Column);
                    labels.setDashLabels(set5Column);
                    break;
                case 4:
                    set4Column.setSelected(true);
                    labels.setIntRowLabels(set1Column, match.getTeam1Set1(), match.getTeam2Set1());
                    labels.setIntRowLabels(set2Column, match.getTeam1Set2(), match.getTeam2Set2());
                    labels.setIntRowLabels(set3Column, match.getTeam1Set3(), match.getTeam2Set3());
                    labels.setIntRowLabels(set4Column, match.getTeam1Set4(), match.getTeam2Set4());
                    labels.setDashLabels(set5Column);
                    break;
                case 5:
                    set5Column.setSelected(true);
                    labels.setIntRowLabels(set1Column, match.getTeam1Set1(), match.getTeam2Set1());
                    labels.setIntRowLabels(set2Column, match.getTeam1Set2(), match.getTeam2Set2());
                    labels.setIntRowLabels(set3Column, match.getTeam1Set3(), match.getTeam2Set3());
                    labels.setIntRowLabels(set4Column, match.getTeam1Set4(), match.getTeam2Set4());
                    labels.setIntRowLabels(set5Column, match.getTeam1Set5(), match.getTeam2Set5());
                    break;
                // Set 6 fills all six columns and selects the golden-set column.
                case 6:
                    set6Column.setSelected(true);
                    labels.setIntRowLabels(set1Column, match.getTeam1Set1(), match.getTeam2Set1());
                    labels.setIntRowLabels(set2Column, match.getTeam1Set2(), match.getTeam2Set2());
                    labels.setIntRowLabels(set3Column, match.getTeam1Set3(), match.getTeam2Set3());
                    labels.setIntRowLabels(set4Column, match.getTeam1Set4(), match.getTeam2Set4());
                    labels.setIntRowLabels(set5Column, match.getTeam1Set5(), match.getTeam2Set5());
                    labels.setIntRowLabels(set6Column, match.getTeam1Set6(), match.getTeam2Set6());
                    break;
                default:
                    // For an unknown set, such as 0 or 7, the reset replaces the sets-won numbers
                    // with dashes and clears the service row, but the line after the switch sets
                    // the service row again from getServer.
                    resetScoreboard();
            }
            // Runs for every non-null match, the default branch included.
            labels.setServiceRow(serviceColumn, match.getServer());
            // This runs after the switch, so it keeps the GONE set by the default branch. Only
            // set 6 shows the column.
            set6Column.setVisibility(match.getActualSet() == 6 ? View.VISIBLE : View.GONE);
        } else {
            // For null the service row stays cleared, since no setServiceRow call follows.
            resetScoreboard();
        }
    }
}
