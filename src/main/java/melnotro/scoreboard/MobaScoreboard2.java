/*
 * Shows an esports match with two team colours. It overrides the base main-column rendering to put
 * a match-state text in the header instead of game time, and adds a score column and a colour
 * column. updateMatch casts to LiveEsportMoba and calls bindMoba. bindMoba first lets renderMatch
 * fill the main column, then writes the map scores and, when both colours are known, a red or blue
 * icon for each team. The empty and colour columns are shown and hidden together; without colours
 * or a match they are hidden.
 */
package melnotro.scoreboard;

import android.graphics.drawable.Drawable;
import android.view.View;

import cz.pelvalin.fortuna.model.live.sport.LiveEsportMoba;
import cz.pelvalin.fortuna.model.live.sport.LiveMatch;
import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;
import cz.pelvalin.fortuna.widgets.scoreboard.Column;
import cz.pelvalin.fortuna.widgets.scoreboard.DrawableColumn;

import melnotro.resources.DrawableLoader;

import kotlin.NoWhenBranchMatchedException;

public final class MobaScoreboard2 extends ScoreboardBase {
    /**
     * Kept for building the state text on each update.
     */
    public final TranslationsRepository translations;
    public final Column emptyColumn;
    public final DrawableColumn colorColumn;
    public final Column scoreColumn;

    public MobaScoreboard2(View view, TranslationsRepository translationsRepository) {
        super(view, "SCOREBOARD");
        this.translations = translationsRepository;
        View findViewById = view.findViewById(R.id.column_empty);
        this.emptyColumn = (Column) findViewById;
        View findViewById2 = view.findViewById(R.id.column_color);
        this.colorColumn = (DrawableColumn) findViewById2;
        View findViewById3 = view.findViewById(R.id.column_score);
        this.scoreColumn = (Column) findViewById3;
    }

    @Override
    public void renderMatch(LiveMatch liveMatch) {
        // Set for any esports match, even one without localized data; in that case the main column
        // keeps what it had instead of being cleared.
        boolean bound = false;
        LiveEsportMoba liveEsportMoba = liveMatch instanceof LiveEsportMoba ? (LiveEsportMoba) liveMatch : null;
        if (liveEsportMoba != null) {
            LiveMatch.I18N i18n = liveMatch.getI18N(getSite());
            if (i18n != null) {
                Column mainColumn = getMainColumn();
                mainColumn.setHeaderText(getStateText(liveEsportMoba));
                ScoreboardBase.labels.setStringRowLabels(getMainColumn(), i18n.getTeam1Name(), i18n.getTeam2Name());
            }
            bound = true;
        }
        if (!bound) {
            ScoreboardBase.labels.clearColumn(getMainColumn());
        }
    }

    @Override
    public void updateMatch(LiveMatch liveMatch) {
        bindMoba((LiveEsportMoba) liveMatch);
    }

    /**
     * Maps each colour to its icon; a colour other than RED or BLUE throws
     * NoWhenBranchMatchedException.
     */
    public final Drawable getColorDrawable(LiveEsportMoba.Color color) {
        switch (color) {
            case RED:
                return DrawableLoader.getDrawable(getView().getContext().getResources(), R.drawable.ic_esport_red, null);
            case BLUE:
                return DrawableLoader.getDrawable(getView().getContext().getResources(), R.drawable.ic_esport_blue, null);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Joins the translated state and the best-of part with " - ". A state plus type 3 gives the
     * state text, then " - (", the best-of label and "3)". Type 0 leaves out the bracket, and no
     * state with type 0 gives an empty string.
     */
    public final String getStateText(LiveEsportMoba liveEsportMoba) {
        StringBuilder sb = new StringBuilder();
        if (liveEsportMoba.getState() != null) {
            sb.append(this.translations.getFormattedEnum("scoreboard.progaming.state.", liveEsportMoba.getState().name()));
        }
        boolean z = false;
        if (liveEsportMoba.getType() != 0) {
            if (sb.length() > 0) {
                z = true;
            }
            if (z) {
                sb.append(" - ");
            }
            sb.append("(" + this.translations.get("scoreboard.progaming.bo") + liveEsportMoba.getType() + ")");
        }
        String sb2 = sb.toString();
        return sb2;
    }

    public final void resetView() {
        ScoreboardBase.labels.setDashLabels(this.scoreColumn);
        setColorVisible(false);
    }

    public final void setColorVisible(boolean z) {
        // 0 is View.VISIBLE and 8 is View.GONE, so the hidden columns take no space.
        this.emptyColumn.setVisibility(z ? 0 : 8);
        this.colorColumn.setVisibility(z ? 0 : 8);
    }

    public void bindMoba(LiveEsportMoba liveEsportMoba) {
        super.updateMatch(liveEsportMoba);
        if (liveEsportMoba != null) {
            ScoreboardBase.labels.setIntRowLabels(this.scoreColumn, liveEsportMoba.getTeam1ScoreMaps(), liveEsportMoba.getTeam2ScoreMaps());
            // If either colour is missing, the colour column keeps its previous drawables but is
            // hidden.
            if (liveEsportMoba.getTeam1Color() == null || liveEsportMoba.getTeam2Color() == null) {
                setColorVisible(false);
                return;
            } else {
                this.colorColumn.setRowDrawables(new Drawable[]{getColorDrawable(liveEsportMoba.getTeam1Color()), getColorDrawable(liveEsportMoba.getTeam2Color())});
                setColorVisible(true);
                return;
            }
        }
        resetView();
    }
}
