/*
 * Fills a table tennis scoreboard: a score column with sets won, a service column marking the
 * server, and seven set columns with each side's points. The constructor looks up all nine Column
 * views under the root and gives them translated texts. updateMatch casts the match and hands it
 * to showTableTennis, which lets ScoreboardBase update first, fills set columns up to the current
 * set, dashes the rest, highlights the current one, hides sets 6 and 7 for five-set matches and
 * marks the server. resetColumns is the blank state for a null match or an out-of-range set
 * number.
 */
package melnotro.scoreboard;

import android.view.View;

import cz.pelvalin.fortuna.model.live.sport.LiveMatch;
import cz.pelvalin.fortuna.model.live.sport.LiveTableTennis;
import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;
import cz.pelvalin.fortuna.widgets.scoreboard.Column;

import kotlin.jvm.internal.Intrinsics;

public final class TableTennisScoreboard extends ScoreboardBase {
    /**
     * Shows the sets won by each side; it is the only column that gets a header text as well as a
     * tooltip.
     */
    public final Column scoreColumn;
    /**
     * Receives the server marker through labels.setServiceRow and is cleared by resetColumns.
     */
    public final Column serviceColumn;
    /**
     * set1Column to set7Column hold per-set points; after each update at most one of them, the
     * current set, is selected.
     */
    public final Column set1Column;
    public final Column set2Column;
    public final Column set3Column;
    public final Column set4Column;
    public final Column set5Column;
    public final Column set6Column;
    public final Column set7Column;

    /**
     * Needs a root view holding all nine column ids; the arguments are null-checked only after the
     * super call, so a null root reaches the base constructor first.
     */
    public TableTennisScoreboard(View view, TranslationsRepository translationsRepository) {
        super(view, "SCOREBOARD");
        Intrinsics.checkNotNullParameter(view, "root");
        Intrinsics.checkNotNullParameter(translationsRepository, "translations");
        // Each lookup is checked for null and then cast, so a layout lacking any of the nine ids
        // throws here, and a view of another type fails the cast to Column.
        View scoreView = view.findViewById(R.id.column_score);
        Intrinsics.checkNotNullExpressionValue(scoreView, "findViewById(...)");
        this.scoreColumn = (Column) scoreView;
        View serviceView = view.findViewById(R.id.column_service);
        Intrinsics.checkNotNullExpressionValue(serviceView, "findViewById(...)");
        this.serviceColumn = (Column) serviceView;
        View set1View = view.findViewById(R.id.column_set1);
        Intrinsics.checkNotNullExpressionValue(set1View, "findViewById(...)");
        this.set1Column = (Column) set1View;
        View set2View = view.findViewById(R.id.column_set2);
        Intrinsics.checkNotNullExpressionValue(set2View, "findViewById(...)");
        this.set2Column = (Column) set2View;
        View set3View = view.findViewById(R.id.column_set3);
        Intrinsics.checkNotNullExpressionValue(set3View, "findViewById(...)");
        this.set3Column = (Column) set3View;
        View set4View = view.findViewById(R.id.column_set4);
        Intrinsics.checkNotNullExpressionValue(set4View, "findViewById(...)");
        this.set4Column = (Column) set4View;
        View set5View = view.findViewById(R.id.column_set5);
        Intrinsics.checkNotNullExpressionValue(set5View, "findViewById(...)");
        this.set5Column = (Column) set5View;
        View set6View = view.findViewById(R.id.column_set6);
        Intrinsics.checkNotNullExpressionValue(set6View, "findViewById(...)");
        this.set6Column = (Column) set6View;
        View set7View = view.findViewById(R.id.column_set7);
        Intrinsics.checkNotNullExpressionValue(set7View, "findViewById(...)");
        this.set7Column = (Column) set7View;
        Column column = this.scoreColumn;
        // The score column gets the same translated text as tooltip and header; the set columns
        // get tooltips only, and their header text is not set here.
        column.setToolTipText(translationsRepository.get("scoreboard.tabletennis.score"));
        column.setHeaderText(translationsRepository.get("scoreboard.tabletennis.score"));
        // Tooltips are set once here; updates change only labels, selection and visibility, never
        // these texts.
        this.set1Column.setToolTipText(translationsRepository.get("scoreboard.tabletennis.set1"));
        this.set2Column.setToolTipText(translationsRepository.get("scoreboard.tabletennis.set2"));
        this.set3Column.setToolTipText(translationsRepository.get("scoreboard.tabletennis.set3"));
        this.set4Column.setToolTipText(translationsRepository.get("scoreboard.tabletennis.set4"));
        this.set5Column.setToolTipText(translationsRepository.get("scoreboard.tabletennis.set5"));
        this.set6Column.setToolTipText(translationsRepository.get("scoreboard.tabletennis.set6"));
        this.set7Column.setToolTipText(translationsRepository.get("scoreboard.tabletennis.set7"));
    }

    @Override
    public void updateMatch(LiveMatch liveMatch) {
        // A null match passes the cast and reaches the null branch of showTableTennis; a match of
        // another type throws ClassCastException.
        showTableTennis((LiveTableTennis) liveMatch);
    }

    /**
     * Puts dashes in the score column and in all seven set columns, and clears the server
     * column's service row.
     */
    public final void resetColumns() {
        // These are the same dash labels showTableTennis puts on sets not yet reached, so a reset
        // set column looks like an unplayed one.
        labels.setDashLabels(this.scoreColumn);
        labels.clearServiceRow(this.serviceColumn);
        labels.setDashLabels(this.set1Column);
        labels.setDashLabels(this.set2Column);
        labels.setDashLabels(this.set3Column);
        labels.setDashLabels(this.set4Column);
        labels.setDashLabels(this.set5Column);
        labels.setDashLabels(this.set6Column);
        labels.setDashLabels(this.set7Column);
    }

    /**
     * Accepts null, which still clears every set selection and then blanks every column through
     * resetColumns.
     */
    public void showTableTennis(LiveTableTennis liveTableTennis) {
        // The base-class update runs first, for a null match too, before any column here is
        // touched.
        super.updateMatch(liveTableTennis);
        // Clearing all seven selections first means the switch only has to select the current set,
        // and the default case leaves none selected.
        this.set1Column.setSelected(false);
        this.set2Column.setSelected(false);
        this.set3Column.setSelected(false);
        this.set4Column.setSelected(false);
        this.set5Column.setSelected(false);
        this.set6Column.setSelected(false);
        this.set7Column.setSelected(false);
        if (liveTableTennis != null) {
            // Example: a match at two sets to one shows 2 and 1 here.
            labels.setIntRowLabels(this.scoreColumn, liveTableTennis.getTeam1SetsWon(), liveTableTennis.getTeam2SetsWon());
            // A current set n fills columns 1 to n with points, selects column n and dashes
            // columns n+1 to 7; for example, set 3 fills sets 1 to 3, selects set 3 and dashes
            // sets 4 to 7.
            switch (liveTableTennis.getActualSet()) {
                case 1:
                    this.set1Column.setSelected(true);
                    labels.setIntRowLabels(this.set1Column, liveTableTennis.getTeam1Set1(), liveTableTennis.getTeam2Set1());
                    labels.setDashLabels(this.set2Column);
                    labels.setDashLabels(this.set3Column);
                    labels.setDashLabels(this.set4Column);
                    labels.setDashLabels(this.set5Column);
                    labels.setDashLabels(this.set6Column);
                    labels.setDashLabels(this.set7Column);
                    break;
                case 2:
                    this.set2Column.setSelected(true);
                    labels.setIntRowLabels(this.set1Column, liveTableTennis.getTeam1Set1(), liveTableTennis.getTeam2Set1());
                    labels.setIntRowLabels(this.set2Column, liveTableTennis.getTeam1Set2(), liveTableTennis.getTeam2Set2());
                    labels.setDashLabels(this.set3Column);
                    labels.setDashLabels(this.set4Column);
                    labels.setDashLabels(this.set5Column);
                    labels.setDashLabels(this.set6Column);
                    labels.setDashLabels(this.set7Column);
                    break;
                case 3:
                    this.set3Column.setSelected(true);
                    labels.setIntRowLabels(this.set1Column, liveTableTennis.getTeam1Set1(), liveTableTennis.getTeam2Set1());
                    labels.setIntRowLabels(this.set2Column, liveTableTennis.getTeam1Set2(), liveTableTennis.getTeam2Set2());
                    labels.setIntRowLabels(this.set3Column, liveTableTennis.getTeam1Set3(), liveTableTennis.getTeam2Set3());
                    labels.setDashLabels(this.set4Column);
                    labels.setDashLabels(this.set5Column);
                    labels.setDashLabels(this.set6Column);
                    labels.setDashLabels(this.set7Column);
                    break;
                case 4:
                    this.set4Column.setSelected(true);
                    labels.setIntRowLabels(this.set1Column, liveTableTennis.getTeam1Set1(), liveTableTennis.getTeam2Set1());
                    labels.setIntRowLabels(this.set2Column, liveTableTennis.getTeam1Set2(), liveTableTennis.getTeam2Set2());
                    labels.setIntRowLabels(this.set3Column, liveTableTennis.getTeam1Set3(), liveTableTennis.getTeam2Set3());
                    labels.setIntRowLabels(this.set4Column, liveTableTennis.getTeam1Set4(), liveTableTennis.getTeam2Set4());
                    labels.setDashLabels(this.set5Column);
                    labels.setDashLabels(this.set6Column);
                    labels.setDashLabels(this.set7Column);
                    break;
                case 5:
                    this.set5Column.setSelected(true);
                    labels.setIntRowLabels(this.set1Column, liveTableTennis.getTeam1Set1(), liveTableTennis.getTeam2Set1());
                    labels.setIntRowLabels(this.set2Column, liveTableTennis.getTeam1Set2(), liveTableTennis.getTeam2Set2());
                    labels.setIntRowLabels(this.set3Column, liveTableTennis.getTeam1Set3(), liveTableTennis.getTeam2Set3());
                    labels.setIntRowLabels(this.set4Column, liveTableTennis.getTeam1Set4(), liveTableTennis.getTeam2Set4());
                    labels.setIntRowLabels(this.set5Column, liveTableTennis.getTeam1Set5(), liveTableTennis.getTeam2Set5());
                    labels.setDashLabels(this.set6Column);
                    labels.setDashLabels(this.set7Column);
                    break;
                case 6:
                    this.set6Column.setSelected(true);
                    labels.setIntRowLabels(this.set1Column, liveTableTennis.getTeam1Set1(), liveTableTennis.getTeam2Set1());
                    labels.setIntRowLabels(this.set2Column, liveTableTennis.getTeam1Set2(), liveTableTennis.getTeam2Set2());
                    labels.setIntRowLabels(this.set3Column, liveTableTennis.getTeam1Set3(), liveTableTennis.getTeam2Set3());
                    labels.setIntRowLabels(this.set4Column, liveTableTennis.getTeam1Set4(), liveTableTennis.getTeam2Set4());
                    labels.setIntRowLabels(this.set5Column, liveTableTennis.getTeam1Set5(), liveTableTennis.getTeam2Set5());
                    labels.setIntRowLabels(this.set6Column, liveTableTennis.getTeam1Set6(), liveTableTennis.getTeam2Set6());
                    labels.setDashLabels(this.set7Column);
                    break;
                // Set 7 fills every set column and dashes none.
                case 7:
                    this.set7Column.setSelected(true);
                    labels.setIntRowLabels(this.set1Column, liveTableTennis.getTeam1Set1(), liveTableTennis.getTeam2Set1());
                    labels.setIntRowLabels(this.set2Column, liveTableTennis.getTeam1Set2(), liveTableTennis.getTeam2Set2());
                    labels.setIntRowLabels(this.set3Column, liveTableTennis.getTeam1Set3(), liveTableTennis.getTeam2Set3());
                    labels.setIntRowLabels(this.set4Column, liveTableTennis.getTeam1Set4(), liveTableTennis.getTeam2Set4());
                    labels.setIntRowLabels(this.set5Column, liveTableTennis.getTeam1Set5(), liveTableTennis.getTeam2Set5());
                    labels.setIntRowLabels(this.set6Column, liveTableTennis.getTeam1Set6(), liveTableTennis.getTeam2Set6());
                    labels.setIntRowLabels(this.set7Column, liveTableTennis.getTeam1Set7(), liveTableTennis.getTeam2Set7());
                    break;
                // Any other number, such as 0 or 8, runs resetColumns, which also dashes the score
                // column and so overwrites the sets won written above.
                default:
                    resetColumns();
                    break;
            }
            // GONE also frees the column's space. This runs after the labels, so hidden columns
            // still hold their values.
            if (liveTableTennis.has5SetsOnly()) {
                this.set6Column.setVisibility(View.GONE);
                this.set7Column.setVisibility(View.GONE);
            } else {
                // Setting VISIBLE again is needed because the same instance can show a five-set
                // match and later a seven-set one.
                this.set6Column.setVisibility(View.VISIBLE);
                this.set7Column.setVisibility(View.VISIBLE);
            }
            // Runs after the switch, so even in the default case the server replaces the service
            // row that resetColumns cleared.
            labels.setServiceRow(this.serviceColumn, liveTableTennis.getServer());
            return;
        }
        // A null match leaves the visibility of sets 6 and 7 as the last update set them.
        resetColumns();
    }
}
