/*
 * Shows a live rugby match as an overall score column and a half-time column. updateMatch casts to
 * LiveRugby, and updateRugby lets the base class update first. It then fills both columns from the
 * match, or passes both to setDashLabels when the match is null.
 */
package melnotro.scoreboard;

import android.view.View;

import cz.pelvalin.fortuna.model.live.sport.LiveMatch;
import cz.pelvalin.fortuna.model.live.sport.LiveRugby;
import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;
import cz.pelvalin.fortuna.widgets.scoreboard.Column;

public final class RugbyScoreboard extends ScoreboardBase {

    public final Column scoreColumn;
    public final Column halftimeColumn;

    public RugbyScoreboard(View root, TranslationsRepository translations) {
        super(root, "SCOREBOARD");

        View columnView = root.findViewById(R.id.column_score);
        scoreColumn = (Column) columnView;

        columnView = root.findViewById(R.id.column_halftime);
        halftimeColumn = (Column) columnView;

        // translations
        halftimeColumn.setToolTipText(translations.get("scoreboard.rugby.halftime"));
        halftimeColumn.setHeaderText(translations.get("scoreboard.rugby.halftime.header"));
    }

    @Override
    public void updateMatch(LiveMatch match) {
        updateRugby((LiveRugby) match);
    }

    public void updateRugby(LiveRugby m) {
        super.updateMatch(m);

        if (m != null) {
            // The score column is fed from the Overall getters, and the half-time column from the
            // Half1 getters.
            labels.setIntRowLabels(scoreColumn, m.getTeam1Overall(), m.getTeam2Overall());
            labels.setIntRowLabels(halftimeColumn, m.getTeam1Half1(), m.getTeam2Half1());
        } else {
            labels.setDashLabels(scoreColumn);
            labels.setDashLabels(halftimeColumn);
        }
    }
}
