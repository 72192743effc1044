/*
 * Fills a tennis appendix panel with two stat columns per side, double faults and check values,
 * under a translated title. updateMatch casts the match to LiveTennis and showTennis fills both
 * columns, switching the check column's tooltip and icon by the match's umpire flag; a null match
 * leaves dashes.
 */
package melnotro.scoreboard;

import android.view.View;

import cz.pelvalin.fortuna.model.live.sport.LiveMatch;
import cz.pelvalin.fortuna.model.live.sport.LiveTennis;
import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;
import cz.pelvalin.fortuna.widgets.scoreboard.Column;

import kotlin.jvm.internal.Intrinsics;

public final class TennisAppendix extends ScoreboardBase {
    public final Column acesColumn;
    /**
     * Translated once in the constructor and put on the base main column on each non-null update.
     */
    public final String appendixTitle;
    public final Column dfColumn;
    /**
     * Kept because the check column's tooltip key depends on the umpire flag of each update.
     */
    public final TranslationsRepository translations;

    public TennisAppendix(View view, TranslationsRepository translationsRepository) {
        super(view, "APPENDIX");
        Intrinsics.checkNotNullParameter(view, "root");
        Intrinsics.checkNotNullParameter(translationsRepository, "translations");
        this.translations = translationsRepository;
        View findViewById = view.findViewById(R.id.column_df);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        Column column = (Column) findViewById;
        this.dfColumn = column;
        View findViewById2 = view.findViewById(R.id.column_aces);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        Column column2 = (Column) findViewById2;
        this.acesColumn = column2;
        this.appendixTitle = translationsRepository.get("scoreboard.appendix");
        // Only the double-fault tooltip is fixed here; the check column gets its tooltip with the
        // first non-null match.
        column.setToolTipText(translationsRepository.get("scoreboard.tennis.doublefaults"));
    }

    @Override
    public void updateMatch(LiveMatch liveMatch) {
        showTennis((LiveTennis) liveMatch);
    }

    public void showTennis(LiveTennis liveTennis) {
        super.updateMatch(liveTennis);
        if (liveTennis != null) {
            getMainColumn().setHeaderText(this.appendixTitle);
            labels.setByteScores(this.dfColumn, liveTennis.getTeam1DoubleFault(), liveTennis.getTeam2DoubleFault());
            labels.setByteScores(this.acesColumn, liveTennis.getTeam1Check(), liveTennis.getTeam2Check());
            this.acesColumn.setToolTipText(this.translations.get(liveTennis.isUmpire() ? "scoreboard.tennis.umpirecheck" : "scoreboard.tennis.eagleeye"));
            this.acesColumn.setHeaderIcon(liveTennis.isUmpire() ? R.drawable.ic_sb_umpire : R.drawable.ic_sb_eye);
            return;
        }
        // A null match dashes both columns but leaves the main header and the check column's
        // tooltip and icon from the last update.
        labels.setDashLabels(this.dfColumn);
        labels.setDashLabels(this.acesColumn);
    }
}
