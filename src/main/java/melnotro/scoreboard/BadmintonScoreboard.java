/*
 * Binds a live badminton match to a sets-won column, a serving column and three set columns. The
 * constructor finds the columns under root and sets their texts, and updateMatch casts the match
 * and forwards it to bindBadminton. That method lets ScoreboardBase handle the match first and
 * then clears the set highlights. It fills the set columns up to getActualSet, dashes the later
 * ones and finally marks the server.
 */
package melnotro.scoreboard;

import android.view.View;

import cz.pelvalin.fortuna.model.live.sport.LiveBadminton;
import cz.pelvalin.fortuna.model.live.sport.LiveMatch;
import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;
import cz.pelvalin.fortuna.widgets.scoreboard.Column;

import kotlin.jvm.internal.Intrinsics;

public final class BadmintonScoreboard extends ScoreboardBase {
    public final Column scoreColumn;
    public final Column serviceColumn;
    public final Column set1Column;
    public final Column set2Column;
    public final Column set3Column;

    public BadmintonScoreboard(View root, TranslationsRepository translations) {
        // super must come first, so the base constructor sees root before the checks below.
        super(root, "SCOREBOARD");
        Intrinsics.checkNotNullParameter(root, "root");
        Intrinsics.checkNotNullParameter(translations, "translations");
        View scoreView = root.findViewById(R.id.column_score);
        Intrinsics.checkNotNullExpressionValue(scoreView, "findViewById(...)");
        this.scoreColumn = (Column) scoreView;
        View serviceView = root.findViewById(R.id.column_service);
        Intrinsics.checkNotNullExpressionValue(serviceView, "findViewById(...)");
        this.serviceColumn = (Column) serviceView;
        View set1View = root.findViewById(R.id.column_set1);
        Intrinsics.checkNotNullExpressionValue(set1View, "findViewById(...)");
        this.set1Column = (Column) set1View;
        View set2View = root.findViewById(R.id.column_set2);
        Intrinsics.checkNotNullExpressionValue(set2View, "findViewById(...)");
        this.set2Column = (Column) set2View;
        View set3View = root.findViewById(R.id.column_set3);
        Intrinsics.checkNotNullExpressionValue(set3View, "findViewById(...)");
        this.set3Column = (Column) set3View;
        // The score column takes the same translation as both tooltip and header; the set columns
        // get only tooltips.
        this.scoreColumn.setToolTipText(translations.get("scoreboard.badminton.score"));
        this.scoreColumn.setHeaderText(translations.get("scoreboard.badminton.score"));
        this.set1Column.setToolTipText(translations.get("scoreboard.badminton.set1"));
        this.set2Column.setToolTipText(translations.get("scoreboard.badminton.set2"));
        this.set3Column.setToolTipText(translations.get("scoreboard.badminton.set3"));
    }

    @Override // melnotro.scoreboard.ScoreboardBase
    public void updateMatch(LiveMatch liveMatch) {
        // Null passes the cast and ends in clearAll; a match of another type throws
        // ClassCastException.
        bindBadminton((LiveBadminton) liveMatch);
    }

    /**
     * Dashes the score and set columns and clears the service row; selection is left to
     * bindBadminton, which resets it beforehand.
     */
    public final void clearAll() {
        ScoreboardHelper scoreboardHelper = helper;
        scoreboardHelper.setDashLabels(this.scoreColumn);
        scoreboardHelper.clearServiceRow(this.serviceColumn);
        scoreboardHelper.setDashLabels(this.set1Column);
        scoreboardHelper.setDashLabels(this.set2Column);
        scoreboardHelper.setDashLabels(this.set3Column);
    }

    public void bindBadminton(LiveBadminton liveBadminton) {
        super.updateMatch(liveBadminton);
        // Highlights are cleared before the null check, so no set stays selected from the previous
        // bind.
        this.set1Column.setSelected(false);
        this.set2Column.setSelected(false);
        this.set3Column.setSelected(false);
        if (liveBadminton != null) {
            ScoreboardHelper scoreboardHelper = helper;
            scoreboardHelper.setIntRowLabels(this.scoreColumn, liveBadminton.getTeam1SetsWon(), liveBadminton.getTeam2SetsWon());
            int actualSet = liveBadminton.getActualSet();
            // The nested tests act as a switch on the set number: 1 fills set 1 and dashes 2 and
            // 3, 2 fills sets 1 and 2 and dashes 3, and 3 fills all three. Any other value falls
            // through to clearAll.
            if (actualSet != 1) {
                if (actualSet != 2) {
                    if (actualSet != 3) {
                        // clearAll here also dashes the score column set above and clears the
                        // service row, but control still reaches setServiceRow below, so the
                        // server is shown again.
                        clearAll();
                    } else {
                        this.set3Column.setSelected(true);
                        scoreboardHelper.setIntRowLabels(this.set1Column, liveBadminton.getTeam1Set1(), liveBadminton.getTeam2Set1());
                        scoreboardHelper.setIntRowLabels(this.set2Column, liveBadminton.getTeam1Set2(), liveBadminton.getTeam2Set2());
                        scoreboardHelper.setIntRowLabels(this.set3Column, liveBadminton.getTeam1Set3(), liveBadminton.getTeam2Set3());
                    }
                } else {
                    this.set2Column.setSelected(true);
                    scoreboardHelper.setIntRowLabels(this.set1Column, liveBadminton.getTeam1Set1(), liveBadminton.getTeam2Set1());
                    scoreboardHelper.setIntRowLabels(this.set2Column, liveBadminton.getTeam1Set2(), liveBadminton.getTeam2Set2());
                    scoreboardHelper.setDashLabels(this.set3Column);
                }
            } else {
                this.set1Column.setSelected(true);
                scoreboardHelper.setIntRowLabels(this.set1Column, liveBadminton.getTeam1Set1(), liveBadminton.getTeam2Set1());
                scoreboardHelper.setDashLabels(this.set2Column);
                scoreboardHelper.setDashLabels(this.set3Column);
            }
            // Runs after every branch for a non-null match, the clearAll branch included.
            scoreboardHelper.setServiceRow(this.serviceColumn, liveBadminton.getServer());
            return;
        }
        // Reached only for a null match.
        clearAll();
    }
}
