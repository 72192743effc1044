/*
 * Binds a live tennis match to a sets-won column, a game-score column, a serving column and five
 * set columns. The constructor finds the columns under root and gives the set columns tooltips,
 * and updateMatch casts the match and forwards it to bindTennis. That method lets ScoreboardBase
 * handle the match and clears the set highlights. It then fills the set columns up to
 * getActualSet, dashes the later ones, shows or hides sets 4 and 5, and marks the server. The game
 * score reaches the helper as strings, while the other score columns take ints.
 */
package melnotro.scoreboard;

import android.view.View;

import cz.pelvalin.fortuna.model.live.sport.LiveMatch;
import cz.pelvalin.fortuna.model.live.sport.LiveTennis;
import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;
import cz.pelvalin.fortuna.widgets.scoreboard.Column;

import kotlin.jvm.internal.Intrinsics;

public final class TennisScoreboard extends ScoreboardBase {
    public final Column scoreColumn;
    /**
     * Column for the current game score, filled through setStringRowLabels rather than the int
     * helper.
     */
    public final Column scoreGemColumn;
    public final Column serviceColumn;
    public final Column set1Column;
    public final Column set2Column;
    public final Column set3Column;
    public final Column set4Column;
    public final Column set5Column;

    public TennisScoreboard(View root, TranslationsRepository translations) {
        // root reaches ScoreboardBase before it is null-checked, since super must come first.
        super(root, "SCOREBOARD");
        Intrinsics.checkNotNullParameter(root, "root");
        Intrinsics.checkNotNullParameter(translations, "translations");
        View scoreView = root.findViewById(R.id.column_score);
        Intrinsics.checkNotNullExpressionValue(scoreView, "findViewById(...)");
        this.scoreColumn = (Column) scoreView;
        View scoreGemView = root.findViewById(R.id.column_score_gem);
        Intrinsics.checkNotNullExpressionValue(scoreGemView, "findViewById(...)");
        this.scoreGemColumn = (Column) scoreGemView;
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
        View set4View = root.findViewById(R.id.column_set4);
        Intrinsics.checkNotNullExpressionValue(set4View, "findViewById(...)");
        this.set4Column = (Column) set4View;
        View set5View = root.findViewById(R.id.column_set5);
        Intrinsics.checkNotNullExpressionValue(set5View, "findViewById(...)");
        this.set5Column = (Column) set5View;
        // Only the set columns get tooltips; this constructor sets no header text on any column.
        this.set1Column.setToolTipText(translations.get("scoreboard.tennis.set1"));
        this.set2Column.setToolTipText(translations.get("scoreboard.tennis.set2"));
        this.set3Column.setToolTipText(translations.get("scoreboard.tennis.set3"));
        this.set4Column.setToolTipText(translations.get("scoreboard.tennis.set4"));
        this.set5Column.setToolTipText(translations.get("scoreboard.tennis.set5"));
    }

    @Override // melnotro.scoreboard.ScoreboardBase
    public void updateMatch(LiveMatch liveMatch) {
        // A null match passes the cast and ends in clearAll; another sport's match throws
        // ClassCastException.
        bindTennis((LiveTennis) liveMatch);
    }

    /**
     * Dashes the score, game and set columns and clears the service row; visibility and selection
     * are left alone.
     */
    public final void clearAll() {
        ScoreboardHelper scoreboardHelper = helper;
        scoreboardHelper.setDashLabels(this.scoreColumn);
        scoreboardHelper.setDashLabels(this.scoreGemColumn);
        scoreboardHelper.clearServiceRow(this.serviceColumn);
        scoreboardHelper.setDashLabels(this.set1Column);
        scoreboardHelper.setDashLabels(this.set2Column);
        scoreboardHelper.setDashLabels(this.set3Column);
        scoreboardHelper.setDashLabels(this.set4Column);
        scoreboardHelper.setDashLabels(this.set5Column);
    }

    public void bindTennis(LiveTennis liveTennis) {
        super.updateMatch(liveTennis);
        // All five highlights are cleared before the null check, so a null bind also drops the
        // previous selection.
        this.set1Column.setSelected(false);
        this.set2Column.setSelected(false);
        this.set3Column.setSelected(false);
        this.set4Column.setSelected(false);
        this.set5Column.setSelected(false);
        if (liveTennis != null) {
            ScoreboardHelper scoreboardHelper = helper;
            // Sets won and game score are filled before the switch, so the default case's clearAll
            // dashes them again.
            scoreboardHelper.setIntRowLabels(this.scoreColumn, liveTennis.getTeam1SetsWon(), liveTennis.getTeam2SetsWon());
            scoreboardHelper.setStringRowLabels(this.scoreGemColumn, liveTennis.getTeam1Score(), liveTennis.getTeam2Score());
            // Each case highlights the current set, fills it and the earlier sets, and dashes the
            // later ones. For example, set 2 fills sets 1 and 2 and dashes 3, 4 and 5; set 5 fills
            // all five.
            switch (liveTennis.getActualSet()) {
                case 1:
                    this.set1Column.setSelected(true);
                    scoreboardHelper.setIntRowLabels(this.set1Column, liveTennis.getTeam1Set1(), liveTennis.getTeam2Set1());
                    scoreboardHelper.setDashLabels(this.set2Column);
                    scoreboardHelper.setDashLabels(this.set3Column);
                    scoreboardHelper.setDashLabels(this.set4Column);
                    scoreboardHelper.setDashLabels(this.set5Column);
                    break;
                case 2:
                    this.set2Column.setSelected(true);
                    scoreboardHelper.setIntRowLabels(this.set1Column, liveTennis.getTeam1Set1(), liveTennis.getTeam2Set1());
                    scoreboardHelper.setIntRowLabels(this.set2Column, liveTennis.getTeam1Set2(), liveTennis.getTeam2Set2());
                    scoreboardHelper.setDashLabels(this.set3Column);
                    scoreboardHelper.setDashLabels(this.set4Column);
                    scoreboardHelper.setDashLabels(this.set5Column);
                    break;
                case 3:
                    this.set3Column.setSelected(true);
                    scoreboardHelper.setIntRowLabels(this.set1Column, liveTennis.getTeam1Set1(), liveTennis.getTeam2Set1());
                    scoreboardHelper.setIntRowLabels(this.set2Column, liveTennis.getTeam1Set2(), liveTennis.getTeam2Set2());
                    scoreboardHelper.setIntRowLabels(this.set3Column, liveTennis.getTeam1Set3(), liveTennis.getTeam2Set3());
                    scoreboardHelper.setDashLabels(this.set4Column);
                    scoreboardHelper.setDashLabels(this.set5Column);
                    break;
                case 4:
                    this.set4Column.setSelected(true);
                    scoreboardHelper.setIntRowLabels(this.set1Column, liveTennis.getTeam1Set1(), liveTennis.getTeam2Set1());
                    scoreboardHelper.setIntRowLabels(this.set2Column, liveTennis.getTeam1Set2(), liveTennis.getTeam2Set2());
                    scoreboardHelper.setIntRowLabels(this.set3Column, liveTennis.getTeam1Set3(), liveTennis.getTeam2Set3());
                    scoreboardHelper.setIntRowLabels(this.set4Column, liveTennis.getTeam1Set4(), liveTennis.getTeam2Set4());
                    scoreboardHelper.setDashLabels(this.set5Column);
                    break;
                case 5:
                    this.set5Column.setSelected(true);
                    scoreboardHelper.setIntRowLabels(this.set1Column, liveTennis.getTeam1Set1(), liveTennis.getTeam2Set1());
                    scoreboardHelper.setIntRowLabels(this.set2Column, liveTennis.getTeam1Set2(), liveTennis.getTeam2Set2());
                    scoreboardHelper.setIntRowLabels(this.set3Column, liveTennis.getTeam1Set3(), liveTennis.getTeam2Set3());
                    scoreboardHelper.setIntRowLabels(this.set4Column, liveTennis.getTeam1Set4(), liveTennis.getTeam2Set4());
                    scoreboardHelper.setIntRowLabels(this.set5Column, liveTennis.getTeam1Set5(), liveTennis.getTeam2Set5());
                    break;
                default:
                    // A set number outside 1 to 5 dashes every column; the visibility and server
                    // steps below still run afterwards.
                    clearAll();
                    break;
            }
            // Visibility is set both ways on every bind because the same views are rebound for
            // other matches. GONE columns take no space. A null match keeps whatever the last
            // bind set.
            if (liveTennis.ha3setsOnly()) {
                // Hiding comes after the switch, so it applies whatever values the switch wrote
                // into sets 4 and 5.
                this.set4Column.setVisibility(View.GONE);
                this.set5Column.setVisibility(View.GONE);
            } else {
                this.set4Column.setVisibility(View.VISIBLE);
                this.set5Column.setVisibility(View.VISIBLE);
            }
            // Runs for every non-null match, so after the default clearAll the service row is set
            // again.
            scoreboardHelper.setServiceRow(this.serviceColumn, liveTennis.getServer());
            return;
        }
        // Reached only for a null match; the highlights were already cleared above.
        clearAll();
    }
}
