/*
 * Binds a live American football match to six Column views: a score column, four quarter columns
 * and an overtime column. The constructor looks each column up under root and sets header and
 * tooltip texts from the translations repository once. updateMatch casts the match and hands it to
 * bindFootball. bindFootball first lets ScoreboardBase handle the match, then clears the quarter
 * highlights and hides overtime, and fills columns up to the quarter reported by getActualQuarter.
 * Later quarters are reset with setDashLabels, and so is every column when the match is null or
 * the quarter number is unknown.
 */
package melnotro.scoreboard;

import android.view.View;

import cz.pelvalin.fortuna.model.live.sport.LiveAmericanFootball;
import cz.pelvalin.fortuna.model.live.sport.LiveMatch;
import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;
import cz.pelvalin.fortuna.widgets.scoreboard.Column;

import kotlin.jvm.internal.Intrinsics;

public final class AmericanFootballScoreboard extends ScoreboardBase {
    /**
     * Column views found under root in the constructor; they are final, so each scoreboard
     * instance stays tied to the one layout it was built with.
     */
    public final Column overtimeColumn;
    public final Column quarter1Column;
    public final Column quarter2Column;
    public final Column quarter3Column;
    public final Column quarter4Column;
    public final Column scoreColumn;

    public AmericanFootballScoreboard(View root, TranslationsRepository translations) {
        // Java requires the super call first, so ScoreboardBase receives root before the null
        // checks below run.
        super(root, "SCOREBOARD");
        Intrinsics.checkNotNullParameter(root, "root");
        Intrinsics.checkNotNullParameter(translations, "translations");
        View scoreView = root.findViewById(R.id.column_score);
        // checkNotNullExpressionValue throws if the id is absent from root's layout, and the cast
        // throws if the view there is not a Column, so a mismatched layout fails in the
        // constructor rather than on the first bind.
        Intrinsics.checkNotNullExpressionValue(scoreView, "findViewById(...)");
        this.scoreColumn = (Column) scoreView;
        View quarter1View = root.findViewById(R.id.column_quarter1);
        Intrinsics.checkNotNullExpressionValue(quarter1View, "findViewById(...)");
        this.quarter1Column = (Column) quarter1View;
        View quarter2View = root.findViewById(R.id.column_quarter2);
        Intrinsics.checkNotNullExpressionValue(quarter2View, "findViewById(...)");
        this.quarter2Column = (Column) quarter2View;
        View quarter3View = root.findViewById(R.id.column_quarter3);
        Intrinsics.checkNotNullExpressionValue(quarter3View, "findViewById(...)");
        this.quarter3Column = (Column) quarter3View;
        View quarter4View = root.findViewById(R.id.column_quarter4);
        Intrinsics.checkNotNullExpressionValue(quarter4View, "findViewById(...)");
        this.quarter4Column = (Column) quarter4View;
        View overtimeView = root.findViewById(R.id.column_overtime);
        Intrinsics.checkNotNullExpressionValue(overtimeView, "findViewById(...)");
        this.overtimeColumn = (Column) overtimeView;
        // Only the score and overtime columns get header text here; the quarter columns receive
        // only tooltips from this constructor.
        this.scoreColumn.setHeaderText(translations.get("scoreboard.americanfb.score"));
        this.quarter1Column.setToolTipText(translations.get("scoreboard.americanfb.quarter1"));
        this.quarter2Column.setToolTipText(translations.get("scoreboard.americanfb.quarter2"));
        this.quarter3Column.setToolTipText(translations.get("scoreboard.americanfb.quarter3"));
        this.quarter4Column.setToolTipText(translations.get("scoreboard.americanfb.quarter4"));
        this.overtimeColumn.setToolTipText(translations.get("scoreboard.americanfb.overtime"));
        this.overtimeColumn.setHeaderText(translations.get("scoreboard.americanfb.overtime.header"));
    }

    @Override // melnotro.scoreboard.ScoreboardBase
    public void updateMatch(LiveMatch liveMatch) {
        // A null match passes the cast and reaches bindFootball's null branch; a match of another
        // sport's type throws ClassCastException here.
        bindFootball((LiveAmericanFootball) liveMatch);
    }

    /**
     * Resets all six columns with setDashLabels, the score column included; it changes neither
     * visibility nor selection, which bindFootball resets before it can call this.
     */
    public final void clearAll() {
        ScoreboardHelper scoreboardHelper = helper;
        scoreboardHelper.setDashLabels(this.scoreColumn);
        scoreboardHelper.setDashLabels(this.quarter1Column);
        scoreboardHelper.setDashLabels(this.quarter2Column);
        scoreboardHelper.setDashLabels(this.quarter3Column);
        scoreboardHelper.setDashLabels(this.quarter4Column);
        scoreboardHelper.setDashLabels(this.overtimeColumn);
    }

    public void bindFootball(LiveAmericanFootball liveAmericanFootball) {
        // The base update runs before any column is touched, so it happens even when this method
        // ends in clearAll.
        super.updateMatch(liveAmericanFootball);
        // Overtime is hidden and quarter highlights are cleared on every bind, so a highlight or
        // overtime column from the previous match does not carry over; only case 5 shows the
        // overtime column again.
        this.overtimeColumn.setVisibility(View.GONE);
        this.quarter1Column.setSelected(false);
        this.quarter2Column.setSelected(false);
        this.quarter3Column.setSelected(false);
        this.quarter4Column.setSelected(false);
        if (liveAmericanFootball != null) {
            ScoreboardHelper scoreboardHelper = helper;
            // The score column is filled from getTeam1Overtime and getTeam2Overtime through the
            // same int row helper the quarter columns use.
            scoreboardHelper.setIntRowLabels(this.scoreColumn, liveAmericanFootball.getTeam1Overtime(), liveAmericanFootball.getTeam2Overtime());
            // Each case fills columns for quarters up to the current one and dashes the rest. For
            // example, quarter 3 highlights the third column, fills quarters 1 to 3 and dashes
            // quarter 4; quarter 4 fills all four and dashes none.
            switch (liveAmericanFootball.getActualQuarter()) {
                case 1:
                    this.quarter1Column.setSelected(true);
                    scoreboardHelper.setIntRowLabels(this.quarter1Column, liveAmericanFootball.getTeam1Quarter1(), liveAmericanFootball.getTeam2Quarter1());
                    scoreboardHelper.setDashLabels(this.quarter2Column);
                    scoreboardHelper.setDashLabels(this.quarter3Column);
                    scoreboardHelper.setDashLabels(this.quarter4Column);
                    return;
                case 2:
                    this.quarter2Column.setSelected(true);
                    scoreboardHelper.setIntRowLabels(this.quarter1Column, liveAmericanFootball.getTeam1Quarter1(), liveAmericanFootball.getTeam2Quarter1());
                    scoreboardHelper.setIntRowLabels(this.quarter2Column, liveAmericanFootball.getTeam1Quarter2(), liveAmericanFootball.getTeam2Quarter2());
                    scoreboardHelper.setDashLabels(this.quarter3Column);
                    scoreboardHelper.setDashLabels(this.quarter4Column);
                    return;
                case 3:
                    this.quarter3Column.setSelected(true);
                    scoreboardHelper.setIntRowLabels(this.quarter1Column, liveAmericanFootball.getTeam1Quarter1(), liveAmericanFootball.getTeam2Quarter1());
                    scoreboardHelper.setIntRowLabels(this.quarter2Column, liveAmericanFootball.getTeam1Quarter2(), liveAmericanFootball.getTeam2Quarter2());
                    scoreboardHelper.setIntRowLabels(this.quarter3Column, liveAmericanFootball.getTeam1Quarter3(), liveAmericanFootball.getTeam2Quarter3());
                    scoreboardHelper.setDashLabels(this.quarter4Column);
                    return;
                case 4:
                    this.quarter4Column.setSelected(true);
                    scoreboardHelper.setIntRowLabels(this.quarter1Column, liveAmericanFootball.getTeam1Quarter1(), liveAmericanFootball.getTeam2Quarter1());
                    scoreboardHelper.setIntRowLabels(this.quarter2Column, liveAmericanFootball.getTeam1Quarter2(), liveAmericanFootball.getTeam2Quarter2());
                    scoreboardHelper.setIntRowLabels(this.quarter3Column, liveAmericanFootball.getTeam1Quarter3(), liveAmericanFootball.getTeam2Quarter3());
                    scoreboardHelper.setIntRowLabels(this.quarter4Column, liveAmericanFootball.getTeam1Quarter4(), liveAmericanFootball.getTeam2Quarter4());
                    return;
                case 5:
                    // Case 5 is the only one that shows the overtime column; it highlights it and
                    // fills it from the overtime-only scores while all four quarters keep their
                    // values.
                    this.overtimeColumn.setVisibility(View.VISIBLE);
                    this.overtimeColumn.setSelected(true);
                    scoreboardHelper.setIntRowLabels(this.quarter1Column, liveAmericanFootball.getTeam1Quarter1(), liveAmericanFootball.getTeam2Quarter1());
                    scoreboardHelper.setIntRowLabels(this.quarter2Column, liveAmericanFootball.getTeam1Quarter2(), liveAmericanFootball.getTeam2Quarter2());
                    scoreboardHelper.setIntRowLabels(this.quarter3Column, liveAmericanFootball.getTeam1Quarter3(), liveAmericanFootball.getTeam2Quarter3());
                    scoreboardHelper.setIntRowLabels(this.quarter4Column, liveAmericanFootball.getTeam1Quarter4(), liveAmericanFootball.getTeam2Quarter4());
                    scoreboardHelper.setIntRowLabels(this.overtimeColumn, liveAmericanFootball.getTeam1OnlyOvertimeScore(), liveAmericanFootball.getTeam2OnlyOvertimeScore());
                    return;
                default:
                    // Any other quarter value, such as 0 or 6, dashes every column including the
                    // score column set just above, and overtime stays hidden.
                    clearAll();
                    return;
            }
        } else {
            // A null match also dashes everything; selection and overtime visibility were already
            // reset above.
            clearAll();
        }
    }
}
