/*
 * Shows a live snooker match as match score, breaks, last frame break and a service row.
 * updateMatch casts to LiveSnooker, and updateSnooker lets the base class update first. It then
 * sets the main column header from the match's I18N score text and fills the four columns. On a
 * null match it dashes them and clears the service row.
 */
package melnotro.scoreboard;

import android.view.View;

import cz.pelvalin.fortuna.model.live.sport.LiveMatch;
import cz.pelvalin.fortuna.model.live.sport.LiveSnooker;
import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;
import cz.pelvalin.fortuna.widgets.scoreboard.Column;

public final class SnookerScoreboard extends ScoreboardBase {

    public final Column matchColumn;
    public final Column serviceColumn;
    public final Column totalBreakColumn;
    public final Column lastFrameBreakColumn;

    public SnookerScoreboard(View root, TranslationsRepository translations) {
        super(root, "SCOREBOARD");

        View columnView = root.findViewById(R.id.column_match);
        matchColumn = (Column) columnView;

        columnView = root.findViewById(R.id.column_service);
        serviceColumn = (Column) columnView;

        columnView = root.findViewById(R.id.column_total_break);
        totalBreakColumn = (Column) columnView;

        columnView = root.findViewById(R.id.column_last_frame_break);
        lastFrameBreakColumn = (Column) columnView;

        // translations
        matchColumn.setToolTipText(translations.get("scoreboard.snooker.score"));
        totalBreakColumn.setToolTipText(translations.get("scoreboard.snooker.lastscore"));
        // One lookup serves as both the tooltip and the header of the last-frame-break column.
        String lastFrameBreakTranslation = translations.get("scoreboard.snooker.lastframebreak");
        lastFrameBreakColumn.setToolTipText(lastFrameBreakTranslation);
        lastFrameBreakColumn.setHeaderText(lastFrameBreakTranslation);
    }

    @Override
    public void updateMatch(LiveMatch match) {
        updateSnooker((LiveSnooker) match);
    }

    public void updateSnooker(LiveSnooker m) {
        super.updateMatch(m);

        if (m != null) {
            Column mainColumn = getMainColumn();
            LiveMatch.I18N i18N = m.getI18N(getSite());
            // Without I18N for the current site the header is set to null rather than left as it
            // was.
            mainColumn.setHeaderText(i18N != null ? i18N.getScore() : null);

            labels.setIntRowLabels(matchColumn, m.getTeam1Match(), m.getTeam2Match());
            labels.setIntRowLabels(totalBreakColumn, m.getTeam1Break(), m.getTeam2Break());
            // Last frame break is a single value for the match, so it goes into one label rather
            // than one per player.
            labels.setSingleLabel(lastFrameBreakColumn, String.valueOf(m.getLastFrameBreak()));

            // The service row is driven by getActualPlayer; the null branch below clears it
            // instead.
            labels.setServiceRow(serviceColumn, m.getActualPlayer());
        } else {
            labels.setDashLabels(matchColumn);
            labels.setDashLabels(totalBreakColumn);
            labels.clearServiceRow(serviceColumn);
            labels.setSingleDash(lastFrameBreakColumn);
        }
    }
}
