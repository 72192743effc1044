/*
 * Shows a live curling match as a total-score column, a last-stone service column and one column
 * for the current end. bindCurling runs the base class's updateMatch, then chooses the current-end
 * column's header, tooltip and rows depending on whether play is still in regular ends or in
 * overtime. A null match clears the main column and resets the other three.
 */
package melnotro.scoreboard;

import android.view.View;

import cz.pelvalin.fortuna.model.live.sport.LiveCurling;
import cz.pelvalin.fortuna.model.live.sport.LiveMatch;
import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;
import cz.pelvalin.fortuna.widgets.scoreboard.Column;

public final class CurlingScoreboard extends ScoreboardBase {
    
    public final TranslationsRepository translations;
    public final Column scoreColumn;
    public final Column serviceColumn;
    /**
     * A single column reused for whichever end is in play: its header and tooltip are rewritten on
     * every bind.
     */
    public final Column actualColumn;
    
    public CurlingScoreboard(View view, TranslationsRepository translationsRepository) {
        super(view, "SCOREBOARD");
        this.translations = translationsRepository;
        
        View viewFindViewById = view.findViewById(R.id.column_score);
        this.scoreColumn = (Column) viewFindViewById;
        View viewFindViewById2 = view.findViewById(R.id.column_service);
        this.serviceColumn = (Column) viewFindViewById2;
        View viewFindViewById3 = view.findViewById(R.id.column_actual);
        this.actualColumn = (Column) viewFindViewById3;
    }

    @Override
    public void updateMatch(LiveMatch liveMatch) {
        bindCurling((LiveCurling) liveMatch);
    }

    public void bindCurling(LiveCurling liveCurling) {
        super.updateMatch((LiveMatch) liveCurling);
        // Cleared each time; nothing in this class selects it again.
        this.actualColumn.setSelected(false);
        if (liveCurling != null) {
            // Ends 1 to 10 show the end number. For example, actualEnd 4 sets header "4" and the
            // formatted end tooltip. Any value from 11 up switches to overtime.
            if (liveCurling.getActualEnd() < 11) {
                this.actualColumn.setHeaderText(String.valueOf(liveCurling.getActualEnd()));
                this.actualColumn.setToolTipText(this.translations.format("scoreboard.curling.end", String.valueOf(liveCurling.getActualEnd())));
                // Collapsed scores are strings, so the string-row setter is used here, unlike the
                // integer overtime scores below.
                helper.setStringRowLabels(this.actualColumn, liveCurling.getTeam1CollapsedScore(), liveCurling.getTeam2CollapsedScore());
            } else {
                // The overtime header and tooltip reuse the hockey translation keys.
                this.actualColumn.setHeaderText(this.translations.get("scoreboard.hockey.overtime.header"));
                this.actualColumn.setToolTipText(this.translations.get("scoreboard.hockey.overtime"));
                helper.setIntRowLabels(this.actualColumn, liveCurling.getTeam1Overtime(), liveCurling.getTeam2Overtime());
            }
            ScoreboardBase.ScoreboardHelper scoreboardHelper = helper;
            scoreboardHelper.setIntRowLabels(this.scoreColumn, liveCurling.getTotalScoreTeam1(), liveCurling.getTotalScoreTeam2());
            // The last-stone holder is shown with the same service marker other boards use for the
            // server.
            scoreboardHelper.setServiceRow(this.serviceColumn, liveCurling.getLastStone());
            return;
        }
        ScoreboardBase.ScoreboardHelper scoreboardHelper2 = helper;
        scoreboardHelper2.clearColumn(getMainColumn());
        scoreboardHelper2.setDashLabels(this.scoreColumn);
        scoreboardHelper2.clearServiceRow(this.serviceColumn);
        scoreboardHelper2.setDashLabels(this.actualColumn);
    }
}
