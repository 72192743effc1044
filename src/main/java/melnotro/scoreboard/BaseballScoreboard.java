/*
 * Binds a live baseball match to a score column and nine inning columns. The constructor finds the
 * columns, numbers the inning headers 1. to 9. and sets their tooltips, and updateMatch casts the
 * match and forwards it to bindBaseball. That method lets ScoreboardBase handle the match, fills
 * the score and marks the turn on the first inning column. It then fills the inning columns by
 * position from the period list and dashes those with no period. A null match instead clears the
 * row labels of every column.
 */
package melnotro.scoreboard;

import android.view.View;

import cz.pelvalin.fortuna.model.live.sport.LiveBaseball;
import cz.pelvalin.fortuna.model.live.sport.LiveMatch;
import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;
import cz.pelvalin.fortuna.widgets.scoreboard.Column;

import java.util.Arrays;
import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

public final class BaseballScoreboard extends ScoreboardBase {
    public final Column[] inningColumns;
    public final Column scoreColumn;

    public BaseballScoreboard(View root, TranslationsRepository translations) {
        // Java requires this call first, so root is handed to the base before the checks below.
        super(root, "APPENDIX");
        Intrinsics.checkNotNullParameter(root, "root");
        Intrinsics.checkNotNullParameter(translations, "translations");
        View scoreView = root.findViewById(R.id.column_score);
        Intrinsics.checkNotNullExpressionValue(scoreView, "findViewById(...)");
        this.scoreColumn = (Column) scoreView;
        // The array is created as Column[] though typed View[]; that runtime type is what lets the
        // cast below succeed, and storing a non-Column view into it would throw
        // ArrayStoreException.
        View[] inningViews = new Column[9];
        View inning1View = root.findViewById(R.id.column_inning1);
        Intrinsics.checkNotNullExpressionValue(inning1View, "findViewById(...)");
        inningViews[0] = inning1View;
        View inning2View = root.findViewById(R.id.column_inning2);
        Intrinsics.checkNotNullExpressionValue(inning2View, "findViewById(...)");
        inningViews[1] = inning2View;
        View inning3View = root.findViewById(R.id.column_inning3);
        Intrinsics.checkNotNullExpressionValue(inning3View, "findViewById(...)");
        inningViews[2] = inning3View;
        View inning4View = root.findViewById(R.id.column_inning4);
        Intrinsics.checkNotNullExpressionValue(inning4View, "findViewById(...)");
        inningViews[3] = inning4View;
        View inning5View = root.findViewById(R.id.column_inning5);
        Intrinsics.checkNotNullExpressionValue(inning5View, "findViewById(...)");
        inningViews[4] = inning5View;
        View inning6View = root.findViewById(R.id.column_inning6);
        Intrinsics.checkNotNullExpressionValue(inning6View, "findViewById(...)");
        inningViews[5] = inning6View;
        View inning7View = root.findViewById(R.id.column_inning7);
        Intrinsics.checkNotNullExpressionValue(inning7View, "findViewById(...)");
        inningViews[6] = inning7View;
        View inning8View = root.findViewById(R.id.column_inning8);
        Intrinsics.checkNotNullExpressionValue(inning8View, "findViewById(...)");
        inningViews[7] = inning8View;
        View inning9View = root.findViewById(R.id.column_inning9);
        Intrinsics.checkNotNullExpressionValue(inning9View, "findViewById(...)");
        inningViews[8] = inning9View;
        // This cast holds at runtime only because the array was created as Column[9].
        Column[] columns = (Column[]) inningViews;
        this.inningColumns = columns;
        int i = 0;
        // i counts from 1, so the first column gets the header "1." and a tooltip formatted from
        // the inning key with 1, up to "9." for the last.
        for (Column column : columns) {
            i++;
            StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
            String format = String.format("%d.", Arrays.copyOf(new Object[]{Integer.valueOf(i)}, 1));
            Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
            column.setHeaderText(format);
            column.setToolTipText(translations.format("scoreboard.baseball.innning", i));
        }
        this.scoreColumn.setHeaderText(translations.get("scoreboard.baseball.score"));
    }

    @Override // melnotro.scoreboard.ScoreboardBase
    public void updateMatch(LiveMatch liveMatch) {
        bindBaseball((LiveBaseball) liveMatch);
    }

    public void bindBaseball(LiveBaseball liveBaseball) {
        super.updateMatch(liveBaseball);
        // i is used only by the loop in the null branch.
        int i = 0;
        if (liveBaseball != null) {
            ScoreboardHelper scoreboardHelper = helper;
            scoreboardHelper.setIntRowLabels(this.scoreColumn, liveBaseball.getTeam1Score(), liveBaseball.getTeam2Score());
            // The turn goes on the first inning column, as this class holds no service column.
            scoreboardHelper.setServiceRow(this.inningColumns[0], liveBaseball.getTurn());
            List<LiveBaseball.LiveBaseballPeriod> periods = liveBaseball.getPeriods();
            int periodIndex = 0;
            // Columns map to periods by index: with 4 periods, innings 1 to 4 show their scores
            // and 5 to 9 are dashed, and periods beyond the ninth are not shown. getOrNull returns
            // null past the end instead of throwing, and a null list dashes all nine.
            for (Column column : this.inningColumns) {
                int nextIndex = periodIndex + 1;
                LiveBaseball.LiveBaseballPeriod liveBaseballPeriod = null;
                if (periods != null) {
                    liveBaseballPeriod = CollectionsKt.getOrNull(periods, periodIndex);
                }
                if (liveBaseballPeriod != null) {
                    helper.setIntRowLabels(column, liveBaseballPeriod.getTeam1Score(), liveBaseballPeriod.getTeam2Score());
                } else {
                    helper.setDashLabels(column);
                }
                periodIndex = nextIndex;
            }
            return;
        }
        // A null match uses clearRowLabels on every column rather than the setDashLabels used
        // above for innings without a period.
        ScoreboardHelper scoreboardHelper = helper;
        scoreboardHelper.clearRowLabels(this.scoreColumn);
        scoreboardHelper.clearServiceRow(this.inningColumns[0]);
        Column[] columns = this.inningColumns;
        int length = columns.length;
        while (i < length) {
            helper.clearRowLabels(columns[i]);
            i++;
        }
    }
}
