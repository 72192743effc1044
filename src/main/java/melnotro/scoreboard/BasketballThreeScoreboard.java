/*
 * Shows a basketball 3x3 match by writing both teams' points into the score column; on each bind
 * the game and overtime columns are only deselected and are never given values. A null match
 * dashes the score and game columns and hides overtime.
 */
package melnotro.scoreboard;

import android.view.View;

import cz.pelvalin.fortuna.model.live.sport.LiveBasketball3x3;
import cz.pelvalin.fortuna.model.live.sport.LiveMatch;
import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;
import cz.pelvalin.fortuna.widgets.scoreboard.Column;

/**
 * Helper class for Basketball 3x3 match scoreboard handling
 */

public final class BasketballThreeScoreboard extends ScoreboardBase {
    public final Column scoreColumn;
    public final Column gameColumn;
    public final Column overtimeColumn;

    public BasketballThreeScoreboard(View root, TranslationsRepository translations) {
        super(root, "SCOREBOARD");

        View findViewById = root.findViewById(R.id.column_score);
        this.scoreColumn = (Column) findViewById;
        View findViewById2 = root.findViewById(R.id.column_game);
        this.gameColumn = (Column) findViewById2;
        View findViewById3 = root.findViewById(R.id.column_overtime);
        this.overtimeColumn = (Column) findViewById3;

        // The game column gets no text here; only score and overtime receive a tooltip and a
        // header.
        scoreColumn.setToolTipText(translations.get("scoreboard.basketball.score"));
        scoreColumn.setHeaderText(translations.get("scoreboard.basketball.score"));
        overtimeColumn.setToolTipText(translations.get("scoreboard.basketball.overtime"));
        overtimeColumn.setHeaderText(translations.get("scoreboard.basketball.overtime.header"));
    }

    @Override
    public void updateMatch(LiveMatch match) {
        bindBasketball3x3((LiveBasketball3x3) match);
    }

    public final void resetScoreboard() {
        labels.setDashLabels(scoreColumn);
        labels.setDashLabels(gameColumn);
        overtimeColumn.setVisibility(View.GONE);
    }

    public void bindBasketball3x3(LiveBasketball3x3 match) {
        super.updateMatch(match);

        // Deselection runs for null and non-null matches alike.
        gameColumn.setSelected(false);
        overtimeColumn.setSelected(false);

        if (match != null) {
            labels.setIntRowLabels(scoreColumn, match.getTeam1Points(),match.getTeam2Points());
        } else {
            // Reset is the only place this class hides the overtime column, and binding a match
            // never shows it again.
            resetScoreboard();
        }
    }

}
