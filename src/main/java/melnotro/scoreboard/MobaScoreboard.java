/*
 * Shows the appendix of a live esports MOBA match: destroyed-turret counts, plus an optional pair
 * of team-color icons next to an empty spacer column. The base class is built with "APPENDIX"
 * instead of "SCOREBOARD", and bindMoba writes a translated appendix header on the main column.
 * Turret counts missing from the model are shown as 0. The color and spacer columns are visible
 * only when both team colors are known.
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

public final class MobaScoreboard extends ScoreboardBase {
    
    public final Column emptyColumn;
    public final DrawableColumn colorColumn;
    public final Column turretsColumn;
    /**
     * Translated once in the constructor and reused as the main column header on each non-null
     * bind.
     */
    public final String appendixText;
    
    public MobaScoreboard(View view, TranslationsRepository translationsRepository) {
        super(view, "APPENDIX");

        View viewFindViewById = view.findViewById(R.id.column_empty);
        this.emptyColumn = (Column) viewFindViewById;
        View viewFindViewById2 = view.findViewById(R.id.column_color);
        this.colorColumn = (DrawableColumn) viewFindViewById2;
        View viewFindViewById3 = view.findViewById(R.id.column_turrets);
        this.turretsColumn = (Column) viewFindViewById3;
        this.appendixText = translationsRepository.get("scoreboard.progaming.appendix");
    }

    @Override
    public void updateMatch(LiveMatch liveMatch) {
        bindMoba((LiveEsportMoba) liveMatch);
    }

    /**
     * Maps RED and BLUE to their icons, loaded from the view's resources. Any other constant
     * throws NoWhenBranchMatchedException. A null color makes the switch throw
     * NullPointerException, so callers check for null first.
     */
    public final Drawable colorDrawable(LiveEsportMoba.Color color) {
        Drawable drawableLoadDrawable;
        switch (color) {
            case RED:
                drawableLoadDrawable = DrawableLoader.loadDrawable(getView().getContext().getResources(), R.drawable.ic_esport_red, null);
                break;
            case BLUE:
                drawableLoadDrawable = DrawableLoader.loadDrawable(getView().getContext().getResources(), R.drawable.ic_esport_blue, null);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return drawableLoadDrawable;
    }

    /**
     * 0 and 8 are View.VISIBLE and View.GONE. The spacer and color columns always change together,
     * so the rows stay aligned.
     */
    public final void setAppendixVisible(boolean z) {
        this.emptyColumn.setVisibility(z ? 0 : 8);
        this.colorColumn.setVisibility(z ? 0 : 8);
    }

    public void bindMoba(LiveEsportMoba liveEsportMoba) {
        super.updateMatch((LiveMatch) liveEsportMoba);
        if (liveEsportMoba != null) {
            getMainColumn().setHeaderText(this.appendixText);
            ScoreboardBase.ScoreboardHelper scoreboardHelper = helper;
            Column column = this.turretsColumn;
            Byte team1TurretsDestroyed = liveEsportMoba.getTeam1TurretsDestroyed();
            // A null Byte is shown as 0 rather than a dash, so a missing count looks the same as
            // zero destroyed turrets.
            byte bByteValue = team1TurretsDestroyed != null ? team1TurretsDestroyed.byteValue() : (byte) 0;
            Byte team2TurretsDestroyed = liveEsportMoba.getTeam2TurretsDestroyed();
            scoreboardHelper.setByteRowLabels(column, bByteValue, team2TurretsDestroyed != null ? team2TurretsDestroyed.byteValue() : (byte) 0);
            // Both colors must be present. With only one known, the whole appendix is hidden
            // rather than showing a single icon.
            if (liveEsportMoba.getTeam1Color() != null && liveEsportMoba.getTeam2Color() != null) {
                this.colorColumn.setRowDrawables(new Drawable[]{colorDrawable(liveEsportMoba.getTeam1Color()), colorDrawable(liveEsportMoba.getTeam2Color())});
                setAppendixVisible(true);
                return;
            }
            setAppendixVisible(false);
            return;
        }
        // Null match: the turret rows are dashed and the appendix hidden. The main column header
        // set on earlier binds is not reset here.
        helper.setDashLabels(this.turretsColumn);
        setAppendixVisible(false);
    }
}
