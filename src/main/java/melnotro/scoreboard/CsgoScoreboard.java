/*
 * Shows a live esports CS:GO match as a main column plus a map-score column and a round-score
 * column. renderMatch fills the main column's header with state, map and best-of text, and its
 * rows with the team names. updateMatch passes to bindCsgo, which runs the base class's
 * updateMatch, then writes map and round scores. The translations repository is kept as a field
 * because header text is rebuilt on each render.
 */
package melnotro.scoreboard;

import android.view.View;

import cz.pelvalin.fortuna.model.live.sport.LiveEsportCsgo;
import cz.pelvalin.fortuna.model.live.sport.LiveMatch;
import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;
import cz.pelvalin.fortuna.widgets.scoreboard.Column;

public final class CsgoScoreboard extends ScoreboardBase {
    
    public final TranslationsRepository translations;
    public final Column scoreColumn;
    public final Column roundColumn;
    
    public CsgoScoreboard(View view, TranslationsRepository translationsRepository) {
        super(view, "SCOREBOARD");
        this.translations = translationsRepository;
        
        View viewFindViewById = view.findViewById(R.id.column_score);
        this.scoreColumn = (Column) viewFindViewById;
        View viewFindViewById2 = view.findViewById(R.id.column_round);
        this.roundColumn = (Column) viewFindViewById2;
    }

    @Override
    public void renderMatch(LiveMatch liveMatch) {
        LiveEsportCsgo liveEsportCsgo;
        boolean z = liveMatch instanceof LiveEsportCsgo;
        if (z) {
            liveEsportCsgo = (LiveEsportCsgo) liveMatch;
        } else {
            liveEsportCsgo = null;
        }

        if (liveEsportCsgo != null) {
            LiveMatch.I18N i18n = liveEsportCsgo.getI18N(getSite());
            // When there are no names for the current site, the main column is left exactly as it
            // was; nothing is cleared.
            if (i18n != null) {
                getMainColumn().setHeaderText(buildHeaderText(liveEsportCsgo));
                helper.setStringRowLabels(getMainColumn(), i18n.getTeam1Name(), i18n.getTeam2Name());
            }
        } else {
            helper.clearColumn(getMainColumn());
        }
    }

    @Override
    public void updateMatch(LiveMatch liveMatch) {
        bindCsgo((LiveEsportCsgo) liveMatch);
    }

    /**
     * Joins up to three optional parts with " - ": the translated state, the map name and a
     * best-of suffix. Example: state text S, map M and type 3 give "S - M - (" + bo text + "3)".
     * With no state and type 0, only the map name remains.
     */
    public final String buildHeaderText(LiveEsportCsgo liveEsportCsgo) {
        StringBuilder sb = new StringBuilder();
        if (liveEsportCsgo.getState() != null) {
            sb.append(this.translations.getFormattedEnum("scoreboard.progaming.state.", liveEsportCsgo.getState().name()));
        }
        String mapName = liveEsportCsgo.getMapName();
        if (mapName != null) {
            // The separator is added only after earlier text, so the string never starts with " -
            // ".
            if (sb.length() > 0) {
                sb.append(" - ");
            }
            sb.append(mapName);
        }
        // A type of 0 means no best-of suffix is shown.
        if (liveEsportCsgo.getType() != 0) {
            if (sb.length() > 0) {
                sb.append(" - ");
            }
            sb.append("(" + this.translations.get("scoreboard.progaming.bo") + liveEsportCsgo.getType() + ")");
        }
        String string = sb.toString();
        return string;
    }

    /**
     * Only the map-score column is dashed; the round column keeps its last values for a null
     * match.
     */
    public final void clearColumns() {
        helper.setDashLabels(this.scoreColumn);
    }

    public void bindCsgo(LiveEsportCsgo liveEsportCsgo) {
        super.updateMatch((LiveMatch) liveEsportCsgo);
        if (liveEsportCsgo != null) {
            ScoreboardBase.ScoreboardHelper scoreboardHelper = helper;
            scoreboardHelper.setIntRowLabels(this.scoreColumn, liveEsportCsgo.getTeam1ScoreMaps(), liveEsportCsgo.getTeam2ScoreMaps());
            scoreboardHelper.setIntRowLabels(this.roundColumn, liveEsportCsgo.getTeam1ScoreRound(), liveEsportCsgo.getTeam2ScoreRound());
            return;
        }
        clearColumns();
    }
}
