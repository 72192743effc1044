/*
 * Binds a live volleyball match to two extra columns, timeouts and serving errors, besides the
 * main column that ScoreboardBase provides. The constructor finds both columns, sets their
 * tooltips and reads the appendix text once. bindVolleyball then lets the base handle the match
 * before filling both columns and the main column header.
 */
package melnotro.scoreboard;

import android.view.View;

import cz.pelvalin.fortuna.model.live.sport.LiveMatch;
import cz.pelvalin.fortuna.model.live.sport.LiveVolleyball;
import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;
import cz.pelvalin.fortuna.widgets.scoreboard.Column;

import kotlin.jvm.internal.Intrinsics;

public final class VolleyballScoreboard extends ScoreboardBase {
    /**
     * Read once in the constructor and written into the main column header on each non-null bind.
     */
    public final String appendixText;
    public final Column servingErrorsColumn;
    public final Column timeoutColumn;

    public VolleyballScoreboard(View root, TranslationsRepository translations) {
        super(root, "APPENDIX");
        Intrinsics.checkNotNullParameter(root, "root");
        Intrinsics.checkNotNullParameter(translations, "translations");
        View servingErrorView = root.findViewById(R.id.column_serving_error);
        Intrinsics.checkNotNullExpressionValue(servingErrorView, "findViewById(...)");
        this.servingErrorsColumn = (Column) servingErrorView;
        View timeoutView = root.findViewById(R.id.column_timeout);
        Intrinsics.checkNotNullExpressionValue(timeoutView, "findViewById(...)");
        this.timeoutColumn = (Column) timeoutView;
        this.appendixText = translations.get("scoreboard.appendix");
        this.servingErrorsColumn.setToolTipText(translations.get("scoreboard.volleyball.doublefaults"));
        this.timeoutColumn.setToolTipText(translations.get("scoreboard.volleyball.timeouts"));
    }

    @Override // melnotro.scoreboard.ScoreboardBase
    public void updateMatch(LiveMatch liveMatch) {
        // A null match passes the cast and takes the dash branch; another type throws
        // ClassCastException.
        bindVolleyball((LiveVolleyball) liveMatch);
    }

    public void bindVolleyball(LiveVolleyball liveVolleyball) {
        super.updateMatch(liveVolleyball);
        if (liveVolleyball != null) {
            // The header is set on every non-null bind, after the base update; the null branch
            // leaves it as it was.
            getMainColumn().setHeaderText(this.appendixText);
            ScoreboardHelper scoreboardHelper = helper;
            // Both columns go through setByteScores with team 1 first, then team 2.
            scoreboardHelper.setByteScores(this.timeoutColumn, liveVolleyball.getTeam1Timeout(), liveVolleyball.getTeam2Timeout());
            scoreboardHelper.setByteScores(this.servingErrorsColumn, liveVolleyball.getTeam1ServingErrors(), liveVolleyball.getTeam2ServingErrors());
            return;
        }
        ScoreboardHelper scoreboardHelper = helper;
        // A null match dashes both columns.
        scoreboardHelper.setDashLabels(this.timeoutColumn);
        scoreboardHelper.setDashLabels(this.servingErrorsColumn);
    }
}
