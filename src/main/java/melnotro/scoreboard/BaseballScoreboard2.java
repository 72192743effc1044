/*
 * Shows a live baseball match on five columns looked up from the root view: total score, the
 * current inning, base occupancy, a pitch label column and a drawable column for outs. updateMatch
 * casts the match and hands it to bindBaseball, which first calls the base class update and then
 * either fills every column from the match or, for a null match, clears them all. Inning data
 * comes from the last entry of the period list, and the outs shown depend on which team's turn it
 * is.
 */
package melnotro.scoreboard;

import android.view.View;

import cz.pelvalin.fortuna.model.live.sport.LiveBaseball;
import cz.pelvalin.fortuna.model.live.sport.LiveMatch;
import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;
import cz.pelvalin.fortuna.widgets.scoreboard.Column;
import cz.pelvalin.fortuna.widgets.scoreboard.DrawableColumn;

import java.util.Arrays;
import java.util.List;

/**
 * Helper class for Baseball match scoreboard handling
 */

public final class BaseballScoreboard2 extends ScoreboardBase {

    /* UI components */
    public final TranslationsRepository translations;
    public final Column scoreColumn;
    public final Column inningColumn;
    public final DrawableColumn baseColumn;
    public final Column pitchColumn;
    public final DrawableColumn pitchScoreColumn;

    public BaseballScoreboard2(View root, TranslationsRepository translations) {
        super(root, "SCOREBOARD");

        this.translations = translations;

        View findViewById = root.findViewById(R.id.column_score);
        // Each cast throws ClassCastException at construction if the layout holds a different
        // widget type under that id.
        this.scoreColumn = (Column) findViewById;
        View findViewById2 = root.findViewById(R.id.column_inning);
        this.inningColumn = (Column) findViewById2;
        View findViewById3 = root.findViewById(R.id.column_base);
        this.baseColumn = (DrawableColumn) findViewById3;
        View findViewById4 = root.findViewById(R.id.column_pitch);
        this.pitchColumn = (Column) findViewById4;
        View findViewById5 = root.findViewById(R.id.column_pitch_score);
        this.pitchScoreColumn = (DrawableColumn) findViewById5;

        scoreColumn.setHeaderText(translations.get("scoreboard.baseball.score"));
        scoreColumn.setToolTipText(translations.get("scoreboard.baseball.score"));
    }

    @Override
    public void updateMatch(LiveMatch match) {
        // A null match passes the cast and reaches the clearing branch of bindBaseball; any other
        // LiveMatch subtype throws ClassCastException.
        bindBaseball((LiveBaseball) match);
    }

    public final void clearDrawableColumn(DrawableColumn column) {
        column.clearRowsSelected();
    }

    public void bindBaseball(LiveBaseball match) {
        super.updateMatch(match);
        if (match != null) {
            labels.setIntRowLabels(scoreColumn, match.getTeam1Score(), match.getTeam2Score());
            labels.setServiceRow(inningColumn, match.getTurn());
            List<LiveBaseball.LiveBaseballPeriod> periods = match.getPeriods();
            // With no periods the inning column shows dashes, and pitchScoreColumn keeps whatever
            // selection it already had.
            boolean z = periods == null || periods.isEmpty();
            if (!z) {
                Column column = inningColumn;
                // The header is the period count followed by a dot, so three periods give "3.".
                String format = String.format("%d.", Arrays.copyOf(new Object[]{Integer.valueOf(periods.size())}, 1));
                column.setHeaderText(format);
                LiveBaseball.LiveBaseballPeriod liveBaseballPeriod = periods.get(periods.size() - 1);
                labels.setIntRowLabels(inningColumn, liveBaseballPeriod.getTeam1Score(), liveBaseballPeriod.getTeam2Score());
                // Outs follow the team at turn: turn 1 reads team 1 outs, turn 2 reads team 2
                // outs, and any other value shows 0. The value goes in the middle slot, matching
                // the middle row that pitchColumn labels as outs.
                byte b = 0;
                byte turn = match.getTurn();
                if (turn != 1) {
                    if (turn != 2) {
                        b = (byte) 0;
                    } else {
                        b = liveBaseballPeriod.getTeam2Outs();
                    }
                } else {
                    b = liveBaseballPeriod.getTeam1Outs();
                }
                pitchScoreColumn.setRowsDrawableSelected((byte) 0, b, (byte) 0);
            } else {
                labels.setDashLabels(inningColumn);
            }
            // Selection starts at row 0, so bases 1, 2 and 3 fill consecutive rows from the top.
            baseColumn.setRowSelection(0, new boolean[]{match.getBase1(), match.getBase2(), match.getBase3()});
            pitchColumn.setRowLabels("", this.translations.get("scoreboard.baseball.outs"), "");
        } else {
            // The inning header keeps its last "N." text, because only labels, the service row and
            // selections are cleared here.
            labels.clearColumn(scoreColumn);
            labels.clearRowLabels(inningColumn);
            labels.clearServiceRow(inningColumn);
            clearDrawableColumn(baseColumn);
            labels.clearRowLabels(pitchColumn);
            clearDrawableColumn(pitchScoreColumn);
        }
    }
}
